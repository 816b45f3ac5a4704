/*
 * Runs the stock alert job through the bin/xxl-run script against executor port 9104, then polls a
 * stub server on port 8100 for the recorded push messages. A spare with lower limit 5 and stock 2
 * must produce an alert naming its warehouse code and both figures; a spare without limits must
 * produce none. Both spares are removed at the end so later runs of the job skip them.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 库存预警推送：以 bin/xxl-run 经执行器端口触发 XXL 任务 pushStockAlertMessagehHandle，预警经 hzims-message 推送给仓库管理员
 * （App推送由 hzims-message 交给 blade-resource，记录在替身服务器的 resource_push）
 */
class StockAlertTest extends SpareTestSupport {

	@Test
	void lowStockIsPushedThroughMessageServiceButUnlimitedStockIsNot() throws Exception {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		long managementId = category(null, "T" + uid());
		// Upper limit 20 and lower limit 5; receiving only 2 below puts this spare under its lower
		// limit.
		long lowId = basic(managementId, "L" + uid(), dept, 20, 5);
		long unlimitedId = basic(managementId, "U" + uid(), dept, null, null);
		assertOk(warehouseIn(warehouseId, 1, lowId, 2));
		assertOk(warehouseIn(warehouseId, 1, unlimitedId, 2));
		String low = CLIENT.get("/SP_BASIC/detail", Map.of("id", lowId)).get("data").get("name").asText();
		String unlimited = CLIENT.get("/SP_BASIC/detail", Map.of("id", unlimitedId)).get("data").get("name").asText();

		try {
			// Stderr is merged into stdout so the whole script output can be searched for the
			// job's 200 code.
			Process run = new ProcessBuilder("bash", "../bin/xxl-run", "9104", "pushStockAlertMessagehHandle").redirectErrorStream(true).start();
			assertThat(new String(run.getInputStream().readAllBytes())).contains("\"code\":200");

			List<String> contents = new ArrayList<>();
			// Polls up to 50 times at 200 ms each, about ten seconds, and stops once the low
			// spare's name appears; contents is rebuilt each round so stale entries don't linger.
			for (int i = 0; i < 50 && contents.stream().noneMatch(c -> c.contains(low)); i++) {
				Thread.sleep(200);
				contents.clear();
				JsonNode pushes = new HzimsClient(8100).get("/stub/data/resource_push", Map.of("title", "备品备件库存预警")).get("data");
				pushes.forEach(push -> contents.add(push.get("content").asText()));
			}
			// The expected message uses the current stock of 2 and the lower limit of 5 from the
			// setup.
			assertThat(contents).contains("仓库【仓库" + CLIENT.get("/SP_WAREHOUSE/getById", Map.of("spareId", warehouseId)).get("data").get("code").asText()
				+ "】备件【" + low + "】当前库存2，低于库存下限5");
			assertThat(contents).noneMatch(c -> c.contains(unlimited));
		} finally {
			// 不再参与以后的预警
			assertOk(CLIENT.post("/SP_BASIC/remove", Map.of("ids", lowId + "," + unlimitedId)));
		}
	}

}
