/*
 * Stand-in for the BladeX variant of org.springblade.core.mp.support.Condition: adds the two-argument
 * getQueryWrapper(entity, query) that honours @QueryField, which the open SpringBlade 3.5.0 class lacks.
 * Replaces the class of that name in blade-core-mybatis.
 */
package org.springblade.core.mp.support;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.util.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页工具
 */
public class Condition {

	/**
	 * 不参与查询条件的分页参数
	 */
	private static final String[] PAGE_KEYS = {"blade-auth", "current", "size", "ascs", "descs"};

	/**
	 * 转化成mybatis plus中的Page
	 *
	 * @param query 查询条件
	 * @return IPage
	 */
	public static <T> IPage<T> getPage(Query query) {
		Page<T> page = new Page<>(Func.toInt(query.getCurrent(), 1), Func.toInt(query.getSize(), 10));
		for (String asc : Func.toStrArray(query.getAscs())) {
			page.addOrder(OrderItem.asc(StringUtil.cleanIdentifier(asc)));
		}
		for (String desc : Func.toStrArray(query.getDescs())) {
			page.addOrder(OrderItem.desc(StringUtil.cleanIdentifier(desc)));
		}
		return page;
	}

	/**
	 * 获取mybatis plus中的QueryWrapper，以实体中非空属性为等值条件
	 *
	 * @param entity 实体
	 * @return QueryWrapper
	 */
	public static <T> QueryWrapper<T> getQueryWrapper(T entity) {
		return new QueryWrapper<>(entity);
	}

	/**
	 * 获取mybatis plus中的QueryWrapper
	 *
	 * @param query 查询条件
	 * @param clazz 实体类
	 * @return QueryWrapper
	 */
	public static <T> QueryWrapper<T> getQueryWrapper(Map<String, Object> query, Class<T> clazz) {
		Map<String, Object> exclude = new HashMap<>(16);
		for (String key : PAGE_KEYS) {
			exclude.put(key, key);
		}
		return getQueryWrapper(query, exclude, clazz);
	}

	/**
	 * 获取mybatis plus中的QueryWrapper
	 *
	 * @param query   查询条件
	 * @param exclude 排除的查询条件
	 * @param clazz   实体类
	 * @return QueryWrapper
	 */
	public static <T> QueryWrapper<T> getQueryWrapper(Map<String, Object> query, Map<String, Object> exclude, Class<T> clazz) {
		Map<String, Object> conditions = new HashMap<>(query);
		exclude.keySet().forEach(conditions::remove);
		QueryWrapper<T> qw = new QueryWrapper<>();
		qw.setEntity(BeanUtil.newInstance(clazz));
		SqlKeyword.buildCondition(conditions, qw);
		return qw;
	}

	/**
	 * 获取mybatis plus中的LambdaQueryWrapper：
	 * entity 为实体对象时以其非空属性为等值条件，为实体类时只确定查询的表；
	 * query 中标注了 {@link QueryField} 且值非空的属性按注解的条件拼接（query 为类对象时忽略）。
	 *
	 * @param entity 实体或实体类
	 * @param query  查询对象
	 * @return LambdaQueryWrapper
	 */
	@SuppressWarnings("unchecked")
	public static <T> LambdaQueryWrapper<T> getQueryWrapper(T entity, Object query) {
		if (entity instanceof Class) {
			return getQueryWrapper((Class<T>) entity, query);
		}
		QueryWrapper<T> qw = new QueryWrapper<>();
		qw.setEntity(entity);
		return buildQueryWrapper(qw, (Class<T>) entity.getClass(), query);
	}

	/**
	 * 获取mybatis plus中的LambdaQueryWrapper：按 query 中标注了 {@link QueryField} 的属性查询 clazz 对应的表
	 *
	 * @param clazz 实体类
	 * @param query 查询对象
	 * @return LambdaQueryWrapper
	 */
	public static <T> LambdaQueryWrapper<T> getQueryWrapper(Class<T> clazz, Object query) {
		return buildQueryWrapper(new QueryWrapper<>(), clazz, query);
	}

	private static <T> LambdaQueryWrapper<T> buildQueryWrapper(QueryWrapper<T> qw, Class<T> entityClass, Object query) {
		qw.setEntityClass(entityClass);
		if (query != null && !(query instanceof Class)) {
			TableInfo tableInfo = TableInfoHelper.getTableInfo(entityClass);
			ReflectionUtils.doWithFields(query.getClass(), field -> {
				QueryField queryField = field.getAnnotation(QueryField.class);
				if (queryField == null) {
					return;
				}
				ReflectionUtils.makeAccessible(field);
				Object value = field.get(query);
				if (Func.isEmpty(value)) {
					return;
				}
				String column = getColumn(tableInfo, field.getName());
				String condition = String.format(queryField.condition().replace("#{%s}", "{0}"), column);
				qw.apply(condition, value);
			});
		}
		return qw.lambda();
	}

	/**
	 * 属性名对应的字段名
	 */
	private static String getColumn(TableInfo tableInfo, String property) {
		if (tableInfo != null) {
			if (property.equals(tableInfo.getKeyProperty())) {
				return tableInfo.getKeyColumn();
			}
			for (TableFieldInfo fieldInfo : tableInfo.getFieldList()) {
				if (fieldInfo.getProperty().equals(property)) {
					return fieldInfo.getColumn();
				}
			}
		}
		return StringUtil.humpToUnderline(property);
	}

}
