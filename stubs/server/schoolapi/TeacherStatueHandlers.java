// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of the teacher statistics (statue/teacher): static/teacher_manager/, static/lesson/,
// static/teacher_lesson/, static/introduce/, static/teacher_introduce/ and static/xk/. Lessons
// and their sign-ins come from the seeded courses, referrals are the clues a teacher introduced
// (rec_teacher_id) or one of the teacher's students did, renewals the contracts of students who
// already had lessons.
package schoolapi;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class TeacherStatueHandlers {
    private static final int PAGE_SIZE = 10;

    private final Store store;
    private final Views views;

    TeacherStatueHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "static/teacher_manager/", this::overview);
        routes.session(Routes.API + "static/lesson/", this::lessonsByTeacher);
        routes.session(Routes.API + "static/teacher_lesson/", this::teacherLessons);
        routes.session(Routes.API + "static/introduce/", this::referralsByTeacher);
        routes.session(Routes.API + "static/teacher_introduce/", this::teacherReferrals);
        routes.session(Routes.API + "static/xk/", this::renewalsByTeacher);
    }

    /** Lesson counts: lessons taught (arrived or late), on leave, commented, and the students. */
    private static final class Lessons {
        int taught;
        int leave;
        int commented;
        final Set<String> students = new HashSet<>();

        void add(Model.Lesson lesson) {
            if ("1".equals(lesson.sign) || "2".equals(lesson.sign)) {
                taught++;
            } else if ("4".equals(lesson.sign)) {
                leave++;
            }
            if (!lesson.comment.isEmpty()) {
                commented++;
            }
            students.add(lesson.mem_id);
        }

        void addAll(Lessons other) {
            taught += other.taught;
            leave += other.leave;
            commented += other.commented;
            students.addAll(other.students);
        }

        /** As bean/model/TeacherLessonCountModel's counts. */
        Map<String, Object> json() {
            return Reply.obj(
                    "ks_num", String.valueOf(taught),
                    "leave_num", String.valueOf(leave),
                    "comment_num", String.valueOf(commented),
                    "mem_num", String.valueOf(students.size()));
        }
    }

    /** One teacher's figures over a range. */
    private static final class Figure {
        final String teacherId;
        final String title;
        /** The teacher's classes in the range, the latest first. */
        final List<Model.Course> courses = new ArrayList<>();
        final Lessons lessons = new Lessons();
        /** The clues the teacher introduced in the range, the newest first. */
        final List<Model.Clue> referrals = new ArrayList<>();
        int arrived;
        int signed;
        final Set<String> renewed = new HashSet<>();
        BigDecimal price = BigDecimal.ZERO;

        Figure(String teacherId, String title) {
            this.teacherId = teacherId;
            this.title = title;
        }

        Map<String, Object> lessonJson() {
            Map<String, Object> json = Reply.obj("teacher_id", teacherId, "teacher_title", title);
            json.putAll(lessons.json());
            return json;
        }

        /** As bean/model/TeacherStatueTransferredModel. */
        Map<String, Object> referralJson() {
            return Reply.obj(
                    "teacher_id", teacherId,
                    "teacher_title", title,
                    "num", String.valueOf(referrals.size()),
                    "arrive", String.valueOf(arrived),
                    "contract_num", String.valueOf(signed));
        }
    }

    /** The teachers of the account's centre, in the seed's order. */
    private List<Figure> teachers(Model.Account me) {
        List<Figure> teachers = new ArrayList<>();
        for (Model.Account account : store.accounts()) {
            if (account.branch_no.equals(me.branch_no) && "1".equals(account.iteacher)) {
                teachers.add(new Figure(account.teacher_id, account.title));
            }
        }
        for (Model.Teacher teacher : store.teachers()) {
            if (teacher.branch_no.equals(me.branch_no) && "1".equals(teacher.iteacher)) {
                teachers.add(new Figure(teacher.teacher_id, teacher.title));
            }
        }
        return teachers;
    }

    /** Each teacher's lessons, referrals and renewals in the range. */
    private List<Figure> figures(Model.Account me, StatueHandlers.Range range) {
        List<Figure> teachers = teachers(me);
        List<Model.Course> courses = store.courseLessons();
        courses.sort(Comparator.comparing((Model.Course course) -> course.cal.dated + course.cal.time).reversed());
        for (Figure teacher : teachers) {
            for (Model.Course course : courses) {
                if (teacher.teacherId.equals(course.cal.teacher_id) && range.has(course.cal.dated)) {
                    teacher.courses.add(course);
                    course.lists.forEach(teacher.lessons::add);
                }
            }
            for (Model.Clue clue : store.clues()) {
                JsonObject student = store.student(clue.introducer);
                boolean introduced = teacher.teacherId.equals(clue.rec_teacher_id) || student != null
                        && student.has("teacher_id") && teacher.teacherId.equals(student.get("teacher_id").getAsString());
                if (introduced && range.has(clue.addtime)) {
                    teacher.referrals.add(clue);
                    teacher.arrived += arrived(clue.mem_id) ? 1 : 0;
                    teacher.signed += signed(clue.mem_id) ? 1 : 0;
                }
            }
            teacher.referrals.sort(Comparator.comparing((Model.Clue clue) -> clue.addtime).reversed());
            for (Model.Contract contract : store.contracts()) {
                if (range.has(contract.addtime) && teacher.teacherId.equals(lastTeacher(courses, contract))) {
                    teacher.renewed.add(contract.mem_id);
                    teacher.price = teacher.price.add(Figures.price(contract.price));
                }
            }
        }
        return teachers;
    }

    /** Fields start, end: the overview as bean/TeacherAdminBean. */
    private Reply overview(Request request) {
        StatueHandlers.Range range = new StatueHandlers.Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        Lessons lessons = new Lessons();
        int referrals = 0;
        int arrived = 0;
        int signed = 0;
        Set<String> renewed = new HashSet<>();
        BigDecimal price = BigDecimal.ZERO;
        for (Figure teacher : figures(request.account, range)) {
            lessons.addAll(teacher.lessons);
            referrals += teacher.referrals.size();
            arrived += teacher.arrived;
            signed += teacher.signed;
            renewed.addAll(teacher.renewed);
            price = price.add(teacher.price);
        }
        return Reply.ok(range.json(
                "lesson", lessons.json(),
                "mem", Reply.obj(
                        "num", String.valueOf(referrals),
                        "arrive", String.valueOf(arrived),
                        "contract_num", String.valueOf(signed)),
                "contract", Reply.obj(
                        "mem_num", String.valueOf(renewed.size()),
                        "price", Figures.amount(price))));
    }

    /** Fields start, end: lessons by teacher, the most taught first, as bean/TeacherStatueLessonCountBean. */
    private Reply lessonsByTeacher(Request request) {
        return byTeacher(request, Comparator.comparing((Figure teacher) -> teacher.lessons.taught),
                Figure::lessonJson);
    }

    /**
     * Fields start, end, teacher_id, page: one teacher's classes, the latest first, ten a page,
     * as bean/TeacherStatueLessonCountDetailListBean.
     */
    private Reply teacherLessons(Request request) {
        return oneTeacher(request, (range, teacher, page) -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Model.Course course : Figures.page(teacher.courses, page, PAGE_SIZE)) {
                Lessons lessons = new Lessons();
                course.lists.forEach(lessons::add);
                Map<String, Object> row = Reply.obj(
                        "cal_id", course.cal.cal_id,
                        "team_title", course.cal.team_title,
                        "kc_title", course.cal.kc_title,
                        "cal_time", course.cal.dated + " " + course.cal.time);
                row.putAll(lessons.json());
                lists.add(row);
            }
            return range.json(
                    "lesson", teacher.lessonJson(),
                    "ismore", more(teacher.courses, page),
                    "lists", lists);
        });
    }

    /** Fields start, end: referrals by teacher, the most first, as bean/TeacherStatueTransferListBean. */
    private Reply referralsByTeacher(Request request) {
        return byTeacher(request, Comparator.comparing((Figure teacher) -> teacher.referrals.size()),
                Figure::referralJson);
    }

    /**
     * Fields start, end, teacher_id, page: the clues one teacher introduced, the newest first, ten
     * a page, as bean/TeacherStatueTransferDetailListBean.
     */
    private Reply teacherReferrals(Request request) {
        return oneTeacher(request, (range, teacher, page) -> range.json(
                "mem", teacher.referralJson(),
                "ismore", more(teacher.referrals, page),
                "lists", Views.list(Figures.page(teacher.referrals, page, PAGE_SIZE), views::clue)));
    }

    /** Fields start, end: renewals by teacher, the largest sum first, as bean/TeacherStatueContractListBean. */
    private Reply renewalsByTeacher(Request request) {
        return byTeacher(request, Comparator.comparing((Figure teacher) -> teacher.price), teacher -> Reply.obj(
                "teacher_id", teacher.teacherId,
                "teacher_title", teacher.title,
                "mem_num", String.valueOf(teacher.renewed.size()),
                "price", Figures.amount(teacher.price)));
    }

    /** Fields start, end: each teacher's figures in the range as json makes them, the largest by order first. */
    private Reply byTeacher(Request request, Comparator<Figure> order, Function<Figure, Map<String, Object>> json) {
        StatueHandlers.Range range = new StatueHandlers.Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        List<Figure> teachers = figures(request.account, range);
        teachers.sort(order.reversed());
        return Reply.ok(range.json("lists", Views.list(teachers, json)));
    }

    /** What a page of one teacher's figures answers. */
    private interface OneTeacher {
        Map<String, Object> answer(StatueHandlers.Range range, Figure teacher, int page);
    }

    /**
     * Fields start, end, teacher_id, page: the figures in the range of that teacher, if a teacher
     * of the session's centre, and the page, as the answer makes them.
     */
    private Reply oneTeacher(Request request, OneTeacher answer) {
        StatueHandlers.Range range = new StatueHandlers.Range(request, store.today());
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        for (Figure teacher : figures(request.account, range)) {
            if (teacher.teacherId.equals(request.field("teacher_id"))) {
                return Reply.ok(answer.answer(range, teacher, Figures.page(request)));
            }
        }
        return Reply.fail("老师不存在");
    }

    /**
     * The teacher a contract renews with: the one of the member's latest class on or before the
     * contract's day, else a seeded student's own teacher; null for a clue with no class by then (a
     * first contract, not a renewal).
     */
    private String lastTeacher(List<Model.Course> latestFirst, Model.Contract contract) {
        String day = contract.addtime.length() < 10 ? "" : contract.addtime.substring(0, 10);
        for (Model.Course course : latestFirst) {
            if (course.cal.dated.compareTo(day) <= 0
                    && course.lists.stream().anyMatch(lesson -> contract.mem_id.equals(lesson.mem_id))) {
                return course.cal.teacher_id;
            }
        }
        JsonObject student = store.student(contract.mem_id);
        return student != null && student.has("teacher_id") ? student.get("teacher_id").getAsString() : null;
    }

    private boolean arrived(String memId) {
        for (Model.Visit visit : store.visits()) {
            if (memId.equals(visit.mem_id) && "1".equals(visit.arrive)) {
                return true;
            }
        }
        return false;
    }

    private boolean signed(String memId) {
        for (Model.Contract contract : store.contracts()) {
            if (memId.equals(contract.mem_id)) {
                return true;
            }
        }
        return false;
    }

    /** "1" if there is a page after this one. */
    private static String more(List<?> all, int page) {
        return Figures.more(all, page, PAGE_SIZE) ? "1" : "0";
    }
}
