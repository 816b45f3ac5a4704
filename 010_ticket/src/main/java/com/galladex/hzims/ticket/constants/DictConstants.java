/*
 * String keys, implicitly public static final, that name the dictionary entries for ticket source
 * type, ticket type, flow node labels and matter-group task types.
 */
package com.galladex.hzims.ticket.constants;

public interface DictConstants {


    /**
     * 工作票来源类型
     */
    String TICKET_SOURCE_TYPE = "ticketSourceType";

    /**
     * 工作票类型
     */
    String TICKET_TYPE = "ticketType";

    /**
     * 电气工作票工作票流程节点汉化
     */
    String FIRST_TICKET_FLOW = "workTicketFlow";


    /**
     * 获取风险辨识等表格
     * 查询任务类型(风险辨识、危险源辨识、工器具检查项目、危况预控)
     */
    String MATTER_GROUP = "workTicketMatterGroup";

}
