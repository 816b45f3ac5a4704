/*
 * Lists a work ticket's safety measures and changes their execution state. Both list paths sort by
 * type, then by sort value; queryList pages through getQueryWrapper, while list builds its own
 * filters, which use type instead of executor. updateById and executeMeasureBatch first require
 * the ticket to exist and its licence time to have passed. They then guard each measure twice: a
 * read rejects changing a measure in status 2 that another user holds, and a conditional update
 * repeats that rule in the database. executeOfflineMeasure skips these checks and only stamps the
 * current user and time before saving.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketSafetyMeasureDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketSafetyMeasureMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketSafetyMeasureService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketSafetyMeasureWrapper;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@AllArgsConstructor
@Service
@Slf4j
public class WorkTicketSafetyMeasureServiceImpl extends BaseServiceImpl<WorkTicketSafetyMeasureMapper, WorkTicketSafetyMeasureEntity>
		implements IWorkTicketSafetyMeasureService {

	/**
	 * Used only to load the parent ticket for its licence time.
	 */
	private final WorkTicketInfoMapper workTicketInfoMapper;

	@Override
	public R<IPage<WorkTicketSafetyMeasureVO>> queryList(WorkTicketSafetyMeasureDto req, Query query) {
		LambdaQueryWrapper<WorkTicketSafetyMeasureEntity> queryWrapper = getQueryWrapper(req);
		// Type is ordered first, so measures are grouped by type and ordered by sort value within
		// each group.
		queryWrapper.orderByAsc(WorkTicketSafetyMeasureEntity::getType);
		queryWrapper.orderByAsc(WorkTicketSafetyMeasureEntity::getSort);
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		return R.data(pages.setRecords(WorkTicketSafetyMeasureWrapper.build().listVO(pages.getRecords())));
	}

	@Override
	public List<WorkTicketSafetyMeasureVO> list(WorkTicketSafetyMeasureDto req) {
		// Built as an anonymous subclass so the conditions can be added in its initializer; unlike
		// getQueryWrapper, it filters by type and not by executor.
		List<WorkTicketSafetyMeasureEntity> workTicketSafetyMeasureEntityList = list(new LambdaQueryWrapper<WorkTicketSafetyMeasureEntity>() {{
			orderByAsc(WorkTicketSafetyMeasureEntity::getType);
			orderByAsc(WorkTicketSafetyMeasureEntity::getSort);
			if (Func.isNotEmpty(req.getTicketId())) {
				eq(WorkTicketSafetyMeasureEntity::getTicketId, req.getTicketId());
			}
			if (Func.isNotEmpty(req.getMeasureId())) {
				eq(WorkTicketSafetyMeasureEntity::getMeasureId, req.getMeasureId());
			}
			if (Func.isNotEmpty(req.getMeasure())) {
				like(WorkTicketSafetyMeasureEntity::getMeasure, "%".concat(req.getMeasure()).concat("%"));
			}
			if (Func.isNotEmpty(req.getType())) {
				eq(WorkTicketSafetyMeasureEntity::getType, req.getType());
			}
		}});

		return WorkTicketSafetyMeasureWrapper.build().listVO(workTicketSafetyMeasureEntityList);
	}

	@Override
	public R updateById(WorkTicketSafetyMeasureDto req) {

		// The ticket is found through the request's ticketId, not through the stored measure.
		WorkTicketInfoEntity infoEntity = workTicketInfoMapper.selectById(req.getTicketId());
		if (ObjectUtil.isEmpty(infoEntity)) {
			return R.fail("未找到该安全措施下的工作票信息");
		}
		// Work before the licence time is refused; for example, with a licence time of 09:00, a
		// call at 08:59 fails, while a call at exactly 09:00 passes because isBefore is strict.
		if (LocalDateTime.now().isBefore(infoEntity.getLicenseTime())) {
			return R.fail("该任务还未到工作票许可时间，无法执行");
		}

		WorkTicketSafetyMeasureEntity entity = getById(req.getId());
		synchronized (entity) {
			// A measure already in status 2 may be changed only by the user recorded as its
			// executor; anyone else gets an exception.
			if (Func.isNotEmpty(entity.getStatus()) && 2 == entity.getStatus()) {
				if (!AuthUtil.getUserId().equals(entity.getExecutor())) {
					throw new ServiceException(StringUtil.format("[{}]措施已被他人执行", entity.getMeasure()));
				}
			}
			LambdaUpdateWrapper<WorkTicketSafetyMeasureEntity> updateWrapper = Wrappers.lambdaUpdate();
			// Statuses 1 and 2 clear or stamp the executor and execute time, and statuses 3 and 4
			// do the same for the completer and complete time; any other value changes neither
			// pair but still writes the shared fields below.
			if (1 == req.getStatus()) {
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecutor, null);
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteTime, null);
			} else if (2 == req.getStatus()) {
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecutor, AuthUtil.getUserId());
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteTime, LocalDateTime.now());
			} else if (3 == req.getStatus()) {
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getCompleter, null);
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getCompleteTime, null);
			} else if (4 == req.getStatus()) {
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getCompleteTime, LocalDateTime.now());
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getCompleter, AuthUtil.getUserId());
			}
			// These fields are copied as sent, so a null in the request clears the stored value.
			updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteImgUrl, req.getExecuteImgUrl());
			updateWrapper.set(WorkTicketSafetyMeasureEntity::getCompleteImgUrl, req.getCompleteImgUrl());
			updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteRemark, req.getExecuteRemark());
			updateWrapper.set(WorkTicketSafetyMeasureEntity::getStatus, req.getStatus());
			updateWrapper.eq(WorkTicketSafetyMeasureEntity::getId, req.getId());
			// The extra condition repeats the status-2 rule inside the UPDATE, so if another user
			// took the measure after it was read, no row matches, update returns false and the
			// call fails.
			updateWrapper.and(w -> w.isNull(WorkTicketSafetyMeasureEntity::getStatus).or().ne(WorkTicketSafetyMeasureEntity::getStatus, 2)
				.or().eq(WorkTicketSafetyMeasureEntity::getExecutor, AuthUtil.getUserId()));
			if (!update(updateWrapper)) {
				throw new ServiceException(StringUtil.format("[{}]措施已被他人执行", entity.getMeasure()));
			}
			return R.status(true);
		}

	}



	@Override
	@Transactional(rollbackFor = Exception.class)
	public R executeMeasureBatch(List<WorkTicketSafetyMeasureEntity> measureEntityList) {
		// Only the first measure's ticket is loaded, so the licence time check covers that ticket
		// alone; an empty list throws IndexOutOfBoundsException here.
		WorkTicketInfoEntity infoEntity = workTicketInfoMapper.selectById(measureEntityList.get(0).getTicketId());
		if (ObjectUtil.isEmpty(infoEntity)) {
			return R.fail("未找到该安全措施下的工作票信息");
		}
		if (LocalDateTime.now().isBefore(infoEntity.getLicenseTime())) {
			return R.fail("该任务还未到工作票许可时间，无法执行");
		}
		measureEntityList.forEach(measureEntity -> {
			WorkTicketSafetyMeasureEntity entity = getById(measureEntity.getId());
			synchronized (entity) {
				// A measure already in the requested status is skipped; this return leaves only
				// the current lambda call, not the loop.
				if (entity.getStatus().equals(measureEntity.getStatus())) {
					return;
				}

				if (Func.isNotEmpty(entity.getStatus()) && entity.getStatus() == 2) {
					if (!AuthUtil.getUserId().equals(entity.getExecutor())) {
						throw new ServiceException(StringUtil.format("[{}]措施已被他人执行", entity.getMeasure()));
					}
				}
				LambdaUpdateWrapper<WorkTicketSafetyMeasureEntity> updateWrapper = Wrappers.lambdaUpdate();
				// Unlike updateById, any status other than 1 stamps the executor, time and image,
				// and the completer fields are never touched.
				if (1 == measureEntity.getStatus()) {
					updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecutor, null);
					updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteTime, null);
					updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteImgUrl, null);
				} else {
					updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecutor, AuthUtil.getUser().getUserId());
					updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteTime, LocalDateTime.now());
					updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteImgUrl, measureEntity.getExecuteImgUrl());
				}

				updateWrapper.set(WorkTicketSafetyMeasureEntity::getExecuteRemark, measureEntity.getExecuteRemark());
				updateWrapper.set(WorkTicketSafetyMeasureEntity::getStatus, measureEntity.getStatus());
				updateWrapper.eq(WorkTicketSafetyMeasureEntity::getId, measureEntity.getId());
				updateWrapper.and(w -> w.isNull(WorkTicketSafetyMeasureEntity::getStatus).or().ne(WorkTicketSafetyMeasureEntity::getStatus, 2)
					.or().eq(WorkTicketSafetyMeasureEntity::getExecutor, AuthUtil.getUserId()));
				// Throwing here rolls back every update already made in this batch, because the
				// method is transactional for any exception.
				if (!update(updateWrapper)) {
					throw new ServiceException(StringUtil.format("[{}]措施已被他人执行", entity.getMeasure()));
				}
			}
		});
		return R.success("更新成功");
	}

	/**
	 * 离线模式下批量执行安全措施
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public R executeOfflineMeasure(List<WorkTicketSafetyMeasureEntity> measureList) {

		// 收集去重后的工作票id
		List<Long> ticketIdList = measureList.stream().map(WorkTicketSafetyMeasureEntity::getTicketId).distinct().collect(Collectors.toList());

		// Exactly one distinct ticket id is accepted; an empty list gives a count of zero and is
		// rejected as well.
		if (ticketIdList.size() != 1) {
			throw new ServiceException("该方法仅支持一张工作票的安全措施执行");
		}

		measureList.forEach(measure -> {
			// Each passed entity is changed in place with the current user and time; no licence
			// time or status-2 checks run on this path.
			measure.setExecutor(AuthUtil.getUserId());
			measure.setExecuteTime(LocalDateTime.now());
		});

		// Whether each measure is inserted or updated is decided by its id, inside the same
		// transaction.
		return R.status(saveOrUpdateBatch(measureList));
	}

	private LambdaQueryWrapper<WorkTicketSafetyMeasureEntity> getQueryWrapper(WorkTicketSafetyMeasureDto req) {
		LambdaQueryWrapper<WorkTicketSafetyMeasureEntity> queryWrapper = new LambdaQueryWrapper<>();

		// Filters are added only for non-empty fields, the measure text is matched as a substring,
		// and an empty DTO returns every row.
		if (Func.isNotEmpty(req.getTicketId()))
			queryWrapper.eq(WorkTicketSafetyMeasureEntity::getTicketId, req.getTicketId());

		if (Func.isNotEmpty(req.getMeasureId()))
			queryWrapper.eq(WorkTicketSafetyMeasureEntity::getMeasureId, req.getMeasureId());

		if (Func.isNotEmpty(req.getMeasure()))
			queryWrapper.like(WorkTicketSafetyMeasureEntity::getMeasure, "%".concat(req.getMeasure()).concat("%"));

		if (Func.isNotEmpty(req.getExecutor()))
			queryWrapper.eq(WorkTicketSafetyMeasureEntity::getExecutor, req.getExecutor());

		return queryWrapper;
	}


}
