/*
 * Stand-in for BladeX org.springblade.core.mp.support.BladePage (not in open blade-core-mybatis): a plain page
 * object that travels inside R over Feign, where MyBatis-Plus IPage cannot be read back.
 */
package org.springblade.core.mp.support;

import com.baomidou.mybatisplus.core.metadata.IPage;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页模型（用于 Feign 传输）
 *
 * @param <T> 记录类型
 */
@Data
@ApiModel(value = "BladePage对象", description = "分页模型")
public class BladePage<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "查询数据列表")
	private List<T> records = new ArrayList<>();

	@ApiModelProperty(value = "总数")
	private long total = 0;

	@ApiModelProperty(value = "每页显示条数")
	private long size = 10;

	@ApiModelProperty(value = "当前页")
	private long current = 1;

	@ApiModelProperty(value = "总页数")
	private long pages = 0;

	/**
	 * 由 mybatis plus 的分页结果生成
	 *
	 * @param page IPage
	 * @return BladePage
	 */
	public static <T> BladePage<T> of(IPage<T> page) {
		BladePage<T> bladePage = new BladePage<>();
		if (page == null) {
			return bladePage;
		}
		if (page.getRecords() != null) {
			bladePage.setRecords(page.getRecords());
		}
		bladePage.setTotal(page.getTotal());
		bladePage.setSize(page.getSize());
		bladePage.setCurrent(page.getCurrent());
		bladePage.setPages(page.getPages());
		return bladePage;
	}

}
