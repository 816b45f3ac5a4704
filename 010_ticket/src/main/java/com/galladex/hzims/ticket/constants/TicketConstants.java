/*
 * Holds the ticket module's shared constants: plain values for dates, roles and measure states,
 * plus enums that pair a stored code with display text or a lookup key. Most enums are read only
 * through getters, while four of them add a static lookup that scans the constants for a matching
 * code. Those lookups give null, or for safety-measure status the number as text, when nothing
 * matches. The same number means different stages in different enums: 3 is LICENSE in
 * FirstWorkTicketFlowStatusEnum but END in StandardTicketStatusEnum, so a status must be read with
 * the enum it belongs to.
 */
package com.galladex.hzims.ticket.constants;

import java.util.Arrays;
import java.util.Optional;

/**
 * 工作票常量
 *
 */
public interface TicketConstants {

    /**
     * 应用名
     */
    String APP_NAME = "hzims-ticket";

    /**
     * 工作票日期格式
     */
    String TICKET_DATE_PATTERN = "yyyy年MM月dd日 HH时mm分";

    /***
     * 措施已完成
     */
    Integer MATTER_FINISH_STATUS = 2;

    /**
     * The same three strings are the type values of MeasureTypeEnum below and of
     * WorkTicketMeasureTypeEnum, so a measure type can be compared against either with equals.
     */
    String MEASURE_TYPE_ONE = "1";
    String MEASURE_TYPE_TWO = "2";
    String MEASURE_TYPE_THREE = "3";

    String SIGNER_ROLE = "signer";
    String LICENSOR_ROLE = "licensor";

    /**
     * These pattern codes are held as the strings "1" and "2", so they match text codes with
     * equals, not integer comparison.
     */
    String DUTY_PATTERN = "1";
    String LICENSE_PATTERN = "2";

    /**
     * 补充安全措施状态 未执行
     */
    int MEASURE_NOT_EXECUTE = 1;

    /**
     * 补充安全措施状态 执行中
     */
    int MEASURE_EXECUTE = 2;

    /**
     * 补充安全措施状态 未完成
     */
    int MEASURE_NOT_COMPLETE = 3;

    /**
     * 补充安全措施状态 已完成
     */
    int MEASURE_COMPLETE = 4;


    /**
     * 作业票类型信息
     */
    enum TaskTypeEnum {

        /**
         * Task type codes are strings, so matching needs equals on "1" to "3" rather than a
         * numeric comparison.
         */
        RCWH("1", "日常维护"),
        JXRW("2", "检修任务"),
        JXJH("3", "检修计划");

        private String type;
        private String typeName;

        TaskTypeEnum(final String type, final String typeName) {
            this.type = type;
            this.typeName = typeName;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * 第一种工作票流程字段设置
     */
    enum WorkTicketFlowEnum {

        /**
         * Each constant couples a status string, a flowId and the label shown for that node. START
         * and SIGN both carry status "1", and PRINCIPAL_CONFIRM_MEASURE shares its flowId with the
         * four constants after it.
         */
        START("1", "startEvent1", "开票"),
        SIGN("1", "sid-5E7013A9-385A-4EE4-91B6-FD5328D05E2A", "签发人签发"),
        RECEIVE("2", "sid-355DB6EC-7D54-4537-B80F-C26CD716ADA1", "运行人员接收"),
        FIX_UP("3", "sid-F35C4A79-53AF-40B8-AFBD-AF7283CC5708", "运行人员布置安全措施"),
        PRINCIPAL_CONFIRM_MEASURE("4", "sid-5476EB52-438F-4C74-94FB-88A6EA6625EA", "工作负责人确认安全措施"),
        LICENCE("5", "sid-0CB1456A-D85C-4473-A032-FAEF62EFBF22", "许可人许可"),
        PRINCIPAL_CONFIRM_CONTENT("6", "sid-5476EB52-438F-4C74-94FB-88A6EA6625EA", "工作负责人确认工作内容执行"),
        PRINCIPAL_CONFIRM_END("7", "sid-5476EB52-438F-4C74-94FB-88A6EA6625EA", "工作负责人确认工作票结束、终结"),
        LICENSE_CONFIRM_END("8", "sid-5476EB52-438F-4C74-94FB-88A6EA6625EA", "工作负责人确认工作票结束、终结"),
        SIGN_CONFIRM_DELAY("9", "sid-5476EB52-438F-4C74-94FB-88A6EA6625EA", "签发人审核");

        private String status;
        private String flowId;
        private String segment;

        WorkTicketFlowEnum(final String status, final String flowId, final String segment) {
            this.status = status;
            this.flowId = flowId;
            this.segment = segment;
        }

        /**
         * Scans in declaration order and returns the first constant whose flowId equals the
         * argument, or null when none does. Since five constants share one flowId, that id always
         * resolves to PRINCIPAL_CONFIRM_MEASURE and never to the later four. A null flowId throws
         * NullPointerException because equals is called on it.
         */
        public static WorkTicketFlowEnum getEnumByFlowId(String flowId) {
            Optional<WorkTicketFlowEnum> workTicketFlowEnum = Arrays.stream(WorkTicketFlowEnum.class.getEnumConstants()).filter(flowEnum ->
                    flowId.equals(flowEnum.flowId)).findFirst();
            return workTicketFlowEnum.orElse(null);
        }

        public String getStatus() {
            return status;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getSegment() {
            return segment;
        }
    }

    /**
     * 工作票名称枚举类
     */
    enum WordFileNameEnum{

        /**
         * Type codes "3" to "5" all carry the same fileName, so a file name alone does not tell
         * which of those three types produced it.
         */
        OPERATE("1", "操作票"),
        WORK("2", "工作票"),
        SWITCH_OFF("3", "大隆水电站倒闸操作票模板"),
        BOOT_UP("4", "大隆水电站倒闸操作票模板"),
        DOWNTIME("5", "大隆水电站倒闸操作票模板"),

        FIRST_WORK("6", "大隆水电站电气第一种工作票模板"),
        SECOND_WORK("7", "大隆水电站电气第二种工作票模板"),
        MECHANICAL_WORK("8", "大隆水电站水力机械工作票模板"),
        EMERGENCY_REPAIR("9", "大隆水电站事故应急抢修单模板");

        private String type;
        private String fileName;

        WordFileNameEnum(String type, String fileName) {
            this.type = type;
            this.fileName = fileName;
        }

        /**
         * Returns the fileName of the first constant whose type equals the argument; for example
         * "8" gives MECHANICAL_WORK's fileName. An unknown type gives null, and a null type throws
         * NullPointerException since equals is called on it.
         */
        public static String getFileNameByType(String type){
            Optional<WordFileNameEnum> optional =
                    Arrays.stream(values()).filter(e -> type
                            .equals(e.getType())).findFirst();
            return optional.map(e -> e.fileName).orElse(null);
        }

        public String getType() {
            return type;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * 补充安全措施类型枚举
     */
    enum MeasureTypeEnum {
        /**
         * Type codes mark when a measure was added: at ticket creation, at signing, or by the
         * licensor. The strings equal MEASURE_TYPE_ONE to MEASURE_TYPE_THREE above.
         */
        INIT_MEASURE("1", "开票时的安全措施"),
        SIGN_MEASURE("2", "签发补充安全措施"),
        LICENSE_MEASURE("3", "许可人补充安全措施");

        private String type;
        private String describe;

        MeasureTypeEnum(final String type, final String describe) {
            this.type = type;
            this.describe = describe;
        }

        public String getType() {
            return type;
        }

        public String getDescribe() {
            return describe;
        }
    }

    /**
     * 票编码前缀枚举
     */
    enum TicketCodePreEnum {

        /**
         * Each constant ties a type code to a code prefix, a description and a service name
         * string. The types "6" and "3" equal the type strings of WordFileNameEnum's FIRST_WORK
         * and SWITCH_OFF.
         */
        DQ_WORK("6", "S-DQ", "电气工作票", "workTicketInfoService"),
        DQ_OPERATE("3", "YX-DQ", "电气标准票", "standardTicketInfoService");

        private String type;
        private String prefix;
        private String describe;
        private String service;

        TicketCodePreEnum(final String type, final String prefix, final String describe, final String service) {
            this.type = type;
            this.prefix = prefix;
            this.describe = describe;
            this.service = service;
        }

        public String getType() {
            return type;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getDescribe() {
            return describe;
        }

        public String getService() {
            return service;
        }
    }

    /**
     * 延期工作票状态
     */
    enum DelayStatusEnum{

        /**
         * Delay steps are numbered 1 to 3 in the order shown: the principal starts, the licensor
         * confirms, then the principal confirms.
         */
        PRINCIPAL_INITIATE(1,"负责人发起"),

        LICENSOR_CONFIRM(2, "许可人确认"),

        PRINCIPAL_CONFIRM(3, "负责人确认");

        private int status;

        private String describe;

        DelayStatusEnum(int status, String describe) {
            this.status = status;
            this.describe = describe;
        }

        public int getStatus() {
            return status;
        }

        public String getDescribe() {
            return describe;
        }
    }

    enum SafetyMeasureStatusEnum{

        NO_EXECUTE(1, "未执行"),

        EXECUTED(2, "执行中"),

        NO_FINISH(4, "执行中"),

        FINISH(3, "已执行");


        /**
         * Maps a status number to its describe text; an unknown number such as 7 comes back as
         * "7". A null status throws NullPointerException, and Integer.equals matches boxed values
         * by value rather than by identity.
         */
        public static String getDescribeByStatus(Integer status){
            Optional<SafetyMeasureStatusEnum> optional = Arrays.stream(values()).filter(p -> status.equals(p.getStatus())).findFirst();
            String describe = optional.isPresent() ? optional.get().getDescribe() : status.toString();
            return describe;
        }

        private Integer status;

        private String describe;

        SafetyMeasureStatusEnum(final Integer status, final String describe) {
            this.status = status;
            this.describe = describe;
        }

        public Integer getStatus() {
            return status;
        }

        public String getDescribe() {
            return describe;
        }
    }


    /**
     * 工作票执行流程枚举
     */
    enum FirstWorkTicketFlowEnum{

        /**
         * Codes are camel-case strings for each execution action, including the two delay steps,
         * and this enum offers no lookup by code.
         */
        SIGN("sign", "签发"),

        LICENSE("license", "许可人确认安全事项"),

        RECEIVE("receive", "负责人确认收到工作票"),

        CONFIRM_MEASURE_PRINCIPAL("principalConfirm", "负责人确认安全事项"),

        CONFIRM_MEASURE_MEMBERS("membersConfirm", "工作组员确认安全事项"),

        FINISH("finish", "工作票结束"),

        END("end","工作票终结"),

        PRINCIPAL_DELAY("principalDelay", "负责人发起工作票延期"),

        LICENSOR_DELAY("licensorDelay", "许可人确认工作票延期");

        private String code;

        private String describe;

        FirstWorkTicketFlowEnum(String code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        public String getCode() {
            return code;
        }

        public String getDescribe() {
            return describe;
        }
    }


    enum StandardTicketStatusEnum {

        /**
         * Standard ticket statuses run from 1 to 4, with 3 as END and 4 as TERMINATION.
         */
        GUARDIAN_CONFIRM(1, "待监护人确认"),

        PRINCIPAL_CONFIRM(2, "待值班负责人确认"),

        END(3, "结束"),

        TERMINATION(4, "终止");

        private Integer status;

        private String describe;

        StandardTicketStatusEnum(Integer status, String describe) {
            this.status = status;
            this.describe = describe;
        }

        public Integer getStatus() {
            return status;
        }

        public String getDescribe() {
            return describe;
        }
    }


    enum FirstWorkTicketFlowStatusEnum{

        /**
         * Stages 1 to 11 run the online flow through to FINISH, and 12 and 13 are the delay
         * confirmations. Numbers 14 to 17 are the invalid, offline-creation, termination and
         * overdue states, and 18 to 20 are the offline steps.
         */
        SIGN(1, "待签发"),

        RECEIVE(2, "待确认收到工作票"),

        LICENSE(3, "待许可"),

        CONFIRM_MEASURE_PRINCIPAL(4, "待负责人确认安全措施"),

        CONFIRM_MEASURE_MEMBERS(5, "待班组成员确认安全措施"),

        CONFIRM_OPERATION_SITUATION(6, "待确认执行情况"),

        COMPLETE_PRINCIPAL_CONTENT(7, "待工作成员完成任务"),

        CONFIRM_PRINCIPAL_CONTENT(8, "待负责人确认完成工作"),

        CONFIRM_WORK_FINISH(9, "待确认工作结束"),

        END(10, "待终结"),

        FINISH(11, "完成"),

        LICENSOR_DELAY(12, "待许可人确认工作票延期"),

        PRINCIPAL_DELAY(13, "待负责人确认工作票延期"),

        INVALID(14, "作废"),

        OFFLINE(15,"线下开票"),

        TERMINATION(16, "终止"),

        UNDONE(17, "逾期未完成"),

        OFFLINE_OPERATE(18, "线下执行任务"),

        OFFLINE_LICENSE(19, "线下许可人许可"),

        OFFLINE_END(20, "线下结束");

        private Integer status;

        private String describe;


        /**
         * Finds the constant with this status using findAny; the statuses are unique, so this
         * matches a first-match search. An unknown number gives null, and a null status throws
         * NullPointerException.
         */
        public static FirstWorkTicketFlowStatusEnum getFlowEnumByStatus(Integer status){
            Optional<FirstWorkTicketFlowStatusEnum> result =
                    Arrays.stream(FirstWorkTicketFlowStatusEnum.class.getEnumConstants())
                            .filter(e -> status.equals(e.getStatus())).findAny();
            if (result.isPresent()) {
                return result.get();
            }
            return null;
        }

        FirstWorkTicketFlowStatusEnum(final Integer status, final String describe) {
            this.status = status;
            this.describe = describe;
        }

        public Integer getStatus() {
            return status;
        }

        public String getDescribe() {
            return describe;
        }
    }


    /**
     * 操作票/工作票点评
     */
    enum TicketQualifiedEnum {
        /**
         * Review result codes, where 1 passes and 2 fails.
         */
        Qualified(1, "合格"),
        No_Qualified(2, "不合格");

        private Integer code;

        private String msg;

        TicketQualifiedEnum(Integer code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public Integer getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

    }
}
