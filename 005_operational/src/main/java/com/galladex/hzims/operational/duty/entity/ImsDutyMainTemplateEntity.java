/*
 * Maps one row of table hz_ims_duty_main_template, a reusable shift-scheduling template, through
 * MyBatis-Plus, with tenant fields inherited from TenantEntity. It keeps the template name, the
 * duty cycle length in days, the shift class type, and the duty order and group identifiers, each
 * set held as one string rather than a list.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 排班模版对象 ImsDutyMainTemplate
 *
*/
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_main_template")
@ApiModel(value = "ImsDutyMainTemplate对象", description = "排班模版")
public class ImsDutyMainTemplateEntity extends TenantEntity {

	/**
	 * Java serialization version of this class; the other duty entities declare the same value.
	 */
	private static final long serialVersionUID = 4259568798118459986L;

	/**
	 * 排班模版名称
	 */
	@ApiModelProperty(value = "排班模版名称")
	private String templateName;


	/**
	 * 班组值班周期id
	 */
	@ApiModelProperty(value = "班组值班周期id")
	private String dutyOrderIds;

	/**
	 * 班组id
	 */
	@ApiModelProperty(value = "班组ID")
	private String dutyArrIds;

	/**
	 * 值班周期的天数
	 */
	@ApiModelProperty(value = "值班周期的天数")
	private Integer dutyNum;
	/**
	 * 班次类型Id
	 */
	@ApiModelProperty(value = "班次类型ID")
	private Long dutyClassTypeId;

}
