-- AbnormalAlarmEntity
CREATE TABLE IF NOT EXISTS `hzims_abnormal_alarm` (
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
  `station_name` VARCHAR(255),
  `real_id` VARCHAR(255),
  `type` VARCHAR(255),
  `soe_explain` VARCHAR(255),
  `start_time` DATETIME,
  `end_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AlarmHandleDetailEntity
CREATE TABLE IF NOT EXISTS `hzims_alarm_handle_detail` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `handle_user` BIGINT(20),
  `phenomenon_id` BIGINT(20),
  `access_id` BIGINT(20),
  `delay_time` DATETIME,
  `delay_cause` VARCHAR(255),
  `false_alarm_desc` VARCHAR(255),
  `file_path` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AlarmHandleEntity
CREATE TABLE IF NOT EXISTS `hzims_alarm_handle` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `station_code` VARCHAR(255),
  `alarm_type` BIGINT(20),
  `alarm_time` DATETIME,
  `alarm_content` TEXT,
  `handle_way` BIGINT(20),
  `detail_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AppVersionEntity
CREATE TABLE IF NOT EXISTS `hzims_app_version` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `version_name` VARCHAR(255),
  `version_code` INT(11),
  `apk_file_url` VARCHAR(255),
  `update_log` VARCHAR(255),
  `target_size` VARCHAR(255),
  `constraint` INT(11),
  `package_name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ControlUsersEntity
CREATE TABLE IF NOT EXISTS `hzims_control_users` (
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
  `user_ids` VARCHAR(255),
  `user_names` VARCHAR(255),
  `duration` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- DutyGroupGeneratingCapacityEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_group_generating_capacity` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `group_id` BIGINT(20),
  `duty_dept` BIGINT(20),
  `em_code` VARCHAR(255),
  `date_time` VARCHAR(255),
  `generating_capacity` FLOAT,
  `start_time` TIME,
  `end_time` TIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- FocusAttributeEntity
CREATE TABLE IF NOT EXISTS `hzims_focus_attribute` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `group_id` BIGINT(20),
  `group_name` VARCHAR(255),
  `model_id` BIGINT(20),
  `domain_id` INT(11),
  `domain_name` VARCHAR(255),
  `attributes` VARCHAR(255),
  `attribute_type` INT(11),
  `up_limit` DOUBLE,
  `down_limit` DOUBLE,
  `up_up_limit` DOUBLE,
  `down_down_limit` DOUBLE,
  `remark` TEXT,
  `sort` INT(11),
  `unit` VARCHAR(255),
  `signage` VARCHAR(255),
  `signage_name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HistoryAbnormalAlarmEntity
CREATE TABLE IF NOT EXISTS `hzims_history_abnormal_alarm` (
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
  `station_name` VARCHAR(255),
  `real_id` VARCHAR(255),
  `type` VARCHAR(255),
  `soe_explain` VARCHAR(255),
  `start_time` DATETIME,
  `end_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HzimsAnalyzeModelStationEntity
CREATE TABLE IF NOT EXISTS `hzims_analyze_model_station` (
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
  `instance_code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDeptEntity
CREATE TABLE IF NOT EXISTS `hzims_dept` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `dept_name` VARCHAR(255),
  `dept_category` INT(11),
  `station_id` VARCHAR(255),
  `dept_type` INT(11),
  `serve_type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyChangeEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_change` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `class_id` BIGINT(20),
  `apply_person_id` BIGINT(20),
  `apply_date` DATETIME,
  `apply_duty_id` BIGINT(20),
  `accept_person_id` BIGINT(20),
  `accept_date` DATETIME,
  `accept_duty_id` BIGINT(20),
  `process_definition_key` VARCHAR(255),
  `process_instance_id` VARCHAR(255),
  `manager` BIGINT(20),
  `reason` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyClassEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_class` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `class_name` VARCHAR(255),
  `class_type_id` BIGINT(20),
  `start_time` TIME,
  `end_time` TIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyClassTypeEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_class_type` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `dept_id` BIGINT(20),
  `class_type_name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyGroupEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_group` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `group_name` VARCHAR(255),
  `manager_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyGroupPEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_group_p` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `group_id` BIGINT(20),
  `person_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyMainEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_main` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `duty_group_id` BIGINT(20),
  `duty_person_ids` VARCHAR(255),
  `duty_date` DATETIME,
  `class_id` BIGINT(20),
  `pre_duty_id` BIGINT(20),
  `remark` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyMainTemplateEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_main_template` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `template_name` VARCHAR(255),
  `duty_order_ids` VARCHAR(255),
  `duty_arr_ids` VARCHAR(255),
  `duty_num` INT(11),
  `duty_class_type_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyRecEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_rec` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `duty_id` BIGINT(20),
  `exec_time` DATETIME,
  `accept_time` DATETIME,
  `duty_info` VARCHAR(255),
  `left_problem` VARCHAR(255),
  `accept_info` VARCHAR(255),
  `process_instance_id` VARCHAR(255),
  `inspect_task_id` BIGINT(20),
  `qr_code_content` TEXT,
  `delay_status` INT(11) DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ImsDutyRecQRRecordEntity
CREATE TABLE IF NOT EXISTS `hz_ims_duty_rec_qr_record` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `duty_id` BIGINT(20),
  `person_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- InsertPowerEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_insert_power` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_code` VARCHAR(255),
  `station_name` VARCHAR(255),
  `power` DECIMAL(20,4),
  `fill_date` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- InsertUseEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_insert_use` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_code` VARCHAR(255),
  `station_name` VARCHAR(255),
  `usefulness` DECIMAL(20,4),
  `fill_date` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MainPageConfEntity
CREATE TABLE IF NOT EXISTS `hzims_main_page_conf` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ref_dept` VARCHAR(255),
  `path` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MainWorkBenchEntity
CREATE TABLE IF NOT EXISTS `HZIMS_MAIN_WORK_BENCH` (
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
  `ref_terminal` VARCHAR(255),
  `type` INT(11),
  `ref_domain` INT(11),
  `station_type` INT(11),
  `router` VARCHAR(255),
  `enable_flag` INT(11),
  `ord` INT(11),
  `application_code` VARCHAR(255),
  `ref_dept` VARCHAR(255),
  `exclude_dept` VARCHAR(255),
  `ascription_user` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- NotInsertPowerEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_notinset_power` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_code` VARCHAR(255),
  `station_name` VARCHAR(255),
  `power` DECIMAL(20,4),
  `fill_date` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- NotInsertUseEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_notinset_use` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_code` VARCHAR(255),
  `station_name` VARCHAR(255),
  `usefulness` DECIMAL(20,4),
  `fill_date` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessBaseMaterialEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_base_material` (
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
  `type_code` VARCHAR(255),
  `model` VARCHAR(255),
  `unit` VARCHAR(255),
  `price` DECIMAL(20,4),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessContentDetailEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_content_detail` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `content_id` BIGINT(20),
  `name` VARCHAR(255),
  `content` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessContentEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_content` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `library_id` BIGINT(20),
  `plan_id` BIGINT(20),
  `ticket_template_id` BIGINT(20),
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `em_code` VARCHAR(255),
  `name` VARCHAR(255),
  `type_code` INT(11),
  `grade_code` VARCHAR(255),
  `work_standards` VARCHAR(255),
  `safe_infos` VARCHAR(255),
  `act_hours` INT(11),
  `manager` BIGINT(20),
  `descripiton` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessLibraryDetailEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_library_detail` (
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
  `content` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessLibraryEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_library` (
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
  `grade_code` VARCHAR(255),
  `period` INT(11),
  `work_standards` VARCHAR(255),
  `safe_infos` VARCHAR(255),
  `stop_hours` INT(11),
  `last_service_time` DATETIME,
  `descripiton` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessMaterialEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_material` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `plan_id` BIGINT(20),
  `task_id` BIGINT(20),
  `material_id` BIGINT(20),
  `sp_basic_id` BIGINT(20),
  `warehouse_id` BIGINT(20),
  `number` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessPlanEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_plan` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `proc_def_id` VARCHAR(255),
  `process_instance_id` VARCHAR(255),
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `grade_code` VARCHAR(255),
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `act_start_time` DATETIME,
  `act_end_time` DATETIME,
  `total` DECIMAL(20,4),
  `manager` BIGINT(20),
  `tech_lead` BIGINT(20),
  `safety_precautions` VARCHAR(255),
  `environmental_protection` VARCHAR(255),
  `handle_status` VARCHAR(255),
  `descripiton` VARCHAR(255),
  `phenomenon_id` BIGINT(20),
  `defect_id` BIGINT(20),
  `ticket_template_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessStatisticsEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_statistics` (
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
  `task_id` BIGINT(20),
  `manager` BIGINT(20),
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `act_start_time` DATETIME,
  `act_end_time` DATETIME,
  `hours` INT(11),
  `act_hours` INT(11),
  `descripiton` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessTaskDetailEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_task_detail` (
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
  `name` VARCHAR(255),
  `content` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperAccessTaskEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_access_task` (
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
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `plan_id` BIGINT(20),
  `content_id` BIGINT(20),
  `em_code` VARCHAR(255),
  `handler` BIGINT(20),
  `phenomenon_id` BIGINT(20),
  `ticket_id` BIGINT(20),
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `act_start_time` DATETIME,
  `act_end_time` DATETIME,
  `act_hours` INT(11),
  `delay_status` INT(11),
  `delay_date` DATETIME,
  `safe_infos` VARCHAR(255),
  `descripiton` VARCHAR(255),
  `invalid` TINYINT(1),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperDefectEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_defect` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `defect_code` VARCHAR(255),
  `proc_def_id` VARCHAR(255),
  `process_instance_id` VARCHAR(255),
  `handle_status` VARCHAR(255),
  `handle_type` INT(11),
  `act_start_time` DATETIME,
  `act_end_time` DATETIME,
  `act_hours` VARCHAR(255),
  `dispose_desc` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperDefectStatisticsEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_defect_statistics` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `defect_code` VARCHAR(255),
  `finder` BIGINT(20),
  `discriminator` BIGINT(20),
  `handler` BIGINT(20),
  `act_start_time` DATETIME,
  `act_end_time` DATETIME,
  `dispose_desc` VARCHAR(255),
  `check_hours` INT(11),
  `conclusion_people` BIGINT(20),
  `conclusion_time` DATETIME,
  `conclusion` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperFaultEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_fault` (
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
  `fault_code` VARCHAR(255),
  `fault_name` VARCHAR(255),
  `fault_type` INT(11),
  `descripiton` VARCHAR(255),
  `fault_level` VARCHAR(255),
  `plan_hours` INT(11),
  `solution` VARCHAR(255),
  `work_standards` VARCHAR(255),
  `safe_infos` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperMaintenanceLibraryEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_maintenance_library` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `library_code` VARCHAR(255),
  `em_code` VARCHAR(255),
  `maintenance_model` INT(11),
  `ims_duty_class_id` BIGINT(20),
  `ims_duty_group_id` BIGINT(20),
  `type_code` VARCHAR(255),
  `proc_def_id` VARCHAR(255),
  `period` INT(11),
  `rule_type` VARCHAR(255),
  `rule` VARCHAR(255),
  `hours` INT(11),
  `content` TEXT,
  `work_standards` VARCHAR(255),
  `safo` VARCHAR(255),
  `disposers` VARCHAR(255),
  `create_plan_time` DATETIME,
  `create_plan_start_disposer` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperMaintenanceParameterEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_maintenance_parameter` (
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
  `ref_library_id` BIGINT(20),
  `type_code` VARCHAR(255),
  `disposer` BIGINT(20),
  `dispose_time` DATETIME,
  `hours` INT(11),
  `act_hours` INT(11),
  `content` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperMaintenancePlanEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_maintenance_plan` (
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
  `maintenance_model` INT(11),
  `ims_duty_class_id` BIGINT(20),
  `ims_duty_group_id` BIGINT(20),
  `type_code` VARCHAR(255),
  `proc_def_id` VARCHAR(255),
  `ref_library_id` BIGINT(20),
  `title` VARCHAR(255),
  `disposer` BIGINT(20),
  `dispose_time` DATETIME,
  `hours` INT(11),
  `content` TEXT,
  `work_standards` VARCHAR(255),
  `safo` VARCHAR(255),
  `create_task_time` DATETIME,
  `task_type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperMaintenanceTaskEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_maintenance_task` (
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
  `type_code` VARCHAR(255),
  `task_code` VARCHAR(255),
  `ref_library_id` BIGINT(20),
  `title` VARCHAR(255),
  `process_instance_id` VARCHAR(255),
  `disposer` VARCHAR(255),
  `dispose_time` DATETIME,
  `execute_time` DATETIME,
  `hours` INT(11),
  `act_hours` INT(11),
  `content` TEXT,
  `work_standards` VARCHAR(255),
  `safo` VARCHAR(255),
  `is_anomaly` INT(11),
  `legacy` VARCHAR(255),
  `description` TEXT,
  `task_type` VARCHAR(255),
  `ticket_id` BIGINT(20),
  `delay_status` INT(11),
  `delay_date` DATETIME,
  `plan_end_time` DATETIME,
  `plan_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperMonthReportEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_month_report` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `month` VARCHAR(255),
  `type` VARCHAR(255),
  `station_code` VARCHAR(255),
  `user_id` VARCHAR(255),
  `object` LONGBLOB,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OperPhenomenonEntity
CREATE TABLE IF NOT EXISTS `hzims_oper_phenomenon` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `defect_code` VARCHAR(255),
  `name` VARCHAR(255),
  `source_code` VARCHAR(255),
  `type_code` VARCHAR(255),
  `em_code` VARCHAR(255),
  `fault_code` VARCHAR(255),
  `fault_name` VARCHAR(255),
  `descripiton` VARCHAR(255),
  `init_result` VARCHAR(255),
  `finder` BIGINT(20),
  `find_time` DATETIME,
  `check_process_instance_id` VARCHAR(255),
  `discriminate_status` VARCHAR(255),
  `auto_discriminate_status` VARCHAR(255),
  `discriminator` BIGINT(20),
  `discriminate_time` DATETIME,
  `discriminate_deadline` DATETIME,
  `discriminate_desc` VARCHAR(255),
  `is_defect` INT(11),
  `defect_level` VARCHAR(255),
  `handle_programme` VARCHAR(255),
  `plan_hours` INT(11),
  `plan_start_time` DATETIME,
  `plan_end_time` DATETIME,
  `work_standards` VARCHAR(255),
  `safe_infos` VARCHAR(255),
  `handle_type` VARCHAR(255),
  `handle_task_id` BIGINT(20),
  `handler` BIGINT(20),
  `handle_status` VARCHAR(255),
  `check_hours` INT(11),
  `conclusion_status` VARCHAR(255),
  `conclusion_people` BIGINT(20),
  `conclusion_time` DATETIME,
  `conclusion` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OtherEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_other` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `fa_quantity` INT(11),
  `online_rate` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OverConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_over_config` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `over_name` VARCHAR(255),
  `unit_price` DECIMAL(20,4),
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OverDetailsEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_over_details` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `over_id` BIGINT(20),
  `over_config_id` BIGINT(20),
  `quantity` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OverEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_over` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `total_price` DECIMAL(20,4),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PowerEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_power` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `mon` VARCHAR(255),
  `installed_capacity` DOUBLE,
  `planned_power_year` DOUBLE,
  `planned_power_mon` DOUBLE,
  `power_mon` DOUBLE,
  `power_rate_mon` VARCHAR(255),
  `power_year` DOUBLE,
  `power_rate_year` VARCHAR(255),
  `double_qualify_rate` VARCHAR(255),
  `type` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- RainfallEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_rainfall` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_code` VARCHAR(255),
  `station_name` VARCHAR(255),
  `rain` DECIMAL(20,4),
  `fill_date` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- RunMonthReportEntity
CREATE TABLE IF NOT EXISTS `hzims_run_month_report` (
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
  `date_month` VARCHAR(255),
  `param` LONGTEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SolveEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_solve` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `solve_date` DATETIME,
  `solve_quantity` INT(11),
  `solve_suc_quantity` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StAlarmRecordEntity
CREATE TABLE IF NOT EXISTS `hy_st_alarm_record` (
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
  `real_id` VARCHAR(255),
  `phone_record` VARCHAR(255),
  `process_desc` VARCHAR(255),
  `processor` VARCHAR(255),
  `process_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StFocusPropertiesEntity
CREATE TABLE IF NOT EXISTS `hy_st_focus_properties` (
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
  `property_type` INT(11),
  `property_name` VARCHAR(255),
  `group_id` VARCHAR(255),
  `real_id` VARCHAR(255),
  `upper_limit` DOUBLE,
  `upper_upper_limit` DOUBLE,
  `lower_limit` DOUBLE,
  `lower_lower_limit` DOUBLE,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StationAttrConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_station_attribute_config` (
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
  `station_name` VARCHAR(255),
  `em_code` VARCHAR(255),
  `em_name` VARCHAR(255),
  `group_id` BIGINT(20),
  `group_name` VARCHAR(255),
  `domain_id` INT(11),
  `domain_name` VARCHAR(255),
  `enable_show` TINYINT(1),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StationAttributeEntity
CREATE TABLE IF NOT EXISTS `hzims_station_attribute` (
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
  `station_name` VARCHAR(255),
  `em_code` VARCHAR(255),
  `em_name` VARCHAR(255),
  `monitor_id` VARCHAR(255),
  `monitor_name` VARCHAR(255),
  `monitor_station_code` VARCHAR(255),
  `monitor_group_id` VARCHAR(255),
  `monitor_group_name` VARCHAR(255),
  `group_id` BIGINT(20),
  `group_name` VARCHAR(255),
  `domain_id` INT(11),
  `domain_name` VARCHAR(255),
  `attributes` VARCHAR(255),
  `attribute_type` INT(11),
  `up_limit` DOUBLE,
  `down_limit` DOUBLE,
  `up_up_limit` DOUBLE,
  `down_down_limit` DOUBLE,
  `remark` TEXT,
  `sort` INT(11),
  `unit` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StationEntity
CREATE TABLE IF NOT EXISTS `HZIMS_STATION` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `ref_domain` INT(11),
  `ref_basin` INT(11),
  `ref_area` INT(11),
  `area_code` VARCHAR(255),
  `higher_dept` BIGINT(20),
  `ref_dept` BIGINT(20),
  `data_source` VARCHAR(255),
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `commission_time` DATETIME,
  `pic` VARCHAR(255),
  `type` INT(11),
  `water_level_max` DOUBLE,
  `lgtd` FLOAT,
  `lttd` FLOAT,
  `enable_control` INT(11),
  `remark` TEXT,
  `contact` VARCHAR(255),
  `address` VARCHAR(255),
  `company` VARCHAR(255),
  `contactor` VARCHAR(255),
  `serve_type` VARCHAR(255),
  `limit_water_level` DOUBLE,
  `sort` INT(11),
  `secret_key` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StationUserEntity
CREATE TABLE IF NOT EXISTS `hzims_station_user` (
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
  `user_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StationVideoTypeEntity
CREATE TABLE IF NOT EXISTS `hzims_station_video_type` (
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
  `station_id` VARCHAR(255),
  `dept_id` BIGINT(20),
  `is_hikvideo` INT(11),
  `type` VARCHAR(255),
  `video_type` VARCHAR(255),
  `live_source_address` VARCHAR(255),
  `point_code` VARCHAR(255),
  `video_host` VARCHAR(255),
  `app_key` VARCHAR(255),
  `app_secret` VARCHAR(255),
  `sort` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- StorageEntity
CREATE TABLE IF NOT EXISTS `hzims_fill_storage` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `station_code` VARCHAR(255),
  `station_name` VARCHAR(255),
  `power` DECIMAL(20,4),
  `fill_date` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- UnitRunningTimeEntity
CREATE TABLE IF NOT EXISTS `hzims_unit_running_time` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `STATION_ID` VARCHAR(255),
  `EM_CODE` VARCHAR(255),
  `DATE_TIME` VARCHAR(255),
  `SEC_TIME` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- UserFeedbackEntity
CREATE TABLE IF NOT EXISTS `hzims_user_feedback` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `content` TEXT,
  `reply_user` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AlertDefectConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_alert_defect_config` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `alert_type` INT(11),
  `is_open` INT(2),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
