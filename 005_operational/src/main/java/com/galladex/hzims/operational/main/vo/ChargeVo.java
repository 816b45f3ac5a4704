/*
 * Holds a charging station's daily indicators as a plain Lombok data object, with each field
 * described for Swagger.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 充电站对象
 */
@Data
@ApiModel("充电站对象")
public class ChargeVo {
    @ApiModelProperty("指标类型")
    private String targetType;

    @ApiModelProperty("指标编码")
    private Integer targetCode;

    /**
     * The order count, charge amounts and income are kept as strings, so no numeric format is
     * enforced here.
     */
    @ApiModelProperty("今日订单数")
    private String order;

    @ApiModelProperty("今日充电度数")
    private String chargeDegrees;

    @ApiModelProperty("收入")
    private String income;

    @ApiModelProperty("充电总度数")
    private String totalChargeDegrees;
}
