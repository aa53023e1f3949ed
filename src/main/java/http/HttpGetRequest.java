/*
 * Runs a blocking HTTPS GET. Parameters are URL-encoded into a query string on the base URL, and
 * headers added through addHeader are set on the connection. The whole response is read as UTF-8
 * and returned in an HttpResponse with the status code. get checks that it runs on a background
 * thread and uses 10-second connect and read timeouts. Casting the connection to
 * HttpsURLConnection means the URL must be https.
 */
package http;

import threads.ThreadChecks;

import logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Http Get请求类、
 */
public class HttpGetRequest {
    private final String url;
    /**
     * Values must be Strings or null. Keys are cast to String and appended without encoding.
     */
    private final Map params;
    private final Map headers;

    public HttpGetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        headers = new HashMap();
    }

    /**
     * Example: {a="x y", b=null} gives "a=x+y&b=" in the map's iteration order. An empty map gives
     * "".
     */
    private String encodeParams(Map params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator iter = params.entrySet().iterator();
        if (!iter.hasNext()) {
            return "";
        }

        // The first entry is taken before the loop, and "&" is added only when another entry
        // follows, so the result never ends with a separator.
        for (Map.Entry stringStringEntry = (Map.Entry) iter.next(); ; ) {
            sb.append((String) stringStringEntry.getKey());
            sb.append("=");
            sb.append(stringStringEntry.getValue() != null ? URLEncoder.encode((String) stringStringEntry.getValue(), "UTF-8") : "");
            if (!iter.hasNext()) {
                break;
            }
            sb.append("&");
            stringStringEntry = (Map.Entry) iter.next();
        }
        return sb.toString();
    }

    private String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        String query = encodeParams(params);
        if (query.isEmpty()) {
            return url;
        }
        // Example: "/p?x=1" plus a=2 gives "/p?x=1&a=2". A base ending in "&" gets no extra
        // separator, and a base without "?" gets "?a=2".
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
            url = url + query;
        } else {
            url = url + "?" + query;
        }
        return url;
    }

    private String readStream(InputStream in) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] rawBuffer = new char[8192];
        StringBuilder responseBuilder = new StringBuilder();
        int readSize;
        while ((readSize = reader.read(rawBuffer)) != -1) {
            responseBuilder.append(rawBuffer,0,readSize);
        }
        return responseBuilder.toString();
    }

    public HttpResponse get() throws IOException {
        ThreadChecks.checkBackgroundThread();
        String responseBody = null;
        InputStream in = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String url = appendQuery(this.url, this.params);
            Logger.getLogger().verbose("GET Request URL: " + url);
            URL url1 = new URL(url);
            connection = (HttpsURLConnection) url1.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Iterator iter = headers.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();
            responseCode = connection.getResponseCode();
            in = connection.getInputStream();
            if (in != null) {
                responseBody = readStream(in);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(responseCode, responseBody);
    }

    /**
     * Returns this for chaining. Adding an existing key replaces its earlier value.
     */
    public HttpGetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }
}
