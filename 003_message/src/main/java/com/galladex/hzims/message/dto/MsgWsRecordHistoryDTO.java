/*
 * Websocket message history entity reused as a serializable transfer object; it adds no fields,
 * and equality includes the inherited fields.
 */
package com.galladex.hzims.message.dto;

import com.galladex.hzims.message.entity.MsgWsRecordHistoryEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * websocket消息记录历史 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgWsRecordHistoryDTO extends MsgWsRecordHistoryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
