/*
 * Maps a row in wt_sp_receives with the same code, work-order, workflow, storage room and remarks
 * fields as SpReceiveEntity. It has no item list and adds a link to a tool receiving document.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 *  实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_receives")
@ApiModel(value = "SpReceives对象", description = "")
public class SpReceivesEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "单据号")
    private String code;

    @ApiModelProperty(value = "工单ID")
    private String ticketCode;

    @ApiModelProperty(value = "工作流实例ID")
    private String rpocInsId;

    @ApiModelProperty(value = "仓库库房")
    private Long storageRoom;

    @ApiModelProperty(value = "备注")
    private String remarks;

    /**
     * Refers to the tool receiving document by its Long ID, under the field name as written.
     */
    @ApiModelProperty(value = "工具领用单ID")
    private Long veceiveId;

}
