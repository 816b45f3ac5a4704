/*
 * Maps a row of hz_ims_duty_group, a duty group with a name and the ID of the person in charge,
 * and inherits its tenant columns from TenantEntity. Queries filter groupName by substring through
 * a LIKE CONCAT('%', value, '%') condition. When managerId is null, Jackson passes it to
 * NullSerializer, which writes JSON null.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_group")
@ApiModel(value = "ImsDutyGroup对象", description = "值班小组对象")
public class ImsDutyGroupEntity extends TenantEntity {

    private static final long serialVersionUID = 3903980057558810987L;

    /**
     * 班组名称
     */
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(value = "班组名称")
    private String groupName;

    /**
     * 负责人ID
     */
    @ApiModelProperty(value = "负责人ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long managerId;

}
