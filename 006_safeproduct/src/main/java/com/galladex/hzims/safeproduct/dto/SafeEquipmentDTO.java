package com.galladex.hzims.safeproduct.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 特检监管 列表查询对象
 */
@Data
public class SafeEquipmentDTO implements Serializable {
}
