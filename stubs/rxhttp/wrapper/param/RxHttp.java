// Stand-in for RxHttp's RxHttp entry point (rxhttp, not served here): global OkHttpClient, debug flag, default domain, postForm.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {
    static OkHttpClient client;
    static boolean debug;
    static String domain;

    private RxHttp() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** The base url that relative request urls resolve against. */
    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }
}
