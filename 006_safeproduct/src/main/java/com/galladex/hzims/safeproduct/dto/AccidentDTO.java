/*
 * Transfer object that adds no fields to AccidentEntity and only marks it Serializable.
 */
package com.galladex.hzims.safeproduct.dto;

import com.galladex.hzims.safeproduct.entity.AccidentEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class AccidentDTO extends AccidentEntity implements Serializable {
}
