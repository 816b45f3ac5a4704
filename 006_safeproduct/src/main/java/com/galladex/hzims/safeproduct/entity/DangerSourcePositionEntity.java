/*
 * Records where a danger source sits, either as offsets on a floor plan or as longitude and
 * latitude, and links to the source through sourceId. It implements Serializable directly, so it
 * inherits no tenant or base fields, and Lombok's equals and hashCode cover only these five
 * fields.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 危险源位置对象
 * </p>
 *
 */
@Data
@TableName("hzims_safe_danger_source_position")
@ApiModel(value = "危险源位置对象", description = "")
public class DangerSourcePositionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the generated Swagger model.
     */
    @ApiModelProperty(value = "危险源ID", hidden = true)
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long sourceId;

    @ApiModelProperty("平面图顶部距离")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double paddingTop;

    @ApiModelProperty("平面图左边距")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double paddingLeft;

    @ApiModelProperty("经度")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double lgtd;

    @ApiModelProperty("纬度")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double lttd;


}
