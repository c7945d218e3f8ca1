// Part of the replacement of the school's API server, for local runs and tests of the app.
// The school's web pages that the app opens in its web view, as plain HTML computed from the
// store for the account of the session cookie: experience/new_experience.php (booking a trial
// lesson of a clue), portal/new_experience_list.php (this week's trial lessons of the centre),
// app/comment_history.php (a student's lesson comments) and lesson/lesson_history.php (a
// teacher's lessons). Their forms post back to the page itself.
package schoolapi;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PageHandlers {
    private interface Page {
        /** The page for the request's account, with the fields of its query and of a posted form. */
        String html(Request request, Map<String, String> query);
    }

    private final Store store;

    PageHandlers(Store store) {
        this.store = store;
    }

    void register(HttpServer http) {
        serve(http, "/experience/new_experience.php", this::booking);
        serve(http, "/portal/new_experience_list.php", this::visits);
        serve(http, "/app/comment_history.php", this::comments);
        serve(http, "/lesson/lesson_history.php", this::lessons);
    }

    private void serve(HttpServer http, String path, Page page) {
        http.createContext(path, exchange -> {
            try {
                Request request = Request.read(exchange, path, store);
                String query = exchange.getRequestURI().getRawQuery();
                String html;
                synchronized (store) { // one call at a time sees and changes the data
                    html = request.account == null ? html("请先登录", "")
                            : page.html(request, Request.parseForm(query == null ? "" : query));
                }
                SchoolApiServer.send(exchange, request.account == null ? 403 : 200, "text/html; charset=utf-8", html);
            } finally {
                exchange.close();
            }
        });
    }

    /**
     * Query mid (a clue or a seeded student of the centre): its name and the coming classes of the
     * centre; a posted cal_id books one, unless the member is booked into it already.
     */
    private String booking(Request request, Map<String, String> query) {
        Model.Clue clue = store.member(query.getOrDefault("mid", ""), request.account.branch_no);
        if (clue == null || !clue.branch_no.equals(request.account.branch_no)) {
            return html("预约试听", "<p>客户不存在</p>");
        }
        StringBuilder options = new StringBuilder();
        for (Model.Course course : classes(request.account.branch_no, null)) {
            Model.Cal cal = course.cal;
            String start = cal.dated + " " + cal.time.split("-")[0].trim();
            if ((start + ":00").compareTo(store.now()) <= 0) {
                continue;
            }
            String title = start + " " + cal.team_title + " " + cal.kc_title + " " + store.staffTitle(cal.teacher_id);
            if (cal.cal_id.equals(request.field("cal_id"))) {
                for (Model.Visit booked : store.visits()) {
                    if (booked.mem_id.equals(clue.mem_id) && booked.cal_id.equals(cal.cal_id)) {
                        return html("预约试听", "<p>" + esc(clue.title) + " 已预约过：" + esc(title) + "</p>");
                    }
                }
                Model.Visit visit = new Model.Visit();
                visit.cal_id = cal.cal_id;
                visit.mem_id = clue.mem_id;
                visit.cal_dated = start;
                visit.teacher_id = cal.teacher_id;
                store.addVisit(visit);
                return html("预约试听", "<p>" + esc(clue.title) + " 已预约：" + esc(title) + "</p>");
            }
            options.append("<option value=\"").append(cal.cal_id).append("\">").append(esc(title)).append("</option>");
        }
        return html("预约试听", "<p>" + esc(clue.title) + "</p><form method=\"post\"><select name=\"cal_id\">"
                + options + "</select><button>预约</button></form>");
    }

    /**
     * This week's trial lessons of the centre's clues and students; posted mem_id and cal_id mark
     * one arrived.
     */
    private String visits(Request request, Map<String, String> query) {
        List<Model.Visit> week = new ArrayList<>();
        for (Model.Visit visit : store.visits()) {
            Model.Clue clue = store.member(visit.mem_id, request.account.branch_no);
            if (clue != null && clue.branch_no.equals(request.account.branch_no)
                    && Figures.sameWeek(visit.cal_dated, store.today())) {
                week.add(visit);
            }
        }
        week.sort(Comparator.comparing(visit -> visit.cal_dated));
        StringBuilder rows = new StringBuilder();
        for (Model.Visit visit : week) {
            if (visit.mem_id.equals(request.field("mem_id")) && visit.cal_id.equals(request.field("cal_id"))) {
                visit.arrive = "1";
            }
            Model.Clue clue = store.member(visit.mem_id, request.account.branch_no);
            rows.append("<li>").append(esc(clue.title)).append(" ").append(visit.cal_dated).append(" ")
                    .append(esc(store.courseTitle(visit.cal_id))).append(" ").append(esc(store.staffTitle(clue.teacher_id)))
                    .append("1".equals(visit.arrive) ? " 已到访" : " 未到访<form method=\"post\">"
                            + "<input type=\"hidden\" name=\"mem_id\" value=\"" + esc(visit.mem_id) + "\">"
                            + "<input type=\"hidden\" name=\"cal_id\" value=\"" + esc(visit.cal_id) + "\">"
                            + "<button>到访</button></form>")
                    .append("</li>");
        }
        return html("本周预约", "<ul>" + rows + "</ul>");
    }

    /** Query mid (a student of the centre): the student's lesson comments, newest first. */
    private String comments(Request request, Map<String, String> query) {
        JsonObject student = store.student(query.getOrDefault("mid", ""), request.account.branch_no);
        if (student == null) {
            return html("历史课评", "<p>学生不存在</p>");
        }
        List<Model.Course> courses = classes(request.account.branch_no, null);
        Collections.reverse(courses);
        StringBuilder rows = new StringBuilder();
        for (Model.Course course : courses) {
            for (Model.Lesson lesson : course.lists) {
                if (lesson.mem_id.equals(student.get("mem_id").getAsString()) && !lesson.comment.isEmpty()) {
                    rows.append("<li>").append(course.cal.dated).append(" ").append(esc(course.cal.kc_title))
                            .append(" ").append(esc(lesson.comment)).append("</li>");
                }
            }
        }
        return html(esc(student.get("title").getAsString()) + " 历史课评", "<ul>" + rows + "</ul>");
    }

    /** Query cc_id (a teacher of the centre): the teacher's classes, the earliest first, with their sign-ins. */
    private String lessons(Request request, Map<String, String> query) {
        StringBuilder rows = new StringBuilder();
        for (Model.Course course : classes(request.account.branch_no, query.getOrDefault("cc_id", ""))) {
            int signed = 0;
            for (Model.Lesson lesson : course.lists) {
                signed += "1".equals(lesson.sign) || "2".equals(lesson.sign) ? 1 : 0;
            }
            rows.append("<li>").append(course.cal.dated).append(" ").append(course.cal.time).append(" ")
                    .append(esc(course.cal.team_title)).append(" ").append(esc(course.cal.kc_title))
                    .append(" 签到 ").append(signed).append("/").append(course.lists.size()).append("</li>");
        }
        return html("上课统计", "<ul>" + rows + "</ul>");
    }

    /** The classes of the centre's teachers (of one teacher, if given), the earliest first. */
    private List<Model.Course> classes(String branch, String teacherId) {
        List<Model.Course> classes = new ArrayList<>();
        for (Model.Course course : store.courseLessons()) {
            if ((teacherId == null || teacherId.equals(course.cal.teacher_id)) && store.isStaff(branch, course.cal.teacher_id)) {
                classes.add(course);
            }
        }
        classes.sort(Comparator.comparing((Model.Course course) -> course.cal.dated + " " + course.cal.time));
        return classes;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
