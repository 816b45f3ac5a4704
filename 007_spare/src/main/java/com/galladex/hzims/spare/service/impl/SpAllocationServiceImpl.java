/*
 * Records a spare-part transfer between two warehouses and moves the stock, and builds paged and
 * detail views of transfers. save checks the request, gives it a code, stores the header and one
 * record per line against the outgoing warehouse, and checks stock under row locks. updateStatus
 * then reads those records back, lowers the outgoing totals, raises or creates the incoming totals
 * and sets status 3. The read methods add warehouse names and, through the user client, the
 * creator's name. Each of these lookups runs once per row.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.spare.chche.AssetsNumCache;
import com.galladex.hzims.spare.entity.SpAllocationEntity;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.enume.BusinessType;
import com.galladex.hzims.spare.mapper.SpAllocationMapper;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.ISpAllocationService;
import com.galladex.hzims.spare.service.ISpRecordService;
import com.galladex.hzims.spare.service.ISpWarehouseInService;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.SpAllocationVO;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.IDictBizClient;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 备件调拨服务实现类
 *
 */
@Service
@AllArgsConstructor
public class SpAllocationServiceImpl extends BaseServiceImpl<SpAllocationMapper, SpAllocationEntity> implements ISpAllocationService {
    private static final Logger logger = LoggerFactory.getLogger(SpAllocationServiceImpl.class);
    /**
     * Collaborators are filled by the Lombok all-args constructor, which takes every non-static
     * field, so Spring injects them through the constructor.
     */
    private ISpRecordService recordService;
    private SpRecordMapper spRecordMapper;
    private WtSpWarehouseMapper warehouseMapper;
    private IWtSpBasicService basicService;
    private IWtSpTotalService spTotalService;
    private IUserClient userClient;
    private ISysClient sysClient;
    private ISpWarehouseInService warehouseInService;
    IDictBizClient dictBizClient;

    /**
     * Runs as one transaction and holds the instance lock, so two transfers on this service
     * instance never interleave their stock checks and updates.
     */
    @Override
    @Transactional
    public synchronized boolean save(SpAllocationEntity entity) {
        // Ids are compared with equals, so boxed values are compared by value; the incoming
        // warehouse id must be non-null.
        if (entity.getInWarehouseId().equals(entity.getOutWarehouseId())) {
            throw new ServiceException("调拨失败，拨入仓库与拨出仓库不能一样");
        }
        List<SpRecordEntity> basicEntityList = entity.getBasicList();
        //设置编码
        String code = "HZIMSDB";
        LocalDate today = LocalDate.now();
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
        String dateStr = today.format(fmt);
        // The code is "HZIMSDB", then the eight yyyyMMdd digits of today's date, then the counter
        // string from AssetsNumCache.
        code = code.concat(dateStr).concat(AssetsNumCache.getCodeNum());
        entity.setCode(code);
        // The header is stored first so that entity.getId() is filled before it is written into
        // each record's businessId.
        super.save(entity);
        System.out.println(entity.getId());
        for (int i = 0; i <basicEntityList.size(); i++) {
            // Any line with an amount of zero or less aborts the whole save with a
            // ServiceException, so updateStatus is never reached.
            if (basicEntityList.get(i).getAmount().intValue() <= 0) {
                throw new ServiceException("数量必须大于0");
            }
            SpRecordEntity recordEntity = new SpRecordEntity();
            recordEntity.setAmount(basicEntityList.get(i).getAmount());
            // Transfer records carry a zero price; only amount, part, warehouse and type matter to
            // updateStatus.
            recordEntity.setPrice(new BigDecimal("0.00"));
            recordEntity.setSpBasicId(basicEntityList.get(i).getSpBasicId());
            recordEntity.setBusinessId(entity.getId());
            recordEntity.setType(BusinessType.ALLOT.getType());
            // The record holds the outgoing warehouse; updateStatus uses it to find the total to
            // decrease, and takes the incoming warehouse from the header.
            recordEntity.setWarehouseId(entity.getOutWarehouseId());
            recordService.save(recordEntity);

            WtSpTotalEntity outTotalEntity = new WtSpTotalEntity();
            outTotalEntity.setSpBasicId( basicEntityList.get(i).getSpBasicId());
            outTotalEntity.setWarehouseId(entity.getOutWarehouseId());
            // Appending "for update" locks the matching total row until the transaction ends, so
            // the stock read here is still current when updateStatus subtracts from it.
            WtSpTotalEntity outTotal = spTotalService.getOne(Condition.getQueryWrapper(outTotalEntity).last("for update"));
            if (null == outTotal) {
                throw new ServiceException("调拨失败，出库仓库没有对应的备件库存");
            }
            // Each line is checked against the current stock. For example, stock 5 and amount 6 is
            // rejected, while amount 5 passes and later leaves 0.
            if (outTotal.getStock() < basicEntityList.get(i).getAmount().intValue()) {
                throw new ServiceException("调拨失败，库存数量不足");
            }

        }
        // The header is written again before updateStatus, which sets status 3 and writes it a
        // final time.
        updateById(entity);
        updateStatus(entity);
        return true;
    }

    /**
     * Pages the transfer table using a query built from the entity's non-null fields. Each row is
     * then rebuilt as a VO with two warehouse lookups and one remote user call, and the page
     * counters are copied over.
     */
    @Override
    public IPage<SpAllocationVO> selectPage(SpAllocationEntity allocationEntity, Query query) {
        IPage<SpAllocationEntity> pages = super.page(Condition.getPage(query), Condition.getQueryWrapper(allocationEntity));
        IPage<SpAllocationVO> page = new Page<>();
        List<SpAllocationVO> voList = new ArrayList<>();
        for (int i = 0; i < pages.getRecords().size(); i++) {
            SpAllocationVO allocationVO = new SpAllocationVO();
            SpAllocationEntity entity = pages.getRecords().get(i);
            WtSpWarehouseEntity inWarehouseEntity = warehouseMapper.selectById(entity.getInWarehouseId());
            if (null != inWarehouseEntity) {
                allocationVO.setInWarehouseName(inWarehouseEntity.getName());
            }

            WtSpWarehouseEntity outWarehouseEntity = warehouseMapper.selectById(entity.getOutWarehouseId());
            if (null != outWarehouseEntity) {
                allocationVO.setOutWarehouseName(outWarehouseEntity.getName());
                // The affiliated name always comes from the outgoing warehouse, not the incoming
                // one.
                allocationVO.setAffiliatedName(outWarehouseEntity.getAffiliatedName());
            }

            allocationVO.setId(entity.getId());
            allocationVO.setTenantId(entity.getTenantId());
            allocationVO.setCode(entity.getCode());
            allocationVO.setCreateTime(entity.getCreateTime());
            allocationVO.setCreateUser(entity.getCreateUser());
            if (null != entity.getCreateUser()) {
                R<User> user = userClient.userInfoById(entity.getCreateUser());
                // A null payload means the user was not found; the user name is then left unset.
                if (null != user.getData()) {
                    allocationVO.setUserName(user.getData().getName());
                }
            }

            allocationVO.setStatus(entity.getStatus());
            voList.add(allocationVO);
        }
        page.setRecords(voList);
        page.setTotal(pages.getTotal());
        page.setCurrent(pages.getCurrent());
        page.setPages(pages.getPages());
        page.setSize(pages.getSize());
        return page;
    }

    /**
     * Builds one transfer with its line items: warehouse names, creator name, and for each record
     * the part's catalogue fields.
     */
    @Override
    public SpAllocationVO getDetail(SpAllocationEntity spAllocationEntity) {
        SpAllocationEntity detail = super.getOne(Condition.getQueryWrapper(spAllocationEntity));
        SpAllocationVO spAllocationVO = new SpAllocationVO();
        spAllocationVO.setId(detail.getId());
        spAllocationVO.setCode(detail.getCode());

        WtSpWarehouseEntity inWarehouseEntity = warehouseMapper.selectById(detail.getInWarehouseId());
        if (null != inWarehouseEntity) {
            spAllocationVO.setInWarehouseName(inWarehouseEntity.getName());
        }

        WtSpWarehouseEntity outWarehouseEntity = warehouseMapper.selectById(detail.getOutWarehouseId());
        if (null != outWarehouseEntity) {
            spAllocationVO.setOutWarehouseName(outWarehouseEntity.getName());
            spAllocationVO.setAffiliatedName(outWarehouseEntity.getAffiliatedName());
        }

        spAllocationVO.setTenantId(detail.getTenantId());
        spAllocationVO.setCreateDept(detail.getCreateDept());
        spAllocationVO.setStatus(detail.getStatus());
        spAllocationVO.setCreateUser(detail.getCreateUser());
        spAllocationVO.setCreateTime(detail.getCreateTime());
        if (null != detail.getCreateUser()) {
            R<User> user = userClient.userInfoById(detail.getCreateUser());
            if (null != user.getData()) {
                spAllocationVO.setUserName(user.getData().getName());
            }
        }
        // Lines are fetched by the id on the query entity, not on the loaded row, so callers must
        // put the id in the query.
        List<SpRecordEntity> basicList = spRecordMapper.selectByBusinessId(spAllocationEntity.getId());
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
            // The VO's stock field carries this line's transferred amount, not the warehouse's
            // stock on hand.
            spBasicVO.setStock(basicList.get(i).getAmount().longValue());
            spBasicVO.setCreateTime(spBasicEntity.getCreateTime());
            basicVOList.add(spBasicVO);
        }
        spAllocationVO.setBasicVOList(basicVOList);
        return spAllocationVO;
    }

    /**
     * Runs the mapper's custom page query with a map of the filters that are present. Passing the
     * page lets MyBatis-Plus pagination fill its total.
     */
    @Override
    public IPage<SpAllocationVO> selectPageList(IPage<SpAllocationVO> page, SpAllocationVO allocationVO) {
        Map<String, Object> params = new HashMap<>();
        if (null != allocationVO.getCode()) {
            params.put("code", allocationVO.getCode());
        }
        if (null != allocationVO.getStatus()) {
            params.put("status", allocationVO.getStatus());
        }
        if (null != allocationVO.getStartDate()) {
            params.put("startDate", allocationVO.getStartDate());
        }
        if (null != allocationVO.getEndDate()) {
            params.put("endDate", allocationVO.getEndDate());
        }
        List<Long> longList = new ArrayList<>();
        // A department filter grows to the department's children plus itself. For example, dept 10
        // with children 11 and 12 gives deptList [11, 12, 10].
        if (null != allocationVO.getDeptId()) {
            R<List<Dept>> deptList = sysClient.getDeptChild(allocationVO.getDeptId());
            for (int i = 0; i < deptList.getData().size(); i++) {
                longList.add(deptList.getData().get(i).getId());
            }
            longList.add(allocationVO.getDeptId());
        }
        if (longList.size() > 0) {
            params.put("deptList", longList);
        }
        if (null != allocationVO.getOutWarehouseId()) {
            params.put("outWarehouseId", allocationVO.getOutWarehouseId());
        }

        // The tenant is always taken from the logged-in user, so results stay within the caller's
        // tenant whatever the filters say.
        params.put("tenantId", AuthUtil.getTenantId());
        List<SpAllocationVO> list = baseMapper.selectPageList(page, params);
        List<SpAllocationVO> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SpAllocationVO entity = list.get(i);
            if (null != entity.getCreateUser()) {
                R<User> user = userClient.userInfoById(entity.getCreateUser());
                if (null != user.getData()) {
                    entity.setUserName(user.getData().getName());
                }
            }
            // Only the incoming warehouse name is filled here; other VO fields come as the mapper
            // query returned them.
            WtSpWarehouseEntity inWarehouseEntity = warehouseMapper.selectById(entity.getInWarehouseId());
            if (null != inWarehouseEntity) {
                entity.setInWarehouseName(inWarehouseEntity.getName());
            }
            result.add(entity);
        }
        // setRecords returns the same page object, so the page passed in is returned with its
        // records filled.
        return page.setRecords(result);
    }

    /**
     * Moves stock for every transfer record of this business id and then stores the header with
     * status 3. It relies on save having already checked that each outgoing total exists and holds
     * enough stock.
     */
    public synchronized boolean updateStatus(SpAllocationEntity allocationEntity) {
        // The status is set only in memory here and is saved by the updateById at the end.
        allocationEntity.setStatus(3);
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", allocationEntity.getId());
        params.put("type", BusinessType.ALLOT.getType());
        // Picks up exactly the records that save wrote, because it filters by this header's id and
        // the transfer type.
        List<SpRecordEntity> list = spRecordMapper.selectList(params);
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("spBasicId", list.get(i).getSpBasicId());
            map.put("warehouseId", list.get(i).getWarehouseId());
            WtSpTotalEntity totalEntity = spTotalService.selectByBasicId(map);
            // Subtracts the line amount from the outgoing total. For example, stock 10 and amount
            // 3 leaves 7.
            totalEntity.setStock(totalEntity.getStock() - list.get(i).getAmount().longValue());
            spTotalService.updateById(totalEntity);

            WtSpTotalEntity inTotalEntity = new WtSpTotalEntity();
            inTotalEntity.setSpBasicId(list.get(i).getSpBasicId());
            inTotalEntity.setWarehouseId(allocationEntity.getInWarehouseId());
            // The incoming total is also locked with "for update" so parallel transactions cannot
            // both read the same starting stock.
            WtSpTotalEntity inTotal = spTotalService.getOne(Condition.getQueryWrapper(inTotalEntity).last("for update"));
            logger.info("=============>>>>>>>>>>>>>listamo:" + list.get(i).getAmount());
            if (null != inTotal) {
                // With an existing incoming total of 4 and amount 3, the stock becomes 7.
                inTotal.setStock(inTotal.getStock() + list.get(i).getAmount().longValue());
                spTotalService.updateById(inTotal);
            } else {
                logger.info("=============>>>>>>>>>>>>>新增一条库存记录:" + inTotalEntity);
                // With no incoming total for this part and warehouse, a new row is created whose
                // stock equals the transferred amount.
                inTotalEntity.setStock(list.get(i).getAmount().longValue());
                spTotalService.save(inTotalEntity);
            }
        }
        return super.updateById(allocationEntity);
    }
}
