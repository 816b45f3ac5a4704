/*
 * Maps one row of the WT_SP_PROVIDER table to a tenant-scoped MyBatis-Plus entity. Lombok
 * generates the accessors and an equals/hashCode that also compares the inherited TenantEntity
 * fields. Every column value is held as text except the qualified flag.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 供应商实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("WT_SP_PROVIDER")
@ApiModel(value = "WtSpProvider对象", description = "")
public class WtSpProviderEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "机构ID")
    private String organizationId;

    @ApiModelProperty(value = "供应商编码")
    private String organizationCode;

    @ApiModelProperty(value = "供应商名称")
    private String name;

    @ApiModelProperty(value = "供货范围")
    private String scopeOfSupply;

    @ApiModelProperty(value = "供货周期")
    private String supplyCycle;

    @ApiModelProperty(value = "名称缩写")
    private String logogram;

    @ApiModelProperty(value = "业务联系人")
    private String salesman;

    @ApiModelProperty(value = "法人代表")
    private String legalPerson;

    @ApiModelProperty(value = "电话")
    private String phone;

    @ApiModelProperty(value = "手机")
    private String mobilePhone;

    @ApiModelProperty(value = "网址")
    private String website;

    @ApiModelProperty(value = "地址")
    private String address;

    /**
     * Boxed Integer, so an unset flag stays null rather than defaulting to 0.
     */
    @ApiModelProperty(value = "是否合格（0：否，1：是）")
    private Integer qualifiedFlag;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * Marked transient, so MyBatis-Plus does not map it to a WT_SP_PROVIDER column and Java
     * serialization skips it.
     */
    @ApiModelProperty(value = "供应商名称")
    private transient String providerName;
}
