/*
 * Maps one device in hzims_em_info; devices form a tree through gpid and sit under a device
 * organization through refOreanization.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 设备信息对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_info")
@ApiModel(value = "设备信息对象")
public class EmInfoEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 0 marks a root device; any other value is the parent device's id.
     */
    @ApiModelProperty(value = "父设备ID，0为根设备")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long gpid;
    @ApiModelProperty(value = "所属设备组织ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long refOreanization;
    @ApiModelProperty(value = "设备名称")
    private String name;
    @ApiModelProperty(value = "设备编号（设备编码）")
    private String number;
    /**
     * An Integer, so an unset index stays null; it must be unique within one organization, not
     * across all of them.
     */
    @ApiModelProperty(value = "设备序号，同一机构内唯一")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer emIndex;
    /**
     * Stored as text; EquipmentConstants.RunStatus gives "2" for spare and "3" for access.
     */
    @ApiModelProperty(value = "运行状态：1运行 2备用 3检修")
    private String runStatus;

}
