/*
 * Declares a mapper interface that has no methods of its own.
 */
package com.galladex.hzims.monitor.mapper;

public interface CommonMapper {
}
