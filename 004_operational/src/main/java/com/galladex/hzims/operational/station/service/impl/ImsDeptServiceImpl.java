/*
 * Keeps a local table of departments in step with the system service's department list, and builds
 * department trees and area lists for display. automaticAddOrUpdate pulls every department of type
 * "200000" from the system client. It tags each one with the type and serve type of its matching
 * station, then inserts or updates the matched ones, and getDeptKeyMap reads that table back as a
 * lookup. getDeptTree, getHydropowerTree and getTypeArea work from the system client's department
 * lists instead of the table, and they mark a node as disabled when the current user's department
 * list does not contain it. getHydropowerTree and getTypeArea first narrow the departments to
 * those linked to matching stations, plus all of their ancestors, found through getValidList.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.service.IWaterService;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.mapper.ImsDeptMapper;
import com.galladex.hzims.operational.station.service.IImsDeptService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.AreaTypeVo;
import com.galladex.hzims.operational.station.vo.DeptTreeVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

@Service
public class ImsDeptServiceImpl extends ServiceImpl<ImsDeptMapper, ImsDeptEntity> implements IImsDeptService {

    /**
     * Remote system client; it is the only source of department lists and of the current user's
     * departments in this class.
     */
    private final ISysClient sysClient;
    private final IStationService stationService;
    private final IHomePageService homePageService;

    private final IWaterService waterService;

    @Override
    public void automaticAddOrUpdate() {
        // All stations are loaded once here and then searched in memory for each department, with
        // no further query per department.
        List<StationEntity> imsStationList = stationService.getAll();
        R<List<Dept>> deptByType = sysClient.getDeptByType("200000", null, null);
        // If the remote call fails or returns nothing, the local table is left untouched; this
        // method inserts and updates rows but never deletes them.
        if (deptByType.isSuccess() && CollectionUtil.isNotEmpty(deptByType.getData())) {
            List<Dept> data = deptByType.getData();
            // Copies each remote department into the local entity type by property name, so the id
            // and category come over unchanged.
            List<ImsDeptEntity> copy = data.stream().map(o -> BeanUtil.copy(o, ImsDeptEntity.class)).collect(Collectors.toList());
            copy.forEach(iter -> {
                // A category 4 department is matched by a station code equal to its stationId,
                // while any other department is matched by its id text appearing inside the
                // station's refDept text; in both cases only the first matching station supplies
                // the type values.
                if ("4".equals(iter.getDeptCategory().toString())) {
                    List<StationEntity> collect2 = imsStationList.stream().filter(o -> o.getCode().equals(iter.getStationId())).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(collect2)) {
                        iter.setDeptType(collect2.get(0).getType());
                        iter.setServeType(collect2.get(0).getServeType());
                    }
                } else {
                    List<StationEntity> collect2 = imsStationList.stream().filter(o -> o.getRefDept().toString().contains(iter.getId().toString())).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(collect2)) {
                        iter.setDeptType(collect2.get(0).getType());
                        iter.setServeType(collect2.get(0).getServeType());
                    }
                }
            });
            // Departments that matched no station keep a null deptType and are dropped here, so
            // only departments linked to a station are stored.
            List<ImsDeptEntity> collect1 = copy.stream().filter(o -> null != o.getDeptType()).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect1)){
                // Existing rows are read once; when the table is empty, everything is inserted in
                // one batch, otherwise each department is updated if its id is already present and
                // saved if not.
                List<ImsDeptEntity> imsDeptEntities = list();
                if (CollectionUtil.isNotEmpty(imsDeptEntities)){
                    for (ImsDeptEntity imsDeptEntity : collect1){
                        // Ids are compared as strings, so a Long id and its text form count as the
                        // same department.
                        List<ImsDeptEntity> collect = imsDeptEntities.stream().filter(o -> o.getId().toString().equals(imsDeptEntity.getId().toString())).collect(Collectors.toList());
                        if (CollectionUtil.isNotEmpty(collect)){
                            updateById(imsDeptEntity);
                        }else {
                            save(imsDeptEntity);
                        }
                    }
                }else {
                    saveBatch(collect1);
                }
            }
        }

    }

    @Override
    public Map<String, String> getDeptKeyMap(boolean station) {
        Map<String, String> map = new HashMap<>();
        List<ImsDeptEntity> list = list();
        if (CollectionUtil.isNotEmpty(list)) {
            for (ImsDeptEntity deptEntity : list) {
                if (station){
                    map.put(deptEntity.getStationId(), deptEntity.getDeptName());
                }else {
                    map.put(deptEntity.getId().toString(), deptEntity.getDeptName());
                }
            }
        }
        return map;
    }

    /**
     * Turns departments into tree nodes under the given parent id; a node starts disabled and is
     * enabled only if its id is in deptIdList.
     */
    private List<DeptTreeVo> transition(List<Dept> deptList, String pid, List<Long> deptIdList){
        List<DeptTreeVo> deptTreeVoList = new ArrayList<>();
        for (Dept dept : deptList) {
            DeptTreeVo vo = new DeptTreeVo();
            vo.setId(dept.getId().toString());
            vo.setPId(pid);
            vo.setName(dept.getDeptName());
            vo.setDeptCategory(dept.getDeptCategory());
            vo.setDisabled(true);
            for (Long deptId : deptIdList) {
                if (deptId.toString().equals(dept.getId().toString())) vo.setDisabled(false);
            }
            deptTreeVoList.add(vo);
        }
        return deptTreeVoList;
    }

    @Override
    public R getDeptTree() {

        R<List<Dept>> deptTree = this.sysClient.getDeptByType("200000", null, null);
        R<List<Dept>> deptByCurrentUser = this.sysClient.getDeptByCurrentUser();
        if (deptTree.isSuccess() && CollectionUtil.isNotEmpty(deptTree.getData())){
            if (deptByCurrentUser.isSuccess() && CollectionUtil.isNotEmpty(deptByCurrentUser.getData())){
                List<Long> deptIdList = deptByCurrentUser.getData().stream().map(Dept::getId).collect(Collectors.toList());
                List<Dept> deptData = deptTree.getData();
                List<Dept> collect = deptData.stream().filter(s -> "0".equals(s.getParentId().toString()))
                        .collect(Collectors.toList());
                List<DeptTreeVo> deptTreeData = transition(collect, "0",  deptIdList);
                return R.data(createGroupAndStationTree(deptData, deptIdList, deptTreeData));
            }
        }
        return R.data(null);
    }

    /**
     * Recursively sets each node's disabled flag and attaches as children every department whose
     * parentId text equals the node's id; for example, a root with id 1 gets dept 5 as a child
     * when dept 5 has parent 1. A node with no children keeps its children unset, and empty input
     * returns null.
     */
    private List<DeptTreeVo> createGroupAndStationTree(List<Dept> deptList, List<Long> deptIdList, List<DeptTreeVo> deptTreeData) {
        if (CollectionUtil.isEmpty(deptTreeData)) {
            return null;
        }
        for (DeptTreeVo deptTreeVo : deptTreeData) {
            deptTreeVo.setDisabled(true);
            for (Long deptId : deptIdList) {
                if (deptId.toString().equals(deptTreeVo.getId())) deptTreeVo.setDisabled(false);
            }
            List<DeptTreeVo> deptTreeVos = listGroupNodeByPid(deptList, deptTreeVo.getId());
            if (CollectionUtil.isEmpty(deptTreeVos)) {
                continue;
            }
            deptTreeVo.setChildren(createGroupAndStationTree(deptList, deptIdList, deptTreeVos));
        }
        return deptTreeData;
    }
    /**
     * Scans the whole list for each node, so a tree of n departments costs about n squared
     * comparisons; nodes built here leave disabled unset, and the recursive caller sets it.
     */
    private List<DeptTreeVo> listGroupNodeByPid(List<Dept> deptList, String id) {
        List<DeptTreeVo> deptTreeVos = new ArrayList<>();
        for (Dept dept : deptList) {
            DeptTreeVo treeVo = new DeptTreeVo();
            if (id.equals(dept.getParentId() + "")) {
                treeVo.setId(dept.getId().toString());
                treeVo.setPId(dept.getParentId() + "");
                treeVo.setName(dept.getDeptName());
                treeVo.setStationId(dept.getStationId());
                treeVo.setDeptCategory(dept.getDeptCategory());
                deptTreeVos.add(treeVo);
            }
        }
        return deptTreeVos;
    }

    @Override
    public List<DeptTreeVo> getHydropowerTree(Integer stationType, Integer serveType) {
        R<List<Dept>> deptTypeResult = this.sysClient.getDeptByType("200000", null, null);
        if (deptTypeResult.isSuccess() && !CollectionUtil.isEmpty(deptTypeResult.getData())) {
            R<List<Dept>> currentUserResult = this.sysClient.getDeptByCurrentUser();
            if (currentUserResult.isSuccess() && !CollectionUtil.isEmpty(currentUserResult.getData())) {
                // Ids of all category 4 departments in the full list are passed to the station
                // query together with the serve type and type filters.
                List<Long> value = deptTypeResult.getData().stream().filter(o -> o.getDeptCategory().equals(4)).map(Dept::getId).collect(Collectors.toList());
                // A null stationType means no type filter, while WATER_CONSERVANCY is widened to
                // the whole waterList.
                List<Integer> type = ObjectUtil.isNotEmpty(stationType) ? Collections.singletonList(stationType) : null;
                if (HomePageConstant.WATER_CONSERVANCY.equals(stationType)){
                    type = HomePageConstant.waterList;
                }
                List<StationEntity> stationEntityList = stationService.getStationType(serveType, type, value);
                if (CollectionUtil.isEmpty(stationEntityList)) {
                    return null;
                }
                // Each matching station's refDept is a department id and seeds the ancestor walk
                // in getValidList.
                List<Long> list = stationEntityList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
                List<Dept> validList = getValidList(deptTypeResult.getData(), list, new ArrayList<>());
                List<Long> authIdList = currentUserResult.getData().stream().map(Dept::getId).collect(Collectors.toList());
                List<DeptTreeVo> tree = new ArrayList<>();
                getTree(validList, authIdList, tree);
                return tree;
            }
            return null;
        }
        return null;
    }

    /**
     * Adds each department whose id is in list, skipping those already stored, then repeats with
     * their distinct parent ids until no department matches. For example, station dept 30 with
     * parent 20 and grandparent 10, whose parent is 0, collects 30, 20 and 10 and then stops,
     * because no department has id 0. It returns null only when the first call gets empty input,
     * and the shared storageList is the real result.
     */
    private List<Dept> getValidList(List<Dept> data, List<Long> list, ArrayList<Dept> storageList) {
        if (CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<Dept> itSelf = data.stream().filter(o -> list.contains(o.getId())).collect(Collectors.toList());
        List<Long> exist = storageList.stream().map(Dept::getId).collect(Collectors.toList());
        itSelf.forEach(dept -> {
            if (exist.contains(dept.getId())) return;
            storageList.add(dept);
        });
        List<Long> itSelfIdList = itSelf.stream().map(Dept::getParentId).distinct().collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(itSelfIdList)) getValidList(data, itSelfIdList, storageList);
        return storageList;
    }

    /**
     * Roots are the departments with the smallest deptCategory in validList; for example, with
     * categories 2, 3 and 4 present, every category 2 department becomes a root, and recursion
     * hangs each root's descendants below it.
     */
    private void getTree(List<Dept> validList, List<Long> authIdList, List<DeptTreeVo> tree) {
        Optional<Dept> optionalDept = validList.stream().min(Comparator.comparing(Dept::getDeptCategory));
        Integer min = optionalDept.isPresent() ? optionalDept.map(Dept::getDeptCategory).orElse(null) : null;
        List<Dept> deptList = validList.stream().filter(o -> o.getDeptCategory().equals(min)).collect(Collectors.toList());
        deptList.forEach(dept -> {
            DeptTreeVo treeVo = new DeptTreeVo();
            treeVo.setId(dept.getId().toString());
            treeVo.setPId(dept.getParentId() + "");
            treeVo.setName(dept.getDeptName());
            treeVo.setStationId(dept.getStationId());
            treeVo.setDeptCategory(dept.getDeptCategory());
            treeVo.setDisabled(true);
            if (authIdList.contains(dept.getId())) treeVo.setDisabled(false);
            recursion(validList, authIdList, dept.getId(), treeVo);
            tree.add(treeVo);
        });
    }

    /**
     * Children are the departments whose parentId equals id; each child is enabled only if the
     * user holds it, and a leaf returns early, leaving its children unset.
     */
    private void recursion(List<Dept> validList, List<Long> authIdList, Long id, DeptTreeVo treeVo) {
        List<Dept> chilDeptList = validList.stream().filter(o -> o.getParentId().equals(id)).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(chilDeptList)) return;
        List<DeptTreeVo> deptTreeVoList = new ArrayList<>();
        chilDeptList.forEach(dept -> {
            DeptTreeVo tree = new DeptTreeVo();
            tree.setId(dept.getId().toString());
            tree.setPId(dept.getParentId() + "");
            tree.setName(dept.getDeptName());
            tree.setStationId(dept.getStationId());
            tree.setDeptCategory(dept.getDeptCategory());
            tree.setDisabled(true);
            if (authIdList.contains(dept.getId())) tree.setDisabled(false);
            recursion(validList, authIdList, dept.getId(), tree);
            deptTreeVoList.add(tree);
        });
        treeVo.setChildren(deptTreeVoList);
    }

    @Override
    public List<AreaTypeVo> getTypeArea(Integer typeArea, Long deptId) {
        R<List<Dept>> currentUserResult = this.sysClient.getDeptByCurrentUser();
        if (currentUserResult.isSuccess() && !CollectionUtil.isEmpty(currentUserResult.getData())) {
            Dept dept = waterService.getTitleDetp(currentUserResult.getData(), deptId);
            if (ObjectUtil.isEmpty(dept)) return null;
            // The area ids allowed for the chosen department: the department itself if it is an
            // area, otherwise its child areas.
            List<Long> paramIdList = getParamIdList(currentUserResult.getData(), dept);
            if (CollectionUtil.isEmpty(paramIdList)) return null;
            List<Long> value = currentUserResult.getData().stream().filter(o -> o.getDeptCategory().equals(4)).map(Dept::getId).collect(Collectors.toList());
            List<Integer> type = ObjectUtil.isNotEmpty(typeArea) ? Collections.singletonList(typeArea) : null;
            if (HomePageConstant.WATER_CONSERVANCY.equals(typeArea)){
                type = HomePageConstant.waterList;
            }
            // The serve type is fixed to HYDROPOWER_SERVETYPE; the type filter follows the same
            // rules as in getHydropowerTree.
            List<StationEntity> stationEntityList = stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, type, value);
            if (CollectionUtil.isEmpty(stationEntityList)) {
                return null;
            }
            List<Long> list = stationEntityList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
            List<Dept> validList = getValidList(currentUserResult.getData(), list, new ArrayList<>());
            if (CollectionUtil.isEmpty(validList)) return null;
            // Keeps category 3 departments that are both allowed areas and ancestors of a matching
            // station, and returns them as id and name pairs.
            List<Dept> areaList = validList.stream().filter(o -> paramIdList.contains(o.getId()) && o.getDeptCategory().equals(3)).collect(Collectors.toList());
            return areaList.stream().map(o -> new AreaTypeVo(o.getId(), o.getDeptName())).collect(Collectors.toList());
        }
        return null;
    }

    private List<Long> getParamIdList(List<Dept> list, Dept dept) {
        // A department whose category equals HomePageConstant.AREA stands for itself; otherwise
        // the ids come from whatever homePageService.getChildArea collects into the new list.
        if (dept.getDeptCategory().equals(HomePageConstant.AREA)) return Collections.singletonList(dept.getId());
        List<Dept> paramList = homePageService.getChildArea(list, dept.getId(), new ArrayList<>());
        return paramList.stream().map(Dept::getId).collect(Collectors.toList());
    }


    /**
     * Constructor injection of the four collaborators, which is why the fields can be final.
     */
    public ImsDeptServiceImpl(final ISysClient sysClient, final IStationService stationService, final IHomePageService homePageService,  final IWaterService waterService) {
        this.sysClient = sysClient;
        this.stationService = stationService;
        this.homePageService = homePageService;
        this.waterService = waterService;
    }
}
