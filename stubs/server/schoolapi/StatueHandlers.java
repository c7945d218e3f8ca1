// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of the adviser statistics (statue/saler): other/saler_manager_home/, contract/static/,
// try/static/, and contract/del/ (one adviser's contracts come from ContractHandlers' contract/list/).
package schoolapi;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StatueHandlers {
    private final Store store;

    StatueHandlers(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(Routes.API + "other/saler_manager_home/", this::salerManagerHome);
        routes.session(Routes.API + "contract/static/", this::contractStatic);
        routes.session(Routes.API + "try/static/", this::tryStatic);
        routes.session(Routes.API + "contract/del/", this::deleteContract);
    }

    /** The range of fields start and end ("yyyy-MM-dd"): this month up to today when absent. */
    static final class Range {
        LocalDate start;
        LocalDate end;
        String error;

        Range(Request request, LocalDate today) {
            this(request, today.withDayOfMonth(1), today);
        }

        /** The range of fields start and end, each of which is the given day when absent. */
        Range(Request request, LocalDate from, LocalDate to) {
            start = request.field("start").isEmpty() ? from : Figures.day(request.field("start"));
            end = request.field("end").isEmpty() ? to : Figures.day(request.field("end"));
            if (start == null || end == null) {
                error = "日期格式不正确";
            } else if (end.isBefore(start)) {
                error = "结束日期不能早于开始日期";
            }
        }

        boolean has(String text) {
            return Figures.within(Figures.day(text), start, end);
        }

        /** A bean of the range: its start and end, then these names and values. */
        Map<String, Object> json(Object... namesAndValues) {
            Map<String, Object> json = Reply.obj("start", start.toString(), "end", end.toString());
            json.putAll(Reply.obj(namesAndValues));
            return json;
        }
    }

    /** The figures of one adviser, or of all, over a range. */
    private static final class Figure {
        final String teacherId;
        final String title;
        int contracts;
        final Set<String> signed = new HashSet<>();
        BigDecimal price = BigDecimal.ZERO;
        int visits;
        int arrived;
        int arrivedSigned;

        Figure(String teacherId, String title) {
            this.teacherId = teacherId;
            this.title = title;
        }
    }

    /** The advisers of the account's centre, in the seed's order. */
    private List<Figure> advisers(Model.Account me) {
        List<Figure> advisers = new ArrayList<>();
        for (Model.Account account : store.accounts()) {
            if (account.branch_no.equals(me.branch_no) && "1".equals(account.isaler)) {
                advisers.add(new Figure(account.teacher_id, account.title));
            }
        }
        for (Model.Teacher teacher : store.teachers()) {
            if (teacher.branch_no.equals(me.branch_no) && "1".equals(teacher.isaler)) {
                advisers.add(new Figure(teacher.teacher_id, teacher.title));
            }
        }
        return advisers;
    }

    /** Each adviser's contracts signed and trial lessons held in the range. */
    private List<Figure> figures(Model.Account me, Range range) {
        List<Figure> advisers = advisers(me);
        for (Figure adviser : advisers) {
            for (Model.Contract contract : store.contracts()) {
                if (adviser.teacherId.equals(contract.teacher_id) && range.has(contract.addtime)) {
                    adviser.contracts++;
                    adviser.signed.add(contract.mem_id);
                    adviser.price = adviser.price.add(Figures.price(contract.price));
                }
            }
            // Trial lessons of the adviser's clues; a visitor counts as signed by any contract.
            for (Model.Visit visit : store.visits()) {
                Model.Clue clue = store.clue(visit.mem_id);
                if (clue == null || !adviser.teacherId.equals(clue.teacher_id) || !range.has(visit.cal_dated)) {
                    continue;
                }
                adviser.visits++;
                if ("1".equals(visit.arrive)) {
                    adviser.arrived++;
                    if (hasContract(visit.mem_id)) {
                        adviser.arrivedSigned++;
                    }
                }
            }
        }
        return advisers;
    }

    /** Fields start, end: the overview as bean/SalerAdminBean. */
    private Reply salerManagerHome(Request request) {
        Range range = new Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        Set<String> signed = new HashSet<>();
        BigDecimal price = BigDecimal.ZERO;
        int visits = 0;
        int arrived = 0;
        int arrivedSigned = 0;
        for (Figure adviser : figures(request.account, range)) {
            signed.addAll(adviser.signed);
            price = price.add(adviser.price);
            visits += adviser.visits;
            arrived += adviser.arrived;
            arrivedSigned += adviser.arrivedSigned;
        }
        return Reply.ok(range.json(
                "contract", Reply.obj(
                        "mem_num", String.valueOf(signed.size()),
                        "price_total", Figures.amount(price)),
                "try", tryFigures(visits, arrived, arrivedSigned)));
    }

    /** Fields start, end: contracts by adviser, the largest sum first, as bean/ContractStaticBean. */
    private Reply contractStatic(Request request) {
        Range range = new Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        List<Figure> advisers = figures(request.account, range);
        advisers.sort(Comparator.comparing((Figure adviser) -> adviser.price).reversed());
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Figure adviser : advisers) {
            lists.add(Reply.obj(
                    "teacher_id", adviser.teacherId,
                    "teacher_title", adviser.title,
                    "total", String.valueOf(adviser.contracts),
                    "price_total", Figures.amount(adviser.price)));
        }
        return Reply.ok(range.json("lists", lists));
    }

    /** Fields start, end: trial lessons by adviser, the most first, as bean/SalerStaticBean. */
    private Reply tryStatic(Request request) {
        Range range = new Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        List<Figure> advisers = figures(request.account, range);
        advisers.sort(Comparator.comparing((Figure adviser) -> adviser.visits).reversed());
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Figure adviser : advisers) {
            Map<String, Object> row = Reply.obj("teacher_id", adviser.teacherId, "teacher_title", adviser.title);
            row.putAll(tryFigures(adviser.visits, adviser.arrived, adviser.arrivedSigned));
            lists.add(row);
        }
        return Reply.ok(range.json("lists", lists));
    }

    private static Map<String, Object> tryFigures(int visits, int arrived, int arrivedSigned) {
        return Reply.obj(
                "total", String.valueOf(visits),
                "arrive", String.valueOf(arrived),
                "arrive_percent", Figures.percent(arrived, visits),
                "contract_percent", Figures.percent(arrivedSigned, arrived));
    }

    /** Field contract_id. */
    private Reply deleteContract(Request request) {
        return store.removeContract(request.field("contract_id")) ? Reply.ok() : Reply.fail("合同不存在");
    }

    private boolean hasContract(String memId) {
        for (Model.Contract contract : store.contracts()) {
            if (memId.equals(contract.mem_id)) {
                return true;
            }
        }
        return false;
    }
}
