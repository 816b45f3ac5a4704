/*
 * Declares MyBatis queries over work-bench entities and inherits the base methods of
 * UserDataScopeBaseMapper. The station-count lookups filter by a department list or an area id,
 * together with a refDomain string. The selectMainWorkBenchBy methods filter by type, terminal and
 * station types. Arguments tagged with @Param are referenced by those names in the bound SQL.
 */
package com.galladex.hzims.operational.main.mapper;

import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 *
 *  Mapper 接口
 *
 */
public interface MainWorkBenchMapper  extends UserDataScopeBaseMapper<MainWorkBenchEntity> {


	/**
	 * The deptIds argument is bound under the name list, so the statement refers to it as list and
	 * not as deptIds.
	 */
	List<MainWorkBenchEntity> selectInRefDeptStationCount(@Param("list")List<Long> deptIds, @Param("refDomain") String refDomain);

	List<MainWorkBenchEntity> selectLikeForEachRefDeptStationCount(@Param("list")List<Long> deptIds, @Param("refDomain") String refDomain);

	List<MainWorkBenchEntity> selectLikeRefDeptStationCount(Long area, @Param("refDomain") String refDomain);

	List<MainWorkBenchEntity> selectEqualToRefDeptStationCount(Long area, @Param("refDomain") String refDomain);

	int selectStationCount(int stationType);

	int selectRefDomainCount();

	List<MainWorkBenchEntity> selectMainWorkBenchByType(@Param("type") String type,
														@Param("refDomain")Integer refDomain,
														@Param("refTerminal")String refTerminal,
														@Param("stationTypes") List<Integer> stationTypes,
														List<Long> currDeptIds,
														@Param("excludeDept")Long excludeDept,
														@Param("ascriptionUser")Long ascriptionUser);

	List<MainWorkBenchEntity> selectMainWorkBenchByTypes(@Param("type") String type,
														@Param("refDomains") List<Integer> refDomain,
														@Param("refTerminal")String refTerminal,
														@Param("stationTypes") List<Integer> stationTypes);


}
