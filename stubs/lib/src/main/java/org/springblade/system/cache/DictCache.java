/*
 * Stand-in for BladeX org.springblade.system.cache.DictCache (blade-system API, not served by any registry):
 * reads system dictionaries through IDictClient and keeps each dictionary in the cache.
 */
package org.springblade.system.cache;

import org.springblade.core.cache.utils.CacheUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.core.tool.utils.StringPool;
import org.springblade.system.entity.Dict;
import org.springblade.system.feign.IDictClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典缓存工具类
 */
public class DictCache {

	private static final String DICT_CACHE = "blade:dict";
	private static final String DICT_LIST = "dict:list:";

	private static IDictClient dictClient;

	private static IDictClient getDictClient() {
		if (dictClient == null) {
			dictClient = SpringUtil.getBean(IDictClient.class);
		}
		return dictClient;
	}

	/**
	 * 获取字典名称
	 *
	 * @param code    字典码
	 * @param dictKey 字典值
	 * @return 字典名称，找不到时为空串
	 */
	public static String getValue(String code, Integer dictKey) {
		return dictKey == null ? StringPool.EMPTY : getValue(code, String.valueOf(dictKey));
	}

	/**
	 * 获取字典名称
	 *
	 * @param code    字典码
	 * @param dictKey 字典值
	 * @return 字典名称，找不到时为空串
	 */
	public static String getValue(String code, String dictKey) {
		if (Func.hasEmpty(code, dictKey)) {
			return StringPool.EMPTY;
		}
		return getList(code).stream()
			.filter(dict -> dictKey.equals(dict.getDictKey()))
			.map(Dict::getDictValue)
			.findFirst()
			.orElse(StringPool.EMPTY);
	}

	/**
	 * 获取字典值
	 *
	 * @param code      字典码
	 * @param dictValue 字典名称
	 * @return 字典值，找不到时为空串
	 */
	public static String getKey(String code, String dictValue) {
		if (Func.hasEmpty(code, dictValue)) {
			return StringPool.EMPTY;
		}
		return getList(code).stream()
			.filter(dict -> dictValue.equals(dict.getDictValue()))
			.map(Dict::getDictKey)
			.findFirst()
			.orElse(StringPool.EMPTY);
	}

	/**
	 * 获取字典码下的全部字典项
	 *
	 * @param code 字典码
	 * @return 字典项列表，找不到时为空列表
	 */
	public static List<Dict> getList(String code) {
		List<Dict> list = CacheUtil.get(DICT_CACHE, DICT_LIST, code, () -> {
			R<List<Dict>> result = getDictClient().getList(code);
			return result != null && result.isSuccess() ? result.getData() : null;
		});
		return list == null ? new ArrayList<>() : list;
	}

}
