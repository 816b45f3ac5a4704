/*
 * App push record entity reused as a serializable transfer object; it adds no fields, and equality
 * includes the inherited fields.
 */
package com.galladex.hzims.message.dto;

import com.galladex.hzims.message.entity.MsgPushRecordEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * App推送日志 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgPushRecordDTO extends MsgPushRecordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
