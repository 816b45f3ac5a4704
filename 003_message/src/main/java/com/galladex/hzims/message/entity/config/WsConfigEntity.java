/*
 * Maps hzims_ws_config rows to web push settings, adding one audience flag to the inherited
 * configuration fields.
 */
package com.galladex.hzims.message.entity.config;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description web推送配置
 */
@Data
@ApiModel("web推送配置")
@TableName("hzims_ws_config")
public class WsConfigEntity extends ConfigEntity implements Serializable{

    /**
     * This is a boxed Boolean, so it may be null when unset, and no default is assigned here.
     */
    @ApiModelProperty("是否推送在线用户；true：推送在线用户，false：指定用户推送")
    private Boolean isAll;
}
