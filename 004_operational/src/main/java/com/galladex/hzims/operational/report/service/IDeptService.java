/*
 * Declares department lookups: flattening a department tree to its leaves, listing report
 * departments, and finding the current user's departments filtered by name and type.
 */
package com.galladex.hzims.operational.report.service;

import java.util.List;

import org.springblade.system.entity.Dept;
import org.springblade.system.vo.DeptVO;

public interface IDeptService {

    /**
     * 获取叶子节点
     * @param deptVOList
     * @return
     */
    List<DeptVO> getDeptLeafNode(List<DeptVO> deptVOList);

    List<DeptVO> getDeptList();


    /**
     * 获取当前人员所在机构
     * @return
     */
    List<Dept> getCurrentUserDept(String name, String type);
}
