/*
 * Opens the VR panorama WebSocket for one project with two hotspots and waits for the first pushed
 * text. One hotspot is bound to a freshly created unit that has an active-power point and value;
 * the other is bound to an unknown device code. A second client on the same URI connects and
 * closes first, showing that one client closing does not cut off another.
 */
package com.galladex.hzims.operational.vRView;

import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * VR 全景热点：连接 /vRView/websocket/{projectId}/{热点:设备编码_...}/{time}，每 10 秒收到各热点设备名与实时值；未知设备为“暂无数据”
 */
class HotspotWebSocketTest {

	@Test
	void hotspotValuesArePushed() throws Exception {
		long nano = System.nanoTime();
		String emCode = "VR" + nano;
		assertThat(new HzimsClient(8101).postJson("/em/info/save", Map.of("info", Map.of("name", "VR机组" + nano, "number", emCode, "gpid", 0),
			"params", List.of(), "isModel", "0")).get("success").asBoolean()).isTrue();
		HzimsClient.feed("hz_point", Map.of("realId", "R" + emCode, "deviceCode", emCode, "signage", "active_power", "name", "有功功率"));
		HzimsClient.feed("hz_point_value", Map.of("realId", "R" + emCode, "ts", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '), "value", "12.5"));

		CompletableFuture<String> first = new CompletableFuture<>();
		// The hotspot segment is name:deviceCode pairs joined by _, so h1 maps to the new unit and
		// h2 to a code no unit has.
		URI uri = URI.create("ws://127.0.0.1:8103/vRView/websocket/p" + nano + "/h1:" + emCode + "_h2:NONE" + nano + "/" + nano);
		// 同一项目的另一客户端先连上、后关闭，不影响仍开着的客户端
		WebSocket other = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, new WebSocket.Listener() {
		}).get(5, TimeUnit.SECONDS);
		WebSocket ws = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, new WebSocket.Listener() {
				@Override
				public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
					first.complete(data.toString());
					return null;
				}
			}).get(5, TimeUnit.SECONDS);
		// The other client closes only after ws is open, so both are connected at once before one
		// leaves.
		other.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
		// The 15 second wait covers one 10 second push interval.
		String message = first.get(15, TimeUnit.SECONDS);
		ws.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
		// 12.5 is expected with two decimals, as 12.50, and the unknown device reports 暂无数据.
		assertThat(message).contains("h1", "VR机组" + nano, "有功功率:12.50(kW)", "h2", "暂无数据");
	}
}
