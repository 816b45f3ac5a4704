/*
 * Jackson target for the recording query: data wraps confInfo, which deserializes straight into
 * the persisted video entity, so a fetched item needs no field copying before it is saved.
 */
package com.galladex.hzims.topvision.dto;

import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 鼎视接口返回：会议录像查询
 * </p>
 */
@Data
public class TopvisionVideoReponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回数据
     */
    private VideoData data;

    /**
     * 返回数据：会议录像列表
     */
    @Data
    public static class VideoData implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<TopvisionVideoEntity> confInfo;
    }

}
