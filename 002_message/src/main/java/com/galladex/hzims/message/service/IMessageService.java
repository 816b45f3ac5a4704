/*
 * Declares a generic send for any PushDto subtype, returning a string result.
 */
package com.galladex.hzims.message.service;

import com.galladex.hzims.message.dto.PushDto;

import org.springblade.core.tool.api.R;

public interface IMessageService {

    <T extends PushDto> R<String> send(T dto);

}
