/*
 * Hostname check that ignores the requested name and checks the session's certificate against one
 * fixed host name using the platform default verifier.
 */
package app.dratalin;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SapiHostnameVerifier implements HostnameVerifier {
    public SapiHostnameVerifier(HttpRequest request) {}

    // 始终按固定的服务主机名校验证书
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify("api.giftads.example", session);
    }
}
