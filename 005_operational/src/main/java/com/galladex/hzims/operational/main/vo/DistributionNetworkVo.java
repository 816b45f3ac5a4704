/*
 * Carries one distribution-network indicator row; Lombok generates its accessors, and the Swagger
 * annotations label each field for the API docs.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("配电网对象")
public class DistributionNetworkVo {
    @ApiModelProperty("指标类型")
    private String targetType;

    @ApiModelProperty("指标编码")
    private Integer targetCode;

    @ApiModelProperty("检修卡")
    private Integer maintenanceCard;

    @ApiModelProperty("消缺数")
    private Integer defectElimination;

    /**
     * The online rate is held as text, unlike the integer counts beside it.
     */
    @ApiModelProperty("上线率")
    private String onlineRate;

    @ApiModelProperty("FA投入条数")
    private Integer faInvestment;
}
