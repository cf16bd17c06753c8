package paper.fsdfaqw.motobike.util;

/**
 * Maps the server's VIP type codes to the plan names shown on screen: "0" 永久会员, "1" 年度会员,
 * "2" 月度会员.
 */
public class VipLevel {

    private static final String[] NAMES = {"永久会员", "年度会员", "月度会员"};

    /**
     * An unknown code gives an empty name.
     */
    public static String toLevelName(String code) {
        for (int i = 0; i < NAMES.length; i++) {
            if (String.valueOf(i).equals(code)) {
                return NAMES[i];
            }
        }
        return "";
    }

    /**
     * An unknown name gives an empty code.
     */
    public static String toLevelCode(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return String.valueOf(i);
            }
        }
        return "";
    }
}
