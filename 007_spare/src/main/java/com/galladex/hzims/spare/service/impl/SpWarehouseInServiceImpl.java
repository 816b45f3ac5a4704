/*
 * Records spare-part inbound orders for a warehouse and adds their quantities to per-warehouse
 * stock. save inserts the order and writes one SpRecordEntity per line, each linked to the order
 * id. It then calls updateStatus, which sets status 3, reads those records back, adds each amount
 * to the WtSpTotalEntity row for that part and warehouse, and makes sure parts under the "工具"
 * category have a tool row. selectPage, selectPageList and getDetail build view objects, filling
 * in warehouse names through the warehouse mapper and creator names through the user client.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.common.utils.LockUtil;
import com.galladex.hzims.spare.chche.AssetsNumCache;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.SpWarehouseInEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.enume.BusinessType;
import com.galladex.hzims.spare.enume.WarehouseInType;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.SpWarehouseInMapper;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.ISpRecordService;
import com.galladex.hzims.spare.service.ISpWarehouseInService;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpManagementService;
import com.galladex.hzims.spare.service.IWtSpToolBasicService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.SpWarehouseInVO;
import com.galladex.hzims.spare.vo.WtSpBasicVO;
import com.galladex.hzims.spare.vo.WtSpManagementVO;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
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
 * 仓库入库 服务类
 */
@Slf4j
@Service
@AllArgsConstructor
public class SpWarehouseInServiceImpl extends BaseServiceImpl<SpWarehouseInMapper, SpWarehouseInEntity>  implements ISpWarehouseInService {

	private   ISpRecordService recordService;

	private   SpRecordMapper spRecordMapper;

	private   WtSpWarehouseMapper warehouseMapper;

	private   IWtSpBasicService  basicService;

	private   IWtSpTotalService  spTotalService;

	private   ISysClient sysClient;

	private   IUserClient userClient;

	IDictBizClient  dictBizClient;

	private   IWtSpToolBasicService toolBasicService;

	/**
	 * Used only by updateStatus, to find the root "工具" category and the categories listed under
	 * it.
	 */
	private final   IWtSpManagementService  SP_MANAGEMENTService;

	/**
	 * Static, so every instance of this service shares one lock; save hands it to
	 * LockUtil.lockUntilCompletion before doing any work.
	 */
	private static final ReentrantLock SAVE_LOCK = new ReentrantLock();

	/**
	 * 保存入库单并生成入库记录
	 */
	@Override
	@Transactional
	public 	boolean save(SpWarehouseInEntity entity) {
		LockUtil.lockUntilCompletion(SAVE_LOCK);
		List<SpRecordEntity>  basicEntityList = entity.getBasicList();
		// The order is inserted before the lines are processed so that entity.getId() is set; each
		// record stores that id as its businessId, and updateStatus later finds the records by it.
		super.save(entity);
		System.out.println(entity.getId());
		for (int i =0 ; i< basicEntityList.size() ;i++){
		   //数量只能大于0；
			if (basicEntityList.get(i).getAmount().intValue() <=0){
				throw new   ServiceException("数量必须大于0");
			}
		    SpRecordEntity  recordEntity = new  SpRecordEntity();
			String  code = "HZIMSRK";
			LocalDate today = LocalDate.now();
			DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
			String dateStr = today.format(fmt);
			// The code is "HZIMSRK", then the eight-digit yyyyMMdd date, then the next number from
			// AssetsNumCache. It is regenerated on every iteration, so the order keeps the code
			// made for its last line. An order with three lines draws three numbers and stores the
			// third.
			code = code.concat(dateStr).concat(AssetsNumCache.getCodeNum());
			entity.setCode(code);
		    recordEntity.setAmount(basicEntityList.get(i).getAmount());
		    recordEntity.setPrice(basicEntityList.get(i).getPrice());
			recordEntity.setSpBasicId(basicEntityList.get(i).getSpBasicId());
			recordEntity.setBusinessId(entity.getId());
			//归还业务
			if (entity.getType().longValue() == WarehouseInType.BACK.getType()){
				recordEntity.setType(BusinessType.RETURNED.getType());
			}else {
				recordEntity.setType(BusinessType.IN.getType());
			}
			// The record takes its warehouse from the order's storage room, and updateStatus keys
			// the stock totals on this value.
			recordEntity.setWarehouseId(entity.getStorageRoom());
			recordService.save(recordEntity);
		}
		// The code was assigned after the insert, so this update is what stores it.
		updateById(entity);
		// Stock is applied straight away inside the same save call; a saved order goes directly to
		// status 3.
		updateStatus(entity);
		return  true;
	}

	/**
	 * 分页查询
	 * */
	@Override
	public IPage<SpWarehouseInVO> selectPage(SpWarehouseInVO spWarehouseInVO, Query query) {
		SpWarehouseInEntity warehouseInEntity = new SpWarehouseInEntity();
		List<Long>  longList = new ArrayList<>();
		// A department filter is widened to the department's children plus the department itself,
		// and the ids are matched against storageRoom.
		if (null!=spWarehouseInVO.getDeptId()){
			R<List<Dept>> deptList = sysClient.getDeptChild(spWarehouseInVO.getDeptId());
			for (int i = 0;i<deptList.getData().size();i++){
				longList.add(deptList.getData().get(i).getId());
			}
			longList.add(spWarehouseInVO.getDeptId());
		}
		QueryWrapper<SpWarehouseInEntity> queryWrapper = Condition.getQueryWrapper(warehouseInEntity);
		queryWrapper.lambda().in(SpWarehouseInEntity::getStorageRoom,longList);
		IPage<SpWarehouseInEntity> pages = super.page(Condition.getPage(query), Condition.getQueryWrapper(warehouseInEntity));
		IPage<SpWarehouseInVO>  page = new Page<>();
		List<SpWarehouseInVO>  voList = new ArrayList<>();
		for (int i = 0;i<pages.getRecords().size();i++){
			SpWarehouseInVO  warehouseInVO = new SpWarehouseInVO();
			SpWarehouseInEntity  entity = pages.getRecords().get(i);
			// Each row on the page triggers one warehouse lookup and, if a creator is set, one
			// user lookup.
			WtSpWarehouseEntity  warehouseEntity = warehouseMapper.selectById(entity.getStorageRoom());
			if (null != warehouseEntity){
				warehouseInVO.setWarehouseName(warehouseEntity.getName());
			}
			warehouseInVO.setId(entity.getId());
			warehouseInVO.setStorageRoom(entity.getStorageRoom());
			warehouseInVO.setTenantId(entity.getTenantId());
			warehouseInVO.setCode(entity.getCode());
			warehouseInVO.setCreateTime(entity.getCreateTime());
			warehouseInVO.setCreateUser(entity.getCreateUser());
			if (null != entity.getCreateUser()){
				R<User>  user = userClient.userInfoById(entity.getCreateUser()); 
				if (null!= user.getData()) {
					warehouseInVO.setUserName(user.getData().getName());
				}
			}
			warehouseInVO.setType(entity.getType());
			warehouseInVO.setStatus(entity.getStatus());
			warehouseInVO.setTypeName(WarehouseInType.getTypeName(entity.getType().intValue()).getName());
			voList.add(warehouseInVO);
		}
		page.setRecords(voList);
		// Total, current, pages and size are copied from the database page, so the counts reflect
		// the whole query and not just voList.
		page.setTotal(pages.getTotal());
		page.setCurrent(pages.getCurrent());
		page.setPages(pages.getPages());
		page.setSize(pages.getSize());
		return page;
	}

	/**
	 * 获取详情
	 * */
	@Override
	public SpWarehouseInVO getDetail(SpWarehouseInEntity spWarehouseInEntity) {
		// The query matches on the non-null fields of the argument, and the first match supplies
		// the header fields.
		SpWarehouseInEntity  detail = super.getOne(Condition.getQueryWrapper(spWarehouseInEntity));
		SpWarehouseInVO  spWarehouseInVO = new SpWarehouseInVO();
		spWarehouseInVO.setId(detail.getId());
		spWarehouseInVO.setCode(detail.getCode());
		spWarehouseInVO.setTenantId(detail.getTenantId());
		spWarehouseInVO.setCreateDept(detail.getCreateDept());
		spWarehouseInVO.setStatus(detail.getStatus());
		spWarehouseInVO.setCreateUser(detail.getCreateUser());
		spWarehouseInVO.setCreateTime(detail.getCreateTime());
		spWarehouseInVO.setType(detail.getType());
		spWarehouseInVO.setTypeName(WarehouseInType.getTypeName(detail.getType().intValue()).getName());
		WtSpWarehouseEntity  warehouseEntity = warehouseMapper.selectById(detail.getStorageRoom());
		if (null != warehouseEntity){
			spWarehouseInVO.setWarehouseName(warehouseEntity.getName());
			spWarehouseInVO.setAffiliatedName(warehouseEntity.getAffiliatedName());
		}
		if (null != detail.getCreateUser()){
			R<User>  user = userClient.userInfoById(detail.getCreateUser());
			if (null != user.getData()){
				spWarehouseInVO.setUserName(user.getData().getName());
			}
		}
		// Line items are the SpRecordEntity rows whose businessId equals the requested id, one
		// basic-part lookup each.
		List<SpRecordEntity>  basicList = spRecordMapper.selectByBusinessId(spWarehouseInEntity.getId());
		List<WtSpBasicVO>   basicVOList = new ArrayList<>();
		for (int i = 0;i<basicList.size();i++){
			//根据id查询备件
			WtSpBasicEntity spBasicEntity = basicService.getById(basicList.get(i).getSpBasicId());
			WtSpBasicVO   spBasicVO = new  WtSpBasicVO();
			spBasicVO.setId(spBasicEntity.getId());
			spBasicVO.setCode(spBasicEntity.getCode());
			spBasicVO.setName(spBasicEntity.getName());
			spBasicVO.setSpecifications(spBasicEntity.getSpecifications());
			spBasicVO.setUnit(spBasicEntity.getUnit());
			// Price and stock come from the record and not from the part, so stock here shows the
			// quantity this order brought in.
			spBasicVO.setPrice(basicList.get(i).getPrice());
			spBasicVO.setStock(basicList.get(i).getAmount().longValue());
			spBasicVO.setCreateTime(spBasicEntity.getCreateTime());
	        basicVOList.add(spBasicVO);
		}
		spWarehouseInVO.setBasicVOList(basicVOList);
		return spWarehouseInVO;
	}

	/**
	 * 分页的拓展方法
	 * */
	@Override
	public IPage<SpWarehouseInVO> selectPageList(IPage<SpWarehouseInVO> page, SpWarehouseInVO warehouseInVO) {
		// A filter goes into the params map only when its value is non-null, and selectPageList's
		// query reads the filters from this map.
		Map<String, Object>  params = new HashMap<>();
        if (null!=warehouseInVO.getCode()){
			params.put("code",warehouseInVO.getCode());
		}
		if (null!=warehouseInVO.getType()){
			params.put("type",warehouseInVO.getType());
		}
		if (null!=warehouseInVO.getStatus()){
			params.put("status",warehouseInVO.getStatus());
		}
		if (null!=warehouseInVO.getStartDate()){
			params.put("startDate",warehouseInVO.getStartDate());
		}
		if (null!=warehouseInVO.getEndDate()){
			params.put("endDate", warehouseInVO.getEndDate());
		}
		List<Long>  longList = new ArrayList<>();
		if (null !=warehouseInVO.getDeptId()){
			R<List<Dept>> deptList = sysClient.getDeptChild(warehouseInVO.getDeptId());
			for (int i =0;i<deptList.getData().size();i++){
				longList.add(deptList.getData().get(i).getId());
			}
			longList.add(warehouseInVO.getDeptId());
		}
		// deptList is added only when a department was given; when it is, the list holds the child
		// departments plus the department itself.
		if (longList.size()>0){
			params.put("deptList",longList);
		}
		if (null!=warehouseInVO.getStorageRoom()){
			params.put("warehouseId",warehouseInVO.getStorageRoom());
		}
		// tenantId is always taken from the current login, whatever the caller passed.
		params.put("tenantId", AuthUtil.getTenantId());
		// page is passed as the first argument so MyBatis-Plus pagination limits the rows; the
		// enriched list is put back into that same page at the end.
		List<SpWarehouseInVO> list = baseMapper.selectPageList(page, params);
		List<SpWarehouseInVO>  result = new ArrayList<>();
		for (int i =0 ;i<list.size(); i++){
			SpWarehouseInVO  entity = list.get(i);
			if (null != entity.getCreateUser()){
				R<User>  user = userClient.userInfoById(entity.getCreateUser());
				if (null != user.getData()) {
					entity.setUserName(user.getData().getName());
				}
			}
			result.add(entity);
		}
		return page.setRecords(result);
	}

	/**
	 * 审核通过入库
	 */
	public   synchronized boolean updateStatus(SpWarehouseInEntity warehouseInEntity){
		warehouseInEntity.setStatus(3);
		Map<String,Object>  params = new HashMap<>();
		params.put("businessId",warehouseInEntity.getId());
		// These are the records that save wrote for this order, found by businessId.
		List<SpRecordEntity>  list = spRecordMapper.selectInList(params);
		for (int i =0;i<list.size();i++){
			Map<String,Object> map = new HashMap<>();
			map.put("spBasicId",list.get(i).getSpBasicId());
			map.put("warehouseId",list.get(i).getWarehouseId());
			// Stock is kept in one row per part and warehouse. With no row yet, one is created
			// with the line amount. Otherwise the amount is added: stock 10 plus amount 5 gives
			// 15. longValue drops any fraction.
			WtSpTotalEntity  totalEntity = spTotalService.selectByBasicId(map);
			if (null == totalEntity){
				WtSpTotalEntity  spTotalEntity  = new  WtSpTotalEntity();
				spTotalEntity.setSpBasicId(list.get(i).getSpBasicId());
				spTotalEntity.setWarehouseId(list.get(i).getWarehouseId());
				spTotalEntity.setStock(list.get(i).getAmount().longValue());
				spTotalService.save(spTotalEntity);
			}else {
				totalEntity.setStock(totalEntity.getStock()+list.get(i).getAmount().longValue());
				spTotalService.updateById(totalEntity);
			}
			WtSpBasicEntity  basicEntity = basicService.getById(list.get(i).getSpBasicId());
			// 收集"工具"分类及其子分类的id
			List<Long>   lists = new ArrayList<>();
			// The tool category is looked up again for every line: the root entry with parentId 0
			// and name "工具", plus the entries lazyLists returns for its id. If that root entry is
			// missing, one.getId() throws.
			WtSpManagementEntity  wtSpManagementEntity = new  WtSpManagementEntity();
			wtSpManagementEntity.setParentId(0L);
			wtSpManagementEntity.setName("工具");
			WtSpManagementEntity  one = SP_MANAGEMENTService.getOne(Condition.getQueryWrapper(wtSpManagementEntity));
			List<WtSpManagementVO> wtSpManagementVOS = SP_MANAGEMENTService.lazyLists(one.getId());
			lists.add(one.getId());
			for (WtSpManagementVO  wtSpManagementVO :wtSpManagementVOS){
				lists.add(wtSpManagementVO.getId());
			}
			// For a part in one of those categories, a tool row is created with 0 received, and
			// only when none exists yet for that part and warehouse. An existing row is left
			// unchanged.
			if (lists.contains(basicEntity.getManagementId())){
				WtSpToolBasicEntity   toolBasicEntity = new  WtSpToolBasicEntity();
				toolBasicEntity.setSpBasicId(list.get(i).getSpBasicId());
				toolBasicEntity.setWarehouseId(list.get(i).getWarehouseId());
				WtSpToolBasicEntity spToolBasicEntity = toolBasicService.getOne(Condition.getQueryWrapper(toolBasicEntity));
				if (null == spToolBasicEntity){
					toolBasicEntity.setQuantityReceived(0L);
					toolBasicService.save(toolBasicEntity);
				}
			}
		}
		return  super.updateById(warehouseInEntity);
	}
}
