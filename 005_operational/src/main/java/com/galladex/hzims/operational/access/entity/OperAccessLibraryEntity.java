/*
 * Maps one maintenance-library row of table hzims_oper_access_library through MyBatis-Plus. It
 * inherits tenant base fields from TenantEntity, and the equality Lombok generates also compares
 * those inherited fields.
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
 * @Description: 维修库对象
 * @FileName: OperAccessLibraryEntity
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_oper_access_library")
@ApiModel(value = "检修库对象")
public class OperAccessLibraryEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "设备编码")
    private String emCode;
    @ApiModelProperty(value = "检修等级")
    private String gradeCode;
    /**
     * Period and stop hours are boxed Integers, so they may be null, and Jackson then writes JSON
     * null for them.
     */
    @ApiModelProperty(value = "检修间隔")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer period;
    @ApiModelProperty(value = "操作规范")
    private String workStandards;
    @ApiModelProperty(value = "安全警告")
    private String safeInfos;
    @ApiModelProperty(value = "停用时间")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer stopHours;
    /**
     * This Date has no serializer override, so its JSON form follows the application's Jackson
     * date settings.
     */
    @ApiModelProperty(value = "上一次检修时间")
    private Date lastServiceTime;
    @ApiModelProperty(value = "描述")
    private String descripiton;

}
