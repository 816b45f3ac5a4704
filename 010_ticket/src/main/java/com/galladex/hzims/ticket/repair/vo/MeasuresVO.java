/*
 * One-field serializable value object: Lombok's @Data supplies accessors, equals and hashCode, and
 * each array element binds to one instance by its measure key.
 */
package com.galladex.hzims.ticket.repair.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 紧急抢修单安全措施VO(安全措施JSON数组中的一项)
 */
@Data
@ApiModel(value = "紧急抢修单安全措施", description = "紧急抢修单安全措施")
public class MeasuresVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "安全措施")
    private String measure;
}
