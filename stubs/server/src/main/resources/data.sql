-- Stand-in server seed data: the sign-in client, one plain local user, and the task sequence of every
-- blade-flow process key the services start. INSERT IGNORE keeps rows changed through the feed endpoints.

-- sign-in client (Authorization: Basic base64(saber:saber_secret); the server adds it when absent)
INSERT IGNORE INTO blade_client (client_id, client_secret, access_token_validity, refresh_token_validity)
VALUES ('saber', 'saber_secret', 86400, 604800);

-- tenant 000000, dept 1, role 1 (administrator), user admin / admin (password stored as sha1 hex)
INSERT IGNORE INTO blade_dept (id, tenant_id, parent_id, dept_name, full_name, dept_category, sort)
VALUES (1, '000000', 0, 'HZIMS', 'HZIMS', 1, 1);
INSERT IGNORE INTO blade_role (id, tenant_id, parent_id, role_name, role_alias, sort)
VALUES (1, '000000', 0, '超级管理员', 'administrator', 1);
INSERT IGNORE INTO blade_user (id, tenant_id, account, password, name, real_name, dept_id, role_id, create_dept)
VALUES (1, '000000', 'admin', 'd033e22ae348aeb5660fc2140aec35850c4da997', 'admin', '管理员', '1', '1', 1);

-- blade-flow task sequences, derived from the process keys and the assignee variables the services set.
-- '*' is used for any process key without rows of its own (keys read from dictionaries or plan data).
INSERT IGNORE INTO flow_definition (process_key, seq, task_key, task_name, assignee_var, next_key, reject_key) VALUES
 ('*', 1, 'handle', '处理', NULL, 'end', NULL),
 -- 004 OperAccessPlanServiceImpl: curStep is read as AccessConstants.AccessProcessEnum
 ('access_plan_examine', 1, 'ACCESS_CHARGE_APPROVAL', '主管审核', 'accessManager', 'end', 'ACCESS_ADJUST_APPROVAL'),
 ('access_plan_examine', 2, 'ACCESS_ADJUST_APPROVAL', '调整计划', 'creator', 'ACCESS_CHARGE_APPROVAL', NULL),
 -- 004 OperAccessTaskServiceImpl
 ('access_task_execute', 1, 'handle', '检修执行', 'handler', NULL, NULL),
 ('access_task_execute', 2, 'review', '检修验收', 'reviewer', 'end', 'handle'),
 -- 004 ImsDutyChangeServiceImpl (DutyProcessConstant)
 ('duty', 1, 'accepterConfirm', '接班人确认', 'accepterUser', NULL, NULL),
 ('duty', 2, 'managerApprove', '值长审批', 'manager', 'end', NULL),
 -- 004 ImsDutyRecServiceImpl (DutyRecProcessConstant)
 ('duty_rec', 1, 'carryConfirm', '接班确认', 'carryUser', 'end', NULL),
 -- 004 DefectCheckServiceImpl: screen -> treatment -> handle -> conclusion
 ('defect_check', 1, 'screen', '甄别', 'screen', NULL, NULL),
 ('defect_check', 2, 'treatment', '处理方式', 'screen', NULL, NULL),
 ('defect_check', 3, 'handle', '处理', 'handler', NULL, NULL),
 ('defect_check', 4, 'conclusion', '定论', 'conclusion', 'end', NULL),
 -- 004 OperPhenomenonServiceImpl
 ('defectCheck', 1, 'discriminate', '甄别', 'discriminator', NULL, NULL),
 ('defectCheck', 2, 'problemHandle', '消缺', 'problemUser', NULL, NULL),
 ('defectCheck', 3, 'conclusion', '定论', 'conclusion', 'end', NULL),
 -- 009 FirstWorkTicketServiceImpl (TicketConstants.FirstWorkTicketFlowEnum), keys hzims.ticket.first-work-flow-key[-new]
 ('firstWorkTicket', 1, 'sign', '签发', 'signUserIds', NULL, NULL),
 ('firstWorkTicket', 2, 'receive', '负责人确认收到工作票', 'principalUserIds', NULL, NULL),
 ('firstWorkTicket', 3, 'license', '许可人确认安全事项', 'licenseUserIds', NULL, NULL),
 ('firstWorkTicket', 4, 'principalConfirm', '负责人确认安全事项', 'principalUserIds', NULL, NULL),
 ('firstWorkTicket', 5, 'membersConfirm', '工作组员确认安全事项', 'principalUserIds', NULL, NULL),
 ('firstWorkTicket', 6, 'finish', '工作票结束', 'licenseUserIds', NULL, NULL),
 ('firstWorkTicket', 7, 'end', '工作票终结', 'licenseUserIds', 'end', NULL),
 ('firstWorkTicketNew', 1, 'sign', '签发', 'signUserIds', NULL, NULL),
 ('firstWorkTicketNew', 2, 'receive', '负责人确认收到工作票', 'principalUserIds', NULL, NULL),
 ('firstWorkTicketNew', 3, 'license', '许可人确认安全事项', 'licenseUserIds', NULL, NULL),
 ('firstWorkTicketNew', 4, 'principalConfirm', '负责人确认安全事项', 'principalUserIds', NULL, NULL),
 ('firstWorkTicketNew', 5, 'membersConfirm', '工作组员确认安全事项', 'principalUserIds', NULL, NULL),
 ('firstWorkTicketNew', 6, 'finish', '工作票结束', 'licenseUserIds', NULL, NULL),
 ('firstWorkTicketNew', 7, 'end', '工作票终结', 'licenseUserIds', 'end', NULL),
 -- 009 StandardTicketInfoServiceImpl (StandardTicketStatusEnum), key hzims.ticket.standard-flow-key
 ('standardTicket', 1, 'guardianConfirm', '监护人确认', 'guardianUserIds', NULL, NULL),
 ('standardTicket', 2, 'principalConfirm', '值班负责人确认', NULL, 'end', NULL),
 -- 009 OperRepairServiceImpl
 ('emergency_repair', 1, 'confirm', '负责人确认', 'charge', NULL, NULL),
 ('emergency_repair', 2, 'license', '许可', 'licensor', NULL, NULL),
 ('emergency_repair', 3, 'execute', '执行', 'charge', NULL, NULL),
 ('emergency_repair', 4, 'end', '终结', 'charge', 'end', NULL);
