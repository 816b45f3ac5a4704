/*
 * Holds one user from the platform's list; user_name keeps the snake_case key so it binds to the
 * response as is.
 */
package com.galladex.hzims.topvision.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 鼎视用户信息（字段名与鼎视接口返回一致）
 * </p>
 */
@Data
@ApiModel(value = "鼎视用户信息")
public class TopvisionUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "鼎视用户账号")
    private String user_name;

}
