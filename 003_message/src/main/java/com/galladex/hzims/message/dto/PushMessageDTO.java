package com.galladex.hzims.message.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.galladex.hzims.message.entity.PushMessageEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 待推送消息 查询对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PushMessageDTO extends PushMessageEntity implements Serializable {

    /**
     * 推送时间范围开始
     */
    @ApiModelProperty(value = "开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    /**
     * 推送时间范围结束
     */
    @ApiModelProperty(value = "结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
