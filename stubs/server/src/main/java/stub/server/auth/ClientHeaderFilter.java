/*
 * Stand-in for the BladeX auth server's client check: the sign-in of the stand-in needs the OAuth client in an
 * "Authorization: Basic base64(client_id:client_secret)" header (SecureUtil.createJWT reads it); when a caller
 * sends none, this filter supplies the seeded client saber:saber_secret.
 */
package stub.server.auth;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;

@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class ClientHeaderFilter extends OncePerRequestFilter {

	static final String DEFAULT_BASIC = "Basic " + Base64.getEncoder()
		.encodeToString("saber:saber_secret".getBytes(StandardCharsets.UTF_8));

	@Override
	protected boolean shouldNotFilter(HttpServletRequest request) {
		String header = request.getHeader("Authorization");
		return !request.getRequestURI().contains("/oauth/token") || (header != null && header.startsWith("Basic"));
	}

	/**
	 * Where blade-auth refuses a token request without client credentials, this stub fills in the
	 * seeded client.
	 */
	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
		throws ServletException, IOException {
		chain.doFilter(new HttpServletRequestWrapper(request) {
			@Override
			public String getHeader(String name) {
				return "Authorization".equalsIgnoreCase(name) ? DEFAULT_BASIC : super.getHeader(name);
			}

			@Override
			public Enumeration<String> getHeaders(String name) {
				return "Authorization".equalsIgnoreCase(name)
					? Collections.enumeration(Collections.singletonList(DEFAULT_BASIC)) : super.getHeaders(name);
			}

			@Override
			public Enumeration<String> getHeaderNames() {
				Set<String> names = new LinkedHashSet<>(Collections.list(super.getHeaderNames()));
				names.add("Authorization");
				return Collections.enumeration(names);
			}
		}, response);
	}

}
