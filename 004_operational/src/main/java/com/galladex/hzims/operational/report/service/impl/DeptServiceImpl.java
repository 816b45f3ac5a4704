/*
 * Resolves departments from the system service for reports. getDeptList fetches the tenant's
 * department tree and flattens it to leaves through getDeptLeafNode and the recursive
 * traverseChildrenNode. It then adds category-3 departments from the flat list and drops duplicate
 * ids with distinctByKey. getCurrentUserDept keeps the current user's category-4 departments that
 * are linked to stations whose codes come from the attribute service. Remote failures in
 * getDeptList raise ServiceException, while getCurrentUserDept answers null instead.
 */
package com.galladex.hzims.operational.report.service.impl;

import com.galladex.hzims.operational.report.service.IDeptService;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import com.galladex.hzims.operational.station.service.IStationService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.vo.DeptVO;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class DeptServiceImpl implements IDeptService {

    private final ISysClient sysClient;

    private final IStationAttributeService attributeService;

    private final IStationService stationService;

    /**
     * Tenant whose department tree getDeptList requests, read from the hzims.operation.tenantId
     * configuration key.
     */
    @Value("${hzims.operation.tenantId}")
    private String tenantId;

    @Override
    public List<DeptVO> getDeptList() {
        // 1 获取机构树
        R<List<DeptVO>> deptVOR = sysClient.getDeptTree(tenantId);
        // A failed remote call stops here with the remote message rather than going on with a
        // partial list.
        if (!deptVOR.isSuccess()) {
            throw new ServiceException(deptVOR.getMsg());
        }
        List<DeptVO> deptVOList = deptVOR.getData();
        if (CollectionUtil.isEmpty(deptVOList)) {
            // An empty or missing tree gives null, not an empty list, so callers have to check for
            // null.
            return null;
        }
        // 2. 取出所有叶子节点
        List<DeptVO> result = new ArrayList<>();
        result.addAll(getDeptLeafNode(deptVOList));
        // 3. 取出所有科室机构
        R<List<Dept>> deptListR = sysClient.getDeptList();
        if (!deptListR.isSuccess()) {
            throw new ServiceException(deptListR.getMsg());
        }
        List<DeptVO> deptList = deptListR.getData().stream()
                .filter(dept -> dept.getDeptCategory() == 3)
                .map(dept -> BeanUtil.copy(dept, DeptVO.class))
                .collect(Collectors.toList());
        // 3.1 去重
        result.addAll(deptList);
        // Leaves were added before the category-3 departments, so a department found both ways
        // keeps its leaf entry: leaf ids 5, 7 and category-3 ids 7, 9 give 5, 7, 9.
        result = result.stream().filter(distinctByKey(DeptVO::getId)).collect(Collectors.toList());
        log.info("-----取出机构ID结果为：{}----", result.stream().map(deptVO -> deptVO.getId().toString()).collect(Collectors.joining(",")));
        return result;
    }

    /**
     * Builds a stateful filter that passes an element only the first time its key is seen. The map
     * lives inside the returned predicate, so each call gives a fresh filter, and the concurrent
     * map lets it be used from parallel streams.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> concurrentHashMap = new ConcurrentHashMap<>();
        return t -> concurrentHashMap.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    /**
     * 获取叶子节点
     * @param deptVOList
     * @return
     */
    @Override
    public List<DeptVO> getDeptLeafNode(List<DeptVO> deptVOList) {
        List<DeptVO> result = new ArrayList<>();

        // A top-level node with no children counts as a leaf itself, and other nodes are descended
        // depth-first. For a root A with children B and C, where C has child D, the result is B
        // then D, and A and C are left out.
        deptVOList.forEach(deptVO -> {
            if (CollectionUtil.isEmpty(deptVO.getChildren())) {
                result.add(deptVO);
            } else {
                traverseChildrenNode(deptVO.getChildren(), result);
            }
        });
        return result;
    }

    /**
     * 遍历子节点
     * @param childrenList
     * @param leafNodeList 存放叶子节点容器
     */
    private void traverseChildrenNode(List<DeptVO> childrenList, List<DeptVO> leafNodeList) {
        // Recursion depth equals tree depth, and every leaf is appended to the shared list in
        // visiting order.
        childrenList.forEach(deptVO -> {
            if (CollectionUtil.isEmpty(deptVO.getChildren())) {
                leafNodeList.add(deptVO);
            } else {
                traverseChildrenNode(deptVO.getChildren(), leafNodeList);
            }
        });
    }


    /**
     * 获取当前人员所在机构
     * @return
     */
    @Override
    public List<Dept> getCurrentUserDept(String name, String type) {
        // There are three early exits that return null: no station codes, no departments linked to
        // those stations, or a failed or empty remote lookup of the user's departments.
        List<String> list = attributeService.getStationCodeList();
        if (CollectionUtil.isEmpty(list)){
            return null;
        }
        List<Long> deptList = stationService.getRefDeptByCodes(list, type);
        if (CollectionUtil.isEmpty(deptList)){
            return null;
        }
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (result.isSuccess() && !CollectionUtil.isEmpty(result.getData())){
            // A blank name skips the name filter; otherwise only departments whose name contains
            // name as a substring are kept. Both branches keep only category-4 departments linked
            // to stations and sort them by ascending sort value.
            if (StringUtil.isBlank(name)){
                return result.getData().stream()
                        .filter(o->o.getDeptCategory().equals(4) && deptList.contains(o.getId()))
                        .sorted(Comparator.comparing(Dept::getSort))
                        .collect(Collectors.toList());
            }
            return result.getData().stream()
                    .filter(o->o.getDeptName().contains(name) &&
                            o.getDeptCategory().equals(4)&&
                            deptList.contains(o.getId()))
                    .sorted(Comparator.comparing(Dept::getSort))
                    .collect(Collectors.toList());
        }
        return null;
    }
}
