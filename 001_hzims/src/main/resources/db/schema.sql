-- EmAssociationDetailEntity
CREATE TABLE IF NOT EXISTS `hzims_em_association_detail` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `fdp_em_point_id` VARCHAR(255),
  `fdp_em_point_name` VARCHAR(255),
  `fdp_em_point_ord` VARCHAR(255),
  `pro_type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmAssociationEntity
CREATE TABLE IF NOT EXISTS `hzims_em_association` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmAttachEntity
CREATE TABLE IF NOT EXISTS `hzims_em_attach` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `em_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmInfoEntity
CREATE TABLE IF NOT EXISTS `hzims_em_info` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `gpid` BIGINT(20),
  `ref_oreanization` BIGINT(20),
  `name` VARCHAR(255),
  `number` VARCHAR(255),
  `em_index` INT(11),
  `run_status` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmModelEntity
CREATE TABLE IF NOT EXISTS `hzims_em_model` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `model_name` VARCHAR(255),
  `type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmModelParamEntity
CREATE TABLE IF NOT EXISTS `hzims_em_model_param` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `model_id` BIGINT(20),
  `param_name` VARCHAR(255),
  `param_value` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmOreanizationEntity
CREATE TABLE IF NOT EXISTS `hzims_em_oreanization` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `pid` BIGINT(20),
  `name` VARCHAR(255),
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EmParamEntity
CREATE TABLE IF NOT EXISTS `hzims_em_param` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `info_id` BIGINT(20),
  `param_name` VARCHAR(255),
  `param_value` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- FdpDeviceEntity
CREATE TABLE IF NOT EXISTS `hzims_fdp_device` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `fdp_id` VARCHAR(255),
  `name` VARCHAR(255),
  `ord` VARCHAR(255),
  `father_id` VARCHAR(255),
  `em_code` VARCHAR(255),
  `instance_device_code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- FdpFaultEntity
CREATE TABLE IF NOT EXISTS `hzims_fdp_fault` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `fdp_id` VARCHAR(255),
  `station_id` VARCHAR(255),
  `fdp_partition` BIGINT(20),
  `fdp_device_id` VARCHAR(255),
  `fdp_device_name` VARCHAR(255),
  `name` VARCHAR(255),
  `ord` VARCHAR(255),
  `info` VARCHAR(255),
  `display` BIGINT(20),
  `detectability` VARCHAR(255),
  `severity` VARCHAR(255),
  `field` VARCHAR(255),
  `em_code` VARCHAR(255),
  `instance_device_code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- FdpFaultInfoEntity
CREATE TABLE IF NOT EXISTS `hzims_fdp_fault_info` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `task_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- FdpMonitorEntity
CREATE TABLE IF NOT EXISTS `hzims_fdp_monitor` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `fdp_id` VARCHAR(255),
  `station_id` VARCHAR(255),
  `fdp_partition` BIGINT(20),
  `fdp_device_id` VARCHAR(255),
  `fdp_device_name` VARCHAR(255),
  `name` VARCHAR(255),
  `ord` VARCHAR(255),
  `info` VARCHAR(255),
  `monitor_style` VARCHAR(255),
  `callback_type` VARCHAR(255),
  `callback_history_type` TEXT,
  `callback_real_type` TEXT,
  `em_code` VARCHAR(255),
  `instance_device_code` VARCHAR(255),
  `ims_signages` VARCHAR(255),
  `ims_real_ids` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- FdpTaskEntity
CREATE TABLE IF NOT EXISTS `hzims_fdp_task` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `name` VARCHAR(255),
  `type` INT(11),
  `fault_id` VARCHAR(255),
  `real_id` VARCHAR(255),
  `em_code` VARCHAR(255),
  `fdp_device_name` VARCHAR(255),
  `fdp_ord` VARCHAR(255),
  `reason_id` VARCHAR(255),
  `reason_object` TEXT,
  `satisfaction` INT(11),
  `defect_code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PlanGenerationEntity
CREATE TABLE IF NOT EXISTS `hzims_plan_generation` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_id` VARCHAR(255),
  `station_dept_id` BIGINT(20),
  `date_time` VARCHAR(255),
  `plan_generation` FLOAT,
  `practical_generation` FLOAT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkshopInfoEntity
CREATE TABLE IF NOT EXISTS `hzims_workshop_info` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `number` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
