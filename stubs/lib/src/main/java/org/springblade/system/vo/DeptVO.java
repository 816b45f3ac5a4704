/*
 * Stand-in for BladeX org.springblade.system.vo.DeptVO (blade-system API, not served by any registry):
 * a dept with its child depts, as ISysClient.getDeptTree returns it.
 */
package org.springblade.system.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.system.entity.Dept;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构树视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "DeptVO对象", description = "机构树")
public class DeptVO extends Dept {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "子机构")
	private List<DeptVO> children = new ArrayList<>();

}
