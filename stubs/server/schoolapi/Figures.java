// Part of the replacement of the school's API server, for local runs and tests of the app.
// Small helpers for the figures the server computes: dates of stored text, sums, percents.
package schoolapi;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;

final class Figures {
    private Figures() {
    }

    /** The date of a stored "yyyy-MM-dd[ HH:mm[:ss]]" text, or null if it has none. */
    static LocalDate day(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static boolean sameDay(String text, LocalDate today) {
        return today.equals(day(text));
    }

    static boolean sameMonth(String text, LocalDate today) {
        LocalDate day = day(text);
        return day != null && day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
    }

    /** Whether the text's date falls in the Monday-to-Sunday week of today. */
    static boolean sameWeek(String text, LocalDate today) {
        LocalDate day = day(text);
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return day != null && !day.isBefore(monday) && day.isBefore(monday.plusDays(7));
    }

    /** A stored price; empty or unreadable text counts as 0. */
    static BigDecimal price(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A sum as the app reads it: "0", "1200", "1200.5". */
    static String amount(BigDecimal sum) {
        return sum.signum() == 0 ? "0" : sum.stripTrailingZeros().toPlainString();
    }

    /** A share as a whole percent, "0%" when there is nothing to share. */
    static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }
}
