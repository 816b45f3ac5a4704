/*
 * Manages spare-part basic item records and their stock views. Saves and updates check three
 * required fields, and a save also checks that the item type exists. selectPage builds paged view
 * objects that carry the type name and the stock from the total-stock table, optionally scoped to
 * one warehouse. stockList works out per-item temporary-warehouse figures for one plant's
 * warehouses, and stockDetail lists one item's outbound and inbound movements. All lookups go
 * through the injected mappers, services and Feign clients; calls share no state beyond these
 * collaborators.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.spare.entity.SpTemporaryStockDetailEntity;
import com.galladex.hzims.spare.entity.SpTemporaryStockEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.enume.WarehouseInType;
import com.galladex.hzims.spare.enume.WarehouseOutType;
import com.galladex.hzims.spare.mapper.SpTicketRelationMapper;
import com.galladex.hzims.spare.mapper.SpWarehouseInMapper;
import com.galladex.hzims.spare.mapper.WtSpBasicMapper;
import com.galladex.hzims.spare.mapper.WtSpManagementMapper;
import com.galladex.hzims.spare.mapper.WtSpTotalMapper;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpManagementService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.service.IWtSpWarehouseService;
import com.galladex.hzims.spare.vo.WtSpBasicVO;
import com.galladex.hzims.ticket.allTicket.fegin.ITicketInfoAllClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Every field below is filled by Spring through the Lombok-generated all-args constructor, so each
 * one must be a resolvable bean.
 */
@Slf4j
@AllArgsConstructor
@Service
public class WtSpBasicServiceImpl extends BaseServiceImpl<WtSpBasicMapper, WtSpBasicEntity> implements IWtSpBasicService {

	private static final Logger LOGGER = LoggerFactory.getLogger(WtSpBasicServiceImpl.class);


	private WtSpManagementMapper managementMapper;
	private WtSpTotalMapper totalMapper;
	private IWtSpManagementService managementService;
	private ISysClient sysClient;
	private SpWarehouseInMapper warehouseInMapper;
	private IWtSpWarehouseService wtSpWarehouseService;
	private IWtSpTotalService totalService;
	private WtSpBasicMapper basicMapper;
	private IUserClient userClient;
	private final ITicketInfoAllClient ticketInfoAllClient;
	private SpTicketRelationMapper ticketRelationMapper;

	/**
	 * 新增
	 */
	@Override
	public boolean save(WtSpBasicEntity entity) {
		// Validation runs first, so a missing code, name or unit is reported before the item type
		// is looked up.
		checkField(entity);
		// The item must point at an existing type record; if it does not, a ServiceException is
		// thrown and nothing is saved.
		WtSpManagementEntity managementEntity = managementService.getById(entity.getManagementId());
		if (null == managementEntity) {
			throw new ServiceException("物品类型不存在");
		}
		WtSpManagementEntity spManagementEntity = managementService.getById(managementEntity.getParentId());
		return super.save(entity);
	}

	/**
	 * 修改
	 */
	@Override
	public boolean updateById(WtSpBasicEntity entity) {
		// An update checks only the three required fields; unlike save, it does not verify the
		// type reference.
		checkField(entity);
		return super.updateById(entity);
	}

	/**
	 * 判定字段
	 */
	private void checkField(WtSpBasicEntity entity) {
		// Func.isEmpty treats null and an empty string alike, and the first failing field decides
		// the error message.
		if (Func.isEmpty(entity.getCode())) {
			throw new ServiceException("物品编号不能为空");
		}
		if (Func.isEmpty(entity.getName())) {
			throw new ServiceException("物品名称不能为空");
		}
		if (Func.isEmpty(entity.getUnit())) {
			throw new ServiceException("计量单位不能为空");
		}
	}

	/**
	 * Non-null fields of spBasicEntity become equality conditions, and nameQuery adds a LIKE on
	 * the name. warehouseId switches between global stock and per-warehouse stock, and a non-empty
	 * sign limits results to items that have total-stock rows.
	 */
	@Override
	public IPage<WtSpBasicVO> selectPage(WtSpBasicEntity spBasicEntity, Query query,Long warehouseId, String sign) {
		QueryWrapper<WtSpBasicEntity> queryWrapper = Condition.getQueryWrapper(spBasicEntity);
		if (Func.isNotEmpty(spBasicEntity.getNameQuery())) {
			queryWrapper.lambda().like(WtSpBasicEntity::getName, spBasicEntity.getNameQuery());
		}
		List<WtSpBasicVO> voList = new ArrayList<>();
		IPage<WtSpBasicVO> page = new Page<>();
		// When the name is this fixed category literal, it is turned into a type-tree filter: only
		// the first type with that name is used. The method returns null if no such type exists
		// and an empty page if no types descend from it. The name is then cleared on the entity
		// that the wrapper was built from.
		if (Func.isNotEmpty(spBasicEntity.getName()) && "工具".equals(spBasicEntity.getName())){
			List<WtSpManagementEntity> list = managementService.list(Wrappers.<WtSpManagementEntity>query().lambda()
				.eq(WtSpManagementEntity::getName,spBasicEntity.getName()));
			if (list.size() == 0){
				return null;
			}
			List<WtSpManagementEntity> result = managementService.list(Wrappers.<WtSpManagementEntity>query().lambda()
				.like(WtSpManagementEntity::getAncestors,list.get(0).getId()));
			List<Long> longList = new ArrayList<>();
			if (result.size() > 0){
				for (int i = 0; i < result.size(); i++){
					longList.add(result.get(i).getId());
				}
			}
			if (longList.size() <= 0){
				return page;
			}
			queryWrapper.lambda().in(WtSpBasicEntity::getManagementId,longList);
			spBasicEntity.setName(null);
		}
		// The filter is added only when the total-stock table has rows; with an empty table, sign
		// adds no restriction.
		if (Func.isNotEmpty(sign)){
			List<WtSpTotalEntity> list = totalService.list();
			List<Long> ids = new ArrayList<>();
			if (0 < list.size()){
				for (WtSpTotalEntity wtSpTotalEntity : list) {
					ids.add(wtSpTotalEntity.getSpBasicId());
				}
				queryWrapper.lambda().in(WtSpBasicEntity::getId,ids);
			}
		}
		// Each record on this page of basic items is mapped to a view object below, so per-record
		// queries scale with the page size.
		IPage<WtSpBasicEntity> pages = super.page(Condition.getPage(query), queryWrapper);
		for (int i = 0; i < pages.getRecords().size(); i++) {
			// Without a warehouse, stock comes from the first total row for the item across all
			// warehouses, or 0 if there is none.
			if (null == warehouseId){
				WtSpBasicVO basicVO = new WtSpBasicVO();
				WtSpBasicEntity basicEntity = pages.getRecords().get(i);
				WtSpManagementEntity managementEntity = managementMapper.selectById(basicEntity.getManagementId());
				if (null != managementEntity) {
					basicVO.setSparePartsName(managementEntity.getName());
				}
				List<WtSpTotalEntity> totalList = totalService.list(Wrappers.<WtSpTotalEntity>query().lambda().eq(WtSpTotalEntity::getSpBasicId,basicEntity.getId()));
				if (totalList.size() > 0){
					basicVO.setStock(totalList.get(0).getStock());
				}else {
					basicVO.setStock(0L);
				}
				// The copy runs after sparePartsName and stock are set, so any entity property
				// with the same name would overwrite them.
				BeanUtils.copyProperties(basicEntity,basicVO);
				ticketInfoAllClient.getTicketStatistic("2022-02");
				voList.add(basicVO);
			}else {
				// With a warehouse, an item is emitted only if selectByBasicId finds a total row
				// for that item and warehouse, so a page can hold fewer records than its size.
				WtSpBasicVO basicVO = new WtSpBasicVO();
				WtSpBasicEntity basicEntity = pages.getRecords().get(i);
				Map<String, Object> params = new HashMap<>();
				params.put("spBasicId", basicEntity.getId());
				params.put("warehouseId", warehouseId);
				WtSpTotalEntity totalEntity = totalMapper.selectByBasicId(params);
				WtSpManagementEntity managementEntity = managementMapper.selectById(basicEntity.getManagementId());
				if (null != managementEntity) {
					basicVO.setSparePartsName(managementEntity.getName());
				}
				if (null != totalEntity){
					List<WtSpTotalEntity> totalList = totalService.list(Wrappers.<WtSpTotalEntity>query().lambda().eq(WtSpTotalEntity::getSpBasicId,basicEntity.getId()));
					if (totalList.size() > 0){
						// Stock comes from the warehouse-scoped row, not from the unscoped list
						// that was just checked.
						basicVO.setStock(totalEntity.getStock());
					}else {
						basicVO.setStock(0L);
					}
					BeanUtils.copyProperties(basicEntity,basicVO);
					voList.add(basicVO);
				}
				// The page total is replaced by the number of total rows for this warehouse, and
				// it is recomputed for each record.
				List<WtSpTotalEntity> totalEntities = totalMapper.selectByWarehouseId(warehouseId);
				pages.setTotal(totalEntities.size());
			}
		}
		// Paging metadata is copied from the basic-item page. In the warehouse case, its total has
		// already been replaced by the warehouse row count.
		page.setRecords(voList);
		if (Func.isNotEmpty(sign)){
			page.setTotal(pages.getTotal());
		}else {
			if (null == warehouseId){
				page.setTotal(pages.getTotal());
			}else {
				page.setTotal(pages.getTotal());
			}
		}
		page.setCurrent(pages.getCurrent());
		page.setPages(pages.getPages());
		page.setSize(pages.getSize());
		return page;
	}

	/**
	 * The params keys are passed straight to the mapper's selectTotal query.
	 */
	@Override
	public Integer selectTotal(Map<String, Object> params) {
		return baseMapper.selectTotal(params);
	}

	/**
	 * Only tenantId is set on the probe entity, so the wrapper filters on the tenant alone.
	 */
	@Override
	public List<WtSpBasicEntity> getBasicList(String tenantId) {
		WtSpBasicEntity spBasicEntity = new WtSpBasicEntity();
		spBasicEntity.setTenantId(tenantId);
		QueryWrapper<WtSpBasicEntity> queryWrapper = Condition.getQueryWrapper(spBasicEntity);
		List<WtSpBasicEntity> list = super.list(queryWrapper);
		return list;
	}

	/**
	 * Map entries become conditions through Condition.getQueryWrapper; a non-empty "name" entry
	 * also adds a LIKE on the name column.
	 */
	@Override
	public List<WtSpBasicEntity> getList(Map<String, Object> basic) {
		QueryWrapper<WtSpBasicEntity> queryWrapper = Condition.getQueryWrapper(basic, WtSpBasicEntity.class);
		if (Func.isNotEmpty(basic.get("name"))) {
			queryWrapper.like("name", basic.get("name"));
		}
		List<WtSpBasicEntity> list = list(queryWrapper);
		return list;
	}

	/**
	 * 临时仓分页
	 *
	 */
	@Override
	public IPage<SpTemporaryStockEntity> stockList(WtSpBasicEntity spBasicEntity, Query query) {
		// Only code is copied from the input, so the other fields of spBasicEntity do not turn
		// into equality filters; the plant filter is added explicitly below.
		WtSpBasicEntity entity = new WtSpBasicEntity();
		if (Func.isNotEmpty(spBasicEntity.getCode())){
			entity.setCode(spBasicEntity.getCode());
		}
		QueryWrapper<WtSpBasicEntity> queryWrapper = Condition.getQueryWrapper(entity);
		Long waterPlantId = spBasicEntity.getCreateDept();
		queryWrapper.lambda().eq(WtSpBasicEntity::getCreateDept,waterPlantId);
		List<Long> typeList = new ArrayList<>();
		// The type filter covers the chosen type plus every type whose ancestors string contains
		// its id.
		if (null != spBasicEntity.getManagementId()){
			List<WtSpManagementEntity> managementEntityList = managementMapper.selectList(Wrappers.<WtSpManagementEntity>query().lambda().like(WtSpManagementEntity::getAncestors,spBasicEntity.getManagementId()));
			for (int i = 0; i< managementEntityList.size();i++){
				typeList.add(managementEntityList.get(i).getId());
			}
			typeList.add(spBasicEntity.getManagementId());
		}
		if (typeList.size() > 0){
			queryWrapper.lambda().in(WtSpBasicEntity::getManagementId,typeList);
		}
		IPage<WtSpBasicEntity> pages = super.page(Condition.getPage(query), queryWrapper);
		List<SpTemporaryStockEntity> voList = new ArrayList<>();
		IPage<SpTemporaryStockEntity> page = new Page<>();
		// The plant id is turned into a one-element id list, which selects the warehouses
		// affiliated with that plant.
		List<WtSpWarehouseEntity> warehouseList = wtSpWarehouseService.list(Wrappers.<WtSpWarehouseEntity>query().lambda().in(WtSpWarehouseEntity::getAffiliatedUnit, Func.toLongList(String.valueOf(waterPlantId))));
		List<Long> longList = new ArrayList<>();
		for (int i = 0; i < warehouseList.size(); i++){
			longList.add(warehouseList.get(i).getId());
		}
		for (int i = 0; i < pages.getRecords().size(); i++) {
			WtSpBasicEntity basicEntity = pages.getRecords().get(i);
			//查询总库
			if (longList.size() > 0) {
				// Only the first total row found in the plant's warehouses supplies the quantity
				// and the warehouse.
				List<WtSpTotalEntity> totalList = totalService.list(Wrappers.<WtSpTotalEntity>query().lambda().eq(WtSpTotalEntity::getSpBasicId, basicEntity.getId()).in(WtSpTotalEntity::getWarehouseId, longList));
				if (totalList.size() > 0) {
					SpTemporaryStockEntity stockEntity = new SpTemporaryStockEntity();
					WtSpManagementEntity managementEntity = managementMapper.selectById(basicEntity.getManagementId());
					if (null != managementEntity) {
						stockEntity.setManagementId(managementEntity.getId());
						stockEntity.setSparePartsName(managementEntity.getName());
					}
					stockEntity.setId(basicEntity.getId());
					stockEntity.setCode(basicEntity.getCode());
					stockEntity.setName(basicEntity.getName());
					stockEntity.setSpecifications(basicEntity.getSpecifications());
					stockEntity.setUnit(basicEntity.getUnit());
					stockEntity.setWaterPlantId(basicEntity.getCreateDept());
					//通过物料的创建部门获取水厂名称
					R<Dept> deptR = sysClient.getDept(basicEntity.getCreateDept());
					//判定对象非空
					if (Func.isNotEmpty(deptR.getData())) {
						stockEntity.setWaterPlantName(deptR.getData().getDeptName());
					}
					// The Long stock is narrowed with intValue to fit the Integer quantity field.
					stockEntity.setQuantity(totalList.get(0).getStock().intValue());
					stockEntity.setWarehouseId(totalList.get(0).getWarehouseId());
					WtSpWarehouseEntity wtSpWarehouseEntity = wtSpWarehouseService.getById(totalList.get(0).getWarehouseId());
					if (null != wtSpWarehouseEntity) {
						stockEntity.setWarehouseName(wtSpWarehouseEntity.getName());
					}
					//查询出库信息
					Integer deliveryQuantity = totalMapper.getListByBasicId(basicEntity.getId());
					// Mapper sums come back null when no rows match, so every figure falls back to
					// 0 before the arithmetic below.
					if (null != deliveryQuantity) {
						stockEntity.setDeliveryQuantity(deliveryQuantity);
					} else {
						stockEntity.setDeliveryQuantity(0);
					}
					//查询退回信息
					Integer returnedQuantity = warehouseInMapper.selectByType(basicEntity.getId(), WarehouseInType.BACK.getType());
					if (null != returnedQuantity) {
						stockEntity.setReturnedQuantity(returnedQuantity);
					} else {
						stockEntity.setReturnedQuantity(0);
					}
					//查询工单消耗信息
					Map<String, Object> consumedParams = new HashMap<>();
					consumedParams.put("spBasicId", basicEntity.getId());
					Integer consumedQuantity = ticketRelationMapper.selectTotal(consumedParams);
					stockEntity.setConsumedQuantity(null != consumedQuantity ? consumedQuantity : 0);
					//库存计算
					stockEntity.setStockQuantity(stockEntity.getDeliveryQuantity() - stockEntity.getReturnedQuantity() - stockEntity.getConsumedQuantity());
					voList.add(stockEntity);
				}
			}
		}
		page.setRecords(voList);
		// The total counts all basic items that match the filters, including those skipped for
		// having no total row, so it can exceed the number of rows emitted.
		page.setTotal(pages.getTotal());
		page.setCurrent(pages.getCurrent());
		page.setPages(pages.getPages());
		page.setSize(pages.getSize());
		return page;
	}

	/**
	 * 临时仓物料流转
	 *
	 */
	@Override
	public List<SpTemporaryStockDetailEntity> stockDetail(Long spBasicId) {
		// The item's name and unit are copied onto every movement row, so the id must refer to an
		// existing item.
		WtSpBasicEntity basicEntity = getById(spBasicId);
		List<SpTemporaryStockDetailEntity> list = new ArrayList<>();
		//查询出库信息
		List<SpTemporaryStockDetailEntity> outList = basicMapper.getOutList(spBasicId);
		for (int i  = 0; i < outList.size(); i++){
			SpTemporaryStockDetailEntity detailEntity = new SpTemporaryStockDetailEntity();
			detailEntity.setName(basicEntity.getName());
			detailEntity.setUnit(basicEntity.getUnit());
			// The type is stored as a numeric string; Integer.parseInt throws on any other text,
			// and the enum lookup maps the code to its display name.
			detailEntity.setType(WarehouseOutType.getTypeName(Integer.parseInt(outList.get(i).getType())).getName());
			detailEntity.setCode(outList.get(i).getCode());
			detailEntity.setAmount(outList.get(i).getAmount());
			detailEntity.setCreateDate(outList.get(i).getCreateDate());
			list.add(detailEntity);
		}

		//查询入库信息
		List<SpTemporaryStockDetailEntity> inList = basicMapper.getInList(spBasicId);
		for (int i = 0; i < inList.size(); i++){
			SpTemporaryStockDetailEntity detailEntity = new SpTemporaryStockDetailEntity();
			detailEntity.setName(basicEntity.getName());
			detailEntity.setUnit(basicEntity.getUnit());
			detailEntity.setType(WarehouseInType.getTypeName(Integer.parseInt(inList.get(i).getType())).getName());
			detailEntity.setCode(inList.get(i).getCode());
			detailEntity.setAmount(inList.get(i).getAmount());
			detailEntity.setCreateDate(inList.get(i).getCreateDate());
			list.add(detailEntity);
		}
		return list;
	}
}
