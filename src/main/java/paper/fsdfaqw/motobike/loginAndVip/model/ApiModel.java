package paper.fsdfaqw.motobike.loginAndVip.model;

/**
 * Plain holder for an account server response whose payload is a user: login, password change and
 * membership update. code is 200 on success; otherwise msg says what went wrong and obj is null.
 */
public class ApiModel {
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(User obj) {
        this.obj = obj;
    }

    private int code;
    private String msg;
    private User obj;
}
