/*
 * Describes one fault to check, with its device, position, related reason IDs, nested child faults
 * of the same type, and its latest check record.
 */
package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

import org.springblade.system.cache.DictCache;

/**
 * 故障返回信息
 */
@Data
public class FaultResp {

    @ApiModelProperty("ID")
    private String id;

    @ApiModelProperty("故障名称")
    private String name;

    @ApiModelProperty("解释信息")
    private String info;

    @ApiModelProperty("故障检测难易程度，1为易、2为中、3为难")
    private String detectability;

    @ApiModelProperty("故障检测难易程度Name")
    private String detectabilityName;

    /**
     * 所属设备ID
     */
    @ApiModelProperty("所属设备ID")
    @JSONField(name = "deviceid")
    private String deviceId;

    /**
     * 所属设备名称
     */
    @ApiModelProperty("所属设备名称")
    @JSONField(name = "devicename")
    private String deviceName;

    @ApiModelProperty("位置")
    private String ord;

    @ApiModelProperty("关联的原因ID")
    private List<String> relates;

    @ApiModelProperty("子故障")
    private List<FaultResp> children;

    @ApiModelProperty("最近检查故障记录")
    private OriginFaultResp originFaultResp;

    // 名称总是按难易程度从字典中取得
    public String getDetectabilityName() {
        // The getter ignores the stored detectabilityName field and looks the name up in the
        // fdp_fault_detectability dictionary by the detectability code, so a value set through the
        // setter is never returned here.
        return DictCache.getValue("fdp_fault_detectability", detectability);
    }

}
