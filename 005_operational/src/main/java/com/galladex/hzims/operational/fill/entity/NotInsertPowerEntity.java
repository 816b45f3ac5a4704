/*
 * Maps one row of the hzims_fill_notinset_power table: a manually filled historical generation
 * figure for a station that is not connected, with its code, name and fill date, plus tenant
 * fields inherited from TenantEntity.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.springblade.core.tenant.mp.TenantEntity;

@Data
@TableName("hzims_fill_notinset_power")
@ApiModel(value = "NotInsetPowerEntity对象", description = "未接入电站历史发电量填报")
@EqualsAndHashCode(callSuper = false)
public class NotInsertPowerEntity extends TenantEntity implements Serializable {

    @ApiModelProperty("站点编号")
    private String stationCode;

    @ApiModelProperty("站点名称")
    private String stationName;

    /**
     * BigDecimal keeps the filled amount exact.
     */
    @ApiModelProperty("发电量")
    private BigDecimal power;

    @ApiModelProperty("填报日期")
    private Date fillDate;

}
