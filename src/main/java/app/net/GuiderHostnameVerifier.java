package app.net;

import com.umeng.commonsdk.statistics.idtracking.s;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;

/**
 * Ignores the host name passed in and always checks the session against one fixed host.
 */
public class GuiderHostnameVerifier implements HostnameVerifier {
	public GuiderHostnameVerifier(final s tracker) {
		super();
	}

	// Always checks the session against the fixed guider host, not the requested one
	@Override
	public boolean verify(final String hostname, final SSLSession sslSession) {
		return new BrowserCompatHostnameVerifier().verify("cmnsguider.yunos.com", sslSession);
	}
}
