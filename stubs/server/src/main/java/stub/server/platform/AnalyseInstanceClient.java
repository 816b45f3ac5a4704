/*
 * Stand-in for the data platform's analyse instances (hzinfo-data-search IAnalyseInstanceClient): analyse models
 * (hz_analyse_model), instances (hz_analyse_instance) and the instance attributes, which are the points of the
 * instance's code (hz_point).
 */
package stub.server.platform;

import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.domain.VideoConfig;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeInstance;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeModel;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;
import java.util.stream.Collectors;

@RestController
public class AnalyseInstanceClient implements IAnalyseInstanceClient {

	private final Db db;

	public AnalyseInstanceClient(Db db) {
		this.db = db;
	}

	@Override
	public R create(AnalyzeInstance instance) {
		if (instance.getCode() == null || instance.getCode().isEmpty()) {
			return R.fail("实例编码为空");
		}
		Map<String, Object> row = Db.toMap(instance);
		db.upsert("hz_analyse_instance", row);
		return R.data(db.jdbc.queryForObject("SELECT id FROM hz_analyse_instance WHERE code = ?", Long.class, instance.getCode()));
	}

	@Override
	public R<List<AnalyzeInstance>> getAnalyseInstanceByModelId(String modelId) {
		return R.data(db.list(AnalyzeInstance.class, "SELECT * FROM hz_analyse_instance WHERE model_id = ? ORDER BY id", modelId));
	}

	@Override
	public R<List<AnalyzeInstanceFieldVO>> getDeviceFieldByAnalyseCode(String analyseCode, String fieldName) {
		String like = fieldName == null || fieldName.isEmpty() ? "%" : "%" + fieldName + "%";
		return R.data(db.list(AnalyzeInstanceFieldVO.class,
			"SELECT signage, name, field_name FROM hz_point WHERE device_code = ? AND (COALESCE(field_name, '') LIKE ? OR COALESCE(name, '') LIKE ?) ORDER BY signage",
			analyseCode, like, like));
	}

	@Override
	public R<List<AnalyzeInstanceFieldVO>> getInstanceFieldByAnalyseCode(String analyseCode, Integer type, String signage) {
		StringBuilder sql = new StringBuilder("SELECT signage, name, field_name FROM hz_point WHERE device_code = ?");
		List<Object> args = new ArrayList<>(Collections.singletonList(analyseCode));
		if (type != null) {
			sql.append(" AND type = ?");
			args.add(type);
		}
		if (signage != null && !signage.isEmpty()) {
			sql.append(" AND signage = ?");
			args.add(signage);
		}
		return R.data(db.list(AnalyzeInstanceFieldVO.class, sql + " ORDER BY signage", args.toArray()));
	}

	@Override
	public R<List<String>> getListAnalyseCode(List<String> analyseCodes) {
		if (analyseCodes == null || analyseCodes.isEmpty()) {
			return R.data(new ArrayList<>());
		}
		Set<String> known = new HashSet<>(db.jdbc.queryForList("SELECT code FROM hz_analyse_instance", String.class));
		return R.data(analyseCodes.stream().filter(known::contains).collect(Collectors.toList()));
	}

	@Override
	public R<List<AnalyzeModel>> getReleasedModel(String keyword) {
		String like = keyword == null || keyword.isEmpty() ? "%" : "%" + keyword + "%";
		return R.data(db.list(AnalyzeModel.class, "SELECT id, name FROM hz_analyse_model WHERE released = 1 AND name LIKE ? ORDER BY id", like));
	}

	@Override
	public R<List<VideoConfig>> getVideoConfigByAnalyseCode(List<String> analyseCodes) {
		Set<String> wanted = analyseCodes == null ? Collections.emptySet() : new HashSet<>(analyseCodes);
		return R.data(db.jdbc.queryForList("SELECT code FROM hz_analyse_instance WHERE video = 1", String.class).stream()
			.filter(wanted::contains).map(code -> {
				VideoConfig c = new VideoConfig();
				c.setAnalyzeCode(code);
				return c;
			}).collect(Collectors.toList()));
	}

}
