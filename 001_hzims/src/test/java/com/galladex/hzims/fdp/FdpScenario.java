/*
 * Builds the shared data for one diagnosis test. All ids end in the same nanoTime suffix, so data
 * from separate scenarios does not collide. engine() feeds the diagnosis-engine stub with a
 * station, a fault and its reason, and a monitor-fault threshold of 60. It also feeds the data
 * platform with one point and its current value. bound() saves the diagnosis device, fault and
 * monitor through this service and binds them to that point. Either step can be chained, and most
 * tests call engine() before bound().
 */
package com.galladex.hzims.fdp;

import com.galladex.hzims.test.HzimsClient;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;

/**
 * 智能诊断测试数据：诊断引擎中的站点、故障树与监测点联动（替身服务器），数据平台的测点与实时值，
 * 以及经本服务接口保存并绑定的诊断设备、故障和监测点
 */
final class FdpScenario {

	/**
	 * This pattern formats the fed timestamps and the dates sent to the service.
	 */
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * One timestamp drives every id below, so they belong together.
	 */
	final long nano = System.nanoTime();
	/**
	 * partition is the nanoTime modulo one million; dept is set by the constructors.
	 */
	final long dept, partition = nano % 1_000_000L;
	final String station = "FS" + nano, device = "FD" + nano, fault = "FF" + nano, reason = "FR" + nano;
	final String monitor = "FM" + nano, code = "FC" + nano, realId = "RT" + nano;

	FdpScenario() {
		// The default dept is the nanoTime modulo one billion, unique to this scenario.
		this.dept = nano % 1_000_000_000L;
	}

	/**
	 * @param dept 诊断设备、故障与监测点所属机构（站点的所属机构）
	 */
	FdpScenario(long dept) {
		this.dept = dept;
	}

	/**
	 * 诊断引擎与数据平台的数据；监测点值高于 60 时故障率为 1
	 */
	FdpScenario engine(double value) {
		// The station, the fault tree and the monitor link use the same ids that bound() later
		// saves in this service.
		HzimsClient.feed("fdp_station", Map.of("stationId", station, "stationName", "诊断站" + nano, "type", 1));
		HzimsClient.feed("fdp_fault", List.of(Map.of("id", fault, "station", station, "name", "瓦温高" + nano, "ord", "1", "kind", "fault", "info", "温度高"),
			Map.of("id", reason, "station", station, "name", "油位低", "ord", "2", "kind", "reason", "parentId", fault)));
		// The monitor's fault threshold, high, is 60.
		HzimsClient.feed("fdp_monitor_fault", Map.of("monitorId", monitor, "faultId", fault, "high", 60));
		HzimsClient.feed("hz_point", Map.of("realId", realId, "deviceCode", code, "signage", "temp", "name", "温度", "fieldName", "temp"));
		// The reading is stamped with the current time.
		HzimsClient.feed("hz_point_value", Map.of("realId", realId, "ts", LocalDateTime.now().format(TIME), "value", String.valueOf(value)));
		return this;
	}

	/**
	 * 本服务中的诊断设备、故障、监测点，并绑定到数据平台设备实例与实时点
	 */
	FdpScenario bound() {
		// The device is saved before binding, and the fault and monitor saved next refer to it by
		// fdpDeviceId.
		CLIENT.postJson("/fdp/device/save", Map.of("fdpId", device, "name", "机组" + nano, "ord", "01", "createDept", dept));
		CLIENT.postJson("/fdp/device/binding", Map.of("fdpIds", device, "emCode", code, "instanceDeviceCode", code));
		CLIENT.postJson("/fdp/fault/save", Map.of("fdpId", fault, "name", "瓦温高" + nano, "ord", "F1", "fdpDeviceId", device,
			"stationId", station, "fdpPartition", partition, "createDept", dept, "field", "水机" + nano));
		// A HashMap is used because Map.of takes at most ten pairs, and two more entries are added
		// below.
		Map<String, Object> m = new HashMap<>(Map.of("fdpId", monitor, "name", "上导温度", "ord", "M1", "fdpDeviceId", device,
			"fdpDeviceName", "机组" + nano, "stationId", station, "fdpPartition", partition, "callbackType", "float", "createDept", dept));
		// The callback spec names the fault by id as a JSON array of objects.
		m.put("callbackRealType", "[{\"FAULT_ID\":\"" + fault + "\"}]");
		// The history spec asks for 3 float values at 1-hour intervals, using avg.
		m.put("callbackHistoryType", "[{\"FAULT_ID\":\"" + fault + "\",\"INTERVAL\":1,\"MODE\":\"avg\",\"NUM\":3,\"TYPE\":\"float[]\",\"UNIT\":\"hr\"}]");
		CLIENT.postJson("/fdp/monitor/save", m);
		// The monitor is bound to the point fed by engine() through the temp signage and its
		// realId.
		CLIENT.postJson("/fdp/monitor/binding", Map.of("fdpId", monitor, "emCode", code, "instanceDeviceCode", code, "imsSignages", "temp", "imsRealIds", realId));
		return this;
	}

}
