package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Builder;
import lombok.Data;

/**
 * @description: 生产管理当班运行数据统计VO实体
 */
@ApiModel(value = "首页-生产管理-当班运行数据统计")
@Data
@Builder
public class AreaClassRunVo {
    /**
     * 巡检总数
     */
    @ApiModelProperty("巡检总数")
    private Integer inspectionSum;
    /**
     * 巡检任务Id,按逗号分隔
     */
    @ApiModelProperty("巡检任务Id,按逗号分隔")
    private String inspectTaskIds;
    /**
     * 巡检完成数
     */
    @ApiModelProperty("巡检完成数")
    private Integer inspectionFinish;
    /**
     * 巡检任务完成率
     */
    @ApiModelProperty("巡检任务完成率")
    private Double inspectionFinishRate;


    /**
     * 消缺总数
     */
    @ApiModelProperty("消缺总数")
    private Integer shortagesSum;
    /**
     * 现象Ids
     */
    @ApiModelProperty("现象Ids")
    private String phenomenonIds;
    /**
     * 消缺数
     */
    @ApiModelProperty("消缺数")
    private Integer shortages;
    /**
     * 消缺率
     */
    @ApiModelProperty("消缺率")
    private Double shortagesRate;

    /**
     * 定期工作总数
     */
    @ApiModelProperty("定期工作总数")
    private Integer workRegularlySum;
    /**
     * 定期工作任务总数
     */
    @ApiModelProperty("定期工作任务总数")
    private String mainTaskIds;
    /**
     * 定期工作数
     */
    @ApiModelProperty("定期工作数")
    private Integer workRegularly;
    /**
     * 定期工作完成率
     */
    @ApiModelProperty("定期工作完成率")
    private Double workRegularlyRate;
}
