/*
 * Handles spare-part issue orders. Saving an order writes one OUT record per requested part and
 * checks each part's stock in the chosen warehouse. It then deducts that stock and marks the order
 * with status 3. Saving runs inside a transaction while holding one static lock. updateStatus
 * reads the just-saved records by business id, so the records must be written before it runs. The
 * query methods turn orders into view objects with warehouse and creator names looked up per row,
 * and selectWarnPage keeps only orders whose work-ticket links are missing or disagree with the
 * recorded amounts.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.common.utils.LockUtil;
import com.galladex.hzims.spare.chche.AssetsNumCache;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.SpTicketRelationEntity;
import com.galladex.hzims.spare.entity.SpWarehouseOutEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.enume.BusinessType;
import com.galladex.hzims.spare.enume.WarehouseOutType;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.SpTicketRelationMapper;
import com.galladex.hzims.spare.mapper.SpWarehouseOutMapper;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.ISpRecordService;
import com.galladex.hzims.spare.service.ISpWarehouseInService;
import com.galladex.hzims.spare.service.ISpWarehouseOutService;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.SpWarehouseOutVO;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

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

@Service
@AllArgsConstructor
public class SpWarehouseOutServiceImpl extends BaseServiceImpl<SpWarehouseOutMapper, SpWarehouseOutEntity> implements ISpWarehouseOutService {

	private static final Logger logger = LoggerFactory.getLogger(SpWarehouseOutServiceImpl.class);

	private ISpRecordService recordService;
	private SpRecordMapper spRecordMapper;
	private WtSpWarehouseMapper warehouseMapper;
	private IWtSpBasicService basicService;
	private IWtSpTotalService spTotalService;
	private ISysClient sysClient;
	private IUserClient userClient;
	private SpTicketRelationMapper ticketRelationMapper;
	private ISpWarehouseInService warehouseInService;
	IDictBizClient dictBizClient;

	/**
	 * Static, so one lock serializes saves across every instance of this service; it keeps the
	 * stock check in save and the deduction in updateStatus from interleaving between concurrent
	 * orders.
	 */
	private static final ReentrantLock SAVE_LOCK = new ReentrantLock();

	@Override
	@Transactional
	public boolean save(SpWarehouseOutEntity entity) {
		// 库存校验与扣减在同一把锁内，事务结束后才释放
		LockUtil.lockUntilCompletion(SAVE_LOCK);
		// Each item carries a spare-part id, an amount and creator fields; these become the OUT
		// records rather than being stored on the order itself.
		List<SpRecordEntity> basicEntityList = entity.getBasicList();
		WtSpWarehouseEntity wtSpWarehouseEntity = warehouseMapper.selectById(entity.getStorageRoom());
		entity.setHandler(AuthUtil.getUserId());
		// Inserting the order first gives it an id, which each record below stores as its
		// businessId and which updateStatus later queries by.
		super.save(entity);
		for (int i = 0; i < basicEntityList.size(); i++) {
			// Rejects zero or negative amounts, judged on their integer value, before the line's
			// record is written.
			if (basicEntityList.get(i).getAmount().intValue() <= 0) {
				throw new ServiceException("\u6570\u91cf\u5fc5\u987b\u5927\u4e8e0");
			}
			//获取code
			String code = "HZIMSCK";
			LocalDate today = LocalDate.now();
			DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
			String dateStr = today.format(fmt);
			// The code is a fixed prefix, the current date as yyyyMMdd and a number from
			// AssetsNumCache; it is rebuilt on each pass, so the code left on the entity comes
			// from the last item.
			code = code.concat(dateStr).concat(AssetsNumCache.getCodeNum());
			entity.setCode(code);
			SpRecordEntity recordEntity = new SpRecordEntity();
			recordEntity.setAmount(basicEntityList.get(i).getAmount());
			// Issue records carry a zero price.
			recordEntity.setPrice(new BigDecimal("0.00"));
			recordEntity.setSpBasicId(basicEntityList.get(i).getSpBasicId());
			recordEntity.setBusinessId(entity.getId());
			recordEntity.setType(BusinessType.OUT.getType());
			recordEntity.setWarehouseId(entity.getStorageRoom());
			recordEntity.setCreateDept(basicEntityList.get(i).getCreateDept());
			recordEntity.setCreateUser(basicEntityList.get(i).getCreateUser());
			// The record is saved before its stock is checked, so a throw below leaves undoing
			// this record and the order insert to the surrounding transaction.
			recordService.save(recordEntity);
			Map<String, Object> params = new HashMap<>();
			params.put("spBasicId", basicEntityList.get(i).getSpBasicId());
			params.put("warehouseId",entity.getStorageRoom());
			// Stock is looked up per part and warehouse pair; no row means the warehouse holds no
			// such part, which fails the whole save.
			WtSpTotalEntity totalEntity1 = spTotalService.selectByBasicId(params);
			if (null == totalEntity1) {
				throw new ServiceException("\u51fa\u5e93\u5931\u8d25\uff0c\u4ed3\u5e93\u6ca1\u6709\u5bf9\u5e94\u7684\u5907\u4ef6\u5e93\u5b58");
			}
			// Each line is compared with the stock as it stands before any deduction, e.g. stock 3
			// and amount 5 fails, stock 5 and amount 5 passes.
			if (totalEntity1.getStock() < basicEntityList.get(i).getAmount().intValue()) {
				throw new ServiceException("\u51fa\u5e93\u5931\u8d25\uff0c\u5e93\u5b58\u6570\u91cf\u4e0d\u8db3");
			}
		}
		// Persists the code set in the loop; updateStatus then sets the status and deducts stock
		// using the records just written.
		updateById(entity);
		updateStatus(entity);
		return true;
	}

	@Override
	public IPage<SpWarehouseOutVO> selectPage(SpWarehouseOutEntity warehouseOutEntity, Query query) {
		// Filters by the fields of the passed entity through Condition, then maps each row to a
		// view object by hand.
		IPage<SpWarehouseOutEntity> pages = super.page(Condition.getPage(query), Condition.getQueryWrapper(warehouseOutEntity));
		IPage<SpWarehouseOutVO> page = new Page<>();
		List<SpWarehouseOutVO> voList = new ArrayList<>();
		for (int i = 0; i < pages.getRecords().size(); i++) {
			SpWarehouseOutVO warehouseOutVO = new SpWarehouseOutVO();
			SpWarehouseOutEntity entity = pages.getRecords().get(i);
			// Warehouse names stay null when the room id matches no warehouse.
			WtSpWarehouseEntity warehouseEntity = warehouseMapper.selectById(entity.getStorageRoom());
			if (null != warehouseEntity) {
				warehouseOutVO.setWarehouseName(warehouseEntity.getName());
				warehouseOutVO.setAffiliatedName(warehouseEntity.getAffiliatedName());
			}
			warehouseOutVO.setId(entity.getId());
			warehouseOutVO.setStorageRoom(entity.getStorageRoom());
			warehouseOutVO.setTenantId(entity.getTenantId());
			warehouseOutVO.setCode(entity.getCode());
			warehouseOutVO.setCreateTime(entity.getCreateTime());
			warehouseOutVO.setCreateUser(entity.getCreateUser());
			if (null != entity.getCreateUser()) {
				// One remote user lookup per row; the name is left unset when no user comes back.
				R<User> user = userClient.userInfoById(entity.getCreateUser());
				if (null != user.getData()) {
					warehouseOutVO.setUserName(user.getData().getName());
				}
			}
			warehouseOutVO.setType(entity.getType());
			warehouseOutVO.setStatus(entity.getStatus());
			warehouseOutVO.setTypeName(WarehouseOutType.getTypeName(entity.getType()).getName());
			voList.add(warehouseOutVO);
		}
		page.setRecords(voList);
		// Paging data is copied from the entity page so the view page reports the same total,
		// position and size.
		page.setTotal(pages.getTotal());
		page.setCurrent(pages.getCurrent());
		page.setPages(pages.getPages());
		page.setSize(pages.getSize());
		return page;
	}

	@Override
	public IPage<SpWarehouseOutVO> selectWarnPage(IPage<SpWarehouseOutVO> page,SpWarehouseOutVO spWarehouseOutVO) {
		// The cutoff is the current moment moved back seven days, formatted as yyyy-MM-dd HH:mm:ss
		// and sent as createTime; a call at 10:00 yields 10:00 seven days earlier.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);//日期减7，只查询7天内的领用单
		Date today = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String before = format.format(today);
		Map<String,Object> params = new HashMap<>();
		params.put("createTime",before);
		// Only filters the caller set are put in the map.
		if (null != spWarehouseOutVO.getCode()){
			params.put("code",spWarehouseOutVO.getCode());
		}
		if (null != spWarehouseOutVO.getStartDate()){
			params.put("startDate",spWarehouseOutVO.getStartDate());
		}
		if (null != spWarehouseOutVO.getEndDate()){
			params.put("endDate",spWarehouseOutVO.getEndDate());
		}
		if (null != spWarehouseOutVO.getStorageRoom()){
			params.put("warehouseId",spWarehouseOutVO.getStorageRoom());
		}
		List<SpWarehouseOutVO> list = baseMapper.selectPageList(page,params);
		List<SpWarehouseOutVO> voList = new ArrayList<>();
		for (int i = 0;i < list.size();i++){
			SpWarehouseOutVO warehouseOutVO = list.get(i);
			// Links between this order and work tickets are found by the order id stored as
			// orderId.
			List<SpTicketRelationEntity> relationEntityList = ticketRelationMapper.selectList(Wrappers.<SpTicketRelationEntity>query().lambda().eq(SpTicketRelationEntity::getOrderId,warehouseOutVO.getId()));
			if (relationEntityList.size() != 0){
				List<SpRecordEntity> recordEntityList = spRecordMapper.selectByBusinessId(warehouseOutVO.getId());
				boolean flag = false;
				for (int j = 0;j < recordEntityList.size();j++){
					Map<String,Object> param = new HashMap<>();
					param.put("orderId",warehouseOutVO.getId());
					param.put("spBasicId",recordEntityList.get(j).getSpBasicId());
					// selectTotal gives the linked quantity of one part on this order;
					// Objects.equals counts a null total as a mismatch against a non-null amount,
					// and amount 5 against total 3 sets flag.
					Integer result = ticketRelationMapper.selectTotal(param);
					if (!Objects.equals(recordEntityList.get(j).getAmount(), result)){
						flag = true;
						// One mismatching part is enough to show the order, so the loop stops
						// there.
						break;
					}
				}
				//查询领用单和领用单关联工单数量是否一致，不一致显示，一致不显示,一致时flag=false,不一致flag=true
				if (flag){
					// Only the first linked ticket is shown, even when several are linked.
					warehouseOutVO.setTicket(relationEntityList.get(0).getTicket());
					if (null != warehouseOutVO.getCreateUser()) {
						R<User> user = userClient.userInfoById(warehouseOutVO.getCreateUser());
						if (null != user.getData()) {
							warehouseOutVO.setUserName(user.getData().getName());
						}
					}
					warehouseOutVO.setTypeName(WarehouseOutType.getTypeName(warehouseOutVO.getType()).getName());
					warehouseOutVO.setRemarks("\u5b8c\u5de5\u586b\u62a5\u6570\u91cf\u4e0e\u9886\u7528\u5355\u6570\u91cf\u4e0d\u4e00\u81f4");
					voList.add(warehouseOutVO);
				}
			}else {
				//如果查询为0说明领用单领用时没有关联工单
				warehouseOutVO.setRemarks("\u9886\u7528\u5355\u6ca1\u6709\u5173\u8054\u7684\u5de5\u5355");
				// Orders without any link are always listed, with creator name and type name
				// filled in as in the mismatch branch.
				if (null != warehouseOutVO.getCreateUser()) {
					R<User> user = userClient.userInfoById(warehouseOutVO.getCreateUser());
					if (null != user.getData()) {
						warehouseOutVO.setUserName(user.getData().getName());
					}
				}
				warehouseOutVO.setTypeName(WarehouseOutType.getTypeName(warehouseOutVO.getType()).getName());
				voList.add(warehouseOutVO);
			}
		}
		// The kept orders replace the page records; orders whose linked quantities all match are
		// dropped.
		return page.setRecords(voList);
	}


	@Override
	public SpWarehouseOutVO getDetail(SpWarehouseOutEntity warehouseOutEntity) {
		// Loads one order matching the fields of the argument through getOne, so the filter is
		// expected to pick a single row.
		SpWarehouseOutEntity detail = super.getOne(Condition.getQueryWrapper(warehouseOutEntity));
		SpWarehouseOutVO spWarehouseOutVO = new SpWarehouseOutVO();
		spWarehouseOutVO.setId(detail.getId());
		spWarehouseOutVO.setCode(detail.getCode());
		spWarehouseOutVO.setType(detail.getType());
		spWarehouseOutVO.setTypeName(WarehouseOutType.getTypeName(detail.getType()).getName());
		WtSpWarehouseEntity warehouseEntity = warehouseMapper.selectById(detail.getStorageRoom());
		if (null != warehouseEntity) {
			spWarehouseOutVO.setWarehouseName(warehouseEntity.getName());
			spWarehouseOutVO.setAffiliatedName(warehouseEntity.getAffiliatedName());
		}
		spWarehouseOutVO.setStatus(detail.getStatus());
		spWarehouseOutVO.setCreateUser(detail.getCreateUser());
		spWarehouseOutVO.setCreateTime(detail.getCreateTime());
		spWarehouseOutVO.setTenantId(detail.getTenantId());
		spWarehouseOutVO.setCreateDept(detail.getCreateDept());
		if (null != detail.getCreateUser() && null != detail.getCreateUser()) {
			R<User> user = userClient.userInfoById(detail.getCreateUser());
			if (null != user.getData()) {
				spWarehouseOutVO.setUserName(user.getData().getName());
			}
		}
		// Records are fetched by the argument's id rather than the loaded order's, so callers need
		// to pass the id.
		List<SpRecordEntity> basicList = spRecordMapper.selectByBusinessId(warehouseOutEntity.getId());
		//返回的备件信息
		List<WtSpBasicVO> basicVOList = new ArrayList<>();
		for (int i = 0; i < basicList.size(); i++) {
			// Each record's part is loaded by id for its catalogue fields.
			WtSpBasicEntity spBasicEntity = basicService.getById(basicList.get(i).getSpBasicId());
			WtSpBasicVO spBasicVO = new WtSpBasicVO();
			spBasicVO.setId(spBasicEntity.getId());
			spBasicVO.setCode(spBasicEntity.getCode());
			spBasicVO.setName(spBasicEntity.getName());
			spBasicVO.setSpecifications(spBasicEntity.getSpecifications());
			spBasicVO.setUnit(spBasicEntity.getUnit());
			spBasicVO.setPrice(spBasicEntity.getPrice());
			// The stock field here carries the amount issued on this order, e.g. a record of 4
			// shows 4, not the warehouse's remaining stock.
			spBasicVO.setStock(basicList.get(i).getAmount().longValue());
			spBasicVO.setCreateTime(spBasicEntity.getCreateTime());
			basicVOList.add(spBasicVO);
		}
		spWarehouseOutVO.setBasicVOList(basicVOList);
		return spWarehouseOutVO;
	}

	@Override
	public IPage<SpWarehouseOutVO> selectPageList(IPage<SpWarehouseOutVO> page, SpWarehouseOutVO warehouseOutVO) {
		Map<String,Object> params = new HashMap<>();
		if (null != warehouseOutVO.getCode()){
			params.put("code",warehouseOutVO.getCode());
		}
		if (null != warehouseOutVO.getType()){
			params.put("type",warehouseOutVO.getType());
		}
		if (null != warehouseOutVO.getStatus()){
			params.put("status",warehouseOutVO.getStatus());
		}
		if (null != warehouseOutVO.getStartDate()){
			params.put("startDate",warehouseOutVO.getStartDate());
		}
		if (null != warehouseOutVO.getEndDate()){
			params.put("endDate",warehouseOutVO.getEndDate());
		}
		List<Long> longList = new ArrayList<>();
		if (null != warehouseOutVO.getDeptId()){
			//根据领用单的部门查询部门下的子部门
			R<List<Dept>> deptList = sysClient.getDeptChild(warehouseOutVO.getDeptId());
			for (int i = 0; i < deptList.getData().size();i++){
				longList.add(deptList.getData().get(i).getId());
			}
			longList.add(warehouseOutVO.getDeptId());
		}
		if (longList.size() > 0){
			params.put("deptList",longList);
		}
		if (null != warehouseOutVO.getStorageRoom()){
			params.put("warehouseId",warehouseOutVO.getStorageRoom());
		}
		// The current login's tenant id is always passed, so the mapper receives it even when no
		// other filter is given.
		params.put("tenantId",AuthUtil.getTenantId());
		List<SpWarehouseOutVO> list = baseMapper.selectPageList(page,params);
		List<SpWarehouseOutVO> result = new ArrayList<>();
		for (int i = 0;i < list.size();i++){
			SpWarehouseOutVO entity = list.get(i);
			// Rows come back as view objects already; only the creator name is added per row.
			if (null != entity.getCreateUser()){
				R<User> user = userClient.userInfoById(entity.getCreateUser());
				if (null != user.getData()){
					entity.setUserName(user.getData().getName());
				}
			}
			result.add(entity);
		}
		return page.setRecords(result);
	}

	/**
	 * Sets status 3 and deducts from warehouse totals every OUT record stored under the order's
	 * id, then saves the order; synchronized guards only this instance, while save's static lock
	 * also covers its stock check.
	 */
	public synchronized boolean updateStatus(SpWarehouseOutEntity warehouseOutEntity) {
		//修改状态
		warehouseOutEntity.setStatus(3);
		//修改总库
		Map<String,Object> params = new HashMap<>();
		params.put("businessId",warehouseOutEntity.getId());
		params.put("type", BusinessType.OUT.getType());
		// Records are matched by businessId and OUT type, so they must already be saved, as save
		// does before calling here.
		List<SpRecordEntity> list = spRecordMapper.selectList(params);
		for (int i = 0;i < list.size();i++){
			Map<String,Object> map = new HashMap<>();
			map.put("spBasicId",list.get(i).getSpBasicId());
			map.put("warehouseId",list.get(i).getWarehouseId());
			WtSpTotalEntity totalEntity = spTotalService.selectByBasicId(map);
			// A part with no total row is skipped rather than failing the update.
			if (null != totalEntity){
				// Stock drops by the record's amount, e.g. 20 in stock and 5 issued leaves 15.
				totalEntity.setStock(totalEntity.getStock()-list.get(i).getAmount().longValue());
				spTotalService.updateById(totalEntity);
			}
		}
		 // The status set at the top is written only here, together with the entity's other
		 // fields.
		 return super.updateById(warehouseOutEntity);
	}
}
