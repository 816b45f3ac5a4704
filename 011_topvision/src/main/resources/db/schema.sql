-- ImsTopvisionUserEntity
CREATE TABLE IF NOT EXISTS `hz_ims_topvision_user` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `user_id` BIGINT(20),
  `user_name` VARCHAR(255),
  `user_account` VARCHAR(255),
  `top_company_id` INT(11),
  `top_company_name` VARCHAR(255),
  `top_user_name` VARCHAR(255),
  `top_user_real_name` VARCHAR(255),
  `top_user_password` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- TopvisionVideoEntity
CREATE TABLE IF NOT EXISTS `hzims_topvision_video` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `company_id` INT(11),
  `confid` VARCHAR(255),
  `starttime` DATETIME,
  `endtime` DATETIME,
  `createtime` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- BladeX 数据权限表（blade-core-datascope 的拦截器在分页/列表查询时读取；无配置时为空表）
CREATE TABLE IF NOT EXISTS `blade_scope_data` (
  `id` BIGINT(20) NOT NULL,
  `menu_id` BIGINT(20),
  `resource_code` VARCHAR(255),
  `scope_name` VARCHAR(255),
  `scope_field` VARCHAR(255),
  `scope_class` VARCHAR(500),
  `scope_column` VARCHAR(255),
  `scope_type` INT(2),
  `scope_value` VARCHAR(2000),
  `remark` VARCHAR(255),
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `blade_role_scope` (
  `id` BIGINT(20) NOT NULL,
  `scope_category` INT(2),
  `scope_id` BIGINT(20),
  `role_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
