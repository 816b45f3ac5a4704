/*
 * Holds one station's detail view for the app, with running days, total active power and its unit,
 * installed capacity and output ratio, a temperature range, the station's device list and its
 * alarm list of SoeData records.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class AppStationVo {

    @ApiModelProperty(value = "归属机构")
    private Long deptId;

    @ApiModelProperty(value = "归属机构")
    private String deptName;

    @ApiModelProperty(value = "运行天数")
    private Long day;

    @ApiModelProperty(value = "总有功功率")
    private Double activePower;

    @ApiModelProperty(value = "总有功单位")
    private String powerUnit;

    @ApiModelProperty(value = "总装机容量")
    private Double installedCapacity;

    @ApiModelProperty(value = "当前出力 : 有功功率 / 装机容量")
    private Double usrRate;

    /**
     * Both temperature bounds are strings rather than numbers, so callers get them as text and
     * must parse them for arithmetic.
     */
    @ApiModelProperty(value = "最低温度")
    private String tempMin;

    @ApiModelProperty(value = "最高温度")
    private String tempMax;

    @ApiModelProperty(value = "站点下设备列表")
    private List<EmShowVo> list;

    @ApiModelProperty(value = "站点告警列表")
    private List<SoeData> alertList;
}
