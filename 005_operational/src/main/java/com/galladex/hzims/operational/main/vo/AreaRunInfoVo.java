package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 首页-智能生产-运行数据总览（包括值班）
 */
@Data
@ApiModel(value = "首页-智能生产-运行数据", description = "包括值班")
public class AreaRunInfoVo {

    /**
     * 值班
     */
    @ApiModelProperty("智能生产-运行数据总览")
    private List<AreaDutyVo> areaDutyVoList;

    /**
     * 当班运行数据统计
     */
    @ApiModelProperty("首页-生产管理-当班运行数据统计")
    private AreaClassRunVo areaClassRunVo;

    /**
     * 当班双票
     */
    @ApiModelProperty("首页-生产管理-当班双票")
    private AreaClassTicketVo areaClassTicketVo;

    /**
     * 当月任务
     */
    @ApiModelProperty("首页-生产管理-当月任务统计情况")
    private AreaMonthRunVo areaMonthRunVo;

}
