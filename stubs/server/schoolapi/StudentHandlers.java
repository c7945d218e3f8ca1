// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of the teachers' students, revisits and referrals: student/list/, student/detail/,
// topic/return_add/, static/topic/ and other/introduce/ (the revisit lists are topic/list/ in
// TopicHandlers, a student's referrals and photo mem/list/ and mem/up/ in ClueHandlers).
package schoolapi;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class StudentHandlers {
    private final Store store;
    private final Views views;

    StudentHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "student/list/", this::list);
        routes.session(Routes.API + "student/detail/", this::detail);
        routes.session(Routes.API + "topic/return_add/", this::addRevisit);
        routes.session(Routes.API + "static/topic/", this::revisitCounts);
        routes.session(Routes.API + "other/introduce/", this::referrals);
    }

    /**
     * The students of the session's centre as bean/TeacherStudentListBean: those of field
     * teacher_id; without it a teacher's own, or all for a teacher admin. xuke_num counts the
     * students with a contract, xuke_price sums those contracts.
     */
    private Reply list(Request request) {
        Model.Account me = request.account;
        boolean all = "1".equals(me.teacher_manager) || "1".equals(me.iceo);
        String teacher = request.field("teacher_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject student : store.students()) {
            if (me.branch_no.equals(text(student, "branch_no"))
                    && (!teacher.isEmpty() ? teacher.equals(text(student, "teacher_id"))
                    : all || me.teacher_id.equals(text(student, "teacher_id")))) {
                found.add(student);
            }
        }
        int renewed = 0;
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject student : found) {
            boolean signed = false;
            for (Model.Contract contract : store.contracts()) {
                if (contract.mem_id.equals(text(student, "mem_id"))) {
                    signed = true;
                    price = price.add(Figures.price(contract.price));
                }
            }
            renewed += signed ? 1 : 0;
        }
        return Reply.ok(Reply.obj("total", String.valueOf(found.size()), "xuke_num", String.valueOf(renewed),
                "xuke_price", Figures.amount(price), "lists", found));
    }

    /** Field mem_id: the student and its revisits, newest first, as bean/TeacherStudentDetailBean. */
    private Reply detail(Request request) {
        JsonObject student = studentOfBranch(request);
        if (student == null) {
            return Reply.fail("学员不存在");
        }
        List<Map<String, Object>> revisits = new ArrayList<>();
        for (Model.Topic topic : store.topics()) {
            if (topic.mem_id.equals(text(student, "mem_id"))) {
                revisits.add(views.topic(topic));
            }
        }
        Collections.reverse(revisits);
        return Reply.ok(Reply.obj("student", student, "topic_lists", revisits));
    }

    /**
     * A revisit of a student by the session's teacher: fields mem_id, type_id (a revisit type),
     * cont and pics (a JSON array of picture URLs). Kept as a handled record without reminder.
     */
    private Reply addRevisit(Request request) {
        JsonObject student = studentOfBranch(request);
        if (student == null) {
            return Reply.fail("学员不存在");
        }
        boolean known = false;
        for (Model.TopicType type : store.revisitTypes()) {
            known |= type.type_id.equals(request.field("type_id"));
        }
        if (!known) {
            return Reply.fail("请选择回访类型");
        } else if (request.field("cont").trim().isEmpty()) {
            return Reply.fail("请填写回访记录");
        }
        List<String> pics = TopicHandlers.pics(request.field("pics"));
        if (pics == null) {
            return Reply.fail("图片格式不正确");
        }
        Model.Topic topic = new Model.Topic();
        topic.mem_id = text(student, "mem_id");
        topic.teacher_id = request.account.teacher_id;
        topic.type_id = request.field("type_id");
        topic.treat = "1";
        topic.treat_title = request.field("cont");
        topic.treat_time = store.now();
        topic.pics = pics;
        topic.add_time = store.now();
        store.addTopic(topic);
        return Reply.ok();
    }

    /**
     * The teachers of the session's centre with the number of revisits each added between start
     * and end, as bean/TeacherListTopicBean.
     */
    private Reply revisitCounts(Request request) {
        StatueHandlers.Range range = new StatueHandlers.Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Account account : store.accounts()) {
            if (account.branch_no.equals(request.account.branch_no) && "1".equals(account.iteacher)) {
                lists.add(revisitCount(account.teacher_id, account.title, range));
            }
        }
        for (Model.Teacher teacher : store.teachers()) {
            if (teacher.branch_no.equals(request.account.branch_no) && "1".equals(teacher.iteacher)) {
                lists.add(revisitCount(teacher.teacher_id, teacher.title, range));
            }
        }
        return Reply.ok(range.json("lists", lists));
    }

    private Map<String, Object> revisitCount(String teacherId, String title, StatueHandlers.Range range) {
        int count = 0;
        for (Model.Topic topic : store.topics()) {
            if (topic.teacher_id.equals(teacherId) && store.student(topic.mem_id) != null && range.has(topic.add_time)) {
                count++;
            }
        }
        return Reply.obj("teacher_id", teacherId, "teacher_title", title, "topic_num", String.valueOf(count));
    }

    /**
     * The session teacher's referrals added between start and end, newest first, as
     * bean/TeacherTransferMainBean: clues of the centre introduced by the teacher or by one of the
     * teacher's students, with how many of them came to a trial lesson and signed a contract.
     */
    private Reply referrals(Request request) {
        StatueHandlers.Range range = new StatueHandlers.Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        String me = request.account.teacher_id;
        List<Map<String, Object>> lists = new ArrayList<>();
        int arrived = 0;
        int signed = 0;
        for (Model.Clue clue : store.clues()) {
            JsonObject introducer = store.student(clue.introducer);
            boolean mine = me.equals(clue.rec_teacher_id) || introducer != null && me.equals(text(introducer, "teacher_id"));
            if (mine && request.account.branch_no.equals(clue.branch_no) && range.has(clue.addtime)) {
                Map<String, Object> row = views.clue(clue);
                row.put("connect_last", connectLast(clue.mem_id));
                lists.add(0, row);
                boolean came = false;
                for (Model.Visit visit : store.visits()) {
                    came |= visit.mem_id.equals(clue.mem_id) && "1".equals(visit.arrive);
                }
                boolean contract = false;
                for (Model.Contract stored : store.contracts()) {
                    contract |= stored.mem_id.equals(clue.mem_id);
                }
                arrived += came ? 1 : 0;
                signed += contract ? 1 : 0;
            }
        }
        return Reply.ok(range.json(
                "total", String.valueOf(lists.size()), "arrive_num", String.valueOf(arrived),
                "contract_num", String.valueOf(signed), "lists", lists));
    }

    /** When the clue's latest follow-up record was added; "" if it has none. */
    private String connectLast(String memId) {
        String last = "";
        for (Model.Topic topic : store.topics()) {
            if (topic.mem_id.equals(memId) && topic.add_time.compareTo(last) > 0) {
                last = topic.add_time;
            }
        }
        return last;
    }

    /** The seeded student of field mem_id, if it belongs to the session's centre. */
    private JsonObject studentOfBranch(Request request) {
        return store.student(request.field("mem_id"), request.account.branch_no);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }
}
