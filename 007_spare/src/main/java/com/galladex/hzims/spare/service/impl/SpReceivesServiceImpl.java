/*
 * Serves spare-part receipt documents with paged search, a detail view, and a status change that
 * also undoes the receipt's return records. Searches pass a parameter map to the receipt mapper,
 * holding only the filters that are set plus the caller's tenant, and each row's creator id
 * becomes a display name through one user-service call. The detail view joins the receipt header
 * with its warehouse, its creator and the spare-part records linked by businessId. The status
 * change walks the return records, logically deletes each one, and adjusts the stock total and the
 * per-warehouse received quantity for that spare part.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpReceivesEntity;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.enume.BusinessType;
import com.galladex.hzims.spare.mapper.SpReceivesMapper;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.ISpReceivesService;
import com.galladex.hzims.spare.service.ISpRecordService;
import com.galladex.hzims.spare.service.ISpWarehouseInService;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpToolBasicService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.SpReceivesVO;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.IDictBizClient;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;

/**
 * Dependencies arrive through the constructor that Lombok generates from every declared field, so
 * Spring injects them all at construction.
 */
@Service
@AllArgsConstructor
public class SpReceivesServiceImpl extends BaseServiceImpl<SpReceivesMapper, SpReceivesEntity> implements ISpReceivesService {
    private ISpRecordService recordService;

    private SpRecordMapper spRecordMapper;

    private IWtSpBasicService basicService;

    private IWtSpTotalService spTotalService;

    private IWtSpToolBasicService toolBasicService;

    private ISysClient sysClient;

    private IUserClient userClient;

    private WtSpWarehouseMapper warehouseMapper;

    private ISpWarehouseInService warehouseInService;

    IDictBizClient dictBizClient;


    /**
     * 更新单据状态并撤回归还记录
     */
    @Override
    public synchronized boolean updateStatu(SpReceivesEntity receiveEntity) {
        // The method is synchronized on this service instance, so concurrent calls in one process
        // run one at a time. Status 3 is only set on the object here and is persisted by the
        // updateById at the end, after every return record has been handled.
        receiveEntity.setStatus(3);

        Map<String, Object> params = new HashMap();
        // Return records are matched by this receipt's id stored as businessId together with the
        // RETURN business type, so records of other types for the same receipt are left alone.
        params.put("businessId", receiveEntity.getId());
        params.put("type", BusinessType.RETURN.getType());
        // 找到归还记录找到领料记录,删除归还记录,并把数量添加上去
        List<SpRecordEntity> list = spRecordMapper.selectList(params);
        for (int i = 0; i < list.size(); i++) {
            // The record is deleted logically through the record service, and its id is passed as
            // a one-element long list built from its string form.
            recordService.deleteLogic(Func.toLongList(list.get(i).getId() + ""));

            Map<String, Object> map = new HashMap<>();
            map.put("spBasicId", list.get(i).getSpBasicId());
            map.put("warehouseId", list.get(i).getWarehouseId());
            // The stock total is keyed by spare part and warehouse, and when no total row exists
            // the stock step is skipped. For example, stock 10 with a returned amount of 3 becomes
            // 13; longValue() drops any fraction, so an amount of 2.5 adds 2.
            WtSpTotalEntity totalEntity = spTotalService.selectByBasicId(map);
            if (null != totalEntity) {
                totalEntity.setStock(totalEntity.getStock() + list.get(i).getAmount().longValue());
                spTotalService.updateById(totalEntity);
            }

            WtSpToolBasicEntity toolBasicEntity = new WtSpToolBasicEntity();
            toolBasicEntity.setSpBasicId(list.get(i).getSpBasicId());
            toolBasicEntity.setWarehouseId(list.get(i).getWarehouseId());
            WtSpToolBasicEntity spToolBasicEntity = toolBasicService.getOne(Condition.getQueryWrapper(toolBasicEntity));
            if (null == spToolBasicEntity) {
                toolBasicEntity.setQuantityReceived(list.get(i).getAmount().longValue());
                toolBasicService.save(toolBasicEntity);
            } else {
                // The existing received quantity drops by the same amount, so 8 received minus 3
                // returned leaves 5.
                spToolBasicEntity.setQuantityReceived(spToolBasicEntity.getQuantityReceived() - list.get(i).getAmount().longValue());
                toolBasicService.updateById(spToolBasicEntity);
            }
        }

        // Writes the status set at the top of the method and returns the update result.
        return super.updateById(receiveEntity);
    }

    @Override
    public IPage<SpReceivesVO> selectPageList(IPage<SpReceivesVO> page, SpReceivesVO sp_receives) {
        // Only non-null filters are placed in the map, so a field left empty adds no condition for
        // it.
        Map<String, Object> params = new HashMap<>();
        // 单据编号
        if (null != sp_receives.getCode()) {
            params.put("code", sp_receives.getCode());
        }
        // 单据状态
        if (null != sp_receives.getStatus()) {
            params.put("status", sp_receives.getStatus());
        }
        // 开始时间
        if (null != sp_receives.getStartDate()) {
            params.put("startDate", sp_receives.getStartDate());
        }
        // 结束时间
        if (null != sp_receives.getEndDate()) {
            params.put("endDate", sp_receives.getEndDate());
        }

        List<Long> longList = new ArrayList<>();
        // 当前部门及下级部门
        if (null != sp_receives.getDeptId()) {
            // The department filter covers the given department and every child the system service
            // returns, so department 5 with children 6 and 7 gives [6, 7, 5].
            R<List<Dept>> deptList = sysClient.getDeptChild(sp_receives.getDeptId());
            for (int i = 0; i < deptList.getData().size(); i++) {
                longList.add(deptList.getData().get(i).getId());
            }

            longList.add(sp_receives.getDeptId());
        }
        // An empty list is left out of the map so that no department condition applies.
        if (longList.size() > 0) {
            params.put("deptList", longList);
        }

        // 发货仓库
        if (null != sp_receives.getStorageRoom()) {
            params.put("warehouseId", sp_receives.getStorageRoom());
        }

        List<SpReceivesVO> result = new ArrayList<>();
        // 根据提报人账号去查找创建人id
        BladeUser bladeUser = AuthUtil.getUser();
        if (null != sp_receives.getUserName()) {
            // The account is resolved within the current user's tenant. A response with no user or
            // no id returns an empty page without querying, while a null response skips this
            // filter.
            R<User> user = userClient.userByAccount(bladeUser.getTenantId(), sp_receives.getUserName());
            if (null != user) {
                if (null == user.getData() || null == user.getData().getId()) {
                    return page.setRecords(result);
                }

                params.put("createUser", user.getData().getId());
            }
        }

        // The tenant id is added every time, unlike the optional filters above.
        params.put("tenantId", AuthUtil.getTenantId());
        // 查询分页
        List<SpReceivesVO> list = baseMapper.selectPageList(page, params);
        for (int i = 0; i < list.size(); i++) {
            SpReceivesVO entity = list.get(i);
            // 根据创建人去对应转换出提报人的名字
            if (null != entity.getCreateUser()) {
                // This makes one remote lookup per row, and rows whose creator is not found keep
                // whatever user name the query returned.
                R<User> user = userClient.userInfoById(entity.getCreateUser());
                if (null != user.getData()) {
                    entity.setUserName(user.getData().getName());
                }

            }

            result.add(entity);
        }

        return page.setRecords(result);
    }

    @Override
    public SpReceivesVO getDetail(SpReceivesEntity sp_receives) {
        // 先查询主表
        SpReceivesEntity detail = super.getOne(Condition.getQueryWrapper(sp_receives));
        SpReceivesVO receiveVO = new SpReceivesVO();
        receiveVO.setId(detail.getId());
        receiveVO.setCode(detail.getCode());
        receiveVO.setTenantId(detail.getTenantId());
        receiveVO.setCreateDept(detail.getCreateDept());
        receiveVO.setStatus(detail.getStatus());
        receiveVO.setCreateUser(detail.getCreateUser());
        receiveVO.setCreateTime(detail.getCreateTime());
        receiveVO.setTicketCode(detail.getTicketCode());
        // 查询仓库
        WtSpWarehouseEntity warehouseEntity = warehouseMapper.selectById(detail.getStorageRoom());
        if (null != warehouseEntity) {
            receiveVO.setWarehouseName(warehouseEntity.getName());
            receiveVO.setAffiliatedName(warehouseEntity.getAffiliatedName());
        }
        // 查询创建人
        if (null != detail.getCreateUser()) {
            R<User> user = userClient.userInfoById(detail.getCreateUser());
            if (null != user && null != user.getData()) {
                receiveVO.setUserName(user.getData().getName());
            }
        }

        // 备件清单
        List<SpRecordEntity> basicList = spRecordMapper.selectByBusinessId(detail.getId());
        List<WtSpBasicVO> basicVOList = new ArrayList<>();
        for (int i = 0; i < basicList.size(); i++) {
            WtSpBasicEntity spBasicEntity = basicService.getById(basicList.get(i).getSpBasicId());

            WtSpBasicVO spBasicVO = new WtSpBasicVO();
            spBasicVO.setId(spBasicEntity.getId());
            spBasicVO.setCode(spBasicEntity.getCode());
            spBasicVO.setName(spBasicEntity.getName());
            spBasicVO.setSpecifications(spBasicEntity.getSpecifications());
            spBasicVO.setUnit(spBasicEntity.getUnit());
            spBasicVO.setPrice(spBasicEntity.getPrice());
            // Stock here carries the quantity on this receipt record, not the warehouse stock,
            // truncated to a long.
            spBasicVO.setStock(basicList.get(i).getAmount().longValue());
            spBasicVO.setCreateTime(spBasicEntity.getCreateTime());
            basicVOList.add(spBasicVO);
        }

        receiveVO.setBasicVOList(basicVOList);
        return receiveVO;
    }
}
