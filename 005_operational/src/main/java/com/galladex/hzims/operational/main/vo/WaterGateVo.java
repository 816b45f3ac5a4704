/*
 * Describes one water gate for display as a Lombok data object with Swagger field documentation;
 * it only carries values and computes none of them.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("闸门对象")
@Data
public class WaterGateVo {

    @ApiModelProperty(value = "机构Id")
    private Long deptId;

    @ApiModelProperty(value = "机构名称")
    private String deptName;

    @ApiModelProperty(value = "当前位置")
    private String location;

    /**
     * The control mode is kept as free text, so no set of allowed values is enforced here.
     */
    @ApiModelProperty(value = "控制方式")
    private String powerFactor;

    /**
     * All counts and readings use boxed types, so a value that was never set stays null instead of
     * defaulting to zero.
     */
    @ApiModelProperty(value = "年开启次数")
    private Integer turnOnCountYear;

    @ApiModelProperty(value = "年关闭次数")
    private Integer closeCountYear;

    @ApiModelProperty(value = "闸门荷重")
    private Double gateWeight;

    @ApiModelProperty(value = "闸门开度")
    private Integer gateOpening;

    @ApiModelProperty(value = "月开启次数")
    private Integer turnOnCountMon;

    @ApiModelProperty(value = "月关闭次数")
    private Integer closeCountMon;

    @ApiModelProperty(value = "进30天闸门开度/用电量")
    private List<GateInfoMonVo> gateInfoMonVoList;


}
