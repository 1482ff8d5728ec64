// Stand-in for the RxHttp library (rxhttp.wrapper) and the RxHttp classes its annotation processor generates:
// JSON helpers.
package rxhttp.wrapper.utils;

import java.math.BigDecimal;

public class JsonUtil {

    /** A number, or text that reads as one, becomes a Number (so it goes into JSON unquoted); anything else stays. */
    public static Object toNumber(Object value) {
        if (value instanceof Number || value == null) {
            return value;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return value;
        }
        try {
            BigDecimal number = new BigDecimal(text);
            if (number.scale() <= 0 && number.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0
                    && number.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) >= 0) {
                long asLong = number.longValueExact();
                if (asLong >= Integer.MIN_VALUE && asLong <= Integer.MAX_VALUE) {
                    return (int) asLong;
                }
                return asLong;
            }
            return number.doubleValue();
        } catch (NumberFormatException | ArithmeticException e) {
            return value;
        }
    }
}
