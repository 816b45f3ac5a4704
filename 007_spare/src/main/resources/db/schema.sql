-- SpAllocationEntity
CREATE TABLE IF NOT EXISTS `wt_sp_allocation` (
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
  `rpoc_ins_id` VARCHAR(255),
  `in_warehouse_id` BIGINT(20),
  `out_warehouse_id` BIGINT(20),
  `remarks` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SpReceiveEntity
CREATE TABLE IF NOT EXISTS `wt_sp_receive` (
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
  `ticket_code` VARCHAR(255),
  `rpoc_ins_id` VARCHAR(255),
  `storage_room` BIGINT(20),
  `remarks` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SpReceivesEntity
CREATE TABLE IF NOT EXISTS `wt_sp_receives` (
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
  `ticket_code` VARCHAR(255),
  `rpoc_ins_id` VARCHAR(255),
  `storage_room` BIGINT(20),
  `remarks` VARCHAR(255),
  `veceive_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SpRecordEntity
CREATE TABLE IF NOT EXISTS `wt_sp_record` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `sp_basic_id` BIGINT(20),
  `warehouse_id` BIGINT(20),
  `business_id` BIGINT(20),
  `type` INT(11),
  `amount` INT(11),
  `price` DECIMAL(20,4),
  `handler` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SpRevertEntity
CREATE TABLE IF NOT EXISTS `wt_sp_revert` (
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

-- SpTicketRelationEntity
CREATE TABLE IF NOT EXISTS `wt_sp_ticket_relation` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `order_id` BIGINT(20),
  `ticket_id` VARCHAR(255),
  `ticket` VARCHAR(255),
  `sp_basic_id` BIGINT(20),
  `amount` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SpWarehouseInEntity
CREATE TABLE IF NOT EXISTS `wt_sp_warehouse_in` (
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
  `type` BIGINT(20),
  `rpoc_ins_id` VARCHAR(255),
  `storage_room` BIGINT(20),
  `current_operator` BIGINT(20),
  `remarks` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SpWarehouseOutEntity
CREATE TABLE IF NOT EXISTS `wt_sp_warehouse_out` (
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
  `type` INT(11),
  `storage_room` BIGINT(20),
  `handler` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WtSpBasicEntity
CREATE TABLE IF NOT EXISTS `WT_SP_BASIC` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `management_id` BIGINT(20),
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `specifications` VARCHAR(255),
  `unit` VARCHAR(255),
  `price` DECIMAL(20,4),
  `upper_limit` INT(11),
  `lower_limit` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WtSpManagementEntity
CREATE TABLE IF NOT EXISTS `WT_SP_MANAGEMENT` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `parent_id` BIGINT(20),
  `ancestors` VARCHAR(255),
  `code` VARCHAR(255),
  `name` VARCHAR(255),
  `grade` INT(11),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WtSpProviderEntity
CREATE TABLE IF NOT EXISTS `WT_SP_PROVIDER` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `organization_id` VARCHAR(255),
  `organization_code` VARCHAR(255),
  `name` VARCHAR(255),
  `scope_of_supply` VARCHAR(255),
  `supply_cycle` VARCHAR(255),
  `logogram` VARCHAR(255),
  `salesman` VARCHAR(255),
  `legal_person` VARCHAR(255),
  `phone` VARCHAR(255),
  `mobile_phone` VARCHAR(255),
  `website` VARCHAR(255),
  `address` VARCHAR(255),
  `qualified_flag` INT(11),
  `remark` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WtSpToolBasicEntity
CREATE TABLE IF NOT EXISTS `WT_SP_TOOL_BASIC` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `sp_basic_id` BIGINT(20),
  `quality_guarantee_period` VARCHAR(255),
  `production_period` DATETIME,
  `quantity_received` BIGINT(20),
  `warehouse_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WtSpTotalEntity
CREATE TABLE IF NOT EXISTS `WT_SP_TOTAL` (
  `id` BIGINT(20) NOT NULL,
  `create_user` BIGINT(20),
  `create_dept` BIGINT(20),
  `create_time` DATETIME,
  `update_user` BIGINT(20),
  `update_time` DATETIME,
  `status` INT(2),
  `is_deleted` INT(2) DEFAULT 0,
  `tenant_id` VARCHAR(12) DEFAULT '000000',
  `sp_basic_id` BIGINT(20),
  `min_stock` BIGINT(20),
  `max_stock` BIGINT(20),
  `stock` BIGINT(20),
  `in_price` DECIMAL(20,4),
  `out_price` DECIMAL(20,4),
  `out_stock` BIGINT(20),
  `warning_stock` BIGINT(20),
  `warehouse_id` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WtSpWarehouseEntity
CREATE TABLE IF NOT EXISTS `WT_SP_WAREHOUSE` (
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
  `name` VARCHAR(255),
  `address` VARCHAR(255),
  `affiliated_unit` BIGINT(20),
  `affiliated_name` VARCHAR(255),
  `manager` BIGINT(20),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- 物资分类"工具"（系统固定的一级分类：入库时据此判定工具并建立工具台账，备件台账按此名称查询工具）
INSERT IGNORE INTO `WT_SP_MANAGEMENT` (`id`, `parent_id`, `ancestors`, `code`, `name`, `grade`, `tenant_id`, `status`, `is_deleted`, `create_time`, `update_time`)
VALUES (1, 0, '0', 'BJ01', '工具', 1, '000000', 1, 0, NOW(), NOW());
