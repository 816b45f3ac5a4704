/*
 * Mapper for SpReceivesEntity records. It adds a maximum-code lookup and a paged VO list to the
 * data-scope base mapper.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpReceivesEntity;
import com.galladex.hzims.spare.vo.SpReceivesVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  SpReceivesMapper
**/
public interface SpReceivesMapper extends UserDataScopeBaseMapper<SpReceivesEntity> {

    /**
     * 查询最大编号
     *
     * @return
     */
    String selectMaxCode(Map<String, Object> params);


    /**
     * Marked for user data-scope filtering. The page holds paging and params holds filter values.
     */
    @UserDataAuth
    List<SpReceivesVO> selectPageList(IPage<SpReceivesVO> page, Map<String, Object> params);
}
