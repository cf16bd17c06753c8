package paper.fsdfaqw.motobike.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.e_2;
import k.f.i.r;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application){
        // The cookie store and the response cache both live under the external cache directory, so
        // clearing the app cache removes both.
        File rxHttpCookie = new File(application.getExternalCacheDir(), "RxHttpCookie");

        // Connect, read and write timeouts are each 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //使用CookieJar列表自动维护︵cookies
                .cookieJar(new k.f.e.a(rxHttpCookie))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        r.o(okHttpClient);
        r.r(true,true);
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // 1000*100 evaluates to 100000. The mode constant names a fallback to cached data when the
        // network request fails.
        e_2.h(cacheDir, 1000*100, k.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

        e_2.j("time");

    }

}
