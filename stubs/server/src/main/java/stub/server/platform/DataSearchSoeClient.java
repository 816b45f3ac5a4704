/*
 * Stand-in for the data platform's SOE (event) search (hzinfo-data-search ISoeClient), answered from the
 * stand-in's table hz_soe (fed through POST /stub/data/hz_soe).
 */
package stub.server.platform;

import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryCondition;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.datasearch.soe.po.SoeLastValueMonthByRealIdsPO;
import com.galladex.hzinfo.datasearch.soe.vo.SoeCountVO;
import com.galladex.hzinfo.datasearch.soe.vo.SoeLastValueMonthByRealIdsVO;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;

@RestController
public class DataSearchSoeClient implements ISoeClient {

	private final Db db;

	public DataSearchSoeClient(Db db) {
		this.db = db;
	}

	@Override
	public R<List<SoeData>> getByLastLimitTime(String types, String station, Integer limitTime) {
		LocalDateTime since = LocalDateTime.now().minusHours(limitTime == null ? 1 : limitTime);
		List<SoeData> list = db.list(SoeData.class, "SELECT * FROM hz_soe WHERE station = ? AND ts >= ? ORDER BY ts DESC",
			station, Timestamp.valueOf(since));
		Set<String> wanted = types == null || types.isEmpty() ? Collections.emptySet() : Db.ids(types);
		return R.data(list.stream().filter(s -> wanted.isEmpty() || wanted.contains(s.getSoeType())).collect(Collectors.toList()));
	}

	@Override
	public R<BladePage<SoeData>> getByStationsAndTime(SoeQueryConditionByStation condition) {
		List<SoeData> all = byStations(db, condition);
		return R.data(condition.isNeedPage() ? HistoryDataClient.page(all, condition.getPage(), condition.getLimit())
			: HistoryDataClient.page(all, 1, null));
	}

	@Override
	public R<List<SoeData>> getByTypeAndTimeRange(SoeQueryCondition condition) {
		StringBuilder sql = new StringBuilder("SELECT * FROM hz_soe WHERE station = ?");
		List<Object> args = new ArrayList<>(Collections.singletonList(condition.getStationId()));
		if (condition.getBeginTime() != null) {
			sql.append(" AND ts >= ?");
			args.add(new Timestamp(condition.getBeginTime().getTime()));
		}
		if (condition.getEndTime() != null) {
			sql.append(" AND ts <= ?");
			args.add(new Timestamp(condition.getEndTime().getTime()));
		}
		return R.data(db.list(SoeData.class, sql + " ORDER BY ts", args.toArray()));
	}

	@Override
	public R<List<SoeLastValueMonthByRealIdsVO>> getLastMonthByRealIds(SoeLastValueMonthByRealIdsPO po) {
		if (po.getRealIds() == null || po.getRealIds().isEmpty()) {
			return R.data(new ArrayList<>());
		}
		LocalDateTime month = (po.getTime() == null ? LocalDateTime.now() : po.getTime()).toLocalDate().withDayOfMonth(1).atStartOfDay();
		Map<String, Object> params = new HashMap<>();
		params.put("ids", po.getRealIds());
		params.put("b", Timestamp.valueOf(month));
		params.put("e", Timestamp.valueOf(month.plusMonths(1)));
		return R.data(db.listNamed(SoeLastValueMonthByRealIdsVO.class,
			"SELECT DISTINCT real_id FROM hz_soe WHERE real_id IN (:ids) AND ts >= :b AND ts < :e ORDER BY real_id", params));
	}

	@Override
	public R<List<SoeCountVO>> getSoeCountByStation(String stationIds, Date beginTime, Date endTime) {
		Set<String> stations = Db.ids(stationIds);
		if (stations.isEmpty()) {
			return R.data(new ArrayList<>());
		}
		Map<String, Object> params = new HashMap<>();
		params.put("ids", stations);
		params.put("b", beginTime == null ? new Timestamp(0) : new Timestamp(beginTime.getTime()));
		params.put("e", endTime == null ? new Timestamp(System.currentTimeMillis()) : new Timestamp(endTime.getTime()));
		return R.data(db.listNamed(SoeCountVO.class,
			"SELECT station AS station_id, COUNT(*) AS count FROM hz_soe WHERE station IN (:ids) AND ts >= :b AND ts <= :e GROUP BY station ORDER BY count DESC",
			params));
	}

	static List<SoeData> byStations(Db db, SoeQueryConditionByStation c) {
		StringBuilder sql = new StringBuilder("SELECT * FROM hz_soe WHERE 1=1");
		Map<String, Object> params = new HashMap<>();
		if (c.getStationIds() != null && !c.getStationIds().isEmpty()) {
			sql.append(" AND station IN (:stations)");
			params.put("stations", c.getStationIds());
		}
		if (c.getTypes() != null && !c.getTypes().isEmpty()) {
			sql.append(" AND soe_type IN (:types)");
			params.put("types", c.getTypes());
		}
		if (c.getBeginTime() != null) {
			sql.append(" AND ts >= :b");
			params.put("b", Timestamp.valueOf(c.getBeginTime()));
		}
		if (c.getEndTime() != null) {
			sql.append(" AND ts <= :e");
			params.put("e", Timestamp.valueOf(c.getEndTime()));
		}
		return db.listNamed(SoeData.class, sql + " ORDER BY ts DESC", params);
	}

}
