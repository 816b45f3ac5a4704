/*
 * Converts a phenomenon entity into its view object. Six user ids are resolved to names, danger
 * source details are fetched for its safety info ids, and two related records are attached: the
 * defect with the same defect code and, when a fault code is set, the fault with that code. build
 * returns one shared wrapper and resolves three beans inside a synchronized block guarded by a
 * double check on the wrapper. OperDefectWrapper calls this wrapper for each defect, so one defect
 * conversion also runs the defect and fault lookups here.
 */
package com.galladex.hzims.operational.defect.wrapper;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperFaultService;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperPhenomenonWrapper extends BaseEntityWrapper<OperPhenomenonEntity, OperPhenomenonVO> {

	/**
	 * The static volatile fields below are shared by the single wrapper instance and set only
	 * inside build's locked block.
	 */
	private volatile static IDangerSourceClient sourceClient = null;

	private volatile static IOperDefectService defectService = null;

	private volatile static IOperFaultService faultService = null;
	private volatile static OperPhenomenonWrapper wrapper = null;
	/**
	 * Bean lookups run only while wrapper is null; once it is set, build returns the stored
	 * instance without touching the service fields.
	 */
	public static OperPhenomenonWrapper build() {
		if (wrapper == null) {
			synchronized (OperPhenomenonWrapper.class) {
				if (wrapper == null) {
					wrapper = new OperPhenomenonWrapper();
				}
				if (sourceClient == null) {
					sourceClient = SpringUtil.getBean(IDangerSourceClient.class);
				}
				if (defectService == null) {
					defectService = SpringUtil.getBean(IOperDefectService.class);
				}
				if (faultService == null) {
					faultService = SpringUtil.getBean(IOperFaultService.class);
				}
			}
		}
		return wrapper;
	}

	@Override
	public OperPhenomenonVO entityVO(OperPhenomenonEntity entity) {
		OperPhenomenonVO phenomenonVO = BeanUtil.copy(entity, OperPhenomenonVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		phenomenonVO.setCreateUserName(createUser == null ? "" : createUser.getName());
		phenomenonVO.setUpdateUserName(updateUser == null ? "" : updateUser.getName());
		// The four role ids follow the creator rule: no cached user means an empty name string.
		User userC = UserCache.getUser(entity.getConclusionPeople());
		phenomenonVO.setConclusionPeopleName(userC == null ? "" : userC.getName());
		User userF = UserCache.getUser(entity.getFinder());
		phenomenonVO.setFinderName(userF == null ? "" : userF.getName());
		User userD = UserCache.getUser(entity.getDiscriminator());
		phenomenonVO.setDiscriminatorName(userD == null ? "" : userD.getName());
		User userHn = UserCache.getUser(entity.getHandler());
		phenomenonVO.setHandlerName(userHn == null ? "" : userHn.getName());

		// Same comma split as the fault wrapper: "3,7" becomes ["3","7"] for the danger source
		// client; empty safeInfos skips the remote call.
		if (Func.isNotEmpty(entity.getSafeInfos())) {
			phenomenonVO.setDangerSources(sourceClient.details(entity.getSafeInfos().split(",")));
		}
		// This defect lookup runs on every conversion; "limit 1" keeps it to the first matching
		// row, and getOne gives null when none matches.
		phenomenonVO.setDefectEntity(defectService.getOne(Wrappers.<OperDefectEntity>lambdaQuery()
			.eq(OperDefectEntity::getDefectCode, entity.getDefectCode())
			.last("limit 1")));
		// The fault lookup is skipped when faultCode is null or empty, leaving faultEntity unset.
		if (Func.isNotEmpty(entity.getFaultCode())) {
			phenomenonVO.setFaultEntity(faultService.getOne(Wrappers.<OperFaultEntity>lambdaQuery()
				.eq(OperFaultEntity::getFaultCode, entity.getFaultCode())
				.last("limit 1")));
		}
		return phenomenonVO;
	}
}
