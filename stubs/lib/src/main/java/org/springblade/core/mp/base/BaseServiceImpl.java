/*
 * Stand-in for the BladeX variant of org.springblade.core.mp.base.BaseServiceImpl: like BladeX it also fills the
 * creating user's department (createDept), which the open SpringBlade 3.5.0 class cannot, its BaseEntity having
 * no such field. Replaces the class of that name in blade-core-mybatis.
 */
package org.springblade.core.mp.base;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.validation.annotation.Validated;

import java.util.Date;
import java.util.List;

/**
 * 业务封装基础类
 *
 * @param <M> mapper
 * @param <T> model
 */
@Validated
public class BaseServiceImpl<M extends BaseMapper<T>, T extends BaseEntity> extends ServiceImpl<M, T> implements BaseService<T> {

	@Override
	public boolean save(T entity) {
		BladeUser user = SecureUtil.getUser();
		if (user != null) {
			if (entity.getCreateUser() == null) {
				entity.setCreateUser(user.getUserId());
			}
			if (entity.getCreateDept() == null && Func.isNotBlank(user.getDeptId())) {
				entity.setCreateDept(Func.toLongList(user.getDeptId()).get(0));
			}
			entity.setUpdateUser(user.getUserId());
		}
		Date now = DateUtil.now();
		if (entity.getCreateTime() == null) {
			entity.setCreateTime(now);
		}
		entity.setUpdateTime(now);
		if (entity.getStatus() == null) {
			entity.setStatus(1);
		}
		entity.setIsDeleted(0);
		return super.save(entity);
	}

	@Override
	public boolean updateById(T entity) {
		BladeUser user = SecureUtil.getUser();
		if (user != null) {
			entity.setUpdateUser(user.getUserId());
		}
		entity.setUpdateTime(DateUtil.now());
		return super.updateById(entity);
	}

	@Override
	public boolean deleteLogic(List<Long> ids) {
		return super.removeByIds(ids);
	}

}
