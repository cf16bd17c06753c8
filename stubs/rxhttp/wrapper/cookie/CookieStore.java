// Stand-in for RxHttp's CookieStore (rxhttp, not served here): an OkHttp CookieJar kept in memory and in one file per host under dir.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File dir;
    private final Map<String, List<Cookie>> byHost = new HashMap<>();

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = load(url);
        for (Cookie c : cookies) {
            stored.removeIf(old -> old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path()));
            stored.add(c);
        }
        removeExpired(stored);
        StringBuilder text = new StringBuilder();
        for (Cookie c : stored) text.append(c).append('\n');
        try {
            if (dir.isDirectory() || dir.mkdirs()) {
                Files.write(new File(dir, url.host()).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException ignored) {
            // kept in memory only
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> stored = load(url);
        removeExpired(stored);
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : stored) if (c.matches(url)) result.add(c);
        return result;
    }

    private List<Cookie> load(HttpUrl url) {
        String host = url.host();
        List<Cookie> list = byHost.get(host);
        if (list != null) return list;
        list = new ArrayList<>();
        File file = new File(dir, host);
        if (file.isFile()) {
            HttpUrl hostUrl = new HttpUrl.Builder().scheme(url.scheme()).host(host).build();
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    Cookie c = line.isEmpty() ? null : Cookie.parse(hostUrl, line);
                    if (c != null) list.add(c);
                }
            } catch (IOException ignored) {
                // start empty
            }
        }
        byHost.put(host, list);
        return list;
    }

    private static void removeExpired(List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        cookies.removeIf(c -> c.expiresAt() < now);
    }
}
