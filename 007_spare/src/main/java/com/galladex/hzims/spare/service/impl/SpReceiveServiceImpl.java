/*
 * Handles spare-part requisition orders and the return orders raised against them. `save` stores
 * an order with one record per line and checks stock in the chosen warehouse. It then calls
 * `updateStatus`, which sets status 3, deducts warehouse stock and adds to the tool received
 * totals. `selectPage`, `getDetail` and `selectPageList` turn stored orders into view objects,
 * adding warehouse names, creator names and a return flag. `returns` reads an order back through
 * `getDetail`, writes a return order with matching records and hands it to the return-order
 * service.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.spare.chche.AssetsNumCache;
import com.galladex.hzims.spare.entity.SpReceiveEntity;
import com.galladex.hzims.spare.entity.SpReceivesEntity;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.enume.BusinessType;
import com.galladex.hzims.spare.mapper.SpReceiveMapper;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.ISpReceiveService;
import com.galladex.hzims.spare.service.ISpReceivesService;
import com.galladex.hzims.spare.service.ISpRecordService;
import com.galladex.hzims.spare.service.ISpWarehouseInService;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpToolBasicService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.SpReceiveVO;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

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
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 备件申领表 服务实现类
 * </p>
 *
 */
@Service
@AllArgsConstructor
public class SpReceiveServiceImpl extends BaseServiceImpl<SpReceiveMapper, SpReceiveEntity> implements ISpReceiveService {

	/**
	 * Shared by every method; the collaborators below are injected once through the all-args
	 * constructor, and no other per-request state is kept on the instance.
	 */
	private static final Logger logger = LoggerFactory.getLogger(SpAllocationServiceImpl.class);
	private ISpRecordService recordService;
	private ISpReceivesService iSpReceivesService;
	private SpRecordMapper spRecordMapper;
	private WtSpWarehouseMapper warehouseMapper;
	private IWtSpBasicService basicService;
	private IWtSpTotalService spTotalService;
	private IWtSpToolBasicService toolBasicService;
	private ISysClient sysClient;
	private IUserClient userClient;
	private ISpWarehouseInService warehouseInService;
	IDictBizClient dictBizClient;

	@Override
	@Transactional
	public synchronized boolean save(SpReceiveEntity entity) {
		List<SpRecordEntity> basicEntityList = entity.getBasicList();
		// Insert first so the generated id exists before it is used as each record's business id.
		super.save(entity);
		// With an empty line list the loop does not run, so no code is set and `updateStatus`
		// finds no records to deduct.
		for (int i = 0; i < basicEntityList.size(); i++) {

			// `ServiceException` is unchecked, since no throws clause is declared, so throwing
			// here rolls back the order and any records already saved in this transaction.
			if (basicEntityList.get(i).getAmount() <= 0) {
				throw new ServiceException("数量必须大于0");
			}

			String code = "HZIMSLY";
			LocalDate today = LocalDate.now();
			DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
			String dateStr = today.format(fmt);
			// The code is `HZIMSLY`, then the date as yyyyMMdd, then the next number from
			// `AssetsNumCache`. It is rebuilt on every line, and the code from the last line is
			// the one stored.
			code = code.concat(dateStr).concat(AssetsNumCache.getCodeNum());
			entity.setCode(code);

			// 生成领用记录
			SpRecordEntity recordEntity = new SpRecordEntity();
			recordEntity.setAmount(basicEntityList.get(i).getAmount());
			recordEntity.setSpBasicId(basicEntityList.get(i).getSpBasicId());
			recordEntity.setBusinessId(entity.getId());
			recordEntity.setWarehouseId(entity.getStorageRoom());
			recordEntity.setType(BusinessType.RECEIVE.getType());

			// The record is written before the stock check; a failed check below throws and undoes
			// it along with the rest.
			recordService.save(recordEntity);

			// 校验仓库库存
			WtSpTotalEntity totalEntity = new WtSpTotalEntity();
			totalEntity.setSpBasicId(basicEntityList.get(i).getSpBasicId());
			totalEntity.setWarehouseId(entity.getStorageRoom());
			// The warehouse total is matched on spare-part id and warehouse id, the non-null
			// fields of the probe entity.
			WtSpTotalEntity outTotal = spTotalService.getOne(Condition.getQueryWrapper(totalEntity));
			if (null == outTotal) {
				throw new ServiceException("备件ID为" + basicEntityList.get(i).getSpBasicId() + "不存在该仓库，请重新选择");
			}
			// The requested amount is compared against stock as it stands now; deduction only
			// happens later in `updateStatus`.
			if (basicEntityList.get(i).getAmount() > outTotal.getStock()) {
				throw new ServiceException("领用失败，库存数量不足");
			}
		}
		// Persists the code, which was set after the initial insert.
		updateById(entity);
		// Runs in the same transaction and on the same lock; Java monitors are reentrant, so the
		// nested synchronized call does not block.
		updateStatus(entity);
		return true;
	}

	@Override
	public IPage<SpReceiveVO> selectPage(SpReceiveEntity receiveEntity, Query query) {
		// The query matches on the non-null fields of `receiveEntity`, and the results are copied
		// into a fresh `Page` below.
		IPage<SpReceiveEntity> pages = super.page(Condition.getPage(query), Condition.getQueryWrapper(receiveEntity));
		Page page = new Page();
		List<SpReceiveVO> voList = new ArrayList<>();
		for (int i = 0; i < pages.getRecords().size(); i++) {
			SpReceiveVO receiveVO = new SpReceiveVO();
			SpReceiveEntity entity = pages.getRecords().get(i);
			// One warehouse lookup and one remote user call per row; a missing warehouse or user
			// leaves those view fields null.
			WtSpWarehouseEntity warehouseEntity = warehouseMapper.selectById(entity.getStorageRoom());
			if (null != warehouseEntity) {
				receiveVO.setWarehouseName(warehouseEntity.getName());
				receiveVO.setAffiliatedName(warehouseEntity.getAffiliatedName());
			}
			receiveVO.setId(entity.getId());
			receiveVO.setStorageRoom(entity.getStorageRoom());
			receiveVO.setTenantId(entity.getTenantId());
			receiveVO.setCode(entity.getCode());
			receiveVO.setCreateTime(entity.getCreateTime());
			receiveVO.setCreateUser(entity.getCreateUser());
			if (null != entity.getCreateUser()) {
				R<User> user = userClient.userInfoById(entity.getCreateUser());
				if (null != user && null != user.getData()) {
					receiveVO.setUserName(user.getData().getName());
				}
			}
			receiveVO.setStatus(entity.getStatus());
			voList.add(receiveVO);
		}
		page.setRecords(voList);
		// The paging metadata is copied from the entity page so the view page reports the same
		// totals and position.
		page.setTotal(pages.getTotal());
		page.setCurrent(pages.getCurrent());
		page.setPages(pages.getPages());
		page.setSize(pages.getSize());
		return page;
	}

	@Override
	public SpReceiveVO getDetail(SpReceiveEntity receiveEntity) {
		// Matches on the non-null fields of `receiveEntity`, with no null check on the result.
		SpReceiveEntity detail = super.getOne(Condition.getQueryWrapper(receiveEntity));
		SpReceiveVO receiveVO = new SpReceiveVO();
		receiveVO.setId(detail.getId());
		receiveVO.setCode(detail.getCode());
		receiveVO.setTenantId(detail.getTenantId());
		receiveVO.setCreateDept(detail.getCreateDept());
		receiveVO.setStatus(detail.getStatus());
		receiveVO.setCreateUser(detail.getCreateUser());
		receiveVO.setCreateTime(detail.getCreateTime());
		receiveVO.setTicketCode(detail.getTicketCode());
		WtSpWarehouseEntity warehouseEntity = warehouseMapper.selectById(detail.getStorageRoom());
		if (null != warehouseEntity) {
			receiveVO.setWarehouseName(warehouseEntity.getName());
			receiveVO.setAffiliatedName(warehouseEntity.getAffiliatedName());
		}
		if (null != detail.getCreateUser()) {
			R<User> user = userClient.userInfoById(detail.getCreateUser());
			if (null != user && null != user.getData()) {
				receiveVO.setUserName(user.getData().getName());
			}
		}
		// Lines come from the records whose business id is this order's id.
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
			// The `stock` field of each line view carries the quantity on the record, not
			// warehouse stock; `returns` reads it back as the amount to return.
			spBasicVO.setStock(basicList.get(i).getAmount().longValue());
			spBasicVO.setCreateTime(spBasicEntity.getCreateTime());
			basicVOList.add(spBasicVO);
		}

		receiveVO.setBasicVOList(basicVOList);
		return receiveVO;
	}

	/**
	 * 领用
	 *
	 * @param page
	 * @param receiveVO
	 * @return
	 */
	@Override
	public IPage<SpReceiveVO> selectPageList(IPage<SpReceiveVO> page, SpReceiveVO receiveVO) {
		// Only filters that are present go into the map, so the mapper query applies just those
		// conditions.
		Map<String, Object> params = new HashMap<>();
		if (null != receiveVO.getCode()) {
			params.put("code", receiveVO.getCode());
		}
		if (null != receiveVO.getStatus()) {
			params.put("status", receiveVO.getStatus());
		}
		if (null != receiveVO.getStartDate()){
			params.put("startDate",receiveVO.getStartDate());
		}
		if (null != receiveVO.getEndDate()){
			params.put("endDate",receiveVO.getEndDate());
		}
		List<Long> longList = new ArrayList<>();
		// A department filter widens to all its child departments plus the department itself, e.g.
		// department 5 with children 7 and 8 gives [7, 8, 5].
		if (null != receiveVO.getDeptId()) {
			R<List<Dept>> deptList = sysClient.getDeptChild(receiveVO.getDeptId());
			for (int i = 0; i < deptList.getData().size(); i++) {
				longList.add(deptList.getData().get(i).getId());
			}
			longList.add(receiveVO.getDeptId());
		}
		if (longList.size() > 0) {
			params.put("deptList", longList);
		}
		if (null != receiveVO.getStorageRoom()) {
			params.put("warehouseId", receiveVO.getStorageRoom());
		}
		List<SpReceiveVO> result = new ArrayList<>();
		//获取当前登录人信息
		BladeUser bladeUser = AuthUtil.getUser();
		// The user name is looked up as an account within the caller's tenant.
		if (null != receiveVO.getUserName()) {
			R<User> user = userClient.userByAccount(bladeUser.getTenantId(),
				receiveVO.getUserName());
			if (null != user) {
				// If the name matches no user, the method returns at once with empty records
				// instead of running an unfiltered query. If the response itself is null, the
				// filter is skipped.
				if (null == user.getData() || null == user.getData().getId()) {
					return page.setRecords(result);
				}
				params.put("createUser", user.getData().getId());
			}
		}
		// The query is always limited to the caller's tenant.
		params.put("tenantId", AuthUtil.getTenantId());
		List<SpReceiveVO> list = baseMapper.selectPageList(page, params);
		for (int i = 0; i < list.size(); i++) {
			SpReceiveVO entity = list.get(i);
			if (null != entity.getCreateUser()) {
				R<User> user = userClient.userInfoById(entity.getCreateUser());
				if (null != user.getData()) {
					entity.setUserName(user.getData().getName());
				}
			}
			List<SpReceivesEntity> allReceives = new ArrayList<>();

			//根据领用单id查询状态为1的归还单
			QueryWrapper<SpReceivesEntity> queryWrapper = new QueryWrapper<>();
			queryWrapper.lambda().eq(SpReceivesEntity::getVeceiveId, entity.getId());
			queryWrapper.lambda().eq(SpReceivesEntity::getStatus, 1);
			List<SpReceivesEntity> byId = iSpReceivesService.list(queryWrapper);
			allReceives.addAll(byId);

			//根据领用单id查询状态为3的归还单
			QueryWrapper<SpReceivesEntity> queryWrappers = new QueryWrapper<>();
			queryWrappers.lambda().eq(SpReceivesEntity::getVeceiveId, entity.getId());
			queryWrappers.lambda().eq(SpReceivesEntity::getStatus, 3);
			List<SpReceivesEntity> id = iSpReceivesService.list(queryWrappers);
			allReceives.addAll(id);
			// The `sign` field is 1 when the order has at least one return order in status 1 or 3,
			// otherwise 2.
			if(null != allReceives && 0 != allReceives.size()){
				entity.setSign(1L);
			}else {
				entity.setSign(2L);
			}
			result.add(entity);
		}
		return page.setRecords(result);
	}

	/**
	 * 更新领用单状态，并扣减库存、更新工器具领用记录
	 *
	 * @param receiveEntity 需要更新的领用单信息
	 * @return 操作是否成功
	 */
	public synchronized boolean updateStatus(SpReceiveEntity receiveEntity) {
		// Status 3 is set in memory first and saved by the final `updateById` after all stock
		// changes.
		receiveEntity.setStatus(3);
		Map<String, Object> params = new HashMap<>();
		params.put("businessId", receiveEntity.getId());
		params.put("type", BusinessType.RECEIVE.getType());
		// Loads the requisition records tied to this order by business id and the RECEIVE type.
		List<SpRecordEntity> list = spRecordMapper.selectList(params);
		for (int i = 0; i < list.size(); i++) {
			// Each record is logically deleted once its quantity has been applied.
			recordService.deleteLogic(Func.toLongList(list.get(i).getId() + ""));
			// 减库存
			Map<String, Object> map = new HashMap<>();
			map.put("spBasicId", list.get(i).getSpBasicId());
			map.put("warehouseId", list.get(i).getWarehouseId());
			WtSpTotalEntity totalEntity = spTotalService.selectByBasicId(map);
			if (null != totalEntity) {
				// Stock drops by the recorded amount, e.g. 10 in stock and 3 requested leaves 7.
				// If no total row exists, nothing is deducted for that line.
				totalEntity.setStock(totalEntity.getStock() - list.get(i).getAmount().longValue());
				spTotalService.updateById(totalEntity);
			}
			// 在工器具查询有无记录
			WtSpToolBasicEntity toolBasicEntity = new WtSpToolBasicEntity();
			toolBasicEntity.setSpBasicId(list.get(i).getSpBasicId());
			toolBasicEntity.setWarehouseId(list.get(i).getWarehouseId());
			// The tool row is matched on spare-part id and warehouse id; the same probe entity
			// becomes the new row when none exists.
			WtSpToolBasicEntity spToolBasicEntity = toolBasicService.getOne(Condition.getQueryWrapper(toolBasicEntity));
			// 无记录新增工器具备件领用记录
			if (null == spToolBasicEntity) {
				toolBasicEntity.setQuantityReceived(list.get(i).getAmount().longValue());
				toolBasicService.save(toolBasicEntity);
			} else {
				// 有记录 更新工器具备件领用记录
				spToolBasicEntity.setQuantityReceived(spToolBasicEntity.getQuantityReceived() + list.get(i).getAmount().longValue());
				toolBasicService.updateById(spToolBasicEntity);
			}
		}
		return super.updateById(receiveEntity);
	}

	/**
	 * 归还
	 * @param entity
	 * @return
	 */
	@Override
	@Transactional
	public synchronized boolean returns(SpReceiveVO entity) {
		//根据领料单ID查询有哪些备件
		SpReceiveVO spReceiveVO = new SpReceiveVO();
		spReceiveVO.setId(entity.getId());
		// Lines are read back through `getDetail`, where each view's `id` is the spare-part id and
		// `stock` is the recorded quantity.
		SpReceiveVO detail = getDetail(spReceiveVO);
		List<WtSpBasicVO> basicEntityList = detail.getBasicVOList();

		SpReceivesEntity spReceivesEntity = new SpReceivesEntity();
		String code = "HZIMSTH";
		LocalDate today = LocalDate.now();
		DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");
		String dateStr = today.format(fmt);
		// The return code uses the same pattern as requisitions with the prefix `HZIMSTH`.
		code = code.concat(dateStr).concat(AssetsNumCache.getCodeNum());
		spReceivesEntity.setCode(code);
		spReceivesEntity.setStorageRoom(entity.getStorageRoom());
		spReceivesEntity.setVeceiveId(entity.getId());
		// Saved first so its generated id can serve as the business id of each return record.
		iSpReceivesService.save(spReceivesEntity);

		for (int i = 0; i < basicEntityList.size(); i++) {
			SpRecordEntity recordEntity = new SpRecordEntity();
			// The return amount is the full quantity on each requisition line, so every line is
			// returned in full. The warehouse is the one given in the request.
			recordEntity.setAmount(basicEntityList.get(i).getStock().intValue());
			recordEntity.setSpBasicId(basicEntityList.get(i).getId());
			recordEntity.setBusinessId(spReceivesEntity.getId());
			recordEntity.setWarehouseId(entity.getStorageRoom());
			recordEntity.setType(BusinessType.RETURN.getType());
			recordService.save(recordEntity);
		}
		iSpReceivesService.updateById(spReceivesEntity);
		// Runs after the return order is saved again with its records in place, so the
		// return-order service can find them by business id.
		iSpReceivesService.updateStatu(spReceivesEntity);
		return true;
	}
}
