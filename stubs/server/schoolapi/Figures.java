// Part of the replacement of the school's API server, for local runs and tests of the app.
// Small helpers for the figures the server computes: dates of stored text, ranges of days, sums,
// percents, and pages of lists.
package schoolapi;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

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

    /**
     * Whether a day lies from `from` to `to`, both included; a null bound leaves that side open,
     * and a null day lies within no bound.
     */
    static boolean within(LocalDate day, LocalDate from, LocalDate to) {
        return (from == null || day != null && !day.isBefore(from)) && (to == null || day != null && !day.isAfter(to));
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

    /** Field page, from 1; 1 when absent or unreadable. */
    static int page(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.field("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Field page, from 1 (1 when absent); null when it is no number. */
    static Integer pageOrNull(Request request) {
        try {
            return request.field("page").isEmpty() ? 1 : Integer.parseInt(request.field("page"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The records of a page (from 1; none before the first), size a page. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return all.subList(from, Math.min(all.size(), Math.max(from, page * size)));
    }

    /** Whether there are records after a page. */
    static boolean more(List<?> all, int page, int size) {
        return all.size() > page * size;
    }

    /** The number of the page after this one, "0" if this is the last. */
    static String nextPage(List<?> all, int page, int size) {
        return more(all, page, size) ? String.valueOf(page + 1) : "0";
    }
}
