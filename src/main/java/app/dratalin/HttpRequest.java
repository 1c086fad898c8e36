/*
 * Sends a form-encoded POST and returns the body of a 200 reply as one string, or "" for any other
 * status or on an exception. responseCode and gzipped record the last call, while startTime and
 * endTime are left for the caller to fill after calling reset. For HTTPS URLs that start with one
 * fixed host prefix, it builds its own SSL context from an embedded key store and an embedded CA
 * certificate, and fixes hostname checking with SapiHostnameVerifier. Other HTTPS and plain HTTP
 * URLs use the platform defaults.
 */
package app.dratalin;

import android.util.Log;

import app.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpRequest {
    public int responseCode = 0;
    public long startTime = 0;
    public long endTime = 0;
    public boolean gzipped = false;

    public void reset() {
        responseCode = 0;
        startTime = 0;
        endTime = 0;
        gzipped = false;
    }

    // 十六进制字符转数值
    public final byte hexValue(char anHexChar) {
        // Gives the index of the character in the upper-case digit string, so '0'-'9' and 'A'-'F'
        // map to 0-15. Lower-case or other characters give -1.
        return (byte) ("0123456789ABCDEF".indexOf(anHexChar));
    }

    public String httpPost(String uri, HashMap<String, String> params) {
        String ret = "";
        HttpURLConnection urlConn = null;
        try {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            if (params != null) {
                // Keys come in HashMap order and are not encoded; only the values are URL-encoded
                // as UTF-8.
                for (String key : params.keySet()) {
                    if (!first) {
                        builder.append("&");
                    }
                    builder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "UTF-8")));
                    first = false;
                }
            }
            // getBytes uses the platform default charset; the encoded form is ASCII, so the bytes
            // match under common charsets.
            byte[] data = builder.toString().getBytes();
            // 根据URL打开连接
            URL url = new URL(uri);
            if (url.getProtocol().toLowerCase().equals("https")) {
                if (uri.startsWith("https://api.giftads.example")) {
                    // 加载客户端密钥库
                    String hexTrust = "0000000200000014B27E399A65590C47770E59EECFE44C422DC5F4410000071204000773617069636C690000015DA181AC28000000010005582E3530390000022F3082022B30820194020900EB7CF29D5DD2D4F6300D06092A864886F70D0101050500305E310B3009060355040613025858310B300906035504080C025959310B300906035504070C025A5A3111300F060355040A0C084D4F425348494654310B3009060355040B0C0244433115301306035504030C0C6D6F6273686966742E636F6D3020170D3137303830323035343835385A180F32313137303730393035343835385A3054310B30090603550406130258583115301306035504070C0C44656661756C742043697479311C301A060355040A0C1344656661756C7420436F6D70616E79204C74643110300E06035504030C0753415049434C4930819F300D06092A864886F70D010101050003818D0030818902818100C0B98F5147C0808A244BFE94A8A9A0D8F927DA85812A06CA3628AC271F18DB5E07536ED7F86348E1B654D802B8F402F346197ED5BA3A667FA411D174D6E01D84EC2D268AF324D019CE5368B1777EE326B862531CDA08260355C98389306A95B0467D2A5A01D72D02F8417CBADE577E2CBFE996559CF7C7B418280856F82E24530203010001300D06092A864886F70D010105050003818100686C7FEF332966345D23B6CEEE4898F40EBBF907E55C73756E19A60BEF3C40D3DC41BF2516BA0E9B0A5F386DD34ABBEFAAAF006E444A0408477E9C893C24C054F81CE757076E1302925B1D39DE90686C01D4F79EA5BB824387B1736EE3BA9495E73E3C3312843DA0A9BB0F8BC18E1FC933851D1C6B3BDDFE5861BBE2E40F4AE3000002AC00000014A2AF2F0C700577BD3FA3A39AC90DA39270486DC5000006844DEE32C68A88FAD6A2930D67FD820EF9A250C709B5CC8C8329FAF631D4927ACE4E27D0DC725F154D30B0FB007DFC1EBCDE2E0A30F05D908F10447B6750C8E47024F14318C1324EA86A727FECB2B29EBDCD121732723CAD039A97C2ADA88F3C3F1F29D4971AA57368442D0BD03F35A4F10F168E3BF1FE16B58D97D1DE001F2F9FAD9A661D20A0CC36F2D115CBB1CE8109A5F1057D904FD670197BEB299BB17F66C2D8681AEC99C3B7B5A58CE5B09299E9B2214599410A84720EBF98AF54AE5D349B6F7D3D55C1B034DB40A6122253EE12BCAF07EF5E9EE09851B34D92C34380840AA67EB0818268A90B7CEEBB89B60F972DECDE44A3559FDB55266EE83CFA1ABE8A754A2CF299CE55F98DA2E8F3D73047D883343831B6AABA807B4AE68B73D9A3B23CE6B05A549D44224E8ED33450428A7B708A54EF050EDEE3437CA0C0F09A811584CB845844B83FF7F3BB081830642611BFAFD4C9E6C245BF8324238DA25A0FDE2DBCEBFE18E8A1086723361CA6B7A33AC946C67462E2B3367A1984E43299830250B9AD0BC383497F454E37ACCF6A0475AF5CF85609EA8DDB7D40D861795AD9C5A1D487F3EA327624D40016E3E08C4433A0AEDE74B4AA10307886472702215DA4E608CDB05750AE4A27654841692463BECA2FE1877A79C1B50D8C219E6ADCFFD7DDCC91294622A4378DFCFC71673DB9F629C8075684EE97AD13DA50258D3DB72E1D3627CD15CF1B0A1021DA556C49D2A1F35E5638FEB70833301944B3FEE28C8533B056E734FB772B9B8C3B332CD92ECF7A844938E78F5F7D2C01E8972B4EDED73D60C0F4F1C8F24977D383A80B50AB2F657C6CD3BD407388517A450F072638AEDB9FE54DB11FD96281D9261C75D474EFD2C265F834B2DFADF394481E4A1556B3558C265FF6CE9A9E837A698A974F850061C29BCD243D4192199BE4B70FF94BE5AE87D5BB";
                    final char[] trustData = hexTrust.toCharArray();
                    // 1333 bytes use the first 2666 hex characters, two per byte, so the string
                    // must be at least that long.
                    byte[] trust = new byte[1333];
                    for (int i = 0; i < trust.length; ++i) {
                        // The first character of each pair is the high nibble. For example, '4'
                        // and 'C' give (4 << 4) | 12 = 76.
                        trust[i] = (byte) ((hexValue(trustData[i * 2]) << 4) | hexValue(trustData[i * 2 + 1]));
                    }
                    ByteArrayInputStream btrust = new ByteArrayInputStream(trust);
                    // 替换为以下证书内容
                    byte[] cacrt = "-----BEGIN CERTIFICATE-----\nMIICNTCCAZ4CCQDrfPKdXdLU9DANBgkqhkiG9w0BAQUFADBeMQswCQYDVQQGEwJY\nWDELMAkGA1UECAwCWVkxCzAJBgNVBAcMAlpaMREwDwYDVQQKDAhNT0JTSElGVDEL\nMAkGA1UECwwCREMxFTATBgNVBAMMDG1vYnNoaWZ0LmNvbTAgFw0xNzA4MDEwOTE2\nMzFaGA8yMTE3MDcwODA5MTYzMVowXjELMAkGA1UEBhMCWFgxFTATBgNVBAcMDERl\nZmF1bHQgQ2l0eTEcMBoGA1UECgwTRGVmYXVsdCBDb21wYW55IEx0ZDEaMBgGA1UE\nAwwRc2FwaS5tb2JzaGlmdC5jb20wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGB\nALmUUWpxEZVN841T9Bho6YglTSQRBedABX0LN5AHzyyADHdNTeUKFPSO48Ppbh6D\nzocZxV8HC5l5VzX50NmnW7g4H1JCsJkwBEgqHekxxtLdKuD+YM1go+lzNsb4x91G\nrzfFbYLt+VWfJO48/2/kMf6wHg8FFZxAXZkEYzDpQGtFAgMBAAEwDQYJKoZIhvcN\nAQEFBQADgYEAHhG1O4BwCM8UpRl7sFpu8+eqCSkYvUM0yLt5MC//ydAVlIuzVMys\n5WNK2AWnETjhDiuKA4IogQG4aOkmD6o/6r5R3/6aWJMjubvEL7mjZcPp0YJCGpnn\nKfUC0eetT3ECLElIcVKS0SEx8aPFUlEQlM09fZSE+UCtgo7f/8+los8=\n-----END CERTIFICATE-----\n-----BEGIN CERTIFICATE-----\nMIICNTCCAZ4CCQCazVMhhIM+ATANBgkqhkiG9w0BAQUFADBeMQswCQYDVQQGEwJY\nWDELMAkGA1UECAwCWVkxCzAJBgNVBAcMAlpaMREwDwYDVQQKDAhNT0JTSElGVDEL\nMAkGA1UECwwCREMxFTATBgNVBAMMDG1vYnNoaWZ0LmNvbTAgFw0xNzA4MDEwOTE1\nNTNaGA8yMTE3MDcwODA5MTU1M1owXjELMAkGA1UEBhMCWFgxCzAJBgNVBAgMAllZ\nMQswCQYDVQQHDAJaWjERMA8GA1UECgwITU9CU0hJRlQxCzAJBgNVBAsMAkRDMRUw\nEwYDVQQDDAxtb2JzaGlmdC5jb20wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGB\nALjSt6n3ZJwnJZIQ9z03stao5GjKbUN1wQScKOeay5+3KIsFDmE/4yN9EK98fbHu\neDi7tTUGb3ELhu+flMs5qa6b+QQdNXbCAxcBrn+J5japnUgcSCXj2Exs6ojFcyz6\nBzebOwFo7ZdzQyoxaBI05JfUtQWh7JZjtJ8AESxl++tNAgMBAAEwDQYJKoZIhvcN\nAQEFBQADgYEAaA/Sn6oEsRYF8m16fUfFHeOzxgmrBFKEPOsK61a95OwNluLGC1w6\nkd3lYD6WlTuBdDNqdVBIaFw/iCi20MIQimpZ8HwUbO0UeMrUz1WHZLs4tKA7MdAJ\niSdgD/mydkiSNUYP9UzVDAKVKeinRpXWE54afUvlUDjDbQWuaCOHH84=\n-----END CERTIFICATE-----".getBytes("UTF-8");
                    ByteArrayInputStream cacrtInput = new ByteArrayInputStream(cacrt);
                    CertificateFactory cf = null;
                    try {
                        // If no X.509 factory exists, cf stays null, the next call throws, and the
                        // outer catch makes httpPost return "".
                        cf = CertificateFactory.getInstance("X.509");
                    } catch (CertificateException e) {
                        e.printStackTrace();
                    }
                    X509Certificate caCert = null;
                    try {
                        try {
                            // generateCertificate reads a single certificate, the first one in the
                            // stream.
                            caCert = (X509Certificate) cf.generateCertificate(cacrtInput);
                        } catch (CertificateException e) {
                            e.printStackTrace();
                        }
                    } finally {
                        try {
                            cacrtInput.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                    try {
                        // The store is loaded with a null password; a load failure is only
                        // printed, and the store is then passed on as it is.
                        clientKeyStore.load(btrust, null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    btrust.close();

                    KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                    // This password is used to read the private keys out of the client store.
                    kmf.init(clientKeyStore, "keystore-password".toCharArray());

                    // An in-memory trust store holding only the "ca" entry, so the server chain
                    // must lead to that certificate.
                    KeyStore tks = KeyStore.getInstance(KeyStore.getDefaultType());
                    tks.load(null, null);
                    tks.setCertificateEntry("ca", caCert);

                    // 创建TrustManager工厂
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                    tmf.init(tks);

                    // 创建SocketFactory
                    SSLContext context = SSLContext.getInstance("TLS");
                    // A null random source makes the context use the default one.
                    context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

                    urlConn = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) urlConn).setSSLSocketFactory(context.getSocketFactory());

                    ((HttpsURLConnection) urlConn).setHostnameVerifier(new SapiHostnameVerifier(this));
                } else {
                    // Other HTTPS hosts keep the platform socket factory and hostname checking.
                    urlConn = (HttpsURLConnection) url.openConnection();
                }
            } else {
                urlConn = (HttpURLConnection) url.openConnection();
            }
            // 设置连接属性
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            // Redirects are followed inside the connection and are never seen by the caller.
            urlConn.setInstanceFollowRedirects(true);
            urlConn.setRequestMethod("POST"); // 设置请求方式
            // 设置头部属性
            urlConn.setRequestProperty("Charset", "UTF-8");
            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // 默认采用gzip模式
            urlConn.setRequestProperty("Accept-Encoding", "gzip");
            // 连接服务器
            urlConn.connect();
            // 编码实体上送
            OutputStream os = urlConn.getOutputStream();
            DataOutputStream dos = new DataOutputStream(os);
            dos.write(data);
            dos.flush();
            dos.close();
            // 接受返回数据
            responseCode = urlConn.getResponseCode();
            // 是否为gzip模式
            String contentEncoding = urlConn.getHeaderField("Content-Encoding");
            // Only a gzip encoding, in any letter case, switches the reader to decompression.
            gzipped = contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip");
            // 读取结果
            String buffer = "";
            // Any other status leaves the body unread, and the method returns "".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStreamReader isr = null;
                if (gzipped) {
                    isr = new InputStreamReader(new GZIPInputStream(urlConn.getInputStream()), "UTF-8");
                }
                else {
                    isr = new InputStreamReader(urlConn.getInputStream(), "UTF-8");
                }
                BufferedReader in = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                String inputLine;
                // readLine drops the line breaks, so a body "a\nb" becomes "ab".
                while ((inputLine = in.readLine()) != null) {
                    sb.append(inputLine);
                }
                in.close();
                buffer = sb.toString();
            }
            // 保存文本
            ret = buffer;
        }
        catch (Exception e) {
            // The error is only logged; ret keeps "" and responseCode keeps whatever was set
            // before the failure.
            Log.e(DeviceIdentity.LOG_TAG, StringUtils.newBuilder("httprequest:").append(e.toString()).toString());
        }
        finally {
            // 中断连接
            if (urlConn != null) {
                // Runs on both success and failure, releasing the connection once the body has
                // been read.
                urlConn.disconnect();
            }
        }
        return ret;
    }
}
