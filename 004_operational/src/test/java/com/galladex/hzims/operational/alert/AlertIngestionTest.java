/*
 * Drives the real-time alarm path end to end. It seeds a station dept and duty user plus the
 * system tenant's discriminator, enables defect conversion for alarm type 3, then sends alarms
 * through the stub WebSocket server on 8100. A type 3 alarm must reach the station's user and
 * become exactly one phenomenon with a started check process, while a type 9 alarm must only be
 * pushed. Each wait is a bounded polling loop because delivery and processing happen
 * asynchronously.
 */
package com.galladex.hzims.operational.alert;

import com.galladex.hzims.operational.duty.DutyRecTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 实时告警接入：服务以 WebSocket 客户端连到告警服务器（替身 /ws/alarm），收到告警 -> 推送给站点机构用户，
 * 开启转缺陷的告警类型 -> 生成系统告警缺陷现象并启动缺陷流程
 */
class AlertIngestionTest {

	private static final HzimsClient STUBS = new HzimsClient(8100);

	@Test
	void alarmIsPushedAndTurnedIntoDefect() throws Exception {
		long nano = System.nanoTime();
		// The dept id falls between 70 and 71 billion and the user id is the next number; a clock
		// ending in 000000123 gives dept 70000000123 and user 70000000124.
		long dept = nano % 1_000_000_000L + 70_000_000_000L, user = dept + 1;
		String code = "AL" + nano, explain = "实时告警" + nano;
		HzimsClient.feed("blade_dept", Map.of("id", dept, "tenantId", "000000", "parentId", 0, "deptName", "告警站" + nano, "deptCategory", 4));
		HzimsClient.feed("blade_user", Map.of("id", user, "account", "al" + user, "name", "值守" + nano, "realName", "值守", "deptId", String.valueOf(dept)));
		Map<String, Object> station = com.galladex.hzims.operational.station.StationTest.station(code, "告警站" + nano);
		// The station's refDept links it to the new dept, whose user the push must reach.
		station.put("refDept", dept);
		assertThat(new HzimsClient(8103).postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// 告警缺陷以系统用户记在租户 200000 机构 20000001 下，由该机构的甄别人甄别，发现人为系统用户
		HzimsClient.feed("blade_dept", Map.of("id", 20000001, "tenantId", "200000", "parentId", 0, "deptName", "系统告警", "deptCategory", 1));
		HzimsClient.feed("blade_role", Map.of("id", 9036, "tenantId", "200000", "roleName", "甄别人", "roleAlias", "discriminator"));
		HzimsClient.feed("blade_user", Map.of("id", 2000000101L, "tenantId", "200000", "account", "sysdisc", "name", "告警甄别员", "realName", "告警甄别员",
			"deptId", "20000001", "roleId", "9036"));
		HzimsClient.feed("blade_user", Map.of("id", 1575044163023556610L, "tenantId", "200000", "account", "system", "name", "系统", "realName", "系统", "deptId", "20000001"));
		// Conversion is enabled for alarm type 3 only, so the later type 9 alarm stays push-only.
		HzimsClient.sql("insert into hzims_alert_defect_config (id, alert_type, is_open, is_deleted) values (?, 3, 1, 0)", nano);

		// 客户端每分钟保活/重连：发到有接收者为止
		Map<String, Object> alarm = Map.of("station", code, "realid", "R" + nano, "soe_type", "3", "soe_alarm_type", "越限", "soe_explain", explain);
		// Resends once a second for up to 70 seconds, outlasting the one-minute reconnect, until
		// the stub reports at least one receiver; path treats a missing delivered count as 0.
		for (int i = 0; i < 70 && STUBS.postJson("/ws/alarm/send", alarm).get("data").path("delivered").asInt() < 1; i++) {
			Thread.sleep(1000);
		}
		String push = null;
		for (int i = 0; i < 50 && (push == null || push.isEmpty()); i++) {
			Thread.sleep(200);
			// path(0) tolerates an empty result and gives an empty audience until the push is
			// recorded.
			push = STUBS.get("/stub/data/resource_push", Map.of("content", explain)).get("data").path(0).path("audience").asText();
		}
		assertThat(push).contains(String.valueOf(user));
		String defect = null;
		for (int i = 0; i < 50 && defect == null; i++) {
			Thread.sleep(200);
			// The check_process_instance_id condition waits for the defect flow to start, not just
			// for the row to exist.
			defect = HzimsClient.query("select concat(source_code, ':', name) from hzims_oper_phenomenon where descripiton = ? and check_process_instance_id is not null", explain);
		}
		// Source code XTGJ plus the station name with the -站点设备 suffix.
		assertThat(defect).isEqualTo("XTGJ:告警站" + nano + "-站点设备");
		assertThat(HzimsClient.query("select count(1) from hzims_oper_phenomenon where descripiton = ?", explain)).isEqualTo("1");

		// 未开启转缺陷的告警类型只推送
		assertThat(STUBS.postJson("/ws/alarm/send", Map.of("station", code, "soe_type", "9", "soe_explain", explain + "未开启")).get("data").get("delivered").asInt()).isEqualTo(1);
		// A fixed wait gives the service time to process the alarm before asserting that nothing
		// was created.
		Thread.sleep(1500);
		assertThat(HzimsClient.query("select count(1) from hzims_oper_phenomenon where descripiton = ?", explain + "未开启")).isEqualTo("0");
		assertThat(STUBS.get("/stub/data/resource_push", Map.of("content", explain + "未开启")).get("data")).hasSize(1);
	}
}
