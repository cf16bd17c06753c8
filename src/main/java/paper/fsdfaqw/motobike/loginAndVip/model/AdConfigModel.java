/*
 * Holds an ad-configuration response: an integer status code meant to be compared with the
 * constants below, a message, a string-to-string map, and integer closeAd and vacation values. All
 * fields are plain mutable properties, and nothing here checks them.
 */
package paper.fsdfaqw.motobike.loginAndVip.model;

import java.util.Map;

public class AdConfigModel {
    public static final int USEREXISTCODE = 1;

    /**
     *  请求成功
     */
    public static final int SUCCESSCODE = 200;

    /**
     *  请求错误
     */
    public static final int ERRORCODE = 0;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    /**
     * Null until setObj is called, so readers should check it before looking up keys.
     */
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;
    private int code;
    private String msg;
}
