/*
 * Maps an FDP diagnosis task in hzims_fdp_task. A task links the FDP fault and the real-time data
 * that triggered it to the diagnosed reason, the user's satisfaction and any defect raised from
 * it. IFdpTaskClient finds tasks by defectCode and marks them finished.
 */
package com.galladex.hzims.fdp.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 智能诊断任务对象，status 为 1 时任务完成
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_fdp_task")
@ApiModel(value = "智能诊断任务对象")
public class FdpTaskEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "任务名称（故障名称）")
    private String name;
    /**
     * Held as a plain Integer and not an enum, so any number can be stored. Only the two
     * dictionary codes carry meaning.
     */
    @ApiModelProperty(value = "任务类型：1自动诊断 2手动诊断（字典 fdp_task_type）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer type;
    @ApiModelProperty(value = "FDP故障ID")
    private String faultId;
    @ApiModelProperty(value = "触发诊断的实时数据ID")
    private String realId;
    @ApiModelProperty(value = "设备编码")
    private String emCode;
    @ApiModelProperty(value = "FDP设备名称")
    private String fdpDeviceName;
    @ApiModelProperty(value = "故障位置")
    private String fdpOrd;
    @ApiModelProperty(value = "诊断出的原因ID")
    private String reasonId;
    /**
     * Keeps the whole diagnosed reason as raw JSON text. reasonId keeps only its identifier.
     */
    @ApiModelProperty(value = "诊断出的原因对象（JSON）")
    private String reasonObject;
    @ApiModelProperty(value = "满意度")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer satisfaction;
    /**
     * Empty until a defect is raised. IFdpTaskClient's lookups and finish calls go through this
     * value.
     */
    @ApiModelProperty(value = "关联的缺陷编号")
    private String defectCode;

}
