/*
 * Carries the real-time figures for one photovoltaic plant building on an app home page. Lombok
 * @Data generates the getters, setters, equals, hashCode and toString. The Swagger annotations
 * describe each field in the API docs. Each numeric reading is paired with a separate unit string,
 * so a client must show both together.
 */
package com.galladex.hzims.operational.main.vo.pv;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel("光伏-厂房App首页实时数据")
@Data
public class WsRealDataVO implements Serializable {

    @ApiModelProperty("厂房编码")
    private String wsCode;

    @ApiModelProperty("厂房名称")
    private String wsName;


    /**
     * When this field is null, Jackson writes it through NullSerializer, which emits a JSON null.
     */
    @ApiModelProperty("厂房总有功电度")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double generationCapacity;

    @ApiModelProperty("厂房总有功电度单位")
    private String gcUnit;

    @ApiModelProperty("正向无功")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double reactivePower;
    @ApiModelProperty("正向无功单位")
    private String raUnit;

    @ApiModelProperty("遥信")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sign;

    /**
     * Holds the remote-signal state as a Boolean, next to the raw Integer signal above, and it has
     * no null serializer.
     */
    @ApiModelProperty("遥信状态")
    private Boolean signStatus;

    /**
     * Unlike the other numeric readings, this field has no nullsUsing setting.
     */
    @ApiModelProperty("装机容量")
    private Double installedCapacity;

    @ApiModelProperty("装机容量单位")
    private String icUnit;

    @ApiModelProperty("安全运行天数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer runDays;
}
