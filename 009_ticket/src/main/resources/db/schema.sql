-- RepairEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_repair` (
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
  `company` VARCHAR(255),
  `em_code` VARCHAR(255),
  `originator` BIGINT(20),
  `charge` BIGINT(20),
  `repair_team` BIGINT(20),
  `repair_personnel` VARCHAR(255),
  `safety_measures` VARCHAR(255),
  `licensor` BIGINT(20),
  `licensor_time` DATETIME,
  `licensor_measures` VARCHAR(255),
  `implement_start_time` DATETIME,
  `implement_end_time` DATETIME,
  `implement_hours` DOUBLE,
  `implement_desc` VARCHAR(255),
  `points_attention` VARCHAR(255),
  `reserve_measures` VARCHAR(255),
  `licensor_memo` VARCHAR(255),
  `licensor_complete_time` DATETIME,
  `handle_status` INT(11),
  `process_instance_id` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SecondTicketInfoEntity
CREATE TABLE IF NOT EXISTS `second_ticket_info` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `process_instance_id` VARCHAR(255),
  `em_code` VARCHAR(255),
  `em_name` VARCHAR(255),
  `type` VARCHAR(255),
  `company` VARCHAR(255),
  `code` VARCHAR(255),
  `task_type` VARCHAR(255),
  `task_id` BIGINT(20),
  `task_name` VARCHAR(255),
  `class_group` BIGINT(20),
  `class_group_name` VARCHAR(255),
  `class_group_members` VARCHAR(255),
  `class_group_members_manual` VARCHAR(255),
  `address_equ_name` VARCHAR(255),
  `work_content` TEXT,
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `signer` BIGINT(20),
  `principal` BIGINT(20),
  `principal_manual` VARCHAR(255),
  `licensor` BIGINT(20),
  `license_time` DATETIME,
  `confirm_img_urls` VARCHAR(255),
  `confirm_img_filenames` VARCHAR(255),
  `confirm_work_time` DATETIME,
  `license_end_time` DATETIME,
  `is_evaluate` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StandardTicketInfoEntity
CREATE TABLE IF NOT EXISTS `hzims_standard_ticket_info` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `code` VARCHAR(255),
  `title` VARCHAR(255),
  `ticket_type` VARCHAR(255),
  `task_type` VARCHAR(255),
  `company` VARCHAR(255),
  `issue_order_person` BIGINT(20),
  `issue_order_time` DATETIME,
  `access_order_person` BIGINT(20),
  `guardian` BIGINT(20),
  `guardianship_time` DATETIME,
  `principal` BIGINT(20),
  `principal_time` DATETIME,
  `start_time` DATETIME,
  `end_time` DATETIME,
  `process_instance_id` VARCHAR(255),
  `is_evaluate` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StandardTicketMeasureEntity
CREATE TABLE IF NOT EXISTS `hzims_standard_ticket_measure` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `matter_group` BIGINT(20),
  `measure_id` BIGINT(20),
  `measure` VARCHAR(255),
  `executor` BIGINT(20),
  `execute_time` DATETIME,
  `execute_img_url` VARCHAR(255),
  `remark` TEXT,
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- TicketInfoEvaluateEntity
CREATE TABLE IF NOT EXISTS `hzims_ticket_info_evaluate` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `evaluate` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- TicketInfoStatisticEntity
CREATE TABLE IF NOT EXISTS `hzims_ticket_info_statistic` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `date_time` VARCHAR(255),
  `ticket_info_proportion` VARCHAR(255),
  `ticket_info_type` VARCHAR(255),
  `ticket_info_number` INT(11),
  `ticket_info_complete_num` INT(11),
  `ticket_info_start_num` INT(11),
  `ticket_info_delay_num` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- TicketMatterGroupEntity
CREATE TABLE IF NOT EXISTS `hzims_ticket_matter_group` (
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
  `ticket_type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- TwoTicketMatterLibraryEntity
CREATE TABLE IF NOT EXISTS `hzims_two_ticket_matter_library` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `type` VARCHAR(255),
  `matter_group` BIGINT(20),
  `matter_group_name` VARCHAR(255),
  `safety_measure` VARCHAR(255),
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketContentEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_content` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `address_equ_name` VARCHAR(255),
  `work_content` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketContentTempEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_content_template` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `template_id` BIGINT(20),
  `address_equ_name` VARCHAR(255),
  `work_content` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketDelayEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_delay` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `flow_id` BIGINT(20),
  `initial_time` DATETIME,
  `change_time` DATETIME,
  `licensor` BIGINT(20),
  `license_time` DATETIME,
  `principal_time` DATETIME,
  `remark` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketFlowEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_flow` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `flow_code` VARCHAR(255),
  `proc_task_id` VARCHAR(255),
  `executor` VARCHAR(255),
  `execute_time` DATETIME,
  `sign_img_path` VARCHAR(255),
  `first_value` VARCHAR(255),
  `second_value` VARCHAR(255),
  `third_value` VARCHAR(255),
  `fourth_value` VARCHAR(255),
  `ground_wire_code` VARCHAR(255),
  `ground_wire_count` INT(11),
  `ground_switch_count` INT(11),
  `remark` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketInfoEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_info` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `process_instance_id` VARCHAR(255),
  `em_code` VARCHAR(255),
  `em_name` VARCHAR(255),
  `type` VARCHAR(255),
  `company` VARCHAR(255),
  `code` VARCHAR(255),
  `task_type` VARCHAR(255),
  `task_id` BIGINT(20),
  `task_name` VARCHAR(255),
  `class_group` BIGINT(20),
  `class_group_name` VARCHAR(255),
  `class_group_members` VARCHAR(255),
  `class_group_members_manual` VARCHAR(255),
  `address_equ_name` VARCHAR(255),
  `work_content` TEXT,
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `signer` BIGINT(20),
  `principal` BIGINT(20),
  `principal_manual` VARCHAR(255),
  `licensor` BIGINT(20),
  `license_time` DATETIME,
  `confirm_img_urls` VARCHAR(255),
  `confirm_img_filenames` VARCHAR(255),
  `confirm_work_time` DATETIME,
  `license_end_time` DATETIME,
  `is_evaluate` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketMeasureTempEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_measure_template` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `template_id` BIGINT(20),
  `matter_group` BIGINT(20),
  `measure_id` BIGINT(20),
  `measure` VARCHAR(255),
  `type` VARCHAR(255),
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketMembersChangeEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_members_change` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `flow_code` VARCHAR(255),
  `initial_members` VARCHAR(255),
  `change_members` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketOperateTimeEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_operate_time` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `start_time` DATETIME,
  `start_principal` BIGINT(20),
  `start_licensor` BIGINT(20),
  `end_time` DATETIME,
  `end_principal` BIGINT(20),
  `end_licensor` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketPrincipalChangeEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_principal_change` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `flow_code` VARCHAR(255),
  `initial_principal` BIGINT(20),
  `change_principal` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketSafetyMeasureEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_safety_measure` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ticket_id` BIGINT(20),
  `matter_group` BIGINT(20),
  `measure_id` BIGINT(20),
  `measure` VARCHAR(255),
  `type` VARCHAR(255),
  `pattern` VARCHAR(255),
  `executor` BIGINT(20),
  `execute_time` DATETIME,
  `execute_img_url` VARCHAR(255),
  `completer` BIGINT(20),
  `complete_time` DATETIME,
  `complete_img_url` VARCHAR(255),
  `execute_remark` VARCHAR(255),
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WorkTicketTemplateEntity
CREATE TABLE IF NOT EXISTS `hzims_work_ticket_template` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `em_code` VARCHAR(255),
  `em_name` VARCHAR(255),
  `type` VARCHAR(255),
  `company` VARCHAR(255),
  `task_type` VARCHAR(255),
  `plan_id` BIGINT(20),
  `task_id` BIGINT(20),
  `task_name` VARCHAR(255),
  `class_group` BIGINT(20),
  `class_group_name` VARCHAR(255),
  `class_group_members` VARCHAR(255),
  `class_group_members_manual` VARCHAR(255),
  `address_equ_name` VARCHAR(255),
  `work_content` TEXT,
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `principal` BIGINT(20),
  `principal_manual` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
