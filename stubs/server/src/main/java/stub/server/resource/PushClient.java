/*
 * Stand-in for the BladeX resource service's app push (blade-resource IPushClient): every push is recorded in the
 * stand-in's table resource_push, nothing is sent. GET /stub/data/resource_push lists what was recorded.
 */
package stub.server.resource;

import org.springblade.core.tool.api.R;
import org.springblade.resource.feign.IPushClient;
import org.springblade.resource.vo.PushInfoVO;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.Map;

@RestController
public class PushClient implements IPushClient {

	private final Db db;

	public PushClient(Db db) {
		this.db = db;
	}

	@Override
	public R tenantPush(PushInfoVO pushInfoVO) {
		Map<String, Object> push = Db.toMap(pushInfoVO.getPushInfo());
		if (push.isEmpty()) {
			return R.fail("推送内容为空");
		}
		db.update("INSERT INTO resource_push (tenant_id, code, title, content, audience, body) VALUES (?,?,?,?,?,?)",
			pushInfoVO.getTenantId(), str(push.get("code")), str(push.get("title")),
			str(push.get("content") != null && !"".equals(push.get("content")) ? push.get("content") : push.get("alert")),
			push.get("audience") == null ? null : Db.toJson(push.get("audience")), Db.toJson(push));
		return R.success("推送已记录（未发送）");
	}

	private static String str(Object o) {
		return o == null ? null : String.valueOf(o);
	}

}
