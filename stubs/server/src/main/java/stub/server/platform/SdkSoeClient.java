/*
 * Stand-in for the data platform SDK's SOE search (hzinfo-sdk com.galladex.hzinfo.sdk.soe.ISoeClient), answered
 * from the stand-in's table hz_soe in the SDK's Result/HzPage shape.
 */
package stub.server.platform;

import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.sdk.core.response.HzPage;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.soe.ISoeClient;
import org.springblade.core.mp.support.BladePage;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.List;

@RestController
public class SdkSoeClient implements ISoeClient {

	private final Db db;

	public SdkSoeClient(Db db) {
		this.db = db;
	}

	@Override
	public Result<HzPage<SoeData>> getByStationsAndTime(SoeQueryConditionByStation condition) {
		List<SoeData> all = DataSearchSoeClient.byStations(db, condition);
		BladePage<SoeData> p = condition.isNeedPage() ? HistoryDataClient.page(all, condition.getPage(), condition.getLimit())
			: HistoryDataClient.page(all, 1, null);
		HzPage<SoeData> page = new HzPage<>();
		page.setRecords(p.getRecords());
		page.setTotal(p.getTotal());
		page.setSize(p.getSize());
		page.setCurrent(p.getCurrent());
		return Result.success(page);
	}

}
