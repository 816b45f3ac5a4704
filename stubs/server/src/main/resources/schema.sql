-- Stand-in server schema (database hzims_stubs): the tables behind the outside servers it stands in for.
-- Applied at every start; CREATE TABLE IF NOT EXISTS keeps the data fed earlier.

-- ===== BladeX auth / system / user =====
CREATE TABLE IF NOT EXISTS blade_client (
  client_id VARCHAR(64) PRIMARY KEY, client_secret VARCHAR(128) NOT NULL,
  access_token_validity INT NOT NULL DEFAULT 86400, refresh_token_validity INT NOT NULL DEFAULT 604800
);
CREATE TABLE IF NOT EXISTS blade_user (
  id BIGINT PRIMARY KEY, tenant_id VARCHAR(12) NOT NULL DEFAULT '000000', account VARCHAR(64) NOT NULL,
  password VARCHAR(64), name VARCHAR(64), real_name VARCHAR(64), email VARCHAR(128), phone VARCHAR(32),
  dept_id VARCHAR(512), role_id VARCHAR(512), dept_ids VARCHAR(1024), data_scope_type VARCHAR(32),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME DEFAULT CURRENT_TIMESTAMP, update_user BIGINT,
  update_time DATETIME, status INT DEFAULT 1, is_deleted INT DEFAULT 0,
  UNIQUE KEY uk_user_account (tenant_id, account)
);
CREATE TABLE IF NOT EXISTS blade_role (
  id BIGINT PRIMARY KEY, tenant_id VARCHAR(12) NOT NULL DEFAULT '000000', parent_id BIGINT DEFAULT 0,
  role_name VARCHAR(64), role_alias VARCHAR(64), sort INT DEFAULT 0, is_deleted INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS blade_dept (
  id BIGINT PRIMARY KEY, tenant_id VARCHAR(12) NOT NULL DEFAULT '000000', parent_id BIGINT DEFAULT 0,
  dept_name VARCHAR(128), full_name VARCHAR(255), dept_category INT, station_id VARCHAR(64), sort INT DEFAULT 0,
  is_deleted INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS blade_dict (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, code VARCHAR(128) NOT NULL, dict_key VARCHAR(128), dict_value VARCHAR(255),
  sort INT DEFAULT 0, is_deleted INT DEFAULT 0, UNIQUE KEY uk_dict (code, dict_key)
);
CREATE TABLE IF NOT EXISTS blade_dict_biz (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_id VARCHAR(12) NOT NULL DEFAULT '000000', code VARCHAR(128) NOT NULL,
  dict_key VARCHAR(128), dict_value VARCHAR(255), sort INT DEFAULT 0, is_deleted INT DEFAULT 0,
  UNIQUE KEY uk_dict_biz (tenant_id, code, dict_key)
);
CREATE TABLE IF NOT EXISTS blade_region (code VARCHAR(32) PRIMARY KEY, name VARCHAR(128), parent_code VARCHAR(32));

-- ===== blade-flow: definitions (ordered task keys per process key), instances, tasks =====
-- next_key: task after this one (NULL = next row by seq, 'end' = process ends); reject_key: taken when the
-- completion variables carry pass=false; assignee_var: process variable holding the candidate users.
CREATE TABLE IF NOT EXISTS flow_definition (
  process_key VARCHAR(128) NOT NULL, seq INT NOT NULL, task_key VARCHAR(128) NOT NULL, task_name VARCHAR(128),
  assignee_var VARCHAR(64), next_key VARCHAR(128), reject_key VARCHAR(128),
  PRIMARY KEY (process_key, task_key)
);
CREATE TABLE IF NOT EXISTS flow_process (
  id VARCHAR(64) PRIMARY KEY, process_key VARCHAR(128), business_key VARCHAR(255), name VARCHAR(255),
  status VARCHAR(16) NOT NULL DEFAULT 'running', variables LONGTEXT, start_time DATETIME, end_time DATETIME,
  delete_reason VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS flow_task (
  id VARCHAR(64) PRIMARY KEY, process_instance_id VARCHAR(64) NOT NULL, task_key VARCHAR(128), task_name VARCHAR(128),
  candidates VARCHAR(2048), status VARCHAR(16) NOT NULL DEFAULT 'open', comment VARCHAR(1024), flag VARCHAR(32),
  pass INT, attachments VARCHAR(1024), done_user VARCHAR(64), create_time DATETIME, end_time DATETIME,
  KEY idx_task_process (process_instance_id)
);

-- ===== blade-resource: SMS and pushes are recorded, never sent =====
CREATE TABLE IF NOT EXISTS resource_sms (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_id VARCHAR(12), code VARCHAR(128), params TEXT, phones VARCHAR(2048),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS resource_push (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_id VARCHAR(12), code VARCHAR(128), title VARCHAR(255),
  content TEXT, audience TEXT, body TEXT, create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- ===== data platform (hzinfo): points and values, devices, models, analyse instances, SOE, projects =====
CREATE TABLE IF NOT EXISTS hz_point (
  real_id VARCHAR(128) PRIMARY KEY, station VARCHAR(64), device_code VARCHAR(128), signage VARCHAR(128),
  name VARCHAR(255), field_name VARCHAR(128), type INT DEFAULT 1, unit VARCHAR(32),
  KEY idx_point_device (device_code, signage)
);
CREATE TABLE IF NOT EXISTS hz_point_value (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, real_id VARCHAR(128) NOT NULL, ts DATETIME(3) NOT NULL, value VARCHAR(64),
  q INT DEFAULT 0, KEY idx_value_point (real_id, ts)
);
CREATE TABLE IF NOT EXISTS hz_device (
  id VARCHAR(128) PRIMARY KEY, pid VARCHAR(128), name VARCHAR(255), group_id VARCHAR(128), project_id VARCHAR(128),
  model_signage VARCHAR(128), is_virtual INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS hz_device_group (id VARCHAR(128) PRIMARY KEY, name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hz_model_group (id BIGINT PRIMARY KEY, parent_id BIGINT DEFAULT 0, name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hz_model (signage VARCHAR(128) PRIMARY KEY, name VARCHAR(255), group_id BIGINT);
CREATE TABLE IF NOT EXISTS hz_model_attr (
  model_signage VARCHAR(128) NOT NULL, signage VARCHAR(128) NOT NULL, name VARCHAR(255), type INT DEFAULT 1,
  PRIMARY KEY (model_signage, signage)
);
CREATE TABLE IF NOT EXISTS hz_analyse_model (id BIGINT PRIMARY KEY, name VARCHAR(255), released INT DEFAULT 1);
CREATE TABLE IF NOT EXISTS hz_analyse_instance (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, code VARCHAR(128) NOT NULL, name VARCHAR(255), model_id BIGINT,
  station VARCHAR(64), video INT DEFAULT 0, UNIQUE KEY uk_instance_code (code)
);
CREATE TABLE IF NOT EXISTS hz_soe (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, station VARCHAR(64), real_id VARCHAR(128), ts DATETIME NOT NULL,
  soe_explain VARCHAR(1024), soe_type VARCHAR(32), soe_status VARCHAR(32), soe_alarm_type VARCHAR(32),
  optionvals VARCHAR(255), KEY idx_soe_station (station, ts)
);
CREATE TABLE IF NOT EXISTS hz_project (
  id VARCHAR(128) PRIMARY KEY, name VARCHAR(255), source INT, secret_key VARCHAR(255), listen_kind VARCHAR(64),
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS hz_analyse_handler (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, device_code VARCHAR(128), signage VARCHAR(128),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- inspection (hzinfo-inspect): status 0 to receive, 1 to execute, 2 executing, 3 finished
CREATE TABLE IF NOT EXISTS hz_inspect_plan (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), plan_type VARCHAR(32), type VARCHAR(32),
  method VARCHAR(32), auto_video VARCHAR(32), cycle VARCHAR(32), start_time DATE, end_time DATE,
  task_times_a_day INT, exec_time_json TEXT, start_remind INT, end_remind INT, plan_users VARCHAR(1024),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS hz_inspect_task (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_id VARCHAR(12), plan_id BIGINT, plan_name VARCHAR(255),
  task_content VARCHAR(1024), create_dept BIGINT, create_user BIGINT, user_id BIGINT, user_name VARCHAR(64),
  plan_start_time DATETIME, plan_end_time DATETIME, start_time DATETIME, end_time DATETIME, status INT DEFAULT 0,
  robot INT DEFAULT 0, problem_count INT DEFAULT 0, over_num INT DEFAULT 0, missing_num INT DEFAULT 0,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP, is_deleted INT DEFAULT 0
);

-- ===== hzims-safeproduct =====
CREATE TABLE IF NOT EXISTS hzims_safe_danger_source (
  id BIGINT PRIMARY KEY, tenant_id VARCHAR(12) DEFAULT '000000', type INT, eq_id BIGINT, name VARCHAR(255),
  danger_ele VARCHAR(1024), apply_type VARCHAR(64), cause VARCHAR(1024), measures VARCHAR(1024), level INT,
  create_user BIGINT, create_dept BIGINT, create_time DATETIME DEFAULT CURRENT_TIMESTAMP, update_user BIGINT,
  update_time DATETIME, status INT DEFAULT 1, is_deleted INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS hzims_safe_equipment_trial (
  id BIGINT PRIMARY KEY, tenant_id VARCHAR(12) DEFAULT '000000', name VARCHAR(255),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME DEFAULT CURRENT_TIMESTAMP, update_user BIGINT,
  update_time DATETIME, status INT DEFAULT 1, is_deleted INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS hz_ims_mon_camera_info (
  id BIGINT PRIMARY KEY, tenant_id VARCHAR(12) DEFAULT '000000', name VARCHAR(255), point_code VARCHAR(128),
  create_user BIGINT, create_dept BIGINT, create_time DATETIME DEFAULT CURRENT_TIMESTAMP, update_user BIGINT,
  update_time DATETIME, status INT DEFAULT 1, is_deleted INT DEFAULT 0
);
-- safety checks: check_type one of safetyMeeting, monthCheck, skillsTraining, bigCheck
CREATE TABLE IF NOT EXISTS hzims_safe_check (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, tenant_id VARCHAR(12) DEFAULT '000000', create_dept BIGINT,
  check_type VARCHAR(32) NOT NULL, check_time DATETIME NOT NULL
);

-- ===== FDP diagnosis engine =====
CREATE TABLE IF NOT EXISTS fdp_station (
  station_id VARCHAR(64) PRIMARY KEY, station_name VARCHAR(255), type INT, station_desc VARCHAR(1024),
  graph_time DATETIME, graph_answers INT
);
CREATE TABLE IF NOT EXISTS fdp_device (
  id VARCHAR(128) PRIMARY KEY, station VARCHAR(64), name VARCHAR(255), ord VARCHAR(64), father_id VARCHAR(128)
);
-- kind: fault or reason; parent_id builds the diagnosis tree; relates: comma-separated related fault ids
CREATE TABLE IF NOT EXISTS fdp_fault (
  id VARCHAR(128) PRIMARY KEY, station VARCHAR(64), name VARCHAR(255), ord VARCHAR(64), display BIGINT DEFAULT 1,
  device_id VARCHAR(128), device_name VARCHAR(255), detectability VARCHAR(32), info VARCHAR(1024),
  severity VARCHAR(32), partition_no BIGINT, field VARCHAR(128), parent_id VARCHAR(128),
  kind VARCHAR(16) DEFAULT 'fault', relates VARCHAR(1024), ftype VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS fdp_monitor (
  id VARCHAR(128) PRIMARY KEY, station VARCHAR(64), name VARCHAR(255), ord VARCHAR(64), device_id VARCHAR(128),
  device_name VARCHAR(255), info VARCHAR(1024), monitor_style VARCHAR(64), callback_type VARCHAR(32),
  partition_no BIGINT, callback_history_type TEXT, callback_real_type TEXT, plt_group VARCHAR(128),
  plt_ids VARCHAR(1024), update_time DATETIME
);
-- a monitor points at a fault with rate 1 when its last value leaves [low, high], else 0
CREATE TABLE IF NOT EXISTS fdp_monitor_fault (
  monitor_id VARCHAR(128) NOT NULL, fault_id VARCHAR(128) NOT NULL, low DOUBLE, high DOUBLE,
  PRIMARY KEY (monitor_id, fault_id)
);
CREATE TABLE IF NOT EXISTS fdp_realtime (
  monitor_id VARCHAR(128) PRIMARY KEY, station VARCHAR(64), time VARCHAR(32), value DOUBLE, data TEXT,
  update_time DATETIME
);
CREATE TABLE IF NOT EXISTS fdp_fault_state (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, station VARCHAR(64), fault_id VARCHAR(128) NOT NULL, task_id VARCHAR(64),
  status DOUBLE, priority INT, life_time INT, create_user VARCHAR(64), create_time DATETIME NOT NULL,
  delete_time DATETIME, KEY idx_state_fault (fault_id, create_time)
);
-- commissioning questions (scope devset or station) and their answers; nested questions hang under an answer
CREATE TABLE IF NOT EXISTS fdp_question (
  id VARCHAR(64) PRIMARY KEY, scope VARCHAR(16) NOT NULL, station_type INT, name VARCHAR(255), qtype VARCHAR(32),
  parent_answer_id VARCHAR(64), sort INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fdp_answer (
  id VARCHAR(64) PRIMARY KEY, question_id VARCHAR(64) NOT NULL, name VARCHAR(255), is_default INT DEFAULT 0,
  sort INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fdp_instance_answer (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, instance_id VARCHAR(128) NOT NULL, station_id VARCHAR(64), em_code VARCHAR(128),
  em_name VARCHAR(255), device_type VARCHAR(8), type INT, question_id VARCHAR(64), answer_id VARCHAR(64),
  input_value VARCHAR(1024), create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS fdp_predict_model (
  id VARCHAR(128) PRIMARY KEY, station VARCHAR(64), info VARCHAR(1024), train_time DATETIME,
  outdate_days INT DEFAULT 7, trained_points INT
);
CREATE TABLE IF NOT EXISTS fdp_predict_model_monitor (
  model_id VARCHAR(128) NOT NULL, monitor_id VARCHAR(128) NOT NULL, point_number VARCHAR(64), num INT DEFAULT 1,
  interval_sec INT DEFAULT 60, unit VARCHAR(32), mode VARCHAR(32), type VARCHAR(32), PRIMARY KEY (model_id, monitor_id)
);

-- ===== other outside servers =====
CREATE TABLE IF NOT EXISTS alarm_message (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, body TEXT, receivers INT, create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- work-order platform: kind package (orderCrtPackage) or grab (orderCrtGrabPackage)
CREATE TABLE IF NOT EXISTS water_out_order (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, kind VARCHAR(16), project_code VARCHAR(128), order_count INT, body LONGTEXT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS topvision_user (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, company_id INT NOT NULL, user_name VARCHAR(128) NOT NULL,
  UNIQUE KEY uk_topvision_user (company_id, user_name)
);
CREATE TABLE IF NOT EXISTS topvision_video (
  confid VARCHAR(128) PRIMARY KEY, company_id INT NOT NULL, status VARCHAR(8) DEFAULT '2', starttime DATETIME,
  endtime DATETIME, createtime DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS video_station (
  id VARCHAR(64) PRIMARY KEY, name VARCHAR(255), station_code VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS video_monitor (
  id VARCHAR(64) PRIMARY KEY, station_id VARCHAR(64), name VARCHAR(255), point_code VARCHAR(128), online INT DEFAULT 1
);
CREATE TABLE IF NOT EXISTS charge_order (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, station VARCHAR(64), degree DOUBLE DEFAULT 0, income DOUBLE DEFAULT 0,
  order_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- data pushed to the outside platform (hzims.operation.save.area.url / save.station.url)
CREATE TABLE IF NOT EXISTS data_push (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, kind VARCHAR(16), item_count INT, body LONGTEXT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- weather served for hzims.weather.now-url / daily-url
CREATE TABLE IF NOT EXISTS weather_now (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, location VARCHAR(64), temp VARCHAR(16), icon VARCHAR(16), text VARCHAR(64), precip VARCHAR(16)
);
CREATE TABLE IF NOT EXISTS weather_daily (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, location VARCHAR(64), fx_date VARCHAR(10), temp_max VARCHAR(16), temp_min VARCHAR(16)
);
-- configuration served as the Nacos config server (templates the services read by dataId)
CREATE TABLE IF NOT EXISTS nacos_config (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, data_id VARCHAR(255) NOT NULL, group_id VARCHAR(128) NOT NULL, content LONGTEXT
);
