/*
 * Mapper for spare-part management records. It extends the plain BaseMapper, so none of these
 * queries get user data-scope filtering.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.entity.WtSpManagementeExcelEntity;
import com.galladex.hzims.spare.vo.WtSpManagementVO;

import java.util.List;
import java.util.Map;

/**
 * @Description: WtSpManagementMapper
 **/
public interface WtSpManagementMapper extends BaseMapper<WtSpManagementEntity> {

    /**
     * Takes a keyword, a code number and extra parameters.
     */
    List<WtSpManagementVO> lazyList(String keyWord, Long codeNumber, Map<String, Object> params);

    /**
     * Returns the option list, filtered by params.
     */
    List<WtSpManagementEntity> selectOptionList(Map<String, Object> params);

    /**
     * Looks up a code number by spare id.
     */
    String getCodeNumber(Long spareId);

    /**
     * Looks up a code number by basic id.
     */
    String getBasicCodeNumber(Long spBasicId);

    /**
     * Returns export rows for one tenant, whose id is passed as a string.
     */
    List<WtSpManagementeExcelEntity> findAll(String tenantId);

    /**
     * Same inputs as lazyList, without the parameter map.
     */
    List<WtSpManagementVO> lazyLists(String keyWord, Long codeNumber);
}
