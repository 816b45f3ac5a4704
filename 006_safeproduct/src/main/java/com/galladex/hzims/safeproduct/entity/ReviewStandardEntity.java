/*
 * Maps a row of hzims_review_standard to a tenant-scoped score that one review gives one standard.
 * With callSuper = false, Lombok's equals and hashCode compare only reviewId, standardId,
 * standardName and score. Two records with different inherited ids can therefore be equal.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import javax.validation.constraints.NotNull;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

@Data
@ApiModel("站点安全生产标准化评审标准对象")
@EqualsAndHashCode(callSuper = false)
@TableName("hzims_review_standard")
public class ReviewStandardEntity extends TenantEntity implements Serializable {

    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(value = "评审Id")
    private Long reviewId;

    @NotNull
    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(value = "标准ID", required = true)
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer standardId;

    @ApiModelProperty(value = "标准名称")
    private String standardName;



    @ApiModelProperty(value = "分数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer score;

}
