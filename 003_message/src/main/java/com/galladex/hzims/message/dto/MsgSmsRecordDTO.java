/*
 * SMS record entity reused as a serializable transfer object; it adds no fields, and equality
 * includes the inherited fields.
 */
package com.galladex.hzims.message.dto;

import com.galladex.hzims.message.entity.MsgSmsRecordEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 短信日志 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgSmsRecordDTO extends MsgSmsRecordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
