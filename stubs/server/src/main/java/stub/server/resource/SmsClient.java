/*
 * Stand-in for the BladeX resource service's SMS (blade-resource ISmsClient): every message is recorded in the
 * stand-in's table resource_sms, nothing is sent. GET /stub/data/resource_sms lists what was recorded.
 */
package stub.server.resource;

import org.springblade.core.sms.model.SmsResponse;
import org.springblade.core.tool.api.R;
import org.springblade.resource.feign.ISmsClient;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

@RestController
public class SmsClient implements ISmsClient {

	private final Db db;

	public SmsClient(Db db) {
		this.db = db;
	}

	@Override
	public R<SmsResponse> sendMessage(String code, String params, String phones) {
		return record(null, code, params, phones);
	}

	@Override
	public R<SmsResponse> sendMessage(String tenantId, String code, String params, String phones) {
		return record(tenantId, code, params, phones);
	}

	private R<SmsResponse> record(String tenantId, String code, String params, String phones) {
		SmsResponse response = new SmsResponse();
		int count = Db.ids(phones).size();
		if (count == 0) {
			response.setSuccess(false);
			response.setCode(400);
			response.setMsg("手机号为空");
			return R.data(response);
		}
		db.update("INSERT INTO resource_sms (tenant_id, code, params, phones) VALUES (?,?,?,?)", tenantId, code, params, phones);
		response.setSuccess(true);
		response.setCode(200);
		response.setMsg("已记录 " + count + " 条短信（未发送）");
		return R.data(response);
	}

}
