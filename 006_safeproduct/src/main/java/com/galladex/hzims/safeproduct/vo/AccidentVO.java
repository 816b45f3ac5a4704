package com.galladex.hzims.safeproduct.vo;

import com.galladex.hzims.safeproduct.entity.AccidentEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 事故表包装实体
 */
@Data
public class AccidentVO extends AccidentEntity implements Serializable {
}
