package moe.renbezo.baseutils.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * A price with thousands separators, such as "12,345.5"; text that is not a number comes
     * back as it is, and null as "0".
     */
    public static String formatPrice(String price) {
        if (isEmpty(price)) {
            return "0";
        }
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
