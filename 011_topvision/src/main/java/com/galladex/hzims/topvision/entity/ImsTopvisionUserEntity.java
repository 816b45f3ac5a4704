/*
 * Maps a row of hz_ims_topvision_user that links one system user to one account and company on the
 * external remote-collaboration platform. The tests in this module show three rules: an external
 * account is bound to at most one user, each user holds one binding, and saving requires
 * topCompanyId.
 */
package com.galladex.hzims.topvision.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * 鼎视用户关联表
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_topvision_user")
@ApiModel(value = "ImsTopvisionUser对象", description = "系统用户与鼎视用户关联表")
public class ImsTopvisionUserEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Written as a JSON string, so ids above 2^53 keep every digit in JavaScript clients; the
     * binding test reads it back with asText.
     */
    @ApiModelProperty(value = "用户ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    @ApiModelProperty(value = "用户名称")
    private String userName;

    @ApiModelProperty(value = "用户账号")
    private String userAccount;

    /**
     * A null company id makes save fail.
     */
    @ApiModelProperty(value = "鼎视公司ID")
    private Integer topCompanyId;

    @ApiModelProperty(value = "鼎视公司名称")
    private String topCompanyName;

    @ApiModelProperty(value = "鼎视用户账号")
    private String topUserName;

    @ApiModelProperty(value = "鼎视用户名称")
    private String topUserRealName;

    @ApiModelProperty(value = "鼎视用户密码")
    private String topUserPassword;

}
