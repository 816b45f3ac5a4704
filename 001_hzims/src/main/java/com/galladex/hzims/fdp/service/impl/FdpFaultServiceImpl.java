/*
 * Serves fault records from the local table and relays fault queries to an external diagnosis
 * service over HTTP POST. Local work covers save, lookup, conditional and ordered paging with a
 * per-row fault count, plus the field and station id lists. The remote calls use three configured
 * URLs: the state trend, whose reply is sorted and padded with gap records; the graph; and the
 * next step with tree. The trend call first resolves the station id from the local fault table, so
 * a fault must exist locally before its trend can be fetched.
 */
package com.galladex.hzims.fdp.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.fdp.dto.FdpFaultDTO;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.mapper.FdpFaultMapper;
import com.galladex.hzims.fdp.response.FaultStateResp;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.util.HttpRequestUtil;
import com.galladex.hzims.fdp.vo.FdpFaultVO;
import com.galladex.hzims.fdp.wrapper.FdpFaultWrapper;
import com.galladex.hzims.operational.station.feign.IStationClient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class FdpFaultServiceImpl extends BaseServiceImpl<FdpFaultMapper, FdpFaultEntity> implements IFdpFaultService {
	private final FdpFaultMapper fdpFaultMapper;
	private final ISysClient sysClient;
	private final IStationClient stationClient;

	/**
	 * Each endpoint comes from a configuration key; a missing key stops bean creation.
	 */
	@Value("${url.searchFaultState}")
	private String url;

	@Value("${url.getGraph}")
	private String getGraphPath;

	@Value("${url.getNextStepWithTree}")
	private String getNextStepWithTreePath;

	@Override
	public R doSave(FdpFaultDTO req) {
		return R.status(super.save(req));
	}

	@Override
	public R<FdpFaultVO> detail(Long id) {
		FdpFaultEntity detail = super.getById(id);
		if (detail == null) {
			return R.fail("该id无法获取到故障记录！");
		}
		return R.data(FdpFaultWrapper.build().entityVO(detail));
	}

	@Override
	public R<IPage<FdpFaultVO>> list(FdpFaultDTO req, Query query) {
		FdpFaultEntity entity = BeanUtil.copy(req, FdpFaultEntity.class);
		// The query is built from the fields copied from the DTO into an entity, so filtering
		// depends on which DTO fields share names with the entity.
		LambdaQueryWrapper queryWrapper = Condition.getQueryWrapper(FdpFaultEntity.class, entity);
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(FdpFaultWrapper.build().listVO(pages.getRecords()));
		return R.data(pages);
	}

	/**
	 * 排序查询故障列表
	 */
	@Override
	public Page<FdpFaultVO> queryFaultListOrd(FdpFaultDTO req, Query query) {
		// The current page defaults to 1 and the size to 10 when the query leaves them null.
		Page<FdpFaultVO> page = new Page<>(
				query.getCurrent() == null ? 1 : query.getCurrent().intValue(),
				query.getSize() == null ? 10 : query.getSize().intValue()
		);
		List<FdpFaultEntity> fdpFaultEntities = fdpFaultMapper.queryFaultListOrd(page, req);
		List<FdpFaultVO> fdpFaultVOS = new ArrayList<>();
		for (FdpFaultEntity fdpFaultEntity : fdpFaultEntities) {
			// Each row costs one extra count query through the mapper.
			Integer faultAmount = getFaultAmount(fdpFaultEntity);
			FdpFaultVO fdpFaultVO = FdpFaultWrapper.build().entityVO(fdpFaultEntity);
			fdpFaultVO.setFaultAmount(faultAmount);
			fdpFaultVOS.add(fdpFaultVO);
		}
		page.setRecords(fdpFaultVOS);
		return page;
	}

	public Integer getFaultAmount(FdpFaultEntity fdpFaultEntity) {
		return fdpFaultMapper.getFaultAmount(fdpFaultEntity);
	}

	/**
	 * 故障率数据折线图
	 *
	 * @param stationId 电站id
	 * @param faultId   当前故障id
	 * @param start     起始时间
	 * @param end       结束时间
	 */
	@Override
	public List<FaultStateResp> getFaultAmountTrend(String stationId, String faultId, String start, String end) {
		Map<String, Object> params = new HashMap<>(3);
		// The stationId argument is discarded; the station is taken from the local fault row whose
		// fdp id equals faultId.
		stationId = getStationIdByFdpId(faultId);
		if (StringUtil.isEmpty(stationId)) {
			throw new ServiceException("获取当前故障站点ID失败");
		}
		params.put("faultId", faultId);
		params.put("stationId", stationId);
		Map<String, Object> history = new HashMap<>(2);
		history.put("start", start);
		history.put("end", end);
		params.put("history", history);

		//请求fdp
		String result = HttpRequestUtil.postCall(params, url, "POST");
		//解析返回结果
		R<List<FaultStateResp>> r = JSONObject.parseObject(result, new TypeReference<R<List<FaultStateResp>>>() {
		});
		// A reply whose R wrapper reports failure becomes a ServiceException carrying the remote
		// message.
		if (!r.isSuccess()) {
			throw new ServiceException(r.getMsg());
		}
		List<FaultStateResp> respList = r.getData();

		// Sorting by creation time makes neighbours in the list consecutive in time, which the gap
		// pass relies on; a row with no creation time makes the sort throw.
		respList = respList.stream().sorted(Comparator.comparing(FaultStateResp::getCreateTime)).collect(Collectors.toList());
		// 将删除时间早于下一条创建时间的，拷贝到一个新的数组中，用于新增“状态为其他，时间大于上一条的删除时间，小于本条中的创建时间”的数据
		List<FaultStateResp> addList = new ArrayList<>();
		// For each neighbouring pair, a deletion before the next creation leaves a gap, and a copy
		// of the earlier row spanning that gap is added with a null status. Example: A is created
		// at 08:00 and deleted at 09:00, and B is created at 10:00, which gives a gap row from
		// 09:00 to 10:00.
		for (int i = 0; i < respList.size() - 1; i++) {
			try {
				if (Func.isNotEmpty(respList.get(i).getDeleteTime()) && respList.get(i).getDeleteTime().isBefore(respList.get(i + 1).getCreateTime())) {
					FaultStateResp stateResp = BeanUtil.copy(respList.get(i), FaultStateResp.class);
					stateResp.setCreateTime(respList.get(i).getDeleteTime());
					stateResp.setDeleteTime(respList.get(i + 1).getCreateTime());
					stateResp.setStatus(null);
					addList.add(stateResp);
				}
			} catch (NullPointerException e) {
				log.info("第{}条数据转换失败", i + 1);
				throw new ServiceException(e.getMessage());
			}
		}
		if (CollectionUtil.isNotEmpty(addList)) {
			respList.addAll(addList);
			// Re-sorting places each gap row between the two rows it separates.
			respList = respList.stream().sorted(Comparator.comparing(FaultStateResp::getCreateTime)).collect(Collectors.toList());
		}
		return respList;
	}

	@Override
	public Map<String, Object> getGraph(String faultId) {
		Map<String, Object> params = new HashMap<>();
		params.put("faultId", faultId);
		String result = HttpRequestUtil.postCall(params, getGraphPath, "POST");
		HashMap<String, Object> resultMap = JSONObject.parseObject(result, new TypeReference<HashMap<String, Object>>() {
		});
		return resultMap;
	}

	@Override
	public Integer updateByFdpId(String fdpId) {
		return baseMapper.updateByFdpId(fdpId);
	}

	@Override
	public R getNextStepWithTree(String faultId, String stationId) {
		Map<String, Object> params = new HashMap<>();
		// The fault id is sent under the key exist rather than faultId.
		params.put("exist", faultId);
		params.put("stationId", stationId);
		String result = HttpRequestUtil.postCall(params, getNextStepWithTreePath, "POST");
		HashMap<String, Object> data = JSONObject.parseObject(result, new TypeReference<HashMap<String, Object>>() {
		});
		// Success is a code of 200 in the reply map; any other code becomes a failed R with that
		// code and the reply's message.
		if (((Integer) data.get("code")).intValue() == 200) {
			return R.data(data.get("data"));
		} else {
			return R.fail(((Integer) data.get("code")).intValue(), (String) data.get("message"));
		}
	}

	@Override
	public R<List<String>> getFieldList() {
		return R.data(baseMapper.selectFieldList());
	}

	@Override
	public String[] getFdpStationId() {
		List<String> fdpStationIds = baseMapper.getFdpStationId();
		return fdpStationIds.toArray(new String[fdpStationIds.size()]);
	}

	/**
	 * 根据fdp_id获取对应的电站ID
	 *
	 * @param fdpId fdpId
	 */
	private String getStationIdByFdpId(String fdpId) {
		// Appending limit 1 takes only the first row when several faults share the fdp id; no
		// order is set, so the database decides which row that is.
		FdpFaultEntity faultEntity = this.getOne(
				new LambdaQueryWrapper<FdpFaultEntity>() {
					{
						eq(FdpFaultEntity::getFdpId, fdpId);
						last("limit 1");
					}
				}
		);
		// A missing row and a blank station id each throw their own ServiceException, so callers
		// never get null or blank back.
		if (ObjectUtil.isEmpty(faultEntity)) {
			throw new ServiceException("未获取到对应故障记录");
		}
		if (Func.isBlank(faultEntity.getStationId())) {
			throw new ServiceException("故障记录未找到相关站点信息");
		}
		return faultEntity.getStationId();
	}
}
