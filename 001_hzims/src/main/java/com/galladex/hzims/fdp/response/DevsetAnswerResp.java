package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 机组问题答案
 */
@ApiModel("机组问题答案")
@Data
public class DevsetAnswerResp implements Serializable {

    /**
     * 答案ID
     */
    @ApiModelProperty("答案ID")
    @JSONField(name = "AID")
    private String aId;

    /**
     * 答案名称
     */
    @ApiModelProperty("答案名称")
    @JSONField(name = "ANAME")
    private String aName;

    /**
     * 是否默认选中。0为不选中，1为选中
     */
    @ApiModelProperty("是否默认选中。0为不选中，1为选中")
    @JSONField(name = "ADEFAULT")
    private Integer aDefault;

    /**
     * 选中该答案需要继续回答的问题数组
     */
    @ApiModelProperty("选中该答案需要继续回答的问题数组")
    @JSONField(name = "QUESTION")
    private List<DevsetQuestionResp> question;
}
