package paper.fsdfaqw.motobike.loginAndVip.wechatpay;

/**
 * Result of a pay request. code 0 means the order is paid; any other code means it is not, and
 * msg says why. Called on a background thread.
 */
public interface OnRequestListener {
    void onCallback(int code, String msg);
}
