/*
 * Scheduled XXL-Job handlers that keep phenomena awaiting judgement in a Redis sorted set scored
 * by deadline, and auto-judge those whose deadline has passed. reInitDeadlineCache rebuilds the
 * set from the database. autoDiscriminate reads the overdue entries, judges each one, then removes
 * it from the set.
 */
package com.galladex.hzims.operational.defect.job;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.job.service.PhenoDeadlineManager;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefetctJob {
	private static final Logger log = LoggerFactory.getLogger(DefetctJob.class);

	@Autowired
	PhenoDeadlineManager deadlineManager;

	@Autowired
	IOperPhenomenonService phenomenonService;

	//补偿机制，重新初始化待初研判的现象
	@XxlJob("reInitDeadlineCache")
	public ReturnT<String> reInitDeadlineCache(String param) throws Exception {

		// Only phenomena still in the initial judgement status and with a deadline are loaded,
		// because the cache scores each entry by its deadline time and a null deadline would throw
		// there.
		List<OperPhenomenonEntity> list = phenomenonService.list(Wrappers.<OperPhenomenonEntity>lambdaQuery()
			.eq(OperPhenomenonEntity::getDiscriminateStatus, DefectConstant.DiscrStatusEnum.INIT_STATUS.getStatus())
			.isNotNull(OperPhenomenonEntity::getDiscriminateDeadline));

		// Replaces the whole set, so entries judged in the meantime or added by other paths are
		// dropped or restored to match the database.
		deadlineManager.replacePhenoCacheList(list);

		return ReturnT.SUCCESS;
	}

	//获取待自动研判的现象并自动研判
	@XxlJob("autoDiscriminate")
	public ReturnT<String> autoDiscriminate(String param) throws Exception {

		Set<OperPhenomenonEntity> autoPhens = deadlineManager.getAutoPhenomenons();

		if (Func.isNotEmpty(autoPhens)){

			// Each entry is judged before it is removed, so if autoDiscriminate throws, the loop
			// stops and that entry and the rest stay cached for the next run.
			for (OperPhenomenonEntity entity : autoPhens) {
				//自动研判
				phenomenonService.autoDiscriminate(entity);
				//清空cache
				deadlineManager.removeFormCache(entity);
			}
		}

		// SUCCESS is returned whether or not any entries were overdue.
		return ReturnT.SUCCESS;
	}




}
