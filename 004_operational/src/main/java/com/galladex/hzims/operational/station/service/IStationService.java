package com.galladex.hzims.operational.station.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.vo.HzimsStationCountVo;
import com.galladex.hzims.operational.station.vo.StationAndDeptVo;
import com.galladex.hzims.operational.station.vo.StationVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.system.entity.Dept;
import org.springblade.system.user.entity.User;

/**
 * 服务类
 *
 *
 */
public interface IStationService extends BaseService<StationEntity> {

	/**
	 * Returns nothing. Unlike instanceProject, callers get no success flag.
	 */
	void buildStation(StationEntity station);

    /**
     * 添加厂站进入项目
     * @param station station
     * @return b
     */
	boolean instanceProject(StationEntity station);

	/**
	 * 自定义删除
	 * @param ids
	 * @return
	 */
	boolean removeStation(String ids);

	/**
	 * 列表
	 * @param station
	 * @param query
	 * @return
	 */
	IPage<StationVO> list(StationEntity station, Query query);

	/**
	 * 获取站点下用户
	 * @param stationId
	 * @return
	 */
	List<User> getUsersByStationId(String stationId);

	/**
	 * 重写更新
	 */
	boolean updateById(StationEntity entity);

	/**
	 * 获取
	 * @param stationCode
	 * @return
	 */
	StationVO getStationByCode(String stationCode);


	/**
	 * 使用deptIds 查询
	 * @param deptIds deptIds
	 * @param serviceType 型号
	 * @param stationType t
	 * @return
	 */
	List<StationEntity> getInRefDept(List<Long> deptIds, String serviceType, List<String> stationType);


	/**
	 * dept ，like查询
	 * @param deptId
	 * @return
	 */
	List<StationEntity> getLikeRefDept(Long deptId, String serviceType, List<String> stationType);


	/**
	 *  dept相等查询
	 * @param deptId deptId
	 * @return List<StationEntity>
	 */
	List<StationEntity> getEqualToRefDept(Long deptId, String serviceType, List<String> stationType);


	/**
	 * 循环查询
	 * @param deptIds deptIds
	 * @return List<StationEntity>
	 */
	List<StationEntity> getForEachRefDept(List<Long> deptIds, String serviceType, List<String> stationType);


	/**
	 *
	 * @param stationCode stationCode
	 * @return StationEntity
	 */
	StationEntity getStationByStationCode(String stationCode);

	/**
	 * 厂站id 或者  不小于user的deptId的厂站信息
	 * @param userId
	 * @param stationId
	 * @return
	 */
	StationEntity getStationByCodeAndUser(String stationId, Long userId);

	/**
	 * Counterpart of getStationByCodeAndUser that takes a dept id directly instead of a user id.
	 */
	StationEntity getStationByCodeOrRefDept(String stationId, Long deptId);

	/**
	 * Count versions of the In, Like, EqualTo and ForEach ref-dept lookups. The Like and EqualTo
	 * variants take a single Long deptId instead of a list. Their string parameters come in a
	 * different order, so check each call site.
	 */
	int getInRefDeptStationCount(List<Long> deptIds, String s, String stationTypeKey, List<Long> collect);

	int getLikeRefDeptStationCount(Long deptId, String firstString, String s, List<Long> collect);

	int getEqualToRefDeptStationCount(Long deptId, String firstString, String s, List<Long> collect);

	int getForEachRefDeptStationCount(List<Long> deptIds, String s, String stationTypeKey, List<Long> collect);

	/**
	 * 获取所有
	 * @return
	 */
	List<StationEntity> getAll();

	/**
	 * 根据用户权限获取站点
	 * @param user
	 * @return
	 */
	List<StationEntity> getStationByUserAuth(BladeUser user);

	Map<String, String> getKyeStationNameValueStationId(boolean flag);

	/**
	 *
	 * @param  b      kv 中是否需要省略 null 的值
	 * @return   Map<String, StationEntity>
	 */
	Map<String, StationEntity> getKeyStringValueStation(boolean b);

	/**
	 * 站点类别统计
	 * @param serverType 服务端类型
	 * @return List<StationCountVo>
	 */
	List<StationCountVo> getStationTypeGroupCount(Integer serverType);

	/**
	 * 获取 站点的所属单位id
	 * @param stationType s t
	 * @param serveType s
	 * @return l
	 */
	List<Long> getRefDeptByStationId(Integer stationType, Integer serveType);

	/**
	 * 获取 代监控运行管理项目站点id并
	 * @param stationType 类型
	 * @param serveType 型号
	 * @return List<String>
	 */
	List<String> getStationIdByServeType(Integer stationType, Integer serveType);

	/**
	 * 获取 系统内已经接入的厂站
	 * @param stationType  stationType
	 * @param serveType s
	 * @return List<StationAndDeptVo>
	 */
	List<StationAndDeptVo> getStationIdAndDeptByType(Integer stationType, Integer serveType);

	/**
	 * 站点根据类型查询
	 * @param stationType 类型
	 * @param serveType 型号
	 * @return s
	 */
	List<StationEntity> getStationByType(Integer stationType, Integer serveType);

    /**
     * Filters by serveType only, unlike the getStationByType family.
     */
    List<StationEntity> doListByServeType(Integer serveType);


	/**
	 * Looks up all stations whose code is in the given list.
	 */
	List<StationEntity> getStationByInCode(List<String> params);

	/**
	 * Narrows by serveType, by a list of station types and by a list of dept ids together.
	 */
	List<StationEntity> getStationType(Integer serveType, List<Integer> types, List<Long> deptIds);

	/**
	 * 站点根据类型查询
	 * @param serveType 型号
	 * @param isSync 是否同步
	 * @return s
	 */
    List<StationEntity> getStationByServerTypeAndIsType(Integer serveType, Boolean isSync);

	/**
	 * 获取厂站列表
	 * @param bladeUserDepts 用户dept列表
	 * @param stationCode 资产编码
	 * @param stationType 厂站类型用于区别水调总库（数据量 大）和非水调（资产编码和电站编码不一致）
	 * @param serviceType 服务端监测项目
	 * @return
	 */
	List<StationEntity> getStationList(List<Dept> bladeUserDepts, Long stationCode, List<Integer> stationType, Integer serviceType);

	/**
	 * 获取厂站列表
	 * @param deptId 用户dept
	 * @param serviceTypes 厂站监测项目类型
	 * @param stationType 厂站监测项目类型
	 * @return 厂站列表
	 */
	List<StationEntity> getHomeStationList(Long deptId, List<Integer> serviceTypes, Integer stationType);

	/**
	 * Paired with getStationByRefDept: this resolves codes to ref-dept ids, and that resolves
	 * ref-dept ids back to stations.
	 */
	List<Long> getRefDeptByCodes(List<String> ids, String param);

	List<StationEntity> getStationByRefDept(List<Long> collect);

	/**
	 * 获取最大排序值
	 * @return Integer
	 */
	Integer getStationMaxOrder();

	/**
	 * Returns count rows with no parameters, so the result is not scoped by user or dept.
	 */
	List<HzimsStationCountVo> getStationCount();

	/**
	 * 站点编码、名称、运维类别、所属单位
	 * @param current current
	 * @param size size
	 * @return List<StationEntity>
	 */
	List<StationEntity> select(Integer current, Integer size);
}
