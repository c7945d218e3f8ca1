// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of students' leave and lesson transfers: lesson/change_total/, lesson/change_list/,
// lesson/change_confirm/, lesson/change_can/ and lesson/change_add/. The records are the store's
// (Store.changes()): those added by parents come from the seed, a teacher's are added by a leave
// (lesson/sign/) or a transfer (lesson/change_add/). A teacher sees the records of the lessons of
// her classes.
package schoolapi;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LeaveHandlers {
    private final Store store;
    private final Views views;
    private final CourseHandlers courses;

    LeaveHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
        this.courses = new CourseHandlers(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "lesson/change_total/", this::total);
        routes.session(Routes.API + "lesson/change_list/", this::list);
        routes.session(Routes.API + "lesson/change_confirm/", this::confirm);
        routes.session(Routes.API + "lesson/change_can/", this::transferable);
        routes.session(Routes.API + "lesson/change_add/", this::transfer);
    }

    // ---- the records ----

    /**
     * The session teacher's records that fields start and end (the day of the class left),
     * confirm ("0", "1"; any other value all) and type ("1" by teachers, "2" by parents; any other
     * value both) select, the latest first.
     */
    private List<Model.Change> changes(Request request) {
        LocalDate start = Figures.day(request.field("start"));
        LocalDate end = Figures.day(request.field("end"));
        String confirm = request.field("confirm");
        String type = request.field("type");
        List<Model.Change> result = new ArrayList<>();
        for (Model.Change change : store.changes()) {
            Model.Course from = store.course(change.from_cal_id);
            if (from == null || !from.cal.teacher_id.equals(request.account.teacher_id)) {
                continue;
            }
            if (!Figures.within(Figures.day(from.cal.dated), start, end)
                    || ("0".equals(confirm) || "1".equals(confirm)) && !confirm.equals(change.confirm)
                    || ("1".equals(type) || "2".equals(type)) && !type.equals(change.type)) {
                continue;
            }
            result.add(change);
        }
        result.sort(Comparator.comparing((Model.Change change) -> change.addtime).reversed());
        return result;
    }

    /** A record as bean/model/TeacherLeaveApplyModel. */
    private Map<String, Object> changeJson(Model.Change change) {
        Model.Course from = store.course(change.from_cal_id);
        Model.Course to = store.course(change.to_cal_id);
        com.google.gson.JsonObject student = store.student(change.mem_id);
        return Reply.obj(
                "apply_id", change.apply_id,
                "mem_id", change.mem_id,
                "mem_title", views.memberTitle(change.mem_id),
                "mem_tel", student != null && student.has("tel") ? student.get("tel").getAsString() : "",
                "from_cal_id", change.from_cal_id,
                "from_cal_time", from == null ? "" : from.cal.dated + " " + from.cal.time,
                "from_cal_teacher", from == null ? "" : store.staffTitle(from.cal.teacher_id),
                "to_cal_id", change.to_cal_id,
                "to_cal_time", to == null ? "" : to.cal.dated + " " + to.cal.time,
                "to_cal_teacher", to == null ? "" : store.staffTitle(to.cal.teacher_id),
                "reason", change.reason,
                "confirm", change.confirm,
                "addtime", change.addtime);
    }

    /** Fields start, end, confirm: how many of the session teacher's records, as bean/TeacherLessonChangeTotalBean. */
    private Reply total(Request request) {
        return Reply.ok(Reply.obj("total", String.valueOf(changes(request).size())));
    }

    /** Fields page, start, end, confirm, type: those records, five a page, as bean/TeacherLeaveApplyBean. */
    private Reply list(Request request) {
        List<Model.Change> all = changes(request);
        int page = Figures.page(request);
        List<Map<String, Object>> lists = Views.list(Figures.page(all, page, CourseHandlers.PAGE_SIZE),
                this::changeJson);
        return Reply.ok(Reply.obj("next_page", Figures.nextPage(all, page, CourseHandlers.PAGE_SIZE), "lists", lists));
    }

    /** Field apply_id: the teacher has contacted the parents about a record; it is handled. */
    private Reply confirm(Request request) {
        for (Model.Change change : store.changes()) {
            Model.Course from = store.course(change.from_cal_id);
            if (change.apply_id.equals(request.field("apply_id"))
                    && from != null && from.cal.teacher_id.equals(request.account.teacher_id)) {
                if ("1".equals(change.confirm)) {
                    return Reply.fail("该记录已处理");
                }
                change.confirm = "1";
                return Reply.ok();
            }
        }
        return Reply.fail("记录不存在");
    }

    // ---- transfers ----

    /**
     * The classes a lesson may move to: not its own, not over, without a lesson of the student's
     * (other than one moved away) and with a free place; the earliest first.
     */
    private List<Model.Course> targets(Model.Course own, Model.Lesson lesson) {
        List<Model.Course> result = new ArrayList<>();
        for (Model.Course course : store.courseLessons()) {
            int taken = 0;
            boolean has = false;
            for (Model.Lesson each : course.lists) {
                if (each.to_cal_id.isEmpty()) {
                    taken++;
                    has |= each.mem_id.equals(lesson.mem_id);
                }
            }
            int max;
            try {
                max = Integer.parseInt(course.cal.max_num);
            } catch (NumberFormatException e) {
                max = 0;
            }
            if (course != own && !courses.over(course.cal) && !has && taken < max) {
                result.add(course);
            }
        }
        result.sort(Comparator.comparing((Model.Course course) -> course.cal.dated + " " + course.cal.time));
        return result;
    }

    /** The class of a lesson, or null. */
    private Model.Course courseOf(String lessonId) {
        for (Model.Course course : store.courseLessons()) {
            if (lesson(course, lessonId) != null) {
                return course;
            }
        }
        return null;
    }

    /** Why a lesson may not move (moved already, or signed in), or null if it may. */
    private static String refusal(Model.Lesson lesson) {
        if (!lesson.to_cal_id.isEmpty()) {
            return "该课程已调课";
        }
        if (!"0".equals(lesson.sign) && !"4".equals(lesson.sign)) {
            return "已签到的课程不能调课";
        }
        return null;
    }

    private static Model.Lesson lesson(Model.Course course, String lessonId) {
        for (Model.Lesson lesson : course.lists) {
            if (lesson.lesson_id.equals(lessonId)) {
                return lesson;
            }
        }
        return null;
    }

    /**
     * Field lesson_id: the classes the lesson may move to, those of the same subject recommended,
     * as bean/TeacherTransferableListBean.
     */
    private Reply transferable(Request request) {
        Model.Course course = courseOf(request.field("lesson_id"));
        if (course == null) {
            return Reply.fail("课程不存在");
        }
        Model.Lesson lesson = lesson(course, request.field("lesson_id"));
        if (refusal(lesson) != null) {
            return Reply.fail(refusal(lesson));
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        List<Map<String, Object>> other = new ArrayList<>();
        for (Model.Course target : targets(course, lesson)) {
            (target.cal.kc_title.equals(course.cal.kc_title) ? recommend : other).add(courses.courseJson(target));
        }
        return Reply.ok(Reply.obj("recommend", recommend, "other", other));
    }

    /**
     * Fields lesson_id, to_cal_id: moves the lesson to that class, where the student gets a lesson
     * of its own, and adds a transfer record of the teacher's, handled.
     */
    private Reply transfer(Request request) {
        Model.Course course = courseOf(request.field("lesson_id"));
        if (course == null) {
            return Reply.fail("课程不存在");
        }
        Model.Lesson lesson = lesson(course, request.field("lesson_id"));
        if (refusal(lesson) != null) {
            return Reply.fail(refusal(lesson));
        }
        Model.Course target = null;
        for (Model.Course each : targets(course, lesson)) {
            if (each.cal.cal_id.equals(request.field("to_cal_id"))) {
                target = each;
            }
        }
        if (target == null) {
            return Reply.fail("该课程不能调入");
        }
        lesson.to_cal_id = target.cal.cal_id;
        Model.Lesson moved = new Model.Lesson();
        moved.lesson_id = store.newId();
        moved.mem_id = lesson.mem_id;
        moved.from_cal_id = course.cal.cal_id;
        target.lists.add(moved);
        Model.Change change = new Model.Change();
        change.lesson_id = lesson.lesson_id;
        change.mem_id = lesson.mem_id;
        change.from_cal_id = course.cal.cal_id;
        change.to_cal_id = target.cal.cal_id;
        change.addtime = store.now();
        store.addChange(change);
        return Reply.ok();
    }
}
