/*
 * Jackson target for the external platform's user-query response: the top-level data object wraps
 * a list of user records, read as getData().getList().
 */
package com.galladex.hzims.topvision.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 鼎视接口返回：用户查询
 * </p>
 */
@Data
public class TopvisionReponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回数据
     */
    private UserData data;

    /**
     * 返回数据：用户列表
     */
    @Data
    public static class UserData implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<TopvisionUserInfo> list;
    }

}
