/*
 * Stand-in for the data platform's real-time search (hzinfo-data-search IRealDataSearchClient): the latest value
 * of each point (hz_point / hz_point_value).
 */
package stub.server.platform;

import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.real.IRealDataSearchClient;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;

import java.util.*;

@RestController
public class RealDataClient implements IRealDataSearchClient {

	private final PointStore store;

	public RealDataClient(PointStore store) {
		this.store = store;
	}

	@Override
	public R<List<FieldsData>> getRealDataByAnalyzeCode(RealDataSearchPO po) {
		return R.data(fields(store, po));
	}

	@Override
	public R<List<PointData>> getRealDataByRealIds(List<String> realIds) {
		List<PointData> out = new ArrayList<>();
		for (String realId : realIds == null ? Collections.<String>emptyList() : realIds) {
			PointStore.Value v = store.latest(realId);
			if (v != null) {
				out.add(HistoryDataClient.data(v));
			}
		}
		return R.data(out);
	}

	/** Latest value of the requested signages (all when none given) of one analyse object (device code). */
	static List<FieldsData> fields(PointStore store, RealDataSearchPO po) {
		Set<String> wanted = po.getSignages() == null ? Collections.emptySet() : new HashSet<>(po.getSignages());
		List<FieldsData> out = new ArrayList<>();
		for (Map<String, Object> point : store.points(po.getAnalyzeCode())) {
			String signage = String.valueOf(point.get("signage"));
			if (!wanted.isEmpty() && !wanted.contains(signage)) {
				continue;
			}
			PointStore.Value v = store.latest(String.valueOf(point.get("real_id")));
			if (v != null) {
				FieldsData f = new FieldsData();
				f.setSignage(signage);
				f.setTime(v.time());
				f.setValue(v.value);
				f.setQ(v.q);
				out.add(f);
			}
		}
		return out;
	}

}
