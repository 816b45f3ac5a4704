/*
 * Declares an empty public class named test, with no fields or methods.
 */
package com.galladex.hzims.operational.duty.service;

public class test {
}
