/*
 * Reads duty scheduling templates, optionally limited to one creating department, and turns each
 * stored row into a scheduling view object. Two text columns hold JSON and are parsed with
 * fastjson into an array and a map; the other fields are copied as they are.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainTemplateEntity;
import com.galladex.hzims.operational.duty.mapper.ImsDutyMainTemplateMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyMainTemplateService;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

@Service
public class ImsDutyMainTemplateImpl extends BaseServiceImpl<ImsDutyMainTemplateMapper, ImsDutyMainTemplateEntity> implements IImsDutyMainTemplateService {


	private static final Logger log = LoggerFactory.getLogger(ImsDutyMainTemplateImpl.class);

	@Override
	public List<ImsSchedulingVo> doListAll(ImsDutyMainTemplateEntity entity) {
		List<ImsSchedulingVo> vos = new ArrayList<>();
		List<ImsDutyMainTemplateEntity> list = list(new LambdaQueryWrapper<ImsDutyMainTemplateEntity>() {{
			if (null!=entity.getCreateDept()){
				eq(ImsDutyMainTemplateEntity::getCreateDept,entity.getCreateDept());
			}
		}});
		if (CollectionUtil.isNotEmpty(list)){
			for (ImsDutyMainTemplateEntity imsDutyMainTemplateEntity : list) {
				ImsSchedulingVo vo = new ImsSchedulingVo();
				// TypeReference keeps the generic target types. dutyArrIds is parsed as a JSON
				// array of strings, and dutyOrderIds as a JSON object whose values are string
				// arrays, such as {"k":["a","b"]}.
				String[] dutyArrIds = JSONObject.parseObject(imsDutyMainTemplateEntity.getDutyArrIds(), new TypeReference<String[]>(){});
				HashMap<String, String[]> dutyOrderIds = JSONObject.parseObject(imsDutyMainTemplateEntity.getDutyOrderIds(), new TypeReference<HashMap<String, String[]>>(){});
				vo.setDutyArrIds(dutyArrIds);
				vo.setDutyOrderIds(dutyOrderIds);
				vo.setDutyNum(imsDutyMainTemplateEntity.getDutyNum());
				vo.setTemplateName(imsDutyMainTemplateEntity.getTemplateName());
				vo.setId(imsDutyMainTemplateEntity.getId());
				vo.setDutyClassTypeId(imsDutyMainTemplateEntity.getDutyClassTypeId());
				vos.add(vo);
			}
		}

		return vos;
	}
}
