package com.galladex.hzims.operational.vRView.constant;

/**
 * VR预览常量
 *
 */
public interface VRViewConstants {

    /**
     * 定时推送热点数据任务
     */
    String TASK_TIMING_PUSH_HOT_SPOT_DATA = "timingPushHotSpotData";
}
