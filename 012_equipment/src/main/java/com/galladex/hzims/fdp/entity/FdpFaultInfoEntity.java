/*
 * Maps hzims_fdp_fault_info, which records a submitted diagnosis fault against the task it came
 * from. Beyond the tenant base columns, it holds only that task's ID.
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
 * 诊断故障提交记录对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_fdp_fault_info")
@ApiModel(value = "诊断故障提交记录对象")
public class FdpFaultInfoEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * When no task is set, Jackson writes the ID as JSON null through NullSerializer.
     */
    @ApiModelProperty(value = "诊断任务ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long taskId;

}
