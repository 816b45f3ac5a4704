/*
 * Checks that diagnosis devices and monitors saved in this service are linked to a data-platform
 * device and its real-time point. FdpScenario builds the engine data and the binding. The tests
 * then read the binding back through the tree, the paged list, the device list, the binding list,
 * the atlas and the feign endpoints. One test binds a monitor through the batch endpoint. Another
 * shows that a single-point monitor rejects a second real-time point.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 诊断设备与监测点：设备 -> 绑定设备 -> 监测点 -> 绑定实时点（单个或批量） -> 树/分页 -> 知识图谱；其他服务取绑定的实时点
 */
class FdpDeviceMonitorTest {

	@Test
	void bindDeviceAndMonitorThenBrowse() {
		// A value of 50 stays under the monitor's threshold of 60.
		FdpScenario s = new FdpScenario().engine(50).bound();

		// Monitors are nested under their device in the tree.
		JsonNode device = CLIENT.get("/fdp/monitor/list/tree", Map.of("fdpId", s.device)).get("data").get("records").get(0);
		assertThat(device.get("emCode").asText()).isEqualTo(s.code);
		JsonNode monitor = device.get("monitors").get(0);
		assertThat(monitor.get("fdpId").asText()).isEqualTo(s.monitor);
		// realNames comes from the data-platform point's name, not from the monitor's own name.
		assertThat(monitor.get("realNames").asText()).isEqualTo("温度");
		JsonNode page = CLIENT.get("/fdp/monitor/listPage", Map.of("fdpDeviceId", s.device)).get("data");
		// The monitor was saved with callbackType "float", and the page shows it as the label
		// asserted here.
		assertThat(page.get("records").get(0).get("callbackType").asText()).isEqualTo("单点遥测");
		assertThat(CLIENT.get("/fdp/device/list", Map.of("emCode", s.code, "isBinding", "1")).get("data").get("total").asInt()).isEqualTo(1);
		// This endpoint takes a form post rather than JSON.
		JsonNode binding = CLIENT.post("/fdp/monitor/binding/list", Map.of("fdpId", s.monitor, "emCode", s.code)).get("data").get(0);
		assertThat(binding.get("signage").asText()).isEqualTo("temp");
		assertThat(binding.get("realName").asText()).isEqualTo("温度");

		// The realId is matched in the serialised data, so any field holding it counts.
		assertThat(CLIENT.get("/feign/fdp/monitor/getRealIds", Map.of()).get("data").toString()).contains(s.realId);
		assertThat(CLIENT.get("/feign/fdp/monitor/getAll", Map.of()).get("data").findValuesAsText("fdpId")).contains(s.monitor);
		assertThat(CLIENT.get("/fdp/monitor/atlas", Map.of()).get("data").get("stations").findValuesAsText("stationId")).contains(s.station);
	}

	@Test
	void bindingBatchBindsEachMonitor() {
		// No engine data and no save happen here; only the generated ids are used.
		FdpScenario s = new FdpScenario();
		CLIENT.postJson("/fdp/monitor/save", Map.of("fdpId", s.monitor, "name", "上导温度"));
		String id = CLIENT.get("/fdp/monitor/list", Map.of("fdpId", s.monitor)).get("data").get("records").get(0).get("id").asText();
		// Each batch element wraps the monitor under monitorEntity, and the id must be the stored
		// id read on the line above.
		assertThat(CLIENT.postJson("/fdp/monitor/bindingBatch", List.of(Map.of("monitorEntity",
			Map.of("id", id, "emCode", s.code, "instanceDeviceCode", s.code, "imsSignages", "temp", "imsRealIds", s.realId)))).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/fdp/monitor/list", Map.of("fdpId", s.monitor)).get("data").get("records").get(0).get("imsRealIds").asText()).isEqualTo(s.realId);
	}

	@Test
	void singlePointMonitorTakesOneRealId() {
		FdpScenario s = new FdpScenario().bound();
		// Two comma-separated real ids on a monitor whose callback type is float are refused.
		JsonNode result = CLIENT.postJson("/fdp/monitor/binding", Map.of("fdpId", s.monitor, "imsSignages", "temp,temp2", "imsRealIds", s.realId + ",R2"));
		assertThat(result.get("msg").asText()).isEqualTo("该数据格式为：单点遥测,故该值最多绑定一个");
	}

}
