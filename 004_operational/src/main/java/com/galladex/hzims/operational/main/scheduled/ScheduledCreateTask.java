/*
 * Registers XXL-Job handlers that refresh reports and cached figures by delegating to the injected
 * services. Most handlers take the job parameter as a date string and, when it is blank, fill it
 * from the current time in the format the target service receives; the value is then passed on
 * unchecked. Each handler returns SUCCESS only after its service call returns, because any
 * exception propagates out through the declared throws clause. Handlers share no state besides the
 * injected beans.
 */
package com.galladex.hzims.operational.main.scheduled;

import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.main.service.IAreaMonthReportService;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IRunMonthReportService;
import com.galladex.hzims.operational.main.service.ISideHustleService;
import com.galladex.hzims.operational.main.service.IUnitRunningTimeService;
import com.galladex.hzims.operational.main.service.IWaterService;
import com.galladex.hzims.operational.main.service.IWebHomeService;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScheduledCreateTask {
	private static final Logger log = LoggerFactory.getLogger(ScheduledCreateTask.class);

	@Autowired
	private IRunMonthReportService runMonthReportService;

	@Autowired
	private IStationService stationService;

	@Autowired
	private IMainSystemMonitoringService mainSystemMonitoringService;

	@Autowired
	private IUnitRunningTimeService unitRunningTimeService;

    @Autowired
    private IHomePageService homePageService;

	@Autowired
	private IWaterService waterService;

	@Autowired
	private ISideHustleService sideHustleService;

	@Autowired
	private IAreaMonthReportService reportService;

	@Autowired
	private IWebHomeService webHomeService;

	@Autowired
	BladeLogger logger;

	/**
	 * Fixed second argument to both homePageService loads; the same value goes to loadHydropower
	 * and loadPowerData.
	 */
	private static final Integer SERVE_TYPE = 2;

	/**
	 * 运行月报
	 */
	@XxlJob("runReportCreateHandler")
	public ReturnT<String> runReport(String param) throws Exception {
		logger.info("runReportCreateHandler", "运行月报定时任务");
		// The default report month comes from the current time with an offset of -1, in yyyy-MM
		// form.
		String date = DateUtils.monthDate(new Date(), -1, "yyyy-MM");
		// A non-blank param replaces the current time as the base and must be in yyyy-MM form. The
		// same -1 offset is then applied, so the param and the default go through identical date
		// arithmetic.
		if (Func.isNotBlank(param)) {
			date = DateUtils.monthDate(DateUtil.parse(param, "yyyy-MM"), -1, "yyyy-MM");
		}
		List<StationEntity> all = stationService.getAll();
		// A null or empty station list saves nothing and still returns SUCCESS. Otherwise doSave
		// runs once per station code, in list order, for the same month.
		if (CollectionUtil.isNotEmpty(all)) {
			for (StationEntity station : all) {
				runMonthReportService.doSave(station.getCode(), date);
			}
		}
		return new ReturnT<>("SUCCESS");
	}

	/**
	 * 一小时His数据
	 */
	@XxlJob("systemMonitoringHisDataCreateHandler")
	public ReturnT<String> hisData(String param) throws Exception {
		// Runs with the fixed arguments 1 and "0"; the job param is ignored.
		mainSystemMonitoringService.getHisDataByDeptRedis(1, "0");
		return new ReturnT<>("SUCCESS");
	}

	/**
	 * 24小时Line数据
	 */
	@XxlJob("systemMonitoringDayLineChartCreateHandler")
	public ReturnT<String> lineChart(String param) throws Exception {
		// Passes null as the first argument and "0" as the second; the job param is ignored.
		mainSystemMonitoringService.getTheDayHydrographRedis(null, "0");
		return new ReturnT<>("SUCCESS");
	}

	/**
	 * 一小时His数据
	 */
	@XxlJob( "systemMonitoringHisDataCreateHandlerNew")
	public ReturnT<String> hisDataNew(String param) throws Exception {
		logger.info("His","首页His");
		mainSystemMonitoringService.getHisDataByDeptRedisNew(1, "0");
		return new ReturnT<>("SUCCESS");
	}

	/**
	 * 仅记录日志
	 */
	@XxlJob( "systemMonitoringDayLineChartCreateHandlerNew")
	public ReturnT<String> lineChartNew(String param) throws Exception {
		// Only writes a log entry; no service is called.
		logger.info("The","首页The");
		return new ReturnT<>("SUCCESS");
	}


	@XxlJob( "gainUnitTheMonthTheRunningTime")
	public ReturnT<String> theRunningTime(String param) throws Exception {
		logger.info("gainUnitTheMonthTheRunningTime","获取机组当月运行时长");
		// A blank param defaults to today's date as yyyy-MM-dd. A supplied param is forwarded
		// unchanged, so it should follow the same pattern.
		if(Func.isBlank(param)){
			param=DateUtil.format(new Date(),"yyyy-MM-dd");
		}
		unitRunningTimeService.getTheRunningTime(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("crucialTargetPreloading")
	public ReturnT<String> loadHydropower(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		homePageService.loadHydropower(param, SERVE_TYPE);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("electricityGenerationRecentYear")
	public ReturnT<String> powerGenerationRecentYear(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		// The third argument 2 is fixed alongside SERVE_TYPE.
		homePageService.loadPowerData(param, SERVE_TYPE, 2);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("regionalDutyInfo")
	public ReturnT<String> loadDutyInfo(String param) throws Exception{
		if (Func.isBlank(param)){
			// Defaults here carry a full yyyy-MM-dd HH:mm:ss timestamp, unlike the yyyy-MM month
			// strings used by the water and hydropower loads.
			param = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		sideHustleService.loadDutyInfo(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("deviceClassify")
	public ReturnT<String> deviceClassify(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		sideHustleService.deviceClassify(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("areaMonthReport")
	public ReturnT<String> areaMonthReport(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		// The second argument 1 is fixed.
		reportService.loadMonthReport(param, 1);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("loadWaterPumpReal")
	public ReturnT<String> loadWaterPumpReal(String param) throws Exception{
		if (Func.isBlank(param)){
			// The water and hydropower handlers below share the yyyy-MM default, so an explicit
			// param should also name a month.
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		waterService.loadWaterPumpReal(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("loadWaterPumpTarget")
	public ReturnT<String> loadWaterPumpTarget(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		waterService.loadWaterPumpTarget(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("loadWaterLevel")
	public ReturnT<String> loadWaterLevel(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		waterService.loadWaterLevel(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("loadHydropowerUnitReal")
	public ReturnT<String> loadHydropowerUnitReal(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		// Follows the same pattern as the water loads but delegates to webHomeService for real
		// values; the target variant comes next.
		webHomeService.loadHydropowerReal(param);
		return new ReturnT<>("SUCCESS");
	}

	@XxlJob("loadHydropowerUnitTarget")
	public ReturnT<String> loadHydropowerUnitTarget(String param) throws Exception{
		if (Func.isBlank(param)){
			param = DateUtil.format(new Date(), "yyyy-MM");
		}
		webHomeService.loadHydropowerTarget(param);
		return new ReturnT<>("SUCCESS");
	}
}
