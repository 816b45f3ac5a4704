/*
 * Builds a list of stations with video for the equipment that has analysis models. It lists all
 * equipment, asks the analysis client which equipment numbers have analyse codes, and fetches the
 * video configs for those codes. Each piece of equipment is attached to its configs, and the
 * equipment is grouped by creating department. Each department is then resolved through the system
 * client to its station, together with that station's video-type flag. Departments without a
 * station are left out.
 */
package com.galladex.hzims.equipment.service.impl;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.service.IEmVideoService;
import com.galladex.hzims.equipment.vo.EmVideoVO;
import com.galladex.hzims.equipment.vo.StationEmVideoVO;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.feign.IStationVideoTypeClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.domain.VideoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

@AllArgsConstructor
@Service
@Slf4j
public class EmVideoServiceImpl implements IEmVideoService {

	private final IAnalyseInstanceClient iAnalyseInstanceClient;
	private final IEmInfoService emInfoService;
	/**
	 * The same client type is injected twice: this reference looks up analyse codes, and the first
	 * fetches video configs.
	 */
	private final IAnalyseInstanceClient deviceInstanceClient;
	private final ISysClient sysClient;
	private final IStationVideoTypeClient stationVideoTypeClient;

	@Override
	public List<StationEmVideoVO> getVideoListByEmCode() {
		List<StationEmVideoVO> result = new ArrayList<>();
		List<EmInfoEntity> emInfoEntityList = emInfoService.list();
		// With no equipment, or a failed or empty lookup at any stage, the method returns an empty
		// list.
		if(CollectionUtil.isNotEmpty(emInfoEntityList)){
			R<List<String>> rAnalyseCode = deviceInstanceClient.getListAnalyseCode(emInfoEntityList.stream().map(EmInfoEntity::getNumber).collect(Collectors.toList()));
			List<EmInfoEntity> existModelEmEntityList = new ArrayList<>();
			if(rAnalyseCode.isSuccess() && CollectionUtil.isNotEmpty(rAnalyseCode.getData())){
				String analyseCodes = rAnalyseCode.getData().stream().collect(Collectors.joining(","));
				// Membership is a substring test on the comma-joined codes, so a number such as
				// "A1" also passes when "A12" is present.
				existModelEmEntityList = emInfoEntityList.stream().filter(emInfoEntity -> analyseCodes.contains(emInfoEntity.getNumber())).collect(Collectors.toList());
				R<List<VideoConfig>> listR = iAnalyseInstanceClient.getVideoConfigByAnalyseCode(rAnalyseCode.getData());
				if (listR.isSuccess()) {
					List<VideoConfig> videoConfigList = listR.getData();
					Map<String, List<VideoConfig>> emCodeVideoConfig = videoConfigList.stream().collect(Collectors.groupingBy(VideoConfig::getAnalyzeCode));
					List<EmVideoVO> emVideoVOList = new ArrayList<>();
					existModelEmEntityList.forEach(emInfoEntity -> {
						EmVideoVO emVideoVO = BeanUtil.copy(emInfoEntity, EmVideoVO.class);
						// The grouped map is never null here, so equipment whose number has no
						// config gets null children.
						emVideoVO.setChildren(Optional.ofNullable(emCodeVideoConfig).map(o -> o.get(emInfoEntity.getNumber())).orElse(null));
						emVideoVOList.add(emVideoVO);
					});
					Map<Long, List<EmVideoVO>> deptEmVideoMap = emVideoVOList.stream().collect(Collectors.groupingBy(EmVideoVO::getCreateDept));
					deptEmVideoMap.forEach((k, v)->{
						StationEmVideoVO stationEmVideoVO = new StationEmVideoVO();
						// One remote department lookup is made per distinct creating department.
						Dept dept = sysClient.getDept(k).getData();
						if(ObjectUtil.isNotEmpty(dept) && ObjectUtil.isNotEmpty(dept.getStationId())){
							List<StationVideoTypeEntity> stationVideoTypeEntityList = stationVideoTypeClient.listByStationId(Optional.ofNullable(dept).map(Dept::getStationId).orElse(null));
							if(CollectionUtil.isNotEmpty(stationVideoTypeEntityList)){
								// Only the first video-type entry for the station sets the flag.
								stationEmVideoVO.setIsHikvideo(stationVideoTypeEntityList.get(0).getIsHikvideo());
							}
							stationEmVideoVO.setStationId(Optional.ofNullable(dept).map(Dept::getStationId).orElse(null));
							stationEmVideoVO.setStationName(Optional.ofNullable(dept).map(Dept::getDeptName).orElse(null));
							stationEmVideoVO.setChildren(v);
							result.add(stationEmVideoVO);
						}
					});
				}
			}
		}
		return result;
	}
}
