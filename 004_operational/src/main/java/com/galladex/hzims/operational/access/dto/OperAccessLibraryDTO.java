/*
 * Extends the maintenance library entity with its list of detail DTOs, so a library record and its
 * detail rows travel together; Lombok-generated equality also compares the inherited entity
 * fields.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessLibraryEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p> Description : 检修库数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessLibraryDTO extends OperAccessLibraryEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty("检修库明细列表")
    private List<OperAccessLibraryDetailDTO> libraryDetails;

}
