/*
 * Describes one candidate cause of a fault in responses: its text, confidence, owning device,
 * detectability grade, linked fault IDs and the latest checked fault record. Lombok generates the
 * accessors, fastjson maps the device fields to lowercase keys, and a dictionary lookup turns the
 * detectability code into a label.
 */
package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

import org.springblade.system.cache.DictCache;

@Data
public class ReasonResp {


    @ApiModelProperty(value = "ID")
    private String id;


    @ApiModelProperty(value = "原因名称")
    private String name;


    @ApiModelProperty(value = "原因描述")
    private String info;


    /**
     * 可信度
     */
    @ApiModelProperty(value = "原因可信度")
    private String confidence;

    /**
     * 设备id
     */
    @ApiModelProperty(value = "所属设备ID")
    @JSONField(name = "deviceid")
    private String deviceId;


    /**
     * 设备名称
     */
    @ApiModelProperty(value = "所属设备名称")
    @JSONField(name = "devicename")
    private String deviceName;

    @ApiModelProperty(value = "所在位置")
    private String ord;

    @ApiModelProperty(value = "故障检测难易程度，1为易、2为中、3为难")
    private String detectability;

    /**
     * 关联的故障ID
     */
    @ApiModelProperty(value = "关联的故障ID")
    private List<String> relates;

    @ApiModelProperty(value = "最近检查故障记录")
    private OriginFaultResp originFaultResp;


    /**
     * Resolves the stored code against the fdp_fault_detectability dictionary, so a code of 2
     * returns whatever label that dictionary holds for it.
     */
    public String getDetectabilityName(){
        return DictCache.getValue("fdp_fault_detectability", this.detectability);
    }
}
