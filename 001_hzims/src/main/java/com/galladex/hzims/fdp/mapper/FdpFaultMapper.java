/*
 * Mapper for fault entities built on the data-scoped base mapper. It adds a paged fault query, a
 * fault count, field and station-id lists, and an update keyed by fdpId.
 */
package com.galladex.hzims.fdp.mapper;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.fdp.dto.FdpFaultDTO;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 故障Mapper
 */
public interface FdpFaultMapper extends UserDataScopeBaseMapper<FdpFaultEntity> {
    /**
     * 分页条件查询故障列表
     * @param page 分页对象
     * @param query 查询条件
     */
    List<FdpFaultEntity> queryFaultListOrd(Page page, FdpFaultDTO query);
    /**
     * 查询故障数量
     */
    public Integer getFaultAmount(FdpFaultEntity queryfdpFault);


    /**
     * 查询指定的段
     */
    List<String> selectFieldList();
    /**
     * 同步更新故障对象数据
     */
     Integer  updateByFdpId(@Param("fdpId") String fdpId);

    /**
     * Returns station ids as plain strings and takes no filter parameters.
     */
    List<String> getFdpStationId();
}
