// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of a teacher's courses: other/teacher_home/, cal/list/, cal/detail/, lesson/sign/,
// lesson/count/, lesson/list/, lesson/comment_info/, lesson/comment_add/, cal/photo_list/ and
// cal/photo_add/. The classes and their lessons are the store's courses (Store.courseLessons()),
// whose sign-ins and comments these endpoints change (a leave also adds a record of
// LeaveHandlers'); "today" and "now" follow the store's clock.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseHandlers {
    /** Classes a page of cal/list/, lessons a page of lesson/list/. */
    static final int PAGE_SIZE = 5;
    /** Sign states a lesson may take (Model.Lesson). */
    private static final List<String> SIGNS = Arrays.asList("0", "1", "2", "4", "5");

    private final Store store;
    private final Views views;

    CourseHandlers(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(Routes routes) {
        routes.session(Routes.API + "other/teacher_home/", this::home);
        routes.session(Routes.API + "cal/list/", this::courseList);
        routes.session(Routes.API + "cal/detail/", this::courseDetail);
        routes.session(Routes.API + "lesson/sign/", this::sign);
        routes.session(Routes.API + "lesson/count/", this::lessonCount);
        routes.session(Routes.API + "lesson/list/", this::lessonList);
        routes.session(Routes.API + "lesson/comment_info/", this::commentInfo);
        routes.session(Routes.API + "lesson/comment_add/", this::addComment);
        routes.session(Routes.API + "cal/photo_list/", this::photoList);
        routes.session(Routes.API + "cal/photo_add/", this::addPhoto);
    }

    // ---- what a lesson and a class are ----

    /** A lesson still waiting for its comment: the student arrived and there is no comment yet. */
    static boolean awaitingComment(Model.Lesson lesson) {
        return "1".equals(lesson.sign) && lesson.comment.isEmpty();
    }

    /** Whether the class has ended by the store's clock ("16:00-17:30" ends at 17:30). */
    boolean over(Model.Cal cal) {
        String[] times = cal.time.split("-");
        String end = cal.dated + " " + times[times.length - 1].trim() + ":00";
        return end.compareTo(store.now()) <= 0;
    }

    /** The classes of a teacher, the earliest first. */
    private List<Model.Course> courses(String teacherId) {
        List<Model.Course> result = new ArrayList<>();
        for (Model.Course course : store.courseLessons()) {
            if (course.cal.teacher_id.equals(teacherId)) {
                result.add(course);
            }
        }
        result.sort(Comparator.comparing((Model.Course course) -> course.cal.dated + " " + course.cal.time));
        return result;
    }

    /** Field teacher_id, or the session's own teacher when it is absent, empty or "0". */
    private static String teacherId(Request request) {
        String teacherId = request.field("teacher_id");
        return teacherId.isEmpty() || "0".equals(teacherId) ? request.account.teacher_id : teacherId;
    }

    /** A lesson with its class. */
    private static final class Found {
        final Model.Course course;
        final Model.Lesson lesson;

        Found(Model.Course course, Model.Lesson lesson) {
            this.course = course;
            this.lesson = lesson;
        }
    }

    /** The lesson of a lesson_id with its class, or null. */
    private Found lesson(String lessonId) {
        for (Model.Course course : store.courseLessons()) {
            for (Model.Lesson lesson : course.lists) {
                if (lesson.lesson_id.equals(lessonId)) {
                    return new Found(course, lesson);
                }
            }
        }
        return null;
    }

    /** Counts of the lessons of some classes: not signed in, awaiting comment, on leave. */
    private static Map<String, Object> counts(List<Model.Course> courses) {
        int signNot = 0;
        int commentNot = 0;
        int leave = 0;
        for (Model.Course course : courses) {
            for (Model.Lesson lesson : course.lists) {
                signNot += "0".equals(lesson.sign) ? 1 : 0;
                commentNot += awaitingComment(lesson) ? 1 : 0;
                leave += "4".equals(lesson.sign) ? 1 : 0;
            }
        }
        return Reply.obj(
                "sign_not", String.valueOf(signNot),
                "comment_not", String.valueOf(commentNot),
                "stu_leave", String.valueOf(leave));
    }

    /** A class as bean/model/CourseModel, with its counts. */
    Map<String, Object> courseJson(Model.Course course) {
        int signed = 0;
        for (Model.Lesson lesson : course.lists) {
            signed += "1".equals(lesson.sign) || "2".equals(lesson.sign) ? 1 : 0;
        }
        int photos = 0;
        for (Model.Photo photo : store.photos()) {
            photos += photo.cal_id.equals(course.cal.cal_id) ? 1 : 0;
        }
        Map<String, Object> json = Reply.obj(
                "cal_id", course.cal.cal_id,
                "dated", course.cal.dated,
                "time", course.cal.time,
                "team_title", course.cal.team_title,
                "kc_title", course.cal.kc_title,
                "room_title", course.cal.room_title,
                "teacher_title", store.staffTitle(course.cal.teacher_id),
                "max_num", course.cal.max_num,
                "over", over(course.cal) ? "1" : "0",
                "stu_num", String.valueOf(course.lists.size()),
                "sign_num", String.valueOf(signed),
                "photo_num", String.valueOf(photos));
        json.putAll(counts(Arrays.asList(course)));
        return json;
    }

    /** A lesson as bean/model/LessonModel, with its class and its student. */
    Map<String, Object> lessonJson(Model.Course course, Model.Lesson lesson) {
        com.google.gson.JsonObject student = store.student(lesson.mem_id);
        return Reply.obj(
                "lesson_id", lesson.lesson_id,
                "cal_id", course.cal.cal_id,
                "cal_dated", course.cal.dated,
                "cal_time", course.cal.time,
                "team_title", course.cal.team_title,
                "kc_title", course.cal.kc_title,
                "room_title", course.cal.room_title,
                "teacher_title", store.staffTitle(course.cal.teacher_id),
                "mem_id", lesson.mem_id,
                "mem_title", views.memberTitle(lesson.mem_id),
                "mem_avatar", student != null && student.has("logo") ? student.get("logo").getAsString() : "",
                "sign", lesson.sign,
                "sign_title", signTitle(lesson.sign),
                "reason", lesson.reason,
                "comment", lesson.comment,
                "photo_ids", new ArrayList<>(lesson.photo_ids),
                "from_lesson", place(lesson.from_cal_id),
                "to_lesson", place(lesson.to_cal_id));
    }

    /** Where a class is, as a moved lesson shows it ("2026-11-21 09:00-10:30 三年级数学班 刘老师"); "" for none. */
    String place(String calId) {
        Model.Course course = store.course(calId);
        if (course == null) {
            return "";
        }
        return course.cal.dated + " " + course.cal.time + " " + course.cal.team_title + " "
                + store.staffTitle(course.cal.teacher_id);
    }

    private static String signTitle(String sign) {
        switch (sign) {
            case "1":
                return "已到课";
            case "2":
                return "迟到";
            case "4":
                return "已请假";
            case "5":
                return "旷课";
            default:
                return "未签到";
        }
    }

    private static Map<String, Object> photoJson(Model.Photo photo) {
        return Reply.obj("photo_id", photo.photo_id, "url", photo.url);
    }

    // ---- endpoints ----

    /** Today's and this week's counts of the session's teacher, and today's classes, as bean/TeacherMainBean. */
    private Reply home(Request request) {
        LocalDate today = store.today();
        List<Model.Course> todays = new ArrayList<>();
        List<Model.Course> weeks = new ArrayList<>();
        for (Model.Course course : courses(request.account.teacher_id)) {
            if (Figures.sameDay(course.cal.dated, today)) {
                todays.add(course);
            }
            if (Figures.sameWeek(course.cal.dated, today)) {
                weeks.add(course);
            }
        }
        List<Map<String, Object>> calLists = new ArrayList<>();
        for (Model.Course course : todays) {
            calLists.add(courseJson(course));
        }
        return Reply.ok(Reply.obj("today", counts(todays), "week", counts(weeks), "cal_lists", calLists));
    }

    /**
     * Fields teacher_id, start, end (this month when absent), page: a teacher's classes in the
     * range, the earliest first, five a page, grouped by day, as bean/CourseListBean.
     */
    private Reply courseList(Request request) {
        LocalDate today = store.today();
        StatueHandlers.Range range = new StatueHandlers.Range(request, today.withDayOfMonth(1),
                today.with(TemporalAdjusters.lastDayOfMonth()));
        if (range.error != null) {
            return Reply.fail(range.error);
        }
        List<Model.Course> all = new ArrayList<>();
        for (Model.Course course : courses(teacherId(request))) {
            if (range.has(course.cal.dated)) {
                all.add(course);
            }
        }
        int page = Figures.page(request);
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Model.Course course : Figures.page(all, page, PAGE_SIZE)) {
            days.computeIfAbsent(course.cal.dated, day -> new ArrayList<>()).add(courseJson(course));
        }
        List<Map<String, Object>> lists = new ArrayList<>();
        days.forEach((day, courses) -> lists.add(Reply.obj("dated", day, "lists", courses)));
        return Reply.ok(range.json("next_page", Figures.nextPage(all, page, PAGE_SIZE), "lists", lists));
    }

    /** Field cal_id: the class with its lessons, as bean/CourseDetailBean. */
    private Reply courseDetail(Request request) {
        Model.Course course = store.course(request.field("cal_id"));
        if (course == null) {
            return Reply.fail("课程不存在");
        }
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.Lesson lesson : course.lists) {
            lists.add(lessonJson(course, lesson));
        }
        return Reply.ok(Reply.obj("cal", courseJson(course), "lists", lists));
    }

    /**
     * Fields lesson_id, sign (0 none, 1 arrived, 2 late, 4 leave, 5 absent), reason: signs a
     * student in; putting a student on leave adds a leave record of the teacher's, handled.
     */
    private Reply sign(Request request) {
        Found found = lesson(request.field("lesson_id"));
        if (found == null) {
            return Reply.fail("课程不存在");
        }
        if (!SIGNS.contains(request.field("sign"))) {
            return Reply.fail("签到状态不正确");
        }
        Model.Lesson lesson = found.lesson;
        boolean leave = "4".equals(request.field("sign")) && !"4".equals(lesson.sign);
        lesson.sign = request.field("sign");
        lesson.reason = "4".equals(lesson.sign) ? request.field("reason") : "";
        if (leave) {
            Model.Change change = new Model.Change();
            change.lesson_id = lesson.lesson_id;
            change.mem_id = lesson.mem_id;
            change.from_cal_id = found.course.cal.cal_id;
            change.reason = lesson.reason;
            change.addtime = store.now();
            store.addChange(change);
        }
        return Reply.ok();
    }

    /** The lessons of a teacher's classes that fields start, end, over and comment select, the latest first. */
    private List<Found> lessons(Request request) {
        LocalDate start = Figures.day(request.field("start"));
        LocalDate end = Figures.day(request.field("end"));
        List<Model.Course> courses = courses(teacherId(request));
        List<Found> result = new ArrayList<>();
        for (int i = courses.size() - 1; i >= 0; i--) {
            Model.Course course = courses.get(i);
            if (!Figures.within(Figures.day(course.cal.dated), start, end)
                    || request.has("over") && !request.field("over").equals(over(course.cal) ? "1" : "0")) {
                continue;
            }
            for (Model.Lesson lesson : course.lists) {
                boolean commented = !lesson.comment.isEmpty();
                if ("0".equals(request.field("comment")) && !awaitingComment(lesson)
                        || "1".equals(request.field("comment")) && !commented) {
                    continue;
                }
                result.add(new Found(course, lesson));
            }
        }
        return result;
    }

    /**
     * Fields teacher_id, start, end, over ("1" classes that have ended), comment ("0" awaiting
     * comment, "1" commented): how many such lessons, as bean/TotalBean.
     */
    private Reply lessonCount(Request request) {
        return Reply.ok(Reply.obj("total", String.valueOf(lessons(request).size())));
    }

    /** The fields of lesson/count/ and page: those lessons, five a page, as bean/LessonListBean. */
    private Reply lessonList(Request request) {
        List<Found> all = lessons(request);
        int page = Figures.page(request);
        List<Map<String, Object>> lists = Views.list(Figures.page(all, page, PAGE_SIZE),
                found -> lessonJson(found.course, found.lesson));
        return Reply.ok(Reply.obj("next_page", Figures.nextPage(all, page, PAGE_SIZE), "lists", lists));
    }

    /**
     * Field lesson_id: the lesson with its comment, the student's comment history (the latest
     * other comment, how many comments, how many photos in them) and the class's photos, as
     * bean/TeacherCommentBean.
     */
    private Reply commentInfo(Request request) {
        Found found = lesson(request.field("lesson_id"));
        if (found == null) {
            return Reply.fail("课程不存在");
        }
        Model.Course course = found.course;
        Model.Lesson lesson = found.lesson;
        String last = "";
        String lastWhen = "";
        int comments = 0;
        int photos = 0;
        for (Model.Course other : store.courseLessons()) {
            for (Model.Lesson each : other.lists) {
                if (!each.mem_id.equals(lesson.mem_id) || each.comment.isEmpty()) {
                    continue;
                }
                comments++;
                photos += each.photo_ids.size();
                String when = other.cal.dated + " " + other.cal.time;
                if (each != lesson && when.compareTo(lastWhen) > 0) {
                    last = each.comment;
                    lastWhen = when;
                }
            }
        }
        List<Map<String, Object>> coursePhotos = new ArrayList<>();
        for (Model.Photo photo : store.photos()) {
            if (photo.cal_id.equals(course.cal.cal_id)) {
                coursePhotos.add(photoJson(photo));
            }
        }
        return Reply.ok(Reply.obj(
                "lesson", lessonJson(course, lesson),
                "comment_last", last,
                "comment_num", String.valueOf(comments),
                "comment_photo_num", String.valueOf(photos),
                "photos", coursePhotos));
    }

    /** Fields lesson_id, comment, photo_ids (a JSON array of photo ids): the lesson's comment. */
    private Reply addComment(Request request) {
        Found found = lesson(request.field("lesson_id"));
        if (found == null) {
            return Reply.fail("课程不存在");
        }
        String comment = request.field("comment").trim();
        if (comment.isEmpty()) {
            return Reply.fail("请填写课评内容");
        }
        String[] photoIds = new String[0];
        if (!request.field("photo_ids").isEmpty()) {
            try {
                photoIds = new Gson().fromJson(request.field("photo_ids"), String[].class);
            } catch (JsonParseException e) {
                return Reply.fail("图片格式不正确");
            }
        }
        Model.Lesson lesson = found.lesson;
        lesson.comment = comment;
        lesson.photo_ids = new ArrayList<>(Arrays.asList(photoIds));
        return Reply.ok();
    }

    /** Field cal_id: the class's photos, the oldest first, as bean/ImageListBean. */
    private Reply photoList(Request request) {
        if (store.course(request.field("cal_id")) == null) {
            return Reply.fail("课程不存在");
        }
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Model.Photo photo : store.photos()) {
            if (photo.cal_id.equals(request.field("cal_id"))) {
                photos.add(photoJson(photo));
            }
        }
        return Reply.ok(Reply.obj("photos", photos));
    }

    /** Fields cal_id, url (of upimg/), width, height: attaches an uploaded photo to the class, as bean/AddImageToCourseBean. */
    private Reply addPhoto(Request request) {
        if (store.course(request.field("cal_id")) == null) {
            return Reply.fail("课程不存在");
        }
        if (request.field("url").isEmpty()) {
            return Reply.fail("请上传图片");
        }
        Model.Photo photo = new Model.Photo();
        photo.cal_id = request.field("cal_id");
        photo.url = request.field("url");
        photo.width = request.field("width");
        photo.height = request.field("height");
        return Reply.ok(Reply.obj("photo_id", store.addPhoto(photo).photo_id));
    }
}
