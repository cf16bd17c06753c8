/*
 * Describes one purchasable membership product with its name, original and current price, keys,
 * app name and state, all stored as strings. It also defines three constant membership-type labels
 * (forever, monthly, yearly) that code can compare against productName or other text.
 */
package paper.fsdfaqw.motobike.loginAndVip.model;

public class VipGoodsModel {
    /**
     *  永久vip
     */
    public static final String FOREVER_VIP  = "永久会员";
    /**
     * 月度vip
     */
    public static final String MONTH_VIP  = "月度会员";
    /**
     * 年度vip
     */
    public static final String YEAR_VIP  = "年度会员";
    public String getAppName() {
        return appName;
    }

    public String getKey() {
        return key;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Prices are strings, so showing a discount means parsing both this value and getProductPrice
     * first.
     */
    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    /**
     * Returned exactly as stored; a null, empty or non-numeric price reaches the caller unchanged.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public String getProductState() {
        return productState;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    // 商品名称
    private String productName;
    // 原价
    private String productOriginalPrice;
    // 现价
    private String productPrice;
    /**
     * productKey and key are separate fields with independent setters; nothing here keeps them in
     * sync.
     */
    private String productKey;
    private String appName;
    private String key;
    /**
     * Free-form state text; no allowed values are checked.
     */
    private String productState;
}
