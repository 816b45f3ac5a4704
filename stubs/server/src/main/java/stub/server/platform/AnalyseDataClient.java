/*
 * Stand-in for the data platform's analyse-object search (hzinfo-data-search IAnalyseDataSearchClient):
 * an analyse object (device code) owns points keyed by signage (hz_point); history rows and period statistics
 * are computed from hz_point_value.
 */
package stub.server.platform;

import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataCondition;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataList;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;

import java.time.LocalDateTime;
import java.util.*;

@RestController
public class AnalyseDataClient implements IAnalyseDataSearchClient {

	private final PointStore store;

	public AnalyseDataClient(PointStore store) {
		this.store = store;
	}

	@Override
	public R<List<AnalyzeCodeBySignagesVO>> getAnalyzeCodeBySignages(List<MultiAnalyzeCodePO> multiAnalyzeCodePOList) {
		List<AnalyzeCodeBySignagesVO> out = new ArrayList<>();
		for (MultiAnalyzeCodePO po : multiAnalyzeCodePOList == null ? Collections.<MultiAnalyzeCodePO>emptyList() : multiAnalyzeCodePOList) {
			Set<String> wanted = po.getSignages() == null ? Collections.emptySet() : new HashSet<>(po.getSignages());
			store.points(po.getDeviceCode()).stream()
				.filter(p -> wanted.isEmpty() || wanted.contains(String.valueOf(p.get("signage"))))
				.forEach(p -> out.add(vo(p)));
		}
		return R.data(out);
	}

	@Override
	public R<List<AnalyzeCodeBySignagesVO>> getAnalyzeCodeBySignages(String deviceCode) {
		List<AnalyzeCodeBySignagesVO> out = new ArrayList<>();
		store.points(deviceCode).forEach(p -> out.add(vo(p)));
		return R.data(out);
	}

	@Override
	public R<BladePage<AnalyzeDataList>> getAnalyzeDataByAnalyzeCode(AnalyzeDataCondition condition) {
		TreeMap<LocalDateTime, List<FieldsData>> rows = new TreeMap<>();
		for (Map<String, Object> p : store.points(condition.getAnalyzeCode())) {
			String signage = String.valueOf(p.get("signage"));
			for (PointStore.Value v : store.between(String.valueOf(p.get("real_id")), condition.getBeginTime(), condition.getEndTime())) {
				FieldsData f = new FieldsData();
				f.setSignage(signage);
				f.setTime(v.time());
				f.setValue(v.value);
				f.setQ(v.q);
				rows.computeIfAbsent(v.ts.withNano(0), k -> new ArrayList<>()).add(f);
			}
		}
		List<AnalyzeDataList> all = new ArrayList<>();
		rows.forEach((ts, list) -> {
			AnalyzeDataList row = new AnalyzeDataList();
			row.setTs(ts.format(PointStore.TS_FMT));
			row.setList(list);
			all.add(row);
		});
		return R.data(condition.isNeedPage() ? HistoryDataClient.page(all, condition.getPage(), condition.getLimit())
			: HistoryDataClient.page(all, 1, null));
	}

	@Override
	public R<List<AnalyzeDataConditionVO>> getAnalyzeDataByAnalyzeCodeAndSignages(AnalyseCodeByAnalyseDataPO po) {
		List<AnalyzeDataConditionVO> out = new ArrayList<>();
		for (AnalyzeDataConditionPO c : po.getSignboardConditions() == null ? Collections.<AnalyzeDataConditionPO>emptyList() : po.getSignboardConditions()) {
			for (String signage : String.valueOf(c.getSignages()).split(",")) {
				AnalyzeDataConditionVO vo = new AnalyzeDataConditionVO();
				vo.setSignage(signage);
				List<AnalyseDataTaosVO> list = new ArrayList<>();
				Map<String, Object> point = store.point(po.getDeviceCode(), signage);
				if (point != null) {
					store.aggregate(String.valueOf(point.get("real_id")), c.getBeginTime(), c.getEndTime(), c.getSaveTimeType(),
						c.getTimeInterval(), c.getAccessRules(), c.getFull()).forEach((ts, val) -> {
						AnalyseDataTaosVO t = new AnalyseDataTaosVO();
						t.setTs(ts.format(PointStore.TS_FMT));
						t.setVal(val);
						list.add(t);
					});
				}
				vo.setList(list);
				out.add(vo);
			}
		}
		return R.data(out);
	}

	@Override
	public R<List<FieldsData>> getRealDataByAnalyzeCode(RealDataSearchPO po) {
		return R.data(RealDataClient.fields(store, po));
	}

	private static AnalyzeCodeBySignagesVO vo(Map<String, Object> p) {
		AnalyzeCodeBySignagesVO vo = new AnalyzeCodeBySignagesVO();
		vo.setStation(p.get("station") == null ? null : String.valueOf(p.get("station")));
		vo.setDeviceCode(String.valueOf(p.get("device_code")));
		vo.setSignage(String.valueOf(p.get("signage")));
		vo.setInstancefName(p.get("name") == null ? null : String.valueOf(p.get("name")));
		vo.setRealId(String.valueOf(p.get("real_id")));
		return vo;
	}

}
