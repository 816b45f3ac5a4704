/*
 * Maps rows of the hzims_oper_maintenance_library table through MyBatis-Plus as tenant-scoped
 * records. Each record describes a recurring maintenance item: its equipment, who maintains it,
 * its cycle, its filter rule and its instructions. Two fields are reserved for back-end plan
 * generation.
 */
package com.galladex.hzims.operational.maintenance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * maintenance_library实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_oper_maintenance_library")
@ApiModel(value = "OperMaintenanceLibrary对象", description = "")
public class OperMaintenanceLibraryEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("库编码,后台自动生成")
    private String libraryCode;

    @ApiModelProperty("设备编码,多个按,分隔")
    private String emCode;

    /**
     * When null, this field is written as an explicit JSON null, and it is a boxed Integer so it
     * can stay unset.
     */
    @ApiModelProperty("维护模式  01=人员 02=值班")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer maintenanceModel;

    @ApiModelProperty(value = "班次")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long imsDutyClassId;

    @ApiModelProperty(value = "班组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long imsDutyGroupId;

    @ApiModelProperty("维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他")
    private String typeCode;

    @ApiModelProperty("流程key")
    private String procDefId;

    /**
     * The cycle is counted in hours, so a value of 168 spans one week.
     */
    @ApiModelProperty("周期(单位:小时)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer period;

    @ApiModelProperty("过滤类型  01=不过滤 02=日期 03=星期")
    private String ruleType;

    @ApiModelProperty("过滤规则")
    private String rule;

    @ApiModelProperty("标准工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer hours;

    @ApiModelProperty("维护内容")
    private String content;

    @ApiModelProperty("操作规范")
    private String workStandards;

    @ApiModelProperty("安全警告")
    private String safo;

    /**
     * For example, users 12 and 34 are stored as ",12,34,", so every ID is enclosed by commas on
     * both sides.
     */
    @ApiModelProperty("执行人员，多个人员之间用英文逗号分隔，并且字符串首尾都必须有一个英文逗号")
    private String disposers;

    /**
     * Both annotations use the same pattern, so request binding and JSON read and write the same
     * text layout.
     */
    @ApiModelProperty("生成计划时间,仅在后台业务使用")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createPlanTime;

    /**
     * This field is hidden from the generated API documentation but is still serialized, with null
     * written explicitly.
     */
    @ApiModelProperty(value = "标记执行计划账户开始位置,仅在后台业务使用",hidden = true)
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long createPlanStartDisposer;


}
