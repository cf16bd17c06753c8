package paper.fsdfaqw.motobike.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatter {

    /**
     * a / b rounded half up to scale decimal places, e.g. divide(38, 365, 2) gives "0.10".
     */
    public static String divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
