/*
 * Wraps a list of MainWorkBenchEntity records in one object, with Lombok generating the accessors,
 * equals, hashCode and toString.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class MainWorkBenchExtendVo {

    @ApiModelProperty("首页工作台对象")
    List<MainWorkBenchEntity> mainWorkBenchEntityList;

}
