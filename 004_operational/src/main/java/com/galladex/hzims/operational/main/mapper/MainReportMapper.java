/*
 * Declares a mapper interface that adds no methods of its own.
 */
package com.galladex.hzims.operational.main.mapper;

public interface MainReportMapper {

}
