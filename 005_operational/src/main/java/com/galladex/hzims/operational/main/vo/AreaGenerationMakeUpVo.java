/*
 * One region's generation and its share, keyed by organization ID and name, both numbers as
 * Double.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 区域发电量构成对象
 */
@Data
public class AreaGenerationMakeUpVo {

    @ApiModelProperty(value = "机构ID")
    private Long deptId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "发电量")
    private Double generation;

    @ApiModelProperty(value = "占比")
    private Double makeUp;
}
