/*
 * A MyBatis-Plus entity mapped to the table hzims_oper_maintenance_parameter, holding one
 * maintenance record for a piece of equipment. It stores the maintenance item, the type code, who
 * did the work and when, the standard and actual hours, and the work content. Tenant and base
 * columns come from TenantEntity. The Long and Integer references carry a NullSerializer, so when
 * a value is null it is written as a JSON null.
 */
package com.galladex.hzims.operational.maintenance.entity;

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
 * Lombok generates accessors, toString, equals and hashCode. With callSuper true, equality also
 * compares the fields inherited from TenantEntity, so two rows with the same own fields but a
 * different tenant or base field are not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_oper_maintenance_parameter")
@ApiModel(value = "OperMaintenanceParameter对象", description = "")
public class OperMaintenanceParameterEntity extends TenantEntity {

    /**
     * A fixed version id for Java serialization, so adding fields does not by itself change the
     * stream identity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String emCode;
    /**
     * 维护项目
     */
    @ApiModelProperty(value = "维护项目")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long refLibraryId;
    /**
     * 维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他
     */
    @ApiModelProperty(value = "维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他")
    private String typeCode;
    /**
     * 执行人
     */
    @ApiModelProperty(value = "执行人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long disposer;
    /**
     * 执行日期
     */
    @ApiModelProperty(value = "执行日期")
    private Date disposeTime;
    /**
     * 标准工时
     */
    @ApiModelProperty(value = "标准工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer hours;
    /**
     * 实际工时
     */
    @ApiModelProperty(value = "实际工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer actHours;
    /**
     * 维护内容
     */
    @ApiModelProperty(value = "维护内容")
    private String content;
}
