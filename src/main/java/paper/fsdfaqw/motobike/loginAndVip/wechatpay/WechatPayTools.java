/*
 * Builds, signs and posts a WeChat Pay order, then turns the XML reply into a result code for the
 * caller. wechatPayUnifyOrder collects the fields into a sorted map, sign adds the MD5 signature
 * and toXml renders the body. A new thread then posts the body with the shared client and parses
 * the reply with parseXml. The reply fields return_code, result_code and trade_state are checked
 * in that order; the first that is not SUCCESS decides the message.
 */
package paper.fsdfaqw.motobike.loginAndVip.wechatpay;

import android.app.Activity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.util.Md5Util;

/**
 * Places a WeChat Pay unified order (v2 XML API) with the pay service named by R.string.pay_url.
 */
public class WechatPayTools {
    /** The service replied, and the order is not paid. */
    public static final int CODE_NOT_PAID = 1;
    /** No usable reply: network failure, HTTP error or unreadable body. */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Shared by every call so connections can be reused. Connecting, reading and writing are each
     * limited to 10 seconds.
     */
    private static final MediaType XML = MediaType.get("text/xml; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Signs and posts the order on a background thread; the listener is called there, with 0 only
     * when the reply says the order is paid.
     */
    public static void wechatPayUnifyOrder(Activity activity, String appId, String mchId, String apiKey,
                                           WechatModel model, OnRequestListener listener) {
        // Read on the calling thread, before the worker starts.
        final String payUrl = activity.getString(R.string.pay_url);
        // A TreeMap keeps keys sorted by name; both the signature and the XML element order follow
        // that order.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", appId);
        params.put("mch_id", mchId);
        // A random UUID with its hyphens removed gives a 32-character nonce, fresh for each
        // request.
        params.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        params.put("body", model.getBody());
        params.put("attach", model.getAttach());
        params.put("out_trade_no", model.getOrderNo());
        params.put("total_fee", model.getFee());
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("notify_url", model.getNotifyUrl());
        params.put("trade_type", "APP");
        // sign is added last. The signing step skips any key named sign anyway, so where this put
        // happens does not change the value.
        params.put("sign", sign(params, apiKey));
        final String xml = toXml(params);

        // The network call blocks, so it runs off the calling thread. The listener is therefore
        // called on this worker thread and must switch to the main thread before touching views.
        new Thread(() -> {
            Map<String, String> reply;
            try (Response response = CLIENT.newCall(new Request.Builder()
                    .url(payUrl).post(RequestBody.create(xml, XML)).build()).execute()) {
                // A non-2xx status or a missing body is reported without trying to parse.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onCallback(CODE_NETWORK_ERROR, "支付服务异常，请重试");
                    return;
                }
                reply = parseXml(response.body().string());
            } catch (Exception e) {
                // This catch also covers a body that fails to parse as XML, so an unreadable reply
                // is reported as a network error.
                listener.onCallback(CODE_NETWORK_ERROR, "网络异常，请重试");
                return;
            }
            // Example: return_code SUCCESS, result_code SUCCESS and trade_state NOTPAY give
            // CODE_NOT_PAID with trade_state_desc, or 订单未支付 when that is empty.
            if (!"SUCCESS".equals(reply.get("return_code"))) {
                listener.onCallback(CODE_NOT_PAID, orDefault(reply.get("return_msg"), "支付失败"));
            } else if (!"SUCCESS".equals(reply.get("result_code"))) {
                listener.onCallback(CODE_NOT_PAID, orDefault(reply.get("err_code_des"), "支付失败"));
            } else if (!"SUCCESS".equals(reply.get("trade_state"))) {
                listener.onCallback(CODE_NOT_PAID, orDefault(reply.get("trade_state_desc"), "订单未支付"));
            } else {
                listener.onCallback(0, "支付成功");
            }
        }, "wechat-pay").start();
    }

    /**
     * WeChat Pay v2 signature: the non-empty parameters other than sign, sorted by name, joined as
     * k=v&amp;..., then &amp;key=apiKey, MD5 in upper-case hex.
     */
    static String sign(Map<String, String> params, String apiKey) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys even when the caller's map is unordered. For
        // appid=wx1, body=A and an empty attach, the string is appid=wx1&body=A&key= followed by
        // the key; attach is left out because it is empty.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(apiKey);
        // Md5Util returns lower case; Locale.ROOT keeps the upper-casing free of locale-specific
        // case rules.
        return Md5Util.md5(sb.toString()).toUpperCase(Locale.ROOT);
    }

    /**
     * Null and empty values are left out, the same rule sign uses, so the service receives exactly
     * the fields that were signed.
     */
    private static String toXml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                // &, < and > are escaped so a value such as a body containing & cannot break the
                // XML. & is replaced first so the entities added later are not escaped twice.
                sb.append('<').append(e.getKey()).append('>')
                        .append(e.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                        .append("</").append(e.getKey()).append('>');
            }
        }
        return sb.append("</xml>").toString();
    }

    /** The text of each child element of the root, by name. */
    private static Map<String, String> parseXml(String xml) throws Exception {
        // A later element with the same name overwrites an earlier one.
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Depth 2 means a direct child of the root xml element; deeper tags and the root
            // itself are ignored.
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                String name = parser.getName();
                // nextText reads the element's text and leaves the parser on its end tag, so the
                // loop continues with the next sibling.
                map.put(name, parser.nextText());
            }
        }
        return map;
    }

    /**
     * Treats null and empty alike, so a reply field that is present but blank still gives the
     * fallback text.
     */
    private static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
