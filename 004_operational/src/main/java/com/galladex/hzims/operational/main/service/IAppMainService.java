package com.galladex.hzims.operational.main.service;

import java.util.List;

import org.springblade.system.entity.Dept;

/**
 * T is picked by the caller's assignment, so the element type is not checked at compile time.
 */
public interface IAppMainService {
    /**
     * 获取区域数据
     *
     * @param dept 区域信息
     * @param <T>  区域数据VO
     * @return 区域列表
     */
    <T> List<T> getAreaData(Dept dept);

}
