package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.message.fegin.IPushMsgClient;
import com.galladex.hzims.spare.service.IStockAlertService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.StockVo;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

@Service
public class StockAlertServiceImpl implements IStockAlertService {

	@NotNull
	private final IWtSpTotalService totalService;
	private final IPushMsgClient pushMsgClient;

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

	private void pushMessageApp(StockVo stock) {
	}

	private void pushMessageWeb(StockVo stock) {
	}

	public StockAlertServiceImpl(final IWtSpTotalService totalService, final IPushMsgClient pushMsgClient) {
		this.totalService = totalService;
		this.pushMsgClient = pushMsgClient;
	}
}
