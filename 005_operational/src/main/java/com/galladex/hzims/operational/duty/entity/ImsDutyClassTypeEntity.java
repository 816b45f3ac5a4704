/*
 * Maps a row of hz_ims_duty_class_type, a shift class type that belongs to a department, and
 * inherits its tenant columns from TenantEntity. Queries match the type name as a substring. Once
 * its placeholders are filled, the QueryField pattern reads column LIKE CONCAT('%', value, '%'),
 * so a search for 班 matches both 早班 and 夜班.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 班次类型对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_class_type")
@ApiModel(value = "ImsDutyClassType对象", description = "班次类型对象")
public class ImsDutyClassTypeEntity extends TenantEntity {
    private static final long serialVersionUID = -7651345964875923367L;

    /**
     * 部门ID
     */
    @ApiModelProperty(value = "部门ID")
    private Long deptId;

    /**
     * 班次类型名称
     */
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(value = "班次类型名称")
    private String classTypeName;
}
