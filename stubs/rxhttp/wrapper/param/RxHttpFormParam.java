// Stand-in for RxHttp's RxHttpFormParam (rxhttp, not served here): a form POST through OkHttp, the JSON reply parsed by Gson.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpFormParam {
    private static final Gson GSON = new Gson();
    private final String url;
    private final List<Map.Entry<String, String>> params = new ArrayList<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    /** Adds a form field; a null value is sent as an empty string. */
    public RxHttpFormParam add(String key, Object value) {
        params.add(new AbstractMap.SimpleImmutableEntry<>(key, value == null ? "" : String.valueOf(value)));
        return this;
    }

    /** Emits the reply parsed into type; runs on Schedulers.io() when subscribed. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                T result = fetch(type, emitter);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        }).subscribeOn(Schedulers.io());
    }

    private <T> T fetch(Class<T> type, ObservableEmitter<T> emitter) throws IOException {
        OkHttpClient client = RxHttp.client;
        // Without init this throws; real RxHttp falls back to a default OkHttpClient.
        if (client == null) throw new IllegalStateException("RxHttp.init(OkHttpClient) was not called");
        String fullUrl = resolve(url);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params) form.add(p.getKey(), p.getValue());
        Call call = client.newCall(new Request.Builder().url(fullUrl).post(form.build()).build());
        emitter.setCancellable(call::cancel);
        boolean useCache = RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        String body;
        boolean fromNetwork = true;
        try {
            body = execute(call);
        } catch (IOException e) {
            String cached = useCache && !emitter.isDisposed() ? RxHttpPlugins.readCache(fullUrl, params) : null;
            if (cached == null) throw e;
            body = cached;
            fromNetwork = false;
        }
        if (RxHttp.debug) Log.d("RxHttp", fullUrl + " " + params + (fromNetwork ? " -> " : " -> (cache) ") + body);
        T result = GSON.fromJson(body, type);
        if (result == null) throw new IOException("Empty reply from " + fullUrl);
        if (fromNetwork && useCache) RxHttpPlugins.writeCache(fullUrl, params, body);
        return result;
    }

    private static String execute(Call call) throws IOException {
        try (Response response = call.execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " from " + call.request().url());
            }
            return text;
        }
    }

    private static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String domain = RxHttp.domain;
        if (domain == null) throw new IllegalStateException("Relative url '" + url + "' and no RxHttp.setDomain");
        boolean slashEnd = domain.endsWith("/"), slashStart = url.startsWith("/");
        if (slashEnd && slashStart) return domain + url.substring(1);
        return slashEnd || slashStart ? domain + url : domain + "/" + url;
    }
}
