/*
 * Holds one area's current-shift counts of work and operation tickets and of tickets by state, for
 * the home page production panel. Code outside this package builds it only through builder(),
 * since the all-args constructor is package-private and no no-arg constructor is declared.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * <p>
 * 描述：区域当班双票vo
 * </p>
 */


@ApiModel("首页-生产管理-当班双票")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class AreaClassTicketVo {

    @ApiModelProperty("工作票张数")
    private Integer workTicketCount;

    @ApiModelProperty("操作票张数")
    private Integer operationTicketCount;

    @ApiModelProperty("移交票张数")
    private Integer handoverTicketCount;

    @ApiModelProperty("结束票张数")
    private Integer closeTicketCount;

    @ApiModelProperty("作废票张数")
    private Integer voidTicketCount;

    @ApiModelProperty("延期票张数")
    private Integer deferredTicketCount;

}
