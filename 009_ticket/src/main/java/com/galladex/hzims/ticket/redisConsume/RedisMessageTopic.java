/*
 * Holds the Redis topic key that the work-ticket flow listener subscribes to.
 */
package com.galladex.hzims.ticket.redisConsume;

/**
 * @decription:
 *      redis消息队列主题
 */
public interface RedisMessageTopic {

    String WORK_TICKET_MESSAGE_KEY = "work::ticket::flow";
}
