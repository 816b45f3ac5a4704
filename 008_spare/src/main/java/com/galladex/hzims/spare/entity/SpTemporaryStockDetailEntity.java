/*
 * A plain serializable row describing one movement of material in temporary stock. It has no
 * @TableName, so MyBatis-Plus does not map it to a table.
 */
package com.galladex.hzims.spare.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: 临时库存物料流转明细
 */
@Data
public class SpTemporaryStockDetailEntity implements Serializable {

    @ApiModelProperty(value = "单据号")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "单位")
    private String unit;

    @ApiModelProperty(value = "出入库类型")
    private String type;

    @ApiModelProperty(value = "数量")
    private Integer amount;

    /**
     * Jackson writes and reads createDate as yyyy-MM-dd HH:mm:ss in GMT+8, whatever the server's
     * own zone is.
     */
    @ApiModelProperty(value = "日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createDate;
}
