/*
 * Category node that plugs into springblade INode tree building by adding children and a
 * hasChildren flag to the entity.
 */
package com.galladex.hzims.spare.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.galladex.hzims.spare.entity.WtSpManagementEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

import org.springblade.core.tool.node.INode;

/**
 * 物资分类树节点VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WtSpManagementVO extends WtSpManagementEntity implements INode {

	private static final long serialVersionUID = 1L;

	/**
	 * 子节点
	 */
	@ApiModelProperty(value = "子节点")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	private List<INode> children;

	/**
	 * 是否有子节点
	 */
	@ApiModelProperty(value = "是否有子节点")
	private Boolean hasChildren;

	@Override
	public List<INode> getChildren() {
		// Creating the list lazily means getChildren never returns null, so tree code can add
		// children straight away, while Jackson still omits the field as long as it is empty.
		if (this.children == null) {
			this.children = new ArrayList<>();
		}
		return this.children;
	}
}
