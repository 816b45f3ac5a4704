/*
 * Stand-in server: one small Spring Boot program on port 8100 that answers for the outside servers the HZIMS
 * services call (BladeX auth/system/user/flow/resource, the hzinfo data platform, hzims-safeproduct, the FDP
 * diagnosis engine, the alarm WebSocket server, the work-order platform, Topvision, video, charge and data push).
 * Package stub.server lies outside every component scan of the services.
 */
package stub.server;

import org.springblade.core.launch.BladeApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class StubServerApplication {

	public static void main(String[] args) {
		BladeApplication.run("hzims-stubs-server", StubServerApplication.class, args);
	}

}
