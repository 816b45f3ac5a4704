/*
 * Runs the station questionnaire from question to graph and back to cleanup. A station, a question
 * and two answers are fed to the stub. The question is then found among the device-set questions,
 * an answer is submitted for a device instance and read back, and graph generation is started.
 * Generation runs asynchronously, so the stub's station row is polled until it records the
 * answers. The instance answers and the station are then deleted, and a second delete of the
 * station fails. A separate test shows that graph generation rejects one stationType value.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.await;
import static com.galladex.hzims.equipment.EquipmentTests.delete;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 接站问答：设备问题 -> 提交答案 -> 生成图实例（异步） -> 查看答案 -> 删除答案 -> 删除站点
 */
class FdpQuestionTest {

	@Test
	void questionnaireGraphAndCleanUp() {
		long nano = System.nanoTime();
		String station = "QS" + nano, question = "Q" + nano, answer = "A" + nano, instance = "I" + nano;
		HzimsClient.feed("fdp_station", Map.of("stationId", station, "stationName", "问答站", "type", 1));
		HzimsClient.feed("fdp_question", Map.of("id", question, "scope", "devset", "stationType", 1, "name", "机组类型" + nano, "qtype", "radio"));
		HzimsClient.feed("fdp_answer", List.of(Map.of("id", answer, "questionId", question, "name", "混流"), Map.of("id", answer + "B", "questionId", question, "name", "轴流")));

		// Other questions may come back too, so the fed one is picked out by qid below.
		JsonNode questions = CLIENT.get("/fdp/question/getDevsetQuestion", Map.of("deviceType", "2", "stationType", 0)).get("data");
		// findParents returns each node that holds a qid field, and orElseThrow fails the test if
		// the fed question is absent.
		JsonNode q = questions.findParents("qid").stream().filter(n -> question.equals(n.get("qid").asText())).findFirst().orElseThrow();
		// Both fed answers are expected, in the order they were fed.
		assertThat(q.get("answer").findValuesAsText("aname")).containsExactly("混流", "轴流");

		// The instanceId links the submitted answer to the device, and the later reads and deletes
		// use it.
		assertThat(CLIENT.postJson("/fdp/question/submitDeviceAnswer", Map.of("stationType", 0, "emCode", "E" + nano, "emName", "1#机组",
			"stationId", station, "deviceType", "2", "instanceId", instance, "answerFormatList", List.of(Map.of("questionId", question, "answerId", answer))))
			.get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/fdp/question/getInstanceAnswer/" + instance, Map.of()).get("data").findValuesAsText("answerName")).containsExactly("混流");

		// true only confirms the request was accepted; the graph itself is checked in the stub's
		// data.
		assertThat(CLIENT.get("/fdp/question/generateGraphInstance", Map.of("stationType", 0, "stationId", station)).get("data").asBoolean()).isTrue();
		// This reads the stub server's station table directly and waits until graph_answers equals
		// 1.
		JsonNode graph = await(() -> new HzimsClient(8100).get("/stub/data/fdp_station", Map.of("station_id", station)).get("data").get(0),
			row -> row.get("graph_answers").asInt() == 1);
		assertThat(graph.get("graph_answers").asInt()).isEqualTo(1);

		assertThat(delete("/fdp/question/deleteInstanceAnswer/" + instance, Map.of()).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/fdp/question/getInstanceAnswer/" + instance, Map.of()).get("data")).isEmpty();
		assertThat(delete("/fdp/question/deleteStationInfo/" + station, Map.of()).get("success").asBoolean()).isTrue();
		// Once the station has been deleted, deleting it again returns the failure message.
		assertThat(delete("/fdp/question/deleteStationInfo/" + station, Map.of()).get("msg").asText()).isEqualTo("Fdp删除站点信息失败！");
	}

	@Test
	void graphOnlyForHydropowerAndPumpStations() {
		// stationType 1 is refused with the message below, while 0 was accepted in the first test.
		JsonNode result = CLIENT.get("/fdp/question/generateGraphInstance", Map.of("stationType", 1, "stationId", "QS" + System.nanoTime()));
		assertThat(result.get("msg").asText()).isEqualTo("设备所属站点类型只能为水电站或泵站");
	}

}
