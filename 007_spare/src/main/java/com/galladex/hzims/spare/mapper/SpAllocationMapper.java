/*
 * Mapper for allocation records, built on the data-scope base mapper. It adds a maximum-code
 * lookup and a paged VO list.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpAllocationEntity;
import com.galladex.hzims.spare.vo.SpAllocationVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description: SpAllocationMapper
 **/
public interface SpAllocationMapper extends UserDataScopeBaseMapper<SpAllocationEntity> {

    /**
     * 查询最大编号
     *
     * @return
     */
    String selectMaxCode(Map<String, Object> params);


    @UserDataAuth
    List<SpAllocationVO> selectPageList(IPage<SpAllocationVO> page, Map<String, Object> params);
}
