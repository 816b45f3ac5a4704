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
