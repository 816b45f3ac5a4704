/*
 * Maps one row of hzims_two_ticket_matter_library to a tenant-scoped operation item: its type,
 * group id, group name, measure text and sort order. Lombok generates the accessors. Because
 * callSuper is false, equals and hashCode compare only the fields declared here and ignore the
 * inherited TenantEntity fields. The QueryField templates build the query filters: matterGroup and
 * sort must match exactly, while matterGroupName and safetyMeasure match any stored value that
 * contains the given text, so "valve" matches "close valve A".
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
 * 两票操作事项库
 *
 **/
@Data
@ApiModel(value = "两票操作事项库", description = "两票操作事项库")
@TableName("hzims_two_ticket_matter_library")
@EqualsAndHashCode(callSuper = false)
public class TwoTicketMatterLibraryEntity extends TenantEntity implements Serializable {

    /**
     * Explicit serialization version, so Java deserialization accepts only streams written with
     * this same value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 操作事项类型
     */
    @ApiModelProperty(value = "操作事项类型")
    private String type;

    /**
     * 分组
     */
    @ApiModelProperty(value = "分组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long matterGroup;


    /**
     * 分组名称
     */
    @ApiModelProperty(value = "分组名称")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String matterGroupName;

    /**
     * 操作事项
     */
    @ApiModelProperty(value = "操作事项")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String safetyMeasure;

    /**
     * 操作事项排序
     */
    @ApiModelProperty(value = "操作事项排序")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sort;
}
