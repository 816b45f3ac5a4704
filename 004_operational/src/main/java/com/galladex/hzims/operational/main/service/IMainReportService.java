/*
 * Declares an interface with no methods; implementers need provide nothing.
 */
package com.galladex.hzims.operational.main.service;

public interface IMainReportService {
}
