package com.galladex.hzims.operational.station.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;
import com.galladex.hzims.operational.station.vo.AreaTypeVo;
import com.galladex.hzims.operational.station.vo.DeptTreeVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;

/**
 * <p>
 * ims单位项目 服务类
 * </p>
 *
 */
public interface IImsDeptService extends IService<ImsDeptEntity> {

    /**
     * 自动新增或者更新厂站的单位人员
     */
    void automaticAddOrUpdate();

    /**
     * 获取厂站deptKey和name的映射
     * @param b 1先,true code 为key  code
     * @return map
     */
    Map<String, String>  getDeptKeyMap(boolean b);


    /**
     *  获取部门 对应的厂站 树
     * @return R
     */
    R getDeptTree();

    /**
     * 获取 电站树 根据服务类型和厂站类型
     * @param type type
     * @param status t
     * @return List<DeptTreeVo>
     */
    List<DeptTreeVo> getHydropowerTree(Integer type, Integer status);

    /**
     * 分区列表
     * @param type type
     * @param parentId p
     * @return List<AreaTypeVo>
     */
    List<AreaTypeVo> getTypeArea(Integer type, Long parentId);
}
