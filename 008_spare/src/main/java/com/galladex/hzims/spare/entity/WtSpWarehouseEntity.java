/*
 * Warehouse row in WT_SP_WAREHOUSE: its code, name and address, the owning unit by both id and
 * name, and the managing user's id.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 仓库实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("WT_SP_WAREHOUSE")
@ApiModel(value = "WtSpWarehouse对象", description = "")
public class WtSpWarehouseEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "仓库编码")
    private String code;

    @ApiModelProperty(value = "仓库名称")
    private String name;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "所属单位")
    private Long affiliatedUnit;

    @ApiModelProperty(value = "所属单位名称")
    private String affiliatedName;

    @ApiModelProperty(value = "仓库管理员")
    private Long manager;

    /**
     * transient keeps deptId out of the MyBatis-Plus column mapping and out of Java serialization,
     * so it is never persisted with the warehouse.
     */
    @ApiModelProperty(value = "机构ID")
    private transient Long deptId;
}
