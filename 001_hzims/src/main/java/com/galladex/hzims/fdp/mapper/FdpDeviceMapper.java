/*
 * Mapper for device entities built on the data-scoped base mapper. selectAll and selectListByVo
 * carry @UserDataAuth, which marks them for user data-scope filtering; updateByFdpId does not
 * carry it.
 */
package com.galladex.hzims.fdp.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.fdp.dto.FdpDeviceDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.vo.FdpDeviceVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 设备Mapper
 */
public interface FdpDeviceMapper extends UserDataScopeBaseMapper<FdpDeviceEntity> {

    /**
     * 查询所有
     * @return List<FdpDeviceDTO>
     */
    @UserDataAuth
    List<FdpDeviceDTO> selectAll();

    @UserDataAuth
    List<FdpDeviceVO> selectListByVo(IPage iPage,@Param("emCode") String emCode,@Param("ord") String ord,@Param("name") String name,@Param("deptId") Long deptId,@Param("isBinding") String isBinding);

    /**
     * Keyed by fdpId; the Integer result is the row count that MyBatis reports for the update.
     */
    Integer updateByFdpId(@Param("fdpId") String fdpId);
}
