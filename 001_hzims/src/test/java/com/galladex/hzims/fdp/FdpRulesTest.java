/*
 * Checks the rules that tie diagnosis devices, faults, monitors and data-platform points together.
 * Unbinding a device clears the emCode on its faults and the real ids on its monitors, and removes
 * those ids from the feign list. A signage already bound to one monitor is offered again only to
 * that monitor. Pushing data for an unbound real id, or fully updating an unknown fault, is
 * refused with a message.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 智能诊断的规则：解除设备绑定连带故障与监测点、已被其他监测点占用的信号牌不再可选、未绑定的实时点与未知故障
 */
class FdpRulesTest {

	@Test
	void notBindingClearsFaultsAndMonitors() {
		FdpScenario s = new FdpScenario().engine(50).bound();
		// The device is bound again so its faults show the emCode before the unbinding below.
		CLIENT.postJson("/fdp/device/binding", Map.of("fdpIds", s.device, "emCode", s.code, "instanceDeviceCode", s.code));
		assertThat(fault(s).get("emCode").asText()).isEqualTo(s.code);

		assertThat(CLIENT.postJson("/fdp/device/not-binding", Map.of("fdpIds", s.device)).get("success").asBoolean()).isTrue();
		// The device list, filtered to unbound, now counts this device.
		assertThat(CLIENT.get("/fdp/device/list", Map.of("name", "机组" + s.nano, "isBinding", "0")).get("data").get("total").asInt()).isEqualTo(1);
		// Unbinding the device also clears emCode on its faults.
		assertThat(fault(s).get("emCode").asText()).isEmpty();
		JsonNode monitor = CLIENT.get("/fdp/monitor/list", Map.of("fdpId", s.monitor)).get("data").get("records").get(0);
		// The monitor's real ids are cleared as well, so the next line no longer finds the realId
		// in the feign list.
		assertThat(monitor.get("imsRealIds").asText()).isEmpty();
		assertThat(CLIENT.get("/feign/fdp/monitor/getRealIds", Map.of()).get("data").toString()).doesNotContain(s.realId);
	}

	@Test
	void signagesBoundByOtherMonitorsAreNotOffered() {
		FdpScenario s = new FdpScenario().engine(50).bound();
		// A second point for the same device gives one signage that is free and one that s.monitor
		// holds.
		HzimsClient.feed("hz_point", Map.of("realId", s.realId + "2", "deviceCode", s.code, "signage", "temp2", "name", "温度2", "fieldName", "temp2"));
		String own = CLIENT.get("/fdp/monitor/list", Map.of("fdpId", s.monitor)).get("data").get("records").get(0).get("id").asText();
		// A nanoTime id matches no monitor, so the taken signage temp is left out and only temp2
		// is offered.
		assertThat(fields(System.nanoTime(), s.code)).containsExactly("temp2");
		// For the monitor that holds temp, its own signage is still offered next to temp2.
		assertThat(fields(Long.parseLong(own), s.code)).containsExactly("temp", "temp2");
	}

	@Test
	void unboundRealIdAndUnknownFaultAreRefused() {
		long nano = System.nanoTime();
		assertThat(CLIENT.get("/fdp/monitor/dataPushByRealId", Map.of("realId", "NONE" + nano, "stationId", "S")).get("msg").asText())
			.isEqualTo("该监测点在智能诊断功能未进行数据绑定!");
		assertThat(CLIENT.postJson("/fdp/monitor/updateFaultStateAll", Map.of("faultId", "NONE" + nano)).get("msg").asText()).isEqualTo("获取对应故障对象失败");
	}

	private static JsonNode fault(FdpScenario s) {
		return CLIENT.get("/fdp/fault/list", Map.of("fdpDeviceId", s.device)).get("data").get("records").get(0);
	}

	/**
	 * The response lists the signages offered to the given monitor for the given device instance.
	 */
	private static List<String> fields(long monitorId, String code) {
		return CLIENT.get("/fdp/monitor/getInstanceFieldByDeviceCode", Map.of("id", monitorId, "instanceDeviceCode", code)).get("data").findValuesAsText("signage");
	}

}
