/*
 * Maps one row of table hz_ims_duty_rec_qr_record, recording that a person scanned the handover QR
 * code for a given duty, as a dutyId and personId pair within a tenant.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 交接班扫码记录对象 ImsDutyRecQRRecord
 *
*/
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_rec_qr_record")
@ApiModel(value = "ImsDutyRecQRRecord对象", description = "交接班扫码记录对象")
public class ImsDutyRecQRRecordEntity extends TenantEntity {

	/**
	 * Java serialization version number for this entity.
	 */
	private static final long serialVersionUID = 4259568798118459986L;

	/**
	 * 值班ID
	 */
	@ApiModelProperty(value = "值班ID")
	private Long dutyId;

	/**
	 * 人员ID
	 */
	@ApiModelProperty(value = "人员ID")
	private Long personId;


}
