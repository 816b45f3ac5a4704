/*
 * Holds one fault with its device, related cause IDs and latest check record. Fastjson maps
 * several fields to fixed uppercase or lowercase keys, and the detectability label is looked up in
 * the dictionary cache each time it is read.
 */
package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

import org.springblade.system.cache.DictCache;

@Data
public class FaultsCheckedResp {
    @ApiModelProperty("故障ID")
    @JSONField(name = "ID")
    private String id;
    @ApiModelProperty("故障名称")
    @JSONField(name = "NAME")
    private String name;
    @ApiModelProperty("描述")
    @JSONField(name = "INFO")
    private String info;
    @ApiModelProperty("故障检测难易程度，1为易、2为中、3为难")
    private String detectability;
    @ApiModelProperty("故障检测难易程度Name")
    private String detectabilityName;
    @ApiModelProperty("位置")
    private String ord;
    @ApiModelProperty("所属设备ID")
    @JSONField(name = "deviceid")
    private String deviceId;
    @ApiModelProperty("所属设备名称")
    @JSONField(name = "devicename")
    private String deviceName;
    @ApiModelProperty("关联的原因ID")
    private List<String> relates;
    @ApiModelProperty("状态")
    private String status;
    @ApiModelProperty("最近检查故障记录")
    private OriginFaultResp originFaultResp;

    /**
     * Replaces the Lombok getter, so a value set on detectabilityName is never returned. The label
     * is read from the fdp_fault_detectability dictionary, keyed by the detectability code.
     */
    public String getDetectabilityName(){
        return DictCache.getValue("fdp_fault_detectability",detectability);
    }

}
