/*
 * Stand-in for the data platform's history search (hzinfo-data-search IHistoryDataSearchClient), answered from
 * the stand-in's point values (hz_point_value).
 */
package stub.server.platform;

import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.history.IHistoryDataSearchClient;
import com.galladex.hzinfo.datasearch.history.OriginalDataQuery;
import com.galladex.hzinfo.datasearch.history.po.HistorPointPO;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

@RestController
public class HistoryDataClient implements IHistoryDataSearchClient {

	private final PointStore store;

	public HistoryDataClient(PointStore store) {
		this.store = store;
	}

	@Override
	public R<PointData> getLastRowDataByTime(HistorPointPO po) {
		LocalDateTime time = po.getQueryTime() == null ? LocalDateTime.now() : PointStore.toLocal(po.getQueryTime());
		PointStore.Value v = store.latestAtOrBefore(po.getRealId(), time);
		return v == null ? R.fail("测点在该时刻前无数据：" + po.getRealId()) : R.data(data(v));
	}

	@Override
	public R<BladePage<PointData>> getOriginalDataByRealIds(OriginalDataQuery query) {
		List<PointData> all = store.between(query.getRealId(), PointStore.toLocal(query.getBeginTime()), PointStore.toLocal(query.getEndTime()))
			.stream().map(HistoryDataClient::data).collect(Collectors.toList());
		return R.data(page(all, query.getPage(), query.getLimit()));
	}

	static PointData data(PointStore.Value v) {
		PointData d = new PointData();
		d.setRealId(v.realId);
		d.setTime(v.time());
		d.setValue(v.value);
		d.setQ(v.q);
		return d;
	}

	static <T> BladePage<T> page(List<T> all, Integer page, Integer limit) {
		long current = page == null || page < 1 ? 1 : page;
		long size = limit == null || limit < 1 ? Math.max(all.size(), 1) : limit;
		BladePage<T> p = new BladePage<>();
		p.setTotal(all.size());
		p.setCurrent(current);
		p.setSize(size);
		p.setPages((all.size() + size - 1) / size);
		int from = (int) Math.min(all.size(), (current - 1) * size);
		p.setRecords(all.subList(from, (int) Math.min(all.size(), from + size)));
		return p;
	}

}
