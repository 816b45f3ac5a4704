/*
 * Holds defaults for the defect process in static fields: 24 for the screening deadline and 8 for
 * planned handling hours. Spring's binding of properties under the defect prefix overwrites these
 * values through the instance setters.
 */
package com.galladex.hzims.operational.defect.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 缺陷配置文件
 *
 */

@ConfigurationProperties("defect")
@Component
public class DefectConfiguration {
    /**
     * 甄别时限
     */
    public static Long discriminateDeadline = 24L;

    /**
     * 办理时长
     */
    public static Long defaultPlanHour = 8L;

    /**
     * The setter writes the static field, so the bound value replaces the default for every reader
     * of the class.
     */
    public void setDiscriminateDeadline(Long deadline){
        this.discriminateDeadline = deadline;
    }

    public void setDefaultPlanHoure(Long planHoure){
        this.defaultPlanHour = planHoure;
    }

}
