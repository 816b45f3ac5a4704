/*
 * Stand-in for the BladeX system service's business dictionaries (blade-system IDictBizClient), answered from
 * the stand-in's table blade_dict_biz for the caller's tenant (read from the Blade-Auth header; all tenants
 * when the call carries no token).
 */
package stub.server.system;

import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.DictBiz;
import org.springblade.system.feign.IDictBizClient;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.List;

@RestController
public class DictBizClient implements IDictBizClient {

	private final Db db;

	public DictBizClient(Db db) {
		this.db = db;
	}

	@Override
	public R<List<DictBiz>> getList(String code) {
		String tenantId = AuthUtil.getTenantId();
		if (tenantId == null || tenantId.isEmpty()) {
			return R.data(db.list(DictBiz.class,
				"SELECT * FROM blade_dict_biz WHERE code = ? AND is_deleted = 0 ORDER BY sort, id", code));
		}
		return R.data(db.list(DictBiz.class,
			"SELECT * FROM blade_dict_biz WHERE code = ? AND tenant_id = ? AND is_deleted = 0 ORDER BY sort, id", code, tenantId));
	}

}
