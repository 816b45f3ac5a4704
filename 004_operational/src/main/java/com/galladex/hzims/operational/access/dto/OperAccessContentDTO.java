/*
 * Extends the maintenance content entity with a list of detail DTOs, so one object carries a
 * content record and its detail rows; Lombok-generated equality also compares the inherited entity
 * fields.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p> Description : 检修内容数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessContentDTO extends OperAccessContentEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty("检修内容详情列表")
    private List<OperAccessContentDetailDTO> accessContentDetails;

}
