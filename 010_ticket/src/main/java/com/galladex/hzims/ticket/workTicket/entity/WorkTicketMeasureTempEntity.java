/*
 * Maps one row of hzims_work_ticket_measure_template through MyBatis-Plus, linking a ticket
 * template ID to a safety-measure ID, its text, group, adding-role type and sort order. Lombok
 * generates the getters, setters, equals and hashCode. Because callSuper is false, equality
 * compares only the fields declared here and ignores the inherited TenantEntity ones.
 */
package com.galladex.hzims.ticket.workTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 检修计划工作票安全措施模板 实体类
 */
@ApiModel(value = "检修计划工作票安全措施模板", description = "检修计划工作票安全措施模板")
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("hzims_work_ticket_measure_template")
public class WorkTicketMeasureTempEntity extends TenantEntity implements Serializable {
    /**
     * The QueryField templates are format strings. For measure, with both placeholders filled by
     * the field name, the doubled percent signs collapse to give measure LIKE
     * CONCAT('%',#{measure},'%'), a substring match, while templateId, measureId and type match
     * exactly.
     */
    private static final long serialVersionUID = 1L;

    /** 工作票模板ID */
    @ApiModelProperty(value = "工作票模板ID")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long templateId;

    /** 分组 */
    @ApiModelProperty(value = "分组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long matterGroup;

    /** 安全措施ID */
    @ApiModelProperty(value = "安全措施ID")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long measureId;

    /** 安全措施 */
    @ApiModelProperty(value = "安全措施")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String measure;

    /** 类型（1：值班人员添加 2：签发人添加 3：许可人添加） */
    @ApiModelProperty(value = "类型（1：值班人员添加2：签发人添加3：许可人添加）")
    @QueryField(condition = "%s=#{%s}")
    private String type;

    /** 操作事项排序 */
    @ApiModelProperty(value = "操作事项排序")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sort;
}
