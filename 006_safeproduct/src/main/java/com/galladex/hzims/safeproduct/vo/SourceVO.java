package com.galladex.hzims.safeproduct.vo;

import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 危险源包装实体
 */
@Data
public class SourceVO extends DangerSourceEntity implements Serializable {
}
