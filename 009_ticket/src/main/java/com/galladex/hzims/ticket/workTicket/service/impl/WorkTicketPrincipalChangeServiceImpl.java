/*
 * Records and lists changes of a work ticket's principal. queryList returns one page and list
 * returns every match; both filter through getQueryWrapper and turn entities into view objects
 * with the wrapper's listVO. changePrincipal runs only when the ticket is in the SIGN status, then
 * writes the new principal onto the ticket row before saving the change record.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketPrincipalChangeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketPrincipalChangeMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketPrincipalChangeService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketPrincipalChangeWrappper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

@AllArgsConstructor
@Service
@Slf4j
public class WorkTicketPrincipalChangeServiceImpl extends BaseServiceImpl<WorkTicketPrincipalChangeMapper, WorkTicketPrincipalChangeEntity>
		implements IWorkTicketPrincipalChangeService {

	/**
	 * Writes to the ticket table, which this service's own mapper does not cover.
	 */
	private final WorkTicketInfoMapper workTicketInfoMapper;

	@Override
	public R<IPage<WorkTicketPrincipalChangeVO>> queryList(WorkTicketPrincipalChangeDto req, Query query) {
		// The page is left untyped so its entity records can be replaced by view objects in place
		// before it is returned.
		IPage pages = super.page(Condition.getPage(query), getQueryWrapper(req));
		return R.data(pages.setRecords(WorkTicketPrincipalChangeWrappper.build().listVO(pages.getRecords())));
	}

	@Override
	public List<WorkTicketPrincipalChangeVO> list(WorkTicketPrincipalChangeDto req) {
		List<WorkTicketPrincipalChangeEntity> workTicketPrincipalChangeEntityList = list(getQueryWrapper(req));
		return WorkTicketPrincipalChangeWrappper.build().listVO(workTicketPrincipalChangeEntityList);
	}

	@Override
	public R changePrincipal(WorkTicketInfoDto infoDto,WorkTicketPrincipalChangeDto changeDto) {

		// 只有在签发阶段允许签发人操作
		if (!TicketConstants.FirstWorkTicketFlowStatusEnum.SIGN.getStatus().equals(infoDto.getStatus())) {
			return R.fail("该操作目前只支持在签发阶段签发人操作");
		}

		// 修改工作票表 负责人
		LambdaUpdateWrapper<WorkTicketInfoEntity> updateWrapper = new LambdaUpdateWrapper<>();
		updateWrapper.set(WorkTicketInfoEntity::getPrincipal, infoDto.getPrincipal());
		updateWrapper.eq(WorkTicketInfoEntity::getId, infoDto.getId());
		// A null entity means only the column named in set changes; if no row has that id, nothing
		// is updated and the change record is still saved below.
		workTicketInfoMapper.update(null, updateWrapper);

		// 记录人员变更
		save(changeDto);

		return R.success("变更成功");
	}

	private LambdaQueryWrapper getQueryWrapper(WorkTicketPrincipalChangeDto req) {
		LambdaQueryWrapper<WorkTicketPrincipalChangeEntity> queryWrapper = new LambdaQueryWrapper<>();

		// Each filter is added only when its field is non-empty, so an empty DTO matches every
		// record; for example, a DTO with only a ticket id gives a single equality on ticket id.
		if (Func.isNotEmpty(req.getTicketId()))
			queryWrapper.eq(WorkTicketPrincipalChangeEntity::getTicketId, req.getTicketId());

		if (Func.isNotEmpty(req.getInitialPrincipal()))
			queryWrapper.eq(WorkTicketPrincipalChangeEntity::getInitialPrincipal, req.getInitialPrincipal());

		if (Func.isNotEmpty(req.getChangePrincipal()))
			queryWrapper.eq(WorkTicketPrincipalChangeEntity::getChangePrincipal, req.getChangePrincipal());

		return queryWrapper;
	}

}
