/*
 * Maps one row of hzims_alert_defect_config: a per-alert-type on/off flag, with accessors
 * generated by Lombok.
 */
package com.galladex.hzims.operational.alert.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 告警转缺陷配置对象
 */
@TableName("hzims_alert_defect_config")
@ApiModel(value = "告警转缺陷配置对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class AlertDefectConfigEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "告警类型")
    private Integer alertType;

    /**
     * A boxed Integer whose annotated codes are 0 and 1; a null value matches neither code.
     */
    @ApiModelProperty(value = "是否开启转缺陷：0-否，1-是")
    private Integer isOpen;
}
