// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of the session and the home screens: user/login/, other/start/, other/saler_home/.
package schoolapi;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UserHandlers {
    private final Store store;
    private final Views views;

    UserHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(Routes routes) {
        routes.open(Routes.API + "user/login/", this::login);
        routes.session(Routes.API + "other/start/", this::start);
        routes.session(Routes.API + "other/saler_home/", this::salerHome);
    }

    /** Fields branch_no, username, password; opens a session and answers the account's roles. */
    private Reply login(Request request) {
        Model.Account account = store.account(request.field("branch_no"), request.field("username"));
        if (account == null || !account.password.equals(request.field("password"))) {
            return Reply.fail("用户名或密码错误");
        }
        String token = store.openSession(account);
        Map<String, Object> userinfo = Reply.obj(
                "teacher_id", account.teacher_id,
                "title", account.title,
                "iceo", account.iceo,
                "iteacher", account.iteacher,
                "isaler", account.isaler,
                "teacher_manager", account.teacher_manager,
                "saler_manager", account.saler_manager);
        return Reply.ok(Reply.obj("userinfo", userinfo))
                .cookie(Request.SESSION_COOKIE + "=" + token + "; Path=/");
    }

    /** Fields openid, registrationid: the device of the session's account, for push messages. */
    private Reply start(Request request) {
        store.addRegistration(new Model.Registration(
                request.account.username, request.field("openid"), request.field("registrationid")));
        return Reply.ok();
    }

    /** The adviser's dashboard, as bean/SalerMainBean; any account with a session may ask it. */
    private Reply salerHome(Request request) {
        String me = request.account.teacher_id;
        LocalDate today = store.today();

        List<Model.Clue> myClues = new ArrayList<>();
        for (Model.Clue clue : store.clues()) {
            if (me.equals(clue.teacher_id)) {
                myClues.add(clue);
            }
        }

        // Contracts the adviser signed this month (the card opens "this month's contracts").
        BigDecimal contractTotal = BigDecimal.ZERO;
        for (Model.Contract contract : store.contracts()) {
            if (me.equals(contract.teacher_id) && Figures.sameMonth(contract.addtime, today)) {
                contractTotal = contractTotal.add(Figures.price(contract.price));
            }
        }

        List<Map<String, Object>> perLevel = new ArrayList<>();
        for (Model.Level level : store.levels("0")) {
            int count = 0;
            for (Model.Clue clue : myClues) {
                if (level.level_id.equals(clue.level_id)) {
                    count++;
                }
            }
            perLevel.add(Reply.obj("level_title", level.title, "total", String.valueOf(count)));
        }

        // Reminders the adviser set for today and has not handled, earliest first (as topic/list/ today's).
        List<Model.Topic> tips = new ArrayList<>();
        for (Model.Topic topic : store.topics()) {
            if (me.equals(topic.teacher_id) && "1".equals(topic.tip) && "0".equals(topic.treat)
                    && Figures.sameDay(topic.tip_time, today)) {
                tips.add(topic);
            }
        }
        tips.sort(Comparator.comparing(topic -> topic.tip_time));
        List<Map<String, Object>> tipViews = new ArrayList<>();
        for (Model.Topic topic : tips) {
            tipViews.add(views.topic(topic));
        }

        // Trial-lesson visits of the adviser's clues and students: this week's as a list, this
        // month's as figures.
        List<Model.Visit> week = new ArrayList<>();
        int monthTotal = 0;
        int monthArrived = 0;
        int monthArrivedSigned = 0;
        for (Model.Visit visit : store.visits()) {
            Model.Clue clue = store.member(visit.mem_id, request.account.branch_no);
            if (clue == null || !me.equals(clue.teacher_id)) {
                continue;
            }
            if (Figures.sameWeek(visit.cal_dated, today)) {
                week.add(visit);
            }
            if (Figures.sameMonth(visit.cal_dated, today)) {
                monthTotal++;
                if ("1".equals(visit.arrive)) {
                    monthArrived++;
                    if (hasContract(visit.mem_id)) {
                        monthArrivedSigned++;
                    }
                }
            }
        }
        week.sort(Comparator.comparing(visit -> visit.cal_dated));
        List<Map<String, Object>> weekViews = new ArrayList<>();
        for (Model.Visit visit : week) {
            weekViews.add(views.visit(visit));
        }

        return Reply.ok(Reply.obj(
                "contract_total", Figures.amount(contractTotal),
                "mem", Reply.obj("total", String.valueOf(myClues.size()), "lists", perLevel),
                "tip_today", Reply.obj("total", String.valueOf(tipViews.size()), "lists", tipViews),
                "try", Reply.obj("total", String.valueOf(weekViews.size()), "lists", weekViews),
                "try_month", Reply.obj(
                        "total", String.valueOf(monthTotal),
                        "arrive", String.valueOf(monthArrived),
                        "arrive_percent", Figures.percent(monthArrived, monthTotal),
                        "contract_percent", Figures.percent(monthArrivedSigned, monthArrived))));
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
