// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of the clues and the lists their forms pick from: mem/add/, mem/up/ (also a student's
// photo), mem/detail/, mem/search/, mem/list/ (the clues a member introduced), mem/branch_change/,
// branch/teacher/, branch/list_ga/, branch/promo/, base/level/.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ClueHandlers {
    private final Store store;
    private final Views views;
    private final ClueListHandlers byLevel;

    ClueHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
        this.byLevel = new ClueListHandlers(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "mem/add/", this::add);
        routes.session(Routes.API + "mem/up/", this::update);
        routes.session(Routes.API + "mem/detail/", this::detail);
        routes.session(Routes.API + "mem/search/", this::search);
        routes.session(Routes.API + "mem/list/", this::list);
        routes.session(Routes.API + "mem/branch_change/", this::branchChange);
        routes.session(Routes.API + "branch/teacher/", this::teachers);
        routes.session(Routes.API + "branch/list_ga/", this::otherBranches);
        routes.session(Routes.API + "branch/promo/", this::promos);
        routes.session(Routes.API + "base/level/", this::levels);
    }

    /** A new clue of the session's adviser and centre, from the form's fields. */
    private Reply add(Request request) {
        Model.Clue clue = new Model.Clue();
        clue.branch_no = request.account.branch_no;
        clue.teacher_id = request.account.teacher_id;
        clue.addtime = store.now();
        setFields(clue, request);
        store.addClue(clue);
        return Reply.ok();
    }

    /**
     * For a student of the session's centre, field logo: the URL of its photo. For a clue or a
     * student, with to_teacher_id: hands it to that member of staff; otherwise the form's fields.
     */
    private Reply update(Request request) {
        JsonObject student = store.student(request.field("mem_id"), request.account.branch_no);
        if (student != null && request.has("logo")) {
            if (request.field("logo").isEmpty()) {
                return Reply.fail("请上传头像");
            }
            student.addProperty("logo", request.field("logo"));
            return Reply.ok();
        }
        Model.Clue clue = clueOfBranch(request);
        if (clue == null) {
            return Reply.fail("线索不存在");
        }
        if (request.has("to_teacher_id")) {
            String to = request.field("to_teacher_id");
            if (!store.isStaff(request.account.branch_no, to)) {
                return Reply.fail("老师不存在");
            }
            clue.teacher_id = to;
        } else {
            setFields(clue, request);
        }
        store.keep(clue);
        return Reply.ok();
    }

    /**
     * The member as bean/ClueDetailBean: a seeded student with its fields and a clue's titles, or a
     * clue, that the session's centre has or passed on to another; with its age and its follow-up
     * records, newest first.
     */
    @SuppressWarnings("unchecked")
    private Reply detail(Request request) {
        String branch = request.account.branch_no;
        JsonObject student = store.student(request.field("mem_id"));
        Model.Clue member = store.member(request.field("mem_id"));
        if (member == null || !branch.equals(member.branch_no) && !branch.equals(member.from_branch_no)) {
            return Reply.fail("线索不存在");
        }
        Map<String, Object> mem = student != null ? new Gson().fromJson(student, Map.class) : new HashMap<>();
        mem.putAll(views.clue(member));
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Model.Topic topic : store.topics()) {
            if (request.field("mem_id").equals(topic.mem_id)) {
                topics.add(views.topic(topic));
            }
        }
        Collections.reverse(topics);
        mem.put("age", age((String) mem.get("birth")));
        return Reply.ok(Reply.obj("mem", mem, "topic_lists", topics));
    }

    /**
     * Students and clues of the session's centre, as bean/model/ClueInfoModel. search_type: 0 name
     * or phone, 1 the phone's last digits, 2 name, 3 level.
     */
    private Reply search(Request request) {
        String keyword = request.field("keyword");
        String type = request.field("search_type");
        if (!type.matches("[0-3]")) {
            return Reply.fail("不支持的搜索类型");
        }
        List<Object> found = new ArrayList<>();
        for (JsonObject student : store.students()) {
            if (request.account.branch_no.equals(text(student, "branch_no"))
                    && matches(type, keyword, text(student, "title"), text(student, "tel"), text(student, "level_id"))) {
                found.add(student);
            }
        }
        for (Model.Clue clue : store.clues()) {
            if (request.account.branch_no.equals(clue.branch_no)
                    && matches(type, keyword, clue.title, clue.tel, clue.level_id)) {
                found.add(views.clue(clue));
            }
        }
        return Reply.ok(Reply.obj("lists", found));
    }

    /**
     * Clues of the session's centre as bean/ClueListBean, newest first. With field introducer: the
     * clues that member introduced (teacher_id and level_id "-1" or none: any), with student_num
     * the number of them that signed a contract. Otherwise the adviser's clues by level.
     */
    private Reply list(Request request) {
        if (request.has("introducer")) {
            List<Map<String, Object>> lists = new ArrayList<>();
            int signed = 0;
            for (Model.Clue clue : store.clues()) {
                if (request.account.branch_no.equals(clue.branch_no)
                        && clue.introducer.equals(request.field("introducer"))
                        && any(request.field("teacher_id"), clue.teacher_id)
                        && any(request.field("level_id"), clue.level_id)) {
                    lists.add(0, views.clue(clue));
                    signed += hasContract(clue.mem_id) ? 1 : 0;
                }
            }
            return Reply.ok(Reply.obj("total", String.valueOf(lists.size()), "student_num", String.valueOf(signed),
                    "lists", lists));
        }
        return byLevel.list(request);
    }

    private boolean hasContract(String memId) {
        for (Model.Contract contract : store.contracts()) {
            if (contract.mem_id.equals(memId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean any(String wanted, String value) {
        return wanted.isEmpty() || "-1".equals(wanted) || wanted.equals(value);
    }

    /** Passes the clue to another centre, where no adviser has it yet. */
    private Reply branchChange(Request request) {
        Model.Clue clue = clueOfBranch(request);
        if (clue == null) {
            return Reply.fail("线索不存在");
        }
        String to = request.field("to_branch_id");
        if (to.equals(clue.branch_no) || !isBranch(to)) {
            return Reply.fail("中心不存在");
        }
        clue.from_branch_no = clue.branch_no;
        clue.from_teacher_id = request.account.teacher_id;
        clue.branch_no = to;
        clue.teacher_id = "";
        store.keep(clue);
        return Reply.ok();
    }

    /** The staff of the session's centre (type "2": its teachers), as bean/model/TeacherModel. */
    private Reply teachers(Request request) {
        String branch = request.account.branch_no;
        boolean teachers = "2".equals(request.field("type"));
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Account account : store.accounts()) {
            if (branch.equals(account.branch_no) && (!teachers || "1".equals(account.iteacher))) {
                lists.add(Reply.obj("teacher_id", account.teacher_id, "title", account.title, "tel", "", "sex", "",
                        "iceo", account.iceo, "iteacher", account.iteacher, "isaler", account.isaler));
            }
        }
        for (Model.Teacher teacher : store.teachers()) {
            if (branch.equals(teacher.branch_no) && (!teachers || "1".equals(teacher.iteacher))) {
                lists.add(Reply.obj("teacher_id", teacher.teacher_id, "title", teacher.title, "tel", teacher.tel,
                        "sex", teacher.sex, "iceo", teacher.iceo, "iteacher", teacher.iteacher, "isaler", teacher.isaler));
            }
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    /** The centres a clue can be passed on to: all but the session's own, as bean/model/BranchModel. */
    private Reply otherBranches(Request request) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Branch branch : store.branches()) {
            if (!branch.branch_no.equals(request.account.branch_no)) {
                lists.add(Reply.obj("branch_id", branch.branch_no, "title", branch.title));
            }
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    private Reply promos(Request request) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Promo promo : store.promos()) {
            lists.add(Reply.obj("promo_id", promo.promo_id, "title", promo.title));
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    /** Field sid: "0" clue levels, "1" student levels. */
    private Reply levels(Request request) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Level level : store.levels(request.field("sid"))) {
            lists.add(Reply.obj("level_id", level.level_id, "title", level.title));
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    /** The fields of the clue form; a field the app leaves out keeps its value. */
    private static void setFields(Model.Clue clue, Request request) {
        clue.title = request.has("title") ? request.field("title") : clue.title;
        clue.tel = request.has("tel") ? request.field("tel") : clue.tel;
        clue.promo_id = request.has("promo_id") ? request.field("promo_id") : clue.promo_id;
        clue.level_id = request.has("level_id") ? request.field("level_id") : clue.level_id;
        clue.score = request.has("score") ? request.field("score") : clue.score;
        clue.parents_name = request.has("parents_name") ? request.field("parents_name") : clue.parents_name;
        clue.birth = request.has("birth") ? request.field("birth") : clue.birth;
        clue.cont = request.has("cont") ? request.field("cont") : clue.cont;
        clue.rec_teacher_id = request.has("rec_teacher_id") ? request.field("rec_teacher_id") : clue.rec_teacher_id;
        clue.introducer = request.has("introducer") ? request.field("introducer") : clue.introducer;
        clue.parents_tel = request.has("parents_tel") ? request.field("parents_tel") : clue.parents_tel;
    }

    /** Whole years since a "yyyy-MM-dd" birthday, as "8岁"; "" without one. */
    private String age(String birth) {
        LocalDate day = Figures.day(birth);
        return day == null ? "" : Period.between(day, store.today()).getYears() + "岁";
    }

    /** The clue (or seeded student, see Store.member) of field mem_id, if it belongs to the session's centre. */
    private Model.Clue clueOfBranch(Request request) {
        Model.Clue clue = store.member(request.field("mem_id"), request.account.branch_no);
        return clue != null && request.account.branch_no.equals(clue.branch_no) ? clue : null;
    }

    private boolean isBranch(String branchNo) {
        for (Model.Branch branch : store.branches()) {
            if (branch.branch_no.equals(branchNo)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(String type, String keyword, String title, String tel, String levelId) {
        switch (type) {
            case "0":
                return title.contains(keyword) || tel.contains(keyword);
            case "1":
                return tel.endsWith(keyword);
            case "2":
                return title.contains(keyword);
            default:
                return store.levelTitle(levelId).contains(keyword);
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }
}
