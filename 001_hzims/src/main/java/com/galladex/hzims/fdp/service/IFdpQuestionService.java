package com.galladex.hzims.fdp.service;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.fdp.request.SubmitAnswerReq;
import com.galladex.hzims.fdp.response.DevsetQuestionResp;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * Question, answer and station operations for FDP, with no entity base service.
 */
public interface IFdpQuestionService {
    /**
     * 问题类型(1-普通问题 2-设备类问题)
     */
    String COMMON_TYPE = "1";
    /**
     * Type codes are strings here, while getDevsetQuestion takes an Integer type, so callers
     * convert between them.
     */
    String DEVICE_TYPE = "2";

    /**
     * 封装新电站信息
     * @param stationId 电站id
     * @param stationName 电站名称
     * @return true-修改成功
     */
    boolean submitStationInfo(String stationId, String stationName);

    /**
     * 封装删除电站信息
     * @param stationId 电站id
     * @return true-修改成功
     */
    boolean deleteStationInfo(String stationId);

    /**
     * 获取问题列表
     * @param type 问题类型(1-普通问题 2-设备类问题)
     * @return
     */
    List<DevsetQuestionResp> getDevsetQuestion(String stationId, Integer type);


    /**
     * 设备类问题填空提交
     * @param param
     * @return
     */
    boolean submitDeviceAnswer(@RequestBody SubmitAnswerReq param);

    /**
     * 生成三图
     * @param fileClass 诊断课
     * @param instanceId 实例id
     * @return true
     */
    boolean generateGraphInstance(Integer fileClass, String instanceId);

    /**
     * Instance answers are keyed by instance id string.
     */
    boolean deleteInstanceAnswer(String instanceId);

    /**
     * Answers come back as raw JSON objects.
     */
    List<JSONObject> getInstanceAnswer(String modelInstanceId);
}
