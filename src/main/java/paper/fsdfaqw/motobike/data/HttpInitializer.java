/*
 * Sets up the shared network stack once for the application. It builds an OkHttp client that keeps
 * cookies in a file-backed store and uses 10-second connect, read and write timeouts. It hands
 * that client to RxHttp and sets the default domain from a string resource. It also turns on a
 * disk cache that is read only when a network request fails.
 */
package paper.fsdfaqw.motobike.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import paper.fsdfaqw.motobike.R;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {

    public static void initNetwork(Application application){
        File rxHttpCookie = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //使用CookieJar列表自动维护︵cookies
                .cookieJar(new CookieStore(rxHttpCookie))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true,true);
        // Relative paths such as "api/dologin" go to the account server this setting names.
        RxHttp.setDomain(application.getString(R.string.api_base_url));
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // 1000*100 is a cap of 100,000 bytes (about 98 KB). In this mode the network is always
        // tried first, and the cached copy is returned only when that request fails.
        RxHttpPlugins.setCache(cacheDir, 1000*100, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Leaving the "time" parameter out of the cache key lets two requests that differ only in
        // that value share one cache entry, so a failed request can still fall back to the cached
        // copy.
        RxHttpPlugins.setExcludeCacheKeys("time");

    }

}
