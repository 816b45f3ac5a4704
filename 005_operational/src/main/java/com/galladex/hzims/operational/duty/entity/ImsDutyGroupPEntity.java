/*
 * Maps one row of hz_ims_duty_group_p, linking a person id to a group id; each row holds one
 * membership.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 值班小组成员对象
 */
@TableName("hz_ims_duty_group_p")
@ApiModel(value = "值班小组成员对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyGroupPEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids are boxed Longs that Jackson writes as JSON null when unset.
     */
    @ApiModelProperty(value = "班组ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long groupId;

    @ApiModelProperty(value = "人员ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long personId;
}
