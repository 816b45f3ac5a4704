/*
 * Holds enums for the first-type work ticket: one maps measure type codes to attribute names, and
 * the other numbers the ticket's statuses. Only FirstWorkTicketStatusEnum has a lookup, and it
 * returns null for a number it does not hold.
 */
package com.galladex.hzims.ticket.constants;

import java.util.Arrays;
import java.util.Optional;

/**
 * 第一种工作票常量类
 */
public interface WorkTicketConstants {

    /**
     * 安全措施的类型
     */
    enum WorkTicketMeasureTypeEnum {

        /**
         * The type strings "1" to "3" match MEASURE_TYPE_ONE to MEASURE_TYPE_THREE in
         * TicketConstants, and convertAttributes holds the attribute name tied to each type.
         */
        ONE("1", "matterLibraryListOne"),
        TWO("2", "matterLibraryListTwo"),
        THREE("3", "matterLibraryListThree");

        private String type;
        private String convertAttributes;

        WorkTicketMeasureTypeEnum(final String type, final String convertAttributes) {
            this.type = type;
            this.convertAttributes = convertAttributes;
        }

        public String getType() {
            return type;
        }

        public String getConvertAttributes() {
            return convertAttributes;
        }
    }

    /**
     * 第一种工作票流程
     */
    enum FirstWorkTicketStatusEnum{

        // 签发（添加完后）--> 工作负责人收到工作票 --> 补充补充安全措施后许可人确认 --> 工作负责人确认安全措施 --> 工作负责人确认工作票工作 -> 许可人确认结束 -> 工作负责人工作票终结

        SIGN(1, "签发"),

        /**
         * Numbers 1 to 8 follow the chain in the comment above. Numbers 9 onward are the delay,
         * invalid, overdue and offline states and sit outside that chain.
         */
        RECEIVE(2, "收到工作票"),

        LICENSE(3, "许可人许可"),

        CONFIRM_MEASURE(4, "确认条件具备"),

        CONFIRM_WORK(5, "工作负责人确认工作"),

        WORK_FINISH(6, "许可人确认工作结束"),

        TICKET_FINISH(7, "工作票终结"),

        FINISH(8, "结束"),

        LICENSE_DELAY(9, "许可人延期确认"),

        CONFIRM_DELAY(10, "负责人延期确认"),

        INVALID(11, "作废"),

        OVERDUE(12, "逾期"),

        OFFLINE(13,"线下开票"),

        OFFLINE_OPERATE(14, "线下执行任务"),

        OFFLINE_LICENSE(15, "线下许可人许可"),

        OFFLINE_END(16, "线下结束");

        private Integer status;

        private String description;

        /**
         * Returns the constant whose status equals the argument; for example 5 gives CONFIRM_WORK.
         * Numbers outside 1 to 16 give null, and a null status throws NullPointerException.
         */
        public static FirstWorkTicketStatusEnum getEnumByStatus(Integer status){
            Optional<FirstWorkTicketStatusEnum> statusOptional = Arrays.stream(FirstWorkTicketStatusEnum.class.getEnumConstants()).filter(e ->
                    status.equals(e.getStatus())).findAny();
            return statusOptional.orElse(null);
        }

        FirstWorkTicketStatusEnum(final Integer status, final String description) {
            this.status = status;
            this.description = description;
        }

        public Integer getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }
    }
}
