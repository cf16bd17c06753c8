/*
 * Holds one account record as mutable fields, each with a getter and setter that store or return
 * the value unchanged. No method validates, converts or derives anything. Most values, including
 * dates, counts and verification flags, are strings. Only isVip is an int and openVipFaild a
 * boolean, so any field never set reads as null, 0 or false.
 */
package paper.fsdfaqw.motobike.loginAndVip.model;

public class User {
    /**
     *  登录方式
     */
    private String loginType;
    private String username;
    /**
     * The password is kept exactly as set; this class neither hashes nor hides it.
     */
    private String password;
    /**
     *  是否会员
     */
    private int isVip;
    /**
     *  昵称
     */
    private String nickName;
    /**
     *  会员天数
     */
    private String vipDay;
    /**
     * 会员截止日期
     */
    private String vipDeadline;
    /**
     * 会员类型
     */
    private String vipType;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 备注
     */
    private String remark;
    /**
     * state, appid and fromType are free-form strings; no allowed values are enforced here.
     */
    private String state;
    private String appid;
    private String fromType;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 邮箱是否已验证
     */
    private String emailVerified;
    /**
     * 手机号码
     */
    private String mobilePhoneNumber;
    /**
     * 手机号码是否已验证
     */
    private String mobilePhoneNumberVerified;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 是否老用户
     */
    private String isOldUser;
    /**
     * 更新时间
     */
    private String updateDate;
    /**
     * The only boolean field. It is false until setOpenVipFaild(true) is called.
     */
    private boolean openVipFaild;
    public String getAppid() {
        return appid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    /**
     * Returns 0 when never set. The class gives no meaning to any other value.
     */
    public int getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The day count is a string, so callers must parse it before doing arithmetic and handle null
     * or non-numeric text.
     */
    public String getVipDay() {
        return vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Uses the "is" prefix because the field is boolean; the misspelled name must match at every
     * call site.
     */
    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    /**
     * Stores any int without a range check.
     */
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * The deadline is stored as given; no date parsing or format check happens here.
     */
    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
