/*
 * Carries a database name and a list of department and tenant id pairs for one bulk update.
 */
package com.galladex.hzims.equipment.vo;

import lombok.Data;

import java.util.List;

@Data
public class UpdateDeptIdByTenantIdVO {

	private static final long serialVersionUID = 1L;

	private String dbName;

	private List<DeptAndTenantIdVO> deptAndTenantIdList;
}
