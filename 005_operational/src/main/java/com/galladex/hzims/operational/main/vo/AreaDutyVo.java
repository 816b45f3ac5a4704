/*
 * Carries one organisation's duty snapshot for an area view: the current shift and group with its
 * leader, the shifts before and after it, station and ticket counts, inspection, defect and
 * regular-work totals with finish rates, and monthly maintenance, repair and ticket-quality
 * figures. Lombok's @Data generates the accessors, equals, hashCode and toString, and the Swagger
 * annotations label each field in the API docs.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import com.galladex.hzims.operational.duty.vo.NextDutyInfoVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Holds values only; every count and rate is set by the caller, and nothing here derives one field
 * from another.
 */
@ApiModel("区域值班信息对象")
@Data
public class AreaDutyVo implements Serializable {

    @ApiModelProperty("机构Id")
    private Long departId;
    @ApiModelProperty("机构名称")
    private String departName;
    @ApiModelProperty("任务总数")
    private Integer taskCount;
    @ApiModelProperty("完成任务数")
    private Integer finishTaskCount;
    /**
     * Unlike the boxed Integer fields, which stay null until set, this and onlineCapacity are
     * primitive doubles that default to 0.0, so an unset value reads the same as a real zero.
     */
    @ApiModelProperty("发电量")
    private double generatingCapacity;
    @ApiModelProperty("上班偷偷上网量")
    private double onlineCapacity;
    @ApiModelProperty("班次名称")
    private String className;
    @ApiModelProperty("班组名称")
    private String groupName;
    @ApiModelProperty("负责人名称")
    private String managerName;
    @ApiModelProperty("负责人手机号")
    private String managerPhone;
    /**
     * Both neighbouring shifts use the NextDutyInfoVo type and stay null unless a caller sets
     * them.
     */
    @ApiModelProperty("上一班组对象")
    private NextDutyInfoVo upDutyInfoVo;
    @ApiModelProperty("下一班组对象")
    private NextDutyInfoVo nextDutyInfoVo;
    @ApiModelProperty("站点总数")
    private Integer stationSum;
    @ApiModelProperty("站点运行数")
    private Integer stationRun;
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
    @ApiModelProperty("巡检总数")
    private Integer inspectionSum;
    /**
     * Nothing ties this comma-separated ID list to inspectionSum, so the two can disagree if
     * filled separately.
     */
    @ApiModelProperty("巡检任务Id,按逗号分隔")
    private String inspectTaskIds;
    @ApiModelProperty("巡检完成数")
    private Integer inspectionFinish;
    /**
     * Stored as a Double, while the monthly rates below are Strings, so a consumer must read the
     * two kinds of rate differently.
     */
    @ApiModelProperty("巡检任务完成率")
    private Double inspectionFinishRate;
    @ApiModelProperty("消缺总数")
    private Integer shortagesSum;
    @ApiModelProperty("现象Ids")
    private String phenomenonIds;
    @ApiModelProperty("消缺数")
    private Integer shortages;
    @ApiModelProperty("消缺率")
    private Double shortagesRate;
    @ApiModelProperty("定期工作总数")
    private Integer workRegularlySum;
    @ApiModelProperty("定期工作任务总数")
    private String mainTaskIds;
    @ApiModelProperty("定期工作数")
    private Integer workRegularly;
    @ApiModelProperty("定期工作完成率")
    private Double workRegularlyRate;
    @ApiModelProperty("当月日常维护总数")
    private Integer maintainSumMoth;
    @ApiModelProperty("当月日常维护完成数")
    private Integer maintainFinishSumMoth;
    /**
     * Kept as text, so its format, such as a percent sign or decimal places, is whatever the code
     * that fills it writes.
     */
    @ApiModelProperty("当月日常维护完成率")
    private String maintainRateMoth;
    @ApiModelProperty("当月消缺总数")
    private Integer shortagesSumMoth;
    @ApiModelProperty("当月消缺数")
    private Integer shortagesMoth;
    @ApiModelProperty("当月消缺完成率")
    private String shortagesRateMoth;
    @ApiModelProperty("当月检修总数")
    private Integer overhaulSumMoth;
    @ApiModelProperty("当月检修完成数")
    private Integer overhaulFinishSumMoth;
    @ApiModelProperty("当月检修完成率")
    private String overhaulRateMoth;
    @ApiModelProperty("当月操作票总数")
    private Integer operateSumMoth;
    @ApiModelProperty("当月操作票合格数")
    private Integer operateQualifySumMoth;
    @ApiModelProperty("当月操作票合格率")
    private String operateRateMoth;
    @ApiModelProperty("当月工作票总数")
    private Integer workSumMoth;
    @ApiModelProperty("当月工作票合格数")
    private Integer workQualifySumMoth;
    @ApiModelProperty("当月工作票合格率")
    private String workRateMoth;
    @ApiModelProperty("排序字段")
    private Integer sort;
    /**
     * Duty and month boundaries are plain strings that are never parsed here, so no date format is
     * enforced.
     */
    @ApiModelProperty("当班开始时间")
    private String startTimeDuty;
    @ApiModelProperty("当班结束时间")
    private String endTimeDuty;
    @ApiModelProperty("当月开始时间")
    private String endTimeMoth;
    @ApiModelProperty("当月结束时间")
    private String startTimeMoth;

}
