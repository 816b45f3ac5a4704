/*
 * Stand-in for BladeX org.springblade.system.vo.CreateTableVO (blade-system API, not served by any registry):
 * a table name with its CREATE TABLE statement, which the services hand over for table creation.
 */
package org.springblade.system.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 建表语句视图实体类
 */
@Data
@ApiModel(value = "CreateTableVO对象", description = "建表语句")
public class CreateTableVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "表名")
	private String tableName;

	@ApiModelProperty(value = "建表语句")
	private String createSql;

}
