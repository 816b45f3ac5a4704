/*
 * Maps hzims_ticket_matter_group, a named group of safety measures or precautions for one ticket
 * type. Once formatted, the @QueryField templates give column LIKE CONCAT('%', value, '%') for
 * name and an equality test for ticketType. The doubled %% in each template becomes a single % in
 * the formatted text.
 */
package com.galladex.hzims.ticket.library.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * 安全措施/注意事项分组 实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "安全措施/注意事项分组", description = "安全措施/注意事项分组")
@TableName("hzims_ticket_matter_group")
public class TicketMatterGroupEntity extends TenantEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 分组名称
	 */
	@ApiModelProperty(value = "分组名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String name;

	/**
	 * 票据类型
	 */
	@ApiModelProperty(value = "票据类型")
	@QueryField(condition = "%s=#{%s}")
	private String ticketType;
}
