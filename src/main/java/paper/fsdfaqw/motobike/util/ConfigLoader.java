/*
 * Holds the customer-service QQ number as a shared, changeable static field.
 */
package paper.fsdfaqw.motobike.util;

public class ConfigLoader {

    /**
     * 客服QQ
     */
    public static String qqNumber = "YOUR_QQ_NUMBER";
}
