package com.galladex.hzims.spare.service;

import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.vo.WtSpManagementVO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.mp.base.BaseService;

/**
 * Management entries, with lazy tree loading, option lists, code generation and export.
 */
public interface IWtSpManagementService extends BaseService<WtSpManagementEntity> {

	/**
	 * 懒加载
	 *
	 * @param both 两定
	 * @param params 查询参数
	 * @return {@link List}<{@link WtSpManagementVO}>
	 */
	List<WtSpManagementVO> lazyList(Long both, Map<String, Object> params);

	List<WtSpManagementEntity> selectOptionList(Long both, String code);

	/**
	 * 生成编码
	 *
	 * @param userId 用户id
	 * @param category 分类
	 */
	String createCode(Long userId, Integer category);

	/**
	 * 导出入库单
	 *
	 * @param response HttpServletResponse
	 */
	void derive(HttpServletResponse response);

	/**
	 * Takes only an id, unlike lazyList, which also takes both and a parameter map.
	 */
	List<WtSpManagementVO> lazyLists(Long id);
}
