/*
 * Holds the generation total for one group within an organisation, as a Double.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 班组发电量
 */
@Data
public class GroupGenerationVo {

    @ApiModelProperty(value = "机构")
    private Long dept;

    @ApiModelProperty(value = "班组ID")
    private Long groupId;

    @ApiModelProperty(value = "班组名称")
    private String groupName;

    @ApiModelProperty(value = "发电量")
    private Double generatingCapacity;
}
