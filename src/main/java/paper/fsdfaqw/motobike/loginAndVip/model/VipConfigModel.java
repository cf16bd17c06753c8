package paper.fsdfaqw.motobike.loginAndVip.model;

import java.util.List;

/**
 * Plain holder for the membership price list response. code is 200 on success, with obj holding
 * the plans; otherwise msg says what went wrong and obj may be null.
 */
public class VipConfigModel {
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(List<VipGoodsModel> obj) {
        this.obj = obj;
    }

    private int code;
    private String msg;
    private List<VipGoodsModel> obj;
}
