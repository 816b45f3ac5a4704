package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.vo.StationAttributeVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 描述：电站属性表mapper
 * </p>
 *
 *
 */
@Mapper
public interface StationAttributeMapper extends UserDataScopeBaseMapper<StationAttributeEntity> {

	/**
	 * 主页列表查询
	 *
	 * @param page              分页信息
	 * @param attributeEntity   检索条件
	 * @param userDataScopeSql  权限
	 * @return
	 */
	IPage<StationAttributeVo> getMainList(@Param("attributeEntity") StationAttributeEntity attributeEntity, IPage page,
										  @Param("userDataScopeSql") String userDataScopeSql);

	/**
	 * 获取详细站点编码
	 *
	 * @return 站点编码集合
	 */
	List<String> getStationCodeList();

	/**
	 * 描述:获取所有点表集合
	 *
	 *
	 */
	List<StationAttributeEntity> getPointUnit();
}
