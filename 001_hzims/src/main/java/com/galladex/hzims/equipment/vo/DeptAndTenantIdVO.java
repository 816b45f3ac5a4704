/*
 * Pairs a string tenant id with a numeric department id in one Lombok data holder.
 */
package com.galladex.hzims.equipment.vo;

import lombok.Data;

@Data
public class DeptAndTenantIdVO {

	private static final long serialVersionUID = 1L;

	private String tenantId;

	private Long deptId;
}
