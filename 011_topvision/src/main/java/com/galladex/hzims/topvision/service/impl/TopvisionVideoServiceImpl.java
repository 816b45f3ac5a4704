/*
 * Builds an editable list of one company's meeting recordings by merging those fetched from the
 * remote service with those already stored locally. getEditList fetches the remote list through
 * getTopvisionVideo and reads the stored rows for the same company. It then drops remote entries
 * whose confid already exists locally, so the stored copy wins, and sorts the union by start time.
 */
package com.galladex.hzims.topvision.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.gson.JsonObject;
import com.galladex.hzims.topvision.dto.TopvisionVideoReponse;
import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;
import com.galladex.hzims.topvision.mapper.TopvisionVideoMapper;
import com.galladex.hzims.topvision.service.ITopvisionVideoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.MediaType;

import org.springblade.core.http.HttpRequest;
import org.springblade.core.http.LogLevel;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 鼎视会议录像 服务实现类
 * </p>
 */
@Service
public class TopvisionVideoServiceImpl extends BaseServiceImpl<TopvisionVideoMapper, TopvisionVideoEntity> implements ITopvisionVideoService {

    /**
     * Label for log entries written through bladeLogger when the remote call fails.
     */
    private static final String TAG = "TopvisionVideoServiceImpl";

    @Value("${topvision.url}")
    private String topvisionBaseUrl;

    @Autowired
    BladeLogger bladeLogger;

    /**
     * Example: remote confids are 1, 2 and 3, and local holds 2; the result is remote 1 and 3 plus
     * local 2, ordered by starttime descending. Because the comparator with nullsLast is reversed
     * as a whole, entries without a start time come first.
     */
    @Override
    public List<TopvisionVideoEntity> getEditList(Integer companyId) {
        List<TopvisionVideoEntity> originalList = getTopvisionVideo(companyId);
        List<TopvisionVideoEntity> newList = this.list(Wrappers.<TopvisionVideoEntity>lambdaQuery().eq(TopvisionVideoEntity::getCompanyId, companyId));

        // 去掉以confid为判断标志，在 newList 中已存在的数据
        List<TopvisionVideoEntity> collect = originalList.stream()
                .filter(item -> !newList.stream().anyMatch(newItem -> newItem.getConfid().equals(item.getConfid())))
                .collect(Collectors.toList());

        // 合并list，并按 starttime 倒排序
        List<TopvisionVideoEntity> re = Stream.of(collect, newList)
                .flatMap(Collection::stream)
                .sorted(Comparator.comparing(TopvisionVideoEntity::getStarttime, Comparator.nullsLast(Date::compareTo)).reversed())
                .collect(Collectors.toList());
        // 返回结果
        return re;
    }

    /**
     * 从鼎视平台获取视频资源
     *
     * @param companyId 企业id
     * @return 鼎视平台查询到的视频资源
     */
    private List<TopvisionVideoEntity> getTopvisionVideo(Integer companyId) {
        // The JSON body asks for the first page with a page size of 1000000 so that a single call
        // returns all recordings. It also sends a fixed status filter.
        JsonObject object = new JsonObject();
        object.addProperty("pageindex", 1);
        object.addProperty("pagesize", 1000000);
        object.addProperty("companyid", companyId);
        object.addProperty("status", "2");
        TopvisionVideoReponse result = HttpRequest.post(topvisionBaseUrl + "video/conferences/videos2")
                .log(LogLevel.BODY)
                .setHeader("Content-Type", "application/json")
                .bodyString(MediaType.parse("application/json;charset=utf-8"), object.toString())
                .execute()
                .onFailed((request, e) -> bladeLogger.error(TAG, "获取鼎视视频资源失败：" + e.toString()))
                .asValue(TopvisionVideoReponse.class);
        // Returns an empty list rather than null on a missing response or data, so getEditList can
        // stream the result without a null check.
        if (!Func.isEmpty(result) && !Func.isEmpty(result.getData())) {
            return result.getData().getConfInfo();
        }
        return new ArrayList<>();
    }
}
