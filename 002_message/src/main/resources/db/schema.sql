-- AppLogEntity
CREATE TABLE IF NOT EXISTS `hzims_app_log` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `code` VARCHAR(255),
  `is_all` TINYINT(1),
  `platform_type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MailConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_mail_config` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `pushers` VARCHAR(255),
  `duration` INT(11),
  `time_unit` VARCHAR(255),
  `mails` VARCHAR(255),
  `is_html` TINYINT(1),
  `template_url` VARCHAR(255),
  `template_file_name` VARCHAR(255),
  `json_object` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MailLogEntity
CREATE TABLE IF NOT EXISTS `hzims_mail_log` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MsgMailRecordEntity
CREATE TABLE IF NOT EXISTS `hz_msg_mail_record` (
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

-- MsgPushRecordEntity
CREATE TABLE IF NOT EXISTS `hz_msg_push_record` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `tags` VARCHAR(255),
  `parameters` TEXT,
  `response` TEXT,
  `error_log` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MsgSmsRecordEntity
CREATE TABLE IF NOT EXISTS `hz_msg_sms_record` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `sms_code` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `phones` VARCHAR(255),
  `success` TINYINT(1),
  `parameters` TEXT,
  `response` TEXT,
  `error_log` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MsgWsRecordEntity
CREATE TABLE IF NOT EXISTS `hz_msg_ws_record` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `is_all` TINYINT(1),
  `user_ids` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `response` TEXT,
  `parameters` TEXT,
  `success` TINYINT(1),
  `error_log` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MsgWsRecordHistoryEntity
CREATE TABLE IF NOT EXISTS `hz_msg_ws_record_history` (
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
  `classify` VARCHAR(255),
  `title` VARCHAR(255),
  `req_body` TEXT,
  `error_log` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PushConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_push_config` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `pushers` VARCHAR(255),
  `duration` INT(11),
  `time_unit` VARCHAR(255),
  `is_all` TINYINT(1),
  `platform_type` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PushMessageEntity
CREATE TABLE IF NOT EXISTS `hzims_push_message` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `message_type` VARCHAR(255),
  `business_key` VARCHAR(255),
  `message_content` TEXT,
  `is_push` TINYINT(1),
  `is_success` TINYINT(1),
  `push_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SmsConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_sms_config` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `pushers` VARCHAR(255),
  `duration` INT(11),
  `time_unit` VARCHAR(255),
  `phones` VARCHAR(255),
  `resource_code` VARCHAR(255),
  `template_param` TEXT,
  `content_variables` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SmsLogEntity
CREATE TABLE IF NOT EXISTS `hzims_sms_log` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `code` VARCHAR(255),
  `phones` VARCHAR(255),
  `params_json` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WsConfigEntity
CREATE TABLE IF NOT EXISTS `hzims_ws_config` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `pushers` VARCHAR(255),
  `duration` INT(11),
  `time_unit` VARCHAR(255),
  `is_all` TINYINT(1),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WsLogEntity
CREATE TABLE IF NOT EXISTS `ws_log_entity` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `business_key` VARCHAR(255),
  `business_classify` VARCHAR(255),
  `type` VARCHAR(255),
  `subject` VARCHAR(255),
  `content` TEXT,
  `code` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
