CREATE DATABASE IF NOT EXISTS hzims DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'hzims'@'localhost' IDENTIFIED BY 'hzims';
CREATE USER IF NOT EXISTS 'hzims'@'127.0.0.1' IDENTIFIED BY 'hzims';
GRANT ALL PRIVILEGES ON hzims.* TO 'hzims'@'localhost';
GRANT ALL PRIVILEGES ON hzims.* TO 'hzims'@'127.0.0.1';
CREATE DATABASE IF NOT EXISTS hzims_stubs DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
GRANT ALL PRIVILEGES ON hzims_stubs.* TO 'hzims'@'localhost';
GRANT ALL PRIVILEGES ON hzims_stubs.* TO 'hzims'@'127.0.0.1';
FLUSH PRIVILEGES;

-- BladeX data scope tables, read by blade-core-datascope on every list and page query (empty: no scope rules);
-- one copy per database, for the services (hzims) and for hzims-equipment's bladex data source (hzims_stubs)
USE hzims;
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
USE hzims_stubs;
CREATE TABLE IF NOT EXISTS `blade_scope_data` LIKE hzims.`blade_scope_data`;
CREATE TABLE IF NOT EXISTS `blade_role_scope` LIKE hzims.`blade_role_scope`;
