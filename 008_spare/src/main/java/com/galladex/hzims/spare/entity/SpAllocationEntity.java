/*
 * Maps a spare-part document that moves stock from an outbound warehouse to an inbound warehouse
 * onto the wt_sp_allocation table. Tenant fields are inherited from TenantEntity.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 *  实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_allocation")
@ApiModel(value = "SpAllocation对象", description = "")
public class SpAllocationEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "单据号")
    private String code;

    @ApiModelProperty(value = "工作流实例ID")
    private String rpocInsId;

    @ApiModelProperty(value = "入库仓库")
    private Long inWarehouseId;

    @ApiModelProperty(value = "出库仓库")
    private Long outWarehouseId;

    @ApiModelProperty(value = "备注")
    private String remarks;
    /**
     * MyBatis-Plus skips transient fields when mapping columns, so this item list is not stored in
     * the row. It is also left out of Java serialization.
     */
    @ApiModelProperty(value = "备品备件列表")
    private transient List<SpRecordEntity> basicList;

}
