/*
 * Plain data holder pairing a task-category code, one of the three int constants, with a task time
 * and a finish flag.
 */
package com.galladex.hzims.operational.main.bo;

import lombok.Data;

import java.util.Date;

/**
 * @Description 运维报告BO
 **/
@Data
public class OperationalReportBO {

    public static final int MAINTENANCE = 1;
    public static final int ACCESS = 2;
    public static final int INSPECT = 3;

    private int type;
    private Date taskTime;
    private Boolean isFinish;
}
