/*
 * Serializable snapshot, with Lombok accessors, of a pump unit's live electrical readings, tagged
 * with its organisation and device; no field is checked or derived.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 泵组实时数据对象
 *
 */

@Data
@ApiModel("泵组实时数据对象")
public class WaterPumpRealVo implements Serializable {

    @ApiModelProperty("机构Id")
    private Long deptId;

    @ApiModelProperty("机构名称")
    private String deptName;

    @ApiModelProperty("设备Code")
    private String deviceCode;

    @ApiModelProperty("设备名称")
    private String deviceName;

    @ApiModelProperty("功率因数")
    private Double powerFactor;

    /**
     * Only 0 (running) is defined by the annotation; no other state value is described here.
     */
    @ApiModelProperty("状态: 0-运行")
    private Integer state;

    @ApiModelProperty("装机容量")
    private Double installedCapacity;

    /**
     * Active and reactive power are Float while voltage, current and capacity are Double, so any
     * arithmetic mixing them is done in double.
     */
    @ApiModelProperty("有功功率")
    private Float activePower;

    @ApiModelProperty("无功功率")
    private Float reactivePower;

    @ApiModelProperty("电压")
    private Double voltage;

    @ApiModelProperty("电流")
    private Double current;


}
