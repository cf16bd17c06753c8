/*
 * Immutable value that carries one order's fields to WechatPayTools, which sends them as
 * out_trade_no, total_fee, body, attach and notify_url. fee holds whole fen, so 38 yuan is "3800".
 */
package paper.fsdfaqw.motobike.loginAndVip.wechatpay;

/**
 * One order to place with WeChat Pay. fee is the amount in fen (1/100 yuan), as text.
 */
public class WechatModel {
    private final String orderNo;
    private final String fee;
    private final String body;
    private final String attach;
    private final String notifyUrl;

    public WechatModel(String orderNo, String fee, String body, String attach, String notifyUrl) {
        this.orderNo = orderNo;
        // Kept as text because WechatPayTools puts it into the request unchanged.
        this.fee = fee;
        this.body = body;
        this.attach = attach;
        this.notifyUrl = notifyUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFee() {
        return fee;
    }

    public String getBody() {
        return body;
    }

    public String getAttach() {
        return attach;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
