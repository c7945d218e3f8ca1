// Part of the replacement of the school's API server, for local runs and tests of the app.
// Endpoints of follow-up records and reminders (topic/*, with the teachers' revisit lists of
// topic/list/) and the picture upload (upimg/), whose files it serves back by URL.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class TopicHandlers {
    /** Records a page of topic/list/. */
    static final int PAGE_SIZE = 10;

    private final Store store;
    private final Views views;
    private final String baseUrl;

    /** @param baseUrl the server's own "http://host:port", for the URLs of uploaded files */
    TopicHandlers(Store store, String baseUrl) {
        this.store = store;
        this.views = new Views(store);
        this.baseUrl = baseUrl;
    }

    void register(Routes routes) {
        routes.session(Routes.API + "topic/type/", this::types);
        routes.session(Routes.API + "topic/tag/", this::tags);
        routes.session(Routes.API + "topic/add/", this::add);
        routes.session(Routes.API + "topic/up/", this::treat);
        routes.session(Routes.API + "topic/list/", this::list);
        routes.session(Routes.UPLOAD + "upimg/", this::upload);
    }

    /** The kinds of follow-up record, as bean/TopicTypeListBean. */
    private Reply types(Request request) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Model.TopicType type : store.topicTypes()) {
            lists.add(Reply.obj("type_id", type.type_id, "title", type.title));
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    /** Field mode ("1" record, "2" result): the suggestion texts, as bean/TopicTagListBean. */
    private Reply tags(Request request) {
        List<String> lists = new ArrayList<>();
        for (Model.Tag tag : store.tags()) {
            if (tag.mode.equals(request.field("mode"))) {
                lists.add(tag.title);
            }
        }
        return Reply.ok(Reply.obj("lists", lists));
    }

    /**
     * A new record of the session's adviser for a clue (or a seeded student of the centre): fields
     * mem_id, type_id, level_id, tip ("1" with a reminder), tip_title, tip_time, treat_title,
     * treat_time, score and pics (a JSON array of picture URLs). The clue takes the record's level.
     */
    private Reply add(Request request) {
        Model.Clue clue = store.member(request.field("mem_id"), request.account.branch_no);
        boolean tip = "1".equals(request.field("tip"));
        if (clue == null) {
            return Reply.fail("客户不存在");
        } else if (request.field("type_id").isEmpty()) {
            return Reply.fail("请选择记录类别");
        } else if (request.field("level_id").isEmpty()) {
            return Reply.fail("请选择学员状态");
        } else if (tip && Figures.day(request.field("tip_time")) == null) {
            return Reply.fail("请选择提醒时间");
        } else if (request.field(tip ? "tip_title" : "treat_title").isEmpty()) {
            return Reply.fail("请填写工作记录");
        }
        List<String> pics = pics(request.field("pics"));
        if (pics == null) {
            return Reply.fail("图片格式不正确");
        }
        Model.Topic topic = new Model.Topic();
        topic.mem_id = clue.mem_id;
        topic.teacher_id = request.account.teacher_id;
        topic.type_id = request.field("type_id");
        topic.level_id = request.field("level_id");
        topic.tip = tip ? "1" : "0";
        topic.tip_title = request.field("tip_title");
        topic.tip_time = tip ? request.field("tip_time") : "";
        topic.treat_title = request.field("treat_title");
        topic.treat_time = request.field("treat_time");
        topic.score = request.field("score");
        topic.pics = pics;
        topic.add_time = store.now();
        store.addTopic(topic);
        clue.level_id = topic.level_id;
        store.keep(clue);
        return Reply.ok();
    }

    /**
     * Handles a reminder: fields topic_id, type_id, level_id, treat_title, score, pics. The record
     * keeps the result and its pictures and counts as handled; the clue takes the level.
     */
    private Reply treat(Request request) {
        Model.Topic topic = null;
        for (Model.Topic stored : store.topics()) {
            if (stored.topic_id.equals(request.field("topic_id"))) {
                topic = stored;
            }
        }
        if (topic == null) {
            return Reply.fail("跟进不存在");
        } else if ("1".equals(topic.treat)) {
            return Reply.fail("该提醒已处理");
        } else if (request.field("treat_title").isEmpty()) {
            return Reply.fail("请填写处理结果");
        }
        List<String> pics = pics(request.field("pics"));
        if (pics == null) {
            return Reply.fail("图片格式不正确");
        }
        if (!request.field("type_id").isEmpty()) {
            topic.type_id = request.field("type_id");
        }
        if (!request.field("level_id").isEmpty()) {
            topic.level_id = request.field("level_id");
            Model.Clue clue = store.clue(topic.mem_id);
            if (clue != null) {
                clue.level_id = topic.level_id;
            }
        }
        if (request.has("score")) {
            topic.score = request.field("score");
        }
        topic.treat = "1";
        topic.treat_title = request.field("treat_title");
        topic.treat_time = store.now();
        topic.pics = pics;
        return Reply.ok();
    }

    /**
     * The records of an adviser (teacher_id, else the session's own), as bean/TopicListBean:
     * those whose tip and treat ("0" unhandled, "1" handled) are the given ones ("-1" or none: any),
     * whose reminder day lies from tip_stime to tip_etime when given, earliest reminder first (then
     * in the order they were stored), PAGE_SIZE a page (page from 1).
     */
    private Reply list(Request request) {
        if (request.has("add_stime") || request.has("add_etime")) {
            return revisits(request);
        }
        String teacher = request.field("teacher_id").isEmpty() ? request.account.teacher_id : request.field("teacher_id");
        LocalDate from = Figures.day(request.field("tip_stime"));
        LocalDate to = Figures.day(request.field("tip_etime"));
        List<Model.Topic> found = new ArrayList<>();
        for (Model.Topic topic : store.topics()) {
            if (teacher.equals(topic.teacher_id)
                    && matches(request.field("tip"), topic.tip)
                    && matches(request.field("treat"), topic.treat)
                    && Figures.within(Figures.day(topic.tip_time), from, to)) {
                found.add(topic);
            }
        }
        found.sort(Comparator.comparing(topic -> topic.tip_time));
        Integer page = Figures.pageOrNull(request);
        if (page == null) {
            return Reply.fail("页码不正确");
        }
        List<Map<String, Object>> lists = Views.list(Figures.page(found, page, PAGE_SIZE), views::topic);
        return Reply.ok(Reply.obj("total", String.valueOf(found.size()), "lists", lists));
    }

    /**
     * The revisit list (fields add_stime, add_etime, even empty): the revisits of students by a
     * teacher (teacher_id, else the session's own), as bean/TeacherRevisitListBean: those whose tip
     * and treat are the given ones ("-1" or none: any), added from add_stime to add_etime when
     * given, newest first (then the last stored first), PAGE_SIZE a page (page from 1), with
     * next_page "0" after the last.
     */
    private Reply revisits(Request request) {
        String teacher = request.field("teacher_id").isEmpty() ? request.account.teacher_id : request.field("teacher_id");
        LocalDate from = Figures.day(request.field("add_stime"));
        LocalDate to = Figures.day(request.field("add_etime"));
        List<Model.Topic> found = new ArrayList<>();
        for (Model.Topic topic : store.topics()) {
            if (teacher.equals(topic.teacher_id) && store.student(topic.mem_id) != null
                    && matches(request.field("tip"), topic.tip)
                    && matches(request.field("treat"), topic.treat)
                    && Figures.within(Figures.day(topic.add_time), from, to)) {
                found.add(0, topic);
            }
        }
        found.sort(Comparator.comparing((Model.Topic topic) -> topic.add_time).reversed());
        Integer page = Figures.pageOrNull(request);
        if (page == null) {
            return Reply.fail("页码不正确");
        }
        List<Map<String, Object>> lists = Views.list(Figures.page(found, page, PAGE_SIZE), views::topic);
        return Reply.ok(Reply.obj("total", String.valueOf(found.size()), "lists", lists,
                "next_page", Figures.nextPage(found, page, PAGE_SIZE)));
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || "-1".equals(wanted) || wanted.equals(value);
    }

    /**
     * A picture in the multipart part "Img": stored and served back at its URL, answered as
     * bean/UpimgBean with its size in pixels.
     */
    private Reply upload(Request request) throws IOException {
        Request.Part part = request.part("Img");
        if (part == null) {
            return Reply.fail("没有上传图片");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.bytes));
        if (image == null) {
            return Reply.fail("图片格式不正确");
        }
        String name = store.addUpload(part.filename, part.bytes);
        return Reply.ok(Reply.obj(
                "url", baseUrl + Store.FILES + name,
                "width", String.valueOf(image.getWidth()),
                "height", String.valueOf(image.getHeight())));
    }

    /** The URLs of a "pics" field: a JSON array, or nothing ("", "null"); null if unreadable. */
    static List<String> pics(String json) {
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            String[] urls = new Gson().fromJson(json, String[].class);
            return urls == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(urls));
        } catch (JsonParseException e) {
            return null;
        }
    }
}
