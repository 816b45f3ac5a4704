/*
 * Carries a work order package (a tender project) as a plain bean: flat project fields, one nested
 * Publisher and a list of TenderDto entries, with Swagger annotations describing each property.
 * All dates and times are Strings, so this class checks neither their format nor whether the start
 * comes before the finish.
 */
package com.galladex.hzims.operational.workOrder.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value = "工单包受理对象", description = "工单包受理对象")
public class OrderPackageDto {

    /**
     * 主键
     */
    @ApiModelProperty("竞标主键ID")
    private String id;

    /**
     * 施工地址
     */
    @ApiModelProperty("施工地址")
    private String constructAddress;

    /**
     * 创建人
     */
    @ApiModelProperty("创建人")
    private String creater;

    /**
     * 招标截止时间
     */
    @ApiModelProperty("招标截止时间")
    private String finishTime;

    /**
     * 浮动范围
     */
    @ApiModelProperty("浮动范围")
    private String floatRange;

    /**
     * 项目编码
     */
    @ApiModelProperty("招标编码")
    private String projectCode;

    /**
     * 项目金额
     */
    @ApiModelProperty("项目金额")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer projectCost;

    /**
     * 项目名称
     */
    @ApiModelProperty("招标名称")
    private String projectName;

    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String remark;

    /**
     * 结束日期
     */
    @ApiModelProperty("工期要求截止日期")
    private String shceduleFinishDate;

    /**
     * 开始日期
     */
    @ApiModelProperty("工期要求开始日期")
    private String shceduleStartDate;

    /**
     * 开始时间
     */
    @ApiModelProperty("招标开始时间")
    private String startTime;

    /**
     * 水厂id
     */
    @ApiModelProperty("水厂ID")
    private String waterId;

    /**
     * 发布人
     */
    @ApiModelProperty("发布人信息")
    private Publisher publisher;

    /**
     * 招标信息
     */
    @ApiModelProperty("招标信息")
    private List<TenderDto> tenderList;

}
