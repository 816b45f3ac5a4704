/*
 * View object that extends the principal-change entity with display names for the creating and
 * updating users and for the initial and changed principals; Lombok equality and hashing use only
 * these four added fields and ignore the inherited entity fields.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WorkTicketPrincipalChangeVO extends WorkTicketPrincipalChangeEntity implements Serializable {

    private static final long serialVersionUID = -7296113285750054467L;

    @ApiModelProperty("创建人名称")
    private String createUserName;

    @ApiModelProperty("更新人名称")
    private String updateUserName;

    @ApiModelProperty("初始负责人")
    private String initialPrincipalName;

    @ApiModelProperty("变更负责人")
    private String changePrincipalName;
}
