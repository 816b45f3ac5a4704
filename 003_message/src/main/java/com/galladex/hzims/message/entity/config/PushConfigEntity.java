package com.galladex.hzims.message.entity.config;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息推送配置
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "app推送配置")
@TableName(value = "hzims_push_config")
public class PushConfigEntity extends ConfigEntity implements Serializable {
    /**
     * 是否全平台
     */
    @ApiModelProperty(value = "是否推送全平台")
    private Boolean isAll;

    /**
     * 推送类型
     */
    @ApiModelProperty(value = "推送类型")
    private String platformType;
}
