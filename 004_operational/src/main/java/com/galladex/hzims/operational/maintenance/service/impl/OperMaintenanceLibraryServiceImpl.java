/*
 * Implements the maintenance library service over MyBatis-Plus. Saving assigns a generated code
 * and a first disposer, and detail adds danger sources fetched from another service. Plan
 * generation drops libraries already planned this month and hands each remaining one to
 * MaintenancePlanCreateTask, logging failures instead of aborting.
 */
package com.galladex.hzims.operational.maintenance.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceLibraryDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenanceLibraryMapper;
import com.galladex.hzims.operational.maintenance.scheduled.MaintenancePlanCreateTask;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceLibraryService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceLibraryVO;
import com.galladex.hzims.operational.maintenance.wrapper.OperMaintenanceLibraryWrapper;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class OperMaintenanceLibraryServiceImpl extends BaseServiceImpl<OperMaintenanceLibraryMapper, OperMaintenanceLibraryEntity> implements IOperMaintenanceLibraryService {

	/**
	 * 危险源服务
	 */
	private final IDangerSourceClient dangerSourceClient;

	@Override
	public R doSave(OperMaintenanceLibraryDTO req) {
		// The code is the time to the second followed by an unpadded random integer from 0 to 998,
		// so it is 15 to 17 digits long.
		req.setLibraryCode(DateUtil.format(DateUtil.now(),"yyyyMMddHHmmss")+ RandomUtils.nextInt( 0,999));
		// Blank pieces are dropped, so a disposers value like ",12,34," yields [12, 34].
		List<String> disposers = StringUtil.splitTrim(req.getDisposers(), ",").stream().
				filter( o -> StringUtil.isNotBlank(o) ).collect(Collectors.toList());
		// The first disposer becomes the plan start disposer. With none, it is null; a non-numeric
		// first entry makes Long.valueOf throw NumberFormatException.
		req.setCreatePlanStartDisposer(disposers.size() > 0 ? Long.valueOf(disposers.get(0)):null);
		super.save(req);
		return R.data(req);
	}

	@Override
	public R<OperMaintenanceLibraryVO> detail(Long id) {
		OperMaintenanceLibraryVO detail = OperMaintenanceLibraryWrapper.build().entityVO(super.getById(id));
		// Danger sources are fetched only when the record exists and its safo holds a
		// comma-separated id list.
		if (detail != null && StringUtil.isNotBlank(detail.getSafo())) {
			detail.setDangerSources(dangerSourceClient.details(detail.getSafo().split(",")));
		}
		return R.data(detail);
	}


	@Override
	public R<IPage<OperMaintenanceLibraryVO>> list(OperMaintenanceLibraryDTO req, Query query) {
		IPage pages;
		// 查询数据
		Wrapper<OperMaintenanceLibraryEntity> queryWrapper = new LambdaQueryWrapper<OperMaintenanceLibraryEntity>(){{
			this.orderByDesc(OperMaintenanceLibraryEntity::getCreateTime);
			if (StringUtils.isNotBlank(req.getLibraryCode())){
				this.like(OperMaintenanceLibraryEntity::getLibraryCode, req.getLibraryCode());
			}
			if (StringUtils.isNotBlank(req.getEmCode())){
				this.like(OperMaintenanceLibraryEntity::getEmCode, req.getEmCode());
			}
			if (StringUtils.isNotBlank(req.getTypeCode())){
				this.eq(OperMaintenanceLibraryEntity::getTypeCode, req.getTypeCode());
			}
			if (StringUtils.isNotBlank(req.getProcDefId())){
				this.eq(OperMaintenanceLibraryEntity::getProcDefId, req.getProcDefId());
			}
			if (StringUtils.isNotBlank(req.getDisposers())){
				// The search value is wrapped in commas so it matches a whole entry of the stored
				// list: searching 12 looks for ,12, and skips ,123,.
				this.like(OperMaintenanceLibraryEntity::getDisposers, ","+req.getDisposers() + ",");
			}
		}};

		pages = super.page(Condition.getPage(query), queryWrapper);



		// 转换数据
		List<OperMaintenanceLibraryVO> list = OperMaintenanceLibraryWrapper.build().listVO(pages.getRecords());

		// The page keeps its totals while its records are replaced by view objects.
		pages.setRecords(list);
		return R.data(pages);
	}


	/**
	 * 生成计划
	 *
	 * @param ids
	 * @return
	 */
	@Override
	public R generatePlan(String ids) {
		List<String> idList = Arrays.asList(ids.split(","));
		List<OperMaintenanceLibraryEntity> libraryEntityList = list(new LambdaQueryWrapper<OperMaintenanceLibraryEntity>(){{
				this.in(OperMaintenanceLibraryEntity::getId, idList);
		}});
		libraryEntityList = libraryEntityList.stream().filter(library -> {
			Date createPlanTime = library.getCreatePlanTime();
			// A library is kept if it has never been planned, or if its last plan falls in another
			// year-month. One planned earlier this month is skipped; one planned last month, or in
			// this month last year, is kept.
			return ObjectUtil.isEmpty(createPlanTime) || !YearMonth.now().equals(YearMonth.from(com.galladex.hzims.common.utils.DateUtil.DateToLocalDateTime(createPlanTime)));
		}).collect(Collectors.toList());
		// If every selected library was already planned this month, nothing is created.
		if (CollectionUtil.isEmpty(libraryEntityList)){
			return R.success("所选记录都已生成计划！");
		}

		MaintenancePlanCreateTask schedule = SpringUtil.getBean(MaintenancePlanCreateTask.class);
		libraryEntityList.forEach(libraryEntity -> {
			try {
				// Each library is planned from the current time. A failure is logged and skipped,
				// and the method still reports success.
				schedule.createPlanByLibrary( DateUtil.now(), libraryEntity);
			}catch (Exception e){
				BladeLogger logger = SpringUtil.getBean(BladeLogger.class);
				logger.error("maintenance:generatePlan", e.getMessage());
			}
		});
		return R.success("操作成功");
	}
}
