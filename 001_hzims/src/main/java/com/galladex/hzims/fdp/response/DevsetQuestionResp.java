package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 机组问题
 */
@ApiModel("机组问题")
@Data
public class DevsetQuestionResp implements Serializable {

    /**
     * 问题ID
     */
    @ApiModelProperty("问题ID")
    @JSONField(name = "QID")
    private String qId;

    /**
     * 问题名称
     */
    @ApiModelProperty("问题名称")
    @JSONField(name = "QNAME")
    private String qName;

    /**
     * 问题类型：选择题或填空题
     */
    @ApiModelProperty("问题类型：选择题或填空题")
    @JSONField(name = "QTYPE")
    private String qType;

    /**
     * 问题的答案数组
     */
    @ApiModelProperty("问题的答案数组")
    @JSONField(name = "ANSWER")
    private List<DevsetAnswerResp> answer;
}
