/*
 * Holds one temporary-stock row for a spare part as a plain Serializable data holder. It records
 * the part type, name, code, specification and unit, several quantity counts, and the plant and
 * warehouse the stock sits in, each kept as both an ID and a display name. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. Nothing here links the counts to one
 * another.
 */
package com.galladex.hzims.spare.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description: 临时库存实体
 */
@Data
public class SpTemporaryStockEntity implements Serializable {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "类型ID")
    private Long managementId;

    @ApiModelProperty(value = "类型名称")
    private String SparePartsName;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "规格")
    private String specifications;

    @ApiModelProperty(value = "单位")
    private String unit;

    @ApiModelProperty(value = "库存数量")
    private Integer quantity;

    /**
     * Lombok keeps the capitalised field name, so the accessors are getDeliveryQuantity and
     * setDeliveryQuantity.
     */
    @ApiModelProperty(value = "出库数量")
    private Integer DeliveryQuantity;

    @ApiModelProperty(value = "归还数量")
    private Integer returnedQuantity;

    @ApiModelProperty(value = "消耗数量")
    private Integer consumedQuantity;

    @ApiModelProperty(value = "临时库存数量")
    private Integer stockQuantity;

    @ApiModelProperty(value = "所在水厂ID")
    private Long waterPlantId;

    @ApiModelProperty(value = "水厂名")
    private String waterPlantName;

    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "仓库名称")
    private String warehouseName;



}
