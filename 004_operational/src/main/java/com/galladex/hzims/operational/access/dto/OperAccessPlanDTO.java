/*
 * Extends the maintenance plan entity with two nested lists, materials and content items, where
 * each content DTO carries its own detail list, so a whole plan tree moves as one object.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p> Description : 检修计划数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessPlanDTO extends OperAccessPlanEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty("检修材料列表")
    private List<OperAccessMaterialDTO> accessMaterials;

	@ApiModelProperty("检修内容列表")
    private List<OperAccessContentDTO> accessContents;

}
