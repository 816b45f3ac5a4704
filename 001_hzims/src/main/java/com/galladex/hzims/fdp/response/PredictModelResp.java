/*
 * A prediction model that can be subscribed to: its id, a description, and the formats of the
 * history data it needs as input.
 */
package com.galladex.hzims.fdp.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 预测模型订阅信息
 */
@Data
@ApiModel("预测模型订阅信息")
public class PredictModelResp implements Serializable {

    @ApiModelProperty("预测模型ID")
    private String id;

    @ApiModelProperty("模型说明")
    private String info;

    @ApiModelProperty("该模型所需历史数据的数据格式")
    private List<HistoryDataTypeResp> historyDataTypeResp;
}
