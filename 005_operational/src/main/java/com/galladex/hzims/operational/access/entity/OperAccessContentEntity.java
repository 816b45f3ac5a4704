/*
 * Maps one maintenance-item row of table hzims_oper_access_content through MyBatis-Plus and
 * inherits tenant-scoped base fields from TenantEntity. Lombok generates the accessors, and its
 * equality also compares the inherited fields. Swagger annotations describe each field for the API
 * docs.
 */
package com.galladex.hzims.operational.access.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * @Description: 检修项目对象
 * @FileName: OperAccessContentEntity
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_oper_access_content")
@ApiModel(value = "检修项目对象")
public class OperAccessContentEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Number fields marked with NullSerializer are written by Jackson as an explicit JSON null
     * when unset.
     */
    @ApiModelProperty(value = "库ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long libraryId;
    @ApiModelProperty(value = "计划ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long planId;
    @ApiModelProperty(value = "工作票模板ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long ticketTemplateId;
    /**
     * The plan start and end are separate Date fields, and nothing here checks that the start
     * comes before the end.
     */
    @ApiModelProperty(value = "计划开始时间")
    private Date planStartTime;
    @ApiModelProperty(value = "计划结束时间")
    private Date planEndTime;
    @ApiModelProperty(value = "设备编码")
    private String emCode;
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "类型")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer typeCode;
    @ApiModelProperty(value = "检修等级")
    private String gradeCode;
    @ApiModelProperty(value = "操作规范")
    private String workStandards;
    @ApiModelProperty(value = "安全警告")
    private String safeInfos;
    @ApiModelProperty(value = "实际工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer actHours;
    @ApiModelProperty(value = "负责人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long manager;
    /**
     * Lombok builds the getter and setter from this exact spelling, descripiton, so callers must
     * use it.
     */
    @ApiModelProperty(value = "描述")
    private String descripiton;

}
