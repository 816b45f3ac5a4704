/*
 * Tests the ticket matter library and matter groups. A single matter is saved, found by its unique
 * safetyMeasure text and read back by id. A group is then saved with one type-1 matter in
 * matterLibraryListOne and two type-2 matters in matterLibraryListTwo, found by name, and its
 * detail, linked matters and xlsx preview are checked. An unknown matter id must return the
 * not-found message.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 两票事项库与事项分组：事项保存 -> 列表；分组（含三类事项）保存 -> 列表 -> 详情 -> 预览
 */
class MatterLibraryTest {

	@Test
	void mattersAndGroupsAreSavedListedAndPreviewed() throws Exception {
		// One nanoTime value suffixes every name in the test, so the list by safetyMeasure is
		// expected to return exactly one matter.
		String n = String.valueOf(System.nanoTime());
		assertThat(ok(CLIENT.postJson("/ticketMatter/Library/save", Map.of("type", "1", "safetyMeasure", "matter-" + n + "-拉开开关", "sort", 1)))).isTrue();
		JsonNode matters = CLIENT.get("/ticketMatter/Library/list", Map.of("safetyMeasure", "matter-" + n + "-拉开开关")).get("data");
		assertThat(matters.size()).isEqualTo(1);
		assertThat(CLIENT.get("/ticketMatter/Library/detail", Map.of("id", matters.get(0).get("id").asText())).get("data").get("type").asText()).isEqualTo("1");

		String name = "group-" + n;
		assertThat(ok(CLIENT.postJson("/ticket/matterGroup/save", Map.of("name", name, "ticketType", "6",
			"matterLibraryListOne", List.of(Map.of("type", "1", "safetyMeasure", "A-" + n, "sort", 1)),
			"matterLibraryListTwo", List.of(Map.of("type", "2", "safetyMeasure", "B-" + n, "sort", 1), Map.of("type", "2", "safetyMeasure", "C-" + n, "sort", 2)))))).isTrue();
		assertThat(getJson("/ticket/matterGroup/list", Map.of("ticketType", "6")).get("data").findValuesAsText("name")).contains(name);
		JsonNode group = CLIENT.get("/ticket/matterGroup/queryList", Map.of("name", name)).get("data").get("records").get(0);
		String id = group.get("id").asText();

		JsonNode detail = CLIENT.get("/ticket/matterGroup/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("matterLibraryListOne").findValuesAsText("safetyMeasure")).containsExactly("A-" + n);
		// List two must keep its two matters in the order of their sort values, 1 then 2.
		assertThat(detail.get("matterLibraryListTwo").findValuesAsText("safetyMeasure")).containsExactly("B-" + n, "C-" + n);
		// Filtering the library by matterGroup returns all three matters saved with the group,
		// from both lists.
		assertThat(CLIENT.get("/ticketMatter/Library/list", Map.of("matterGroup", id)).get("data").size()).isEqualTo(3);

		raw("/ticket/matterGroup/preview?type=2&id=" + id);
		// The preview file name is fixed rather than per group, so each preview overwrites it and
		// the cells are checked right after the call.
		Path xlsx = output("target/hzims/ticket/xlsx", "大隆水电站电气第一种工作票模板.xlsx");
		assertThat(cells(xlsx)).contains("A-" + n, "B-" + n, "C-" + n);
	}

	@Test
	void unknownMatterIsReported() {
		// A fresh nanoTime value serves as an id that no saved matter has.
		JsonNode result = CLIENT.get("/ticketMatter/Library/detail", Map.of("id", System.nanoTime()));
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("未查询到相关记录");
	}

}
