/*
 * Sends stock alerts for spare parts whose stock lies outside their configured limits. It reads
 * every stock row, keeps those above the upper limit or below the lower limit, and for each one
 * sends both an App push and a websocket message to the warehouse manager. Both messages are built
 * by fillPushDto, which writes the shared subject, content and tenant fields.
 */
package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.dto.PushDto;
import com.galladex.hzims.message.dto.WsPushDto;
import com.galladex.hzims.message.fegin.IPushMsgClient;
import com.galladex.hzims.spare.constants.ScheduledConstant;
import com.galladex.hzims.spare.service.IStockAlertService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.StockVo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class StockAlertServiceImpl implements IStockAlertService {

	/**
	 * 库存预警消息标题
	 */
	private static final String STOCK_ALERT_TITLE = "备品备件库存预警";

	@NotNull
	private final IWtSpTotalService totalService;
	private final IPushMsgClient pushMsgClient;

	/**
	 * The bounds are exclusive: with lower 5 and upper 20, stock 3 or 21 alerts, while stock 5 or
	 * 20 does not. The param argument is not read.
	 */
	@Override
	public void stockAlertPushMessage(String param) {
		//从数据库中查询数据处理
		List<StockVo> stockList = totalService.getStocAllInfo();
		if (CollectionUtil.isEmpty(stockList)) {
			return;
		}
		List<StockVo> filterStock = stockList.stream()
			.filter(o -> o.getStock().compareTo(o.getUpperLimit()) > 0 || o.getStock().compareTo(o.getLowerLimit()) < 0)
			.collect(Collectors.toList());
		if (CollectionUtil.isEmpty(filterStock)) {
			return;
		}
		// A single-thread pool runs one task that walks the list. Each push is handed to
		// supplyAsync without an executor, so it runs on the common ForkJoinPool. Results are
		// never awaited, so a failed push goes unobserved. The shutdown in finally lets the queued
		// task finish while refusing new ones.
		ExecutorService executorService = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
		try {
			executorService.execute(() -> filterStock.forEach(stock -> {
				CompletableFuture.supplyAsync(() -> {
					pushMessageApp(stock);
					return "success";
				});
				CompletableFuture.supplyAsync(() -> {
					pushMessageWeb(stock);
					return "success";
				});
			}));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			executorService.shutdown();
		}

	}

	/**
	 * App推送库存预警：推送给仓库管理员
	 */
	private void pushMessageApp(StockVo stock) {
		AppPushDto appPushDto = new AppPushDto();
		fillPushDto(appPushDto, stock);
		appPushDto.setTitle(STOCK_ALERT_TITLE);
		appPushDto.setPushAlert(appPushDto.getContent());
		appPushDto.setTags(Collections.singletonList(String.valueOf(stock.getManager())));
		log.info("库存预警App推送：{}", appPushDto.getContent());
		pushMsgClient.sendPush(appPushDto);
	}

	/**
	 * Web端(websocket)推送库存预警：推送给仓库管理员
	 */
	private void pushMessageWeb(StockVo stock) {
		WsPushDto wsPushDto = new WsPushDto();
		fillPushDto(wsPushDto, stock);
		wsPushDto.setText(wsPushDto.getContent());
		wsPushDto.setUserIdList(Collections.singletonList(String.valueOf(stock.getManager())));
		log.info("库存预警Web推送：{}", wsPushDto.getContent());
		pushMsgClient.sendWebsocket(wsPushDto);
	}

	/**
	 * 填充推送公共信息：业务分类、主题、预警内容及推送租户、机构、人员
	 */
	private void fillPushDto(PushDto pushDto, StockVo stock) {
		// over decides both the wording and which limit is quoted. Any stock that is not above the
		// upper limit is reported as being below the lower one, which holds because only
		// out-of-range rows reach this point.
		boolean over = stock.getStock().compareTo(stock.getUpperLimit()) > 0;
		pushDto.setBusinessClassify(MessageConstants.BusinessClassifyEnum.ASSETS.getKey());
		pushDto.setBusinessKey(ScheduledConstant.PUSH_HSTOCK_ALERT_MESSAGE_HANDLE);
		pushDto.setSubject(STOCK_ALERT_TITLE);
		pushDto.setContent(String.format("仓库【%s】备件【%s】当前库存%d，%s%d", stock.getWarehouseName(), stock.getName(),
			stock.getStock(), over ? "超过库存上限" : "低于库存下限", over ? stock.getUpperLimit() : stock.getLowerLimit()));
		pushDto.setTenantId(stock.getTenantId());
		pushDto.setCreateDept(stock.getCreateDept());
		// The manager's id doubles as the creator, the App tag and the websocket recipient.
		pushDto.setCreateUser(stock.getManager());
	}

	public StockAlertServiceImpl(final IWtSpTotalService totalService, final IPushMsgClient pushMsgClient) {
		this.totalService = totalService;
		this.pushMsgClient = pushMsgClient;
	}
}
