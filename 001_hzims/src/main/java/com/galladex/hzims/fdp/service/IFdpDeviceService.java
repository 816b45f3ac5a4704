package com.galladex.hzims.fdp.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.equipment.entity.EmTreeNode;
import com.galladex.hzims.fdp.dto.FdpDeviceDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.vo.FdpDeviceVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * FDP设备测点表 服务类
 */
public interface IFdpDeviceService extends BaseService<FdpDeviceEntity> {

    /**
     * 保存或更新
     *
     * @param fdpDeviceDTO
     * @return
     */
    R doSave(FdpDeviceDTO fdpDeviceDTO);

    /**
     * 查询详细
     *
     * @param id
     * @return
     */
    R<FdpDeviceVO> detail(Long id);

    /**
     * 查询分页
     *
     * @param page
     * @param fdpDeviceDTO
     * @return
     */
    R<IPage<FdpDeviceVO>> doList(IPage<FdpDeviceVO> page, FdpDeviceDTO fdpDeviceDTO);

    /**
     * 获取树结构
     *
     * @return
     */
    R<List<EmTreeNode>> doListTree();

    /**
     * 绑定
     *
     * @param fdpDeviceVO
     * @return
     */
    R doBinding(FdpDeviceVO fdpDeviceVO);

    /**
     * 解绑
     *
     * @param fdpDeviceVO
     * @return
     */
    R doNotBinding(FdpDeviceVO fdpDeviceVO);
}
