/*
 * Maps a workshop row in hzims_workshop_info through MyBatis-Plus. Apart from the tenant base
 * columns, it holds only the workshop number.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 车间对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_workshop_info")
@ApiModel(value = "车间对象")
public class WorkshopInfoEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "车间编号")
    @QueryField(condition = "%s=#{%s}")
    private String number;

}
