// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of the adviser's contracts: contract/add/, contract/up/, contract/list/, contract/check/.
package schoolapi;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContractHandlers {
    /** Newest first; records of the same time by the order they were stored. */
    private static final Comparator<Model.Contract> NEWEST_FIRST =
            Comparator.comparing((Model.Contract contract) -> contract.addtime)
                    .thenComparing(contract -> Long.parseLong(contract.contract_id))
                    .reversed();

    private final Store store;
    private final Views views;

    ContractHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "contract/add/", this::add);
        routes.session(Routes.API + "contract/up/", this::update);
        routes.session(Routes.API + "contract/list/", this::list);
        routes.session(Routes.API + "contract/check/", this::check);
    }

    /**
     * Fields mem_id (a clue, or a seeded student of the session's centre), price, code (an amount,
     * a contract code, or both): signed by the session's adviser.
     */
    private Reply add(Request request) {
        if (store.member(request.field("mem_id"), request.account.branch_no) == null) {
            return Reply.fail("学员不存在");
        }
        String price = request.field("price").trim();
        String code = request.field("code").trim();
        if (price.isEmpty() && code.isEmpty()) {
            return Reply.fail("请填写金额或签单码");
        }
        if (!price.isEmpty() && !isAmount(price)) {
            return Reply.fail("金额格式不正确");
        }
        Model.Contract contract = new Model.Contract();
        contract.mem_id = request.field("mem_id");
        contract.teacher_id = request.account.teacher_id;
        contract.price = price;
        contract.code = code;
        contract.addtime = store.now();
        store.addContract(contract);
        return Reply.ok();
    }

    /** Fields contract_id, price: the new amount of a stored contract. */
    private Reply update(Request request) {
        Model.Contract contract = null;
        for (Model.Contract stored : store.contracts()) {
            if (stored.contract_id.equals(request.field("contract_id"))) {
                contract = stored;
            }
        }
        if (contract == null) {
            return Reply.fail("合同不存在");
        }
        String price = request.field("price").trim();
        if (price.isEmpty()) {
            return Reply.fail("请填写金额");
        }
        if (!isAmount(price)) {
            return Reply.fail("金额格式不正确");
        }
        contract.price = price;
        return Reply.ok();
    }

    /**
     * Fields mem_id, teacher_id, start, end (each may be absent): one student's contracts when
     * mem_id is given, else one adviser's (teacher_id, or the session's own), between start and
     * end ("yyyy-MM-dd", both days included). An adviser's list without dates is this month's, as
     * the home's contract card counts it. Answers bean/ContractListBean with the sum of the prices.
     */
    private Reply list(Request request) {
        String memId = request.field("mem_id");
        String teacherId = request.has("teacher_id") && !request.field("teacher_id").isEmpty()
                ? request.field("teacher_id") : request.account.teacher_id;
        LocalDate start = Figures.day(request.field("start"));
        LocalDate end = Figures.day(request.field("end"));
        if (memId.isEmpty() && start == null && end == null) {
            start = store.today().withDayOfMonth(1);
            end = start.plusMonths(1).minusDays(1);
        }

        List<Model.Contract> found = new ArrayList<>();
        for (Model.Contract contract : store.contracts()) {
            boolean whose = memId.isEmpty() ? teacherId.equals(contract.teacher_id) : memId.equals(contract.mem_id);
            LocalDate day = Figures.day(contract.addtime);
            boolean when = day != null && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
            if (whose && when) {
                found.add(contract);
            }
        }
        found.sort(NEWEST_FIRST);

        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Model.Contract contract : found) {
            total = total.add(Figures.price(contract.price));
            rows.add(contract(contract));
        }
        return Reply.ok(Reply.obj(
                "start", start == null ? "" : start.toString(),
                "end", end == null ? "" : end.toString(),
                "total_price", Figures.amount(total),
                "lists", rows));
    }

    /**
     * The session adviser's contracts that the school's system can't confirm: per day and student,
     * the amount the adviser entered (server_price) against the part of it signed with a contract
     * code (sys_price), where the two differ. Newest day first, as bean/ContractCheckListBean.
     */
    private Reply check(Request request) {
        List<Model.Contract> mine = new ArrayList<>();
        for (Model.Contract contract : store.contracts()) {
            if (request.account.teacher_id.equals(contract.teacher_id) && Figures.day(contract.addtime) != null) {
                mine.add(contract);
            }
        }
        mine.sort(NEWEST_FIRST);

        // day -> student -> {entered, confirmed}, in the order of the sorted contracts
        Map<String, Map<String, BigDecimal[]>> days = new LinkedHashMap<>();
        for (Model.Contract contract : mine) {
            Map<String, BigDecimal[]> students = days.computeIfAbsent(
                    Figures.day(contract.addtime).toString(), day -> new LinkedHashMap<>());
            BigDecimal[] sums = students.computeIfAbsent(contract.mem_id, id -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sums[0] = sums[0].add(Figures.price(contract.price));
            if (!contract.code.isEmpty()) {
                sums[1] = sums[1].add(Figures.price(contract.price));
            }
        }

        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, Map<String, BigDecimal[]>> day : days.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> student : day.getValue().entrySet()) {
                BigDecimal[] sums = student.getValue();
                if (sums[0].compareTo(sums[1]) != 0) {
                    rows.add(Reply.obj(
                            "mem_id", student.getKey(),
                            "mem_title", views.memberTitle(student.getKey()),
                            "server_price", Figures.amount(sums[0]),
                            "sys_price", Figures.amount(sums[1])));
                }
            }
            if (!rows.isEmpty()) {
                groups.add(Reply.obj("dated", day.getKey(), "lists", rows));
            }
        }
        return Reply.ok(Reply.obj("lists", groups));
    }

    /** A contract as bean/model/ContractModel; pay_title names the adviser who signed it. */
    private Map<String, Object> contract(Model.Contract contract) {
        return Reply.obj(
                "contract_id", contract.contract_id,
                "mem_id", contract.mem_id,
                "mem_title", views.memberTitle(contract.mem_id),
                "price", contract.price,
                "addtime", contract.addtime,
                "pay_title", store.staffTitle(contract.teacher_id),
                "code", contract.code);
    }

    private static boolean isAmount(String text) {
        try {
            return new BigDecimal(text).signum() >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
