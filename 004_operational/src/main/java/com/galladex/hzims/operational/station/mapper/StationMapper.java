/*
 * Declares MyBatis query methods for station rows, each bound by name to a mapped SQL statement;
 * the interface itself holds no logic. Department-scoped lookups come in parallel families whose
 * names differ by In, ForEach, Like or EqualTo. The In and ForEach forms take a list of department
 * ids and the Like and EqualTo forms take a single id. Each family has matching variants that
 * return station rows, refDomain counts, station-type rows and int totals, so a caller picks the
 * variant that fits how its department filter is expressed.
 */
package com.galladex.hzims.operational.station.mapper;

import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.vo.HzimsStationCountVo;
import com.galladex.hzims.operational.station.vo.RefDomainOrStationVo;
import com.galladex.hzims.operational.station.vo.StationAndDeptVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 水电站表 Mapper 接口
 * </p>
 *
 *
 */
public interface StationMapper extends UserDataScopeBaseMapper<StationEntity> {

	/**
	 * 	二期站点接口
	 * */
	List<StationEntity> selectInRefDept(List<Long> deptIds,String sortField,List<String> stationCodes);
	/**
	 * The single-department variants take one Long in place of the id list; with several
	 * unannotated parameters, the statement refers to them by MyBatis's default parameter names.
	 */
	List<StationEntity> selectLikeRefDept(Long deptId,String sortField,List<String> stationCodes);
	List<StationEntity> selectEqualToRefDept(Long deptId,String sortField,List<String> stationCodes);
	List<StationEntity> selectForEachRefDept(List<Long> deptIds,String sortField,List<String> stationCodes);
	List<RefDomainOrStationVo> selectInRefDeptRefDomainCount(List<Long> deptIds);
	List<RefDomainOrStationVo> selectLikeForEachRefDeptRefDomainCount(List<Long> deptIds,@Param("refDomain") String refDomain);
	List<RefDomainOrStationVo> selectLikeRefDeptRefDomainCount(Long deptId);
	List<RefDomainOrStationVo> selectEqualToRefDeptRefDomainCount(Long deptId);
	List<RefDomainOrStationVo> selectGroupRefDomainCount();
	List<RefDomainOrStationVo> selectInRefDeptStationType(List<Long> deptIds,String sortField,List<Long> list);
	List<RefDomainOrStationVo> selectForEachRefDeptStationType(List<Long> deptIds,String sortField,List<Long> list);
	List<RefDomainOrStationVo> selectLikeRefDeptStationType(Long deptId,String sortField,List<Long> list);
	List<RefDomainOrStationVo> selectEqualToRefDeptStationType(Long deptId,String sortField,List<Long> list);
	/**
	 * The count variants return primitive int, so the statement must produce a number: MyBatis
	 * cannot map a null result to int.
	 */
	int selectInRefDeptStationTypeCount(List<Long> deptIds,String sortField,List<Long> list);
	int selectForEachRefDeptStationTypeCount(List<Long> deptIds,String sortField,List<Long> list);
	int selectLikeRefDeptStationTypeCount(Long deptId,String sortField,List<Long> list);
	int selectEqualToRefDeptStationTypeCount(Long deptId,String sortField,List<Long> list);
	int selectStationTypeCount(String type);
	/**
	 * In this family stationCodes is a List<Long>, whereas the row-returning queries take station
	 * codes as List<String>; it also adds a type string.
	 */
	int selectInRefDeptStationCount(List<Long> deptIds,String sortField,String type,List<Long> stationCodes);
	int selectForEachRefDeptStationCount(List<Long> deptIds,String sortField,String type, List<Long> stationCodes);
	int selectLikeRefDeptStationCount(Long deptId,String sortField,String type, List<Long> stationCodes);
	int selectEqualToRefDeptStationCount(Long deptId,String sortField,String type,List<Long> stationCodes);
	int selectStationCount(String sortField,String type);
	/**
	 * Single-station lookup by code, narrowed by the same deptIds and sortField arguments as the
	 * list queries.
	 */
	StationEntity getStationByCode(String stationCode,List<Long> deptIds,String sortField);

	/**二期至此*/

	/**
	 * 查询所有站点信息
	 *
	 * @return 站点信息
	 */
	List<StationEntity> selectAll();

	/**
	 * 部门站点 Data
	 */
	List<StationEntity> selectInRefDeptStationData(List<Long> deptIds);
	List<StationEntity> selectForEachRefDeptStationData(List<Long> deptIds);
	List<StationEntity> selectLikeRefDeptStationData(Long deptId);
	List<StationEntity> selectEqualToRefDeptStationData( @Param("deptId")Long deptId);
	List<StationEntity> selectKyeStationNameValueStationId();

	/**
	 * 根据电站类型获取站点信息
	 *
	 * @return 站点统计信息
	 */
	List<StationCountVo> selectStationTypeGroupCount(Integer serveType);

	List<Long> selectRefDeptByStationId(@Param("stationType") Integer stationType,
										@Param("serveType") Integer serveType);

	/**
	 * 根据服务类型查询站点code
	 * @param stationType
	 * @param serveType
	 * @return
	 */
	List<String> selectStationIdByServeType(@Param("stationType")Integer stationType,
											@Param("serveType")Integer serveType);

	/**
	 * 根据服务类型查询站点id和部门信息
	 * @param stationType
	 * @param serveType
	 * @return
	 */
	List<StationAndDeptVo> selectStationIdAndDeptByType(@Param("stationType")Integer stationType,
														@Param("serveType")Integer serveType);


	List<StationEntity> selectStationByType(@Param("stationType") Integer stationType, @Param("serveType")Integer serveType);

	/**
	 * 根据电站类型获取水电站点
	 * @param serveType
	 * @return
	 */
	List<StationEntity> selectListByServeType(@Param("serveType")Integer serveType);

	List<StationEntity> selectStationByInCode(List<String> codes);

	List<StationEntity> selectListByTypes();

	/**
	 * The return type is a single object, so the statement must match at most one row; MyBatis
	 * raises an error when several come back.
	 */
	StationEntity getStationByCodeOrRefDept(@Param("stationId") String stationId, @Param("deptId") Long deptId);

	List<StationEntity> getStationType(@Param("serveType") Integer serveType);

	List<StationEntity> getStationByTypeAndIsType(@Param("serveType") Integer serveType, @Param("isType") Boolean isType);

	/**
	 * Here serveType is a String, while the other serveType parameters are Integer; the codes are
	 * bound under the name list.
	 */
	List<Long> getRefDeptByCodes(@Param("list") List<String> codes, @Param("serveType") String serveType);

	List<StationEntity> getStationByRefDept(@Param("list") List<Long> refDept);

	/**
	 * The boxed Integer lets a null result come back instead of failing, so callers should check
	 * it before unboxing.
	 */
	Integer getStationMaxOrder();

	List<HzimsStationCountVo> getStationCount();
}
