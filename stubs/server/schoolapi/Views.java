// Part of the replacement of the school's API server, for local runs and tests of the app.
// Stored records in the JSON shapes of the app's models (their @SerializedName keys),
// with the titles looked up from the store; shared by the handler groups.
package schoolapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Views {
    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    /** A follow-up record as bean/model/TopicModel (a revisit of a student as TeacherStudentRevisitModel). */
    Map<String, Object> topic(Model.Topic topic) {
        Model.Clue clue = store.member(topic.mem_id);
        String levelId = !topic.level_id.isEmpty() ? topic.level_id : clue != null ? clue.level_id : "";
        return Reply.obj(
                "topic_id", topic.topic_id,
                "mem_id", topic.mem_id,
                "mem_title", clue != null ? clue.title : memberTitle(topic.mem_id),
                "mem_tel", clue != null ? clue.tel : "",
                "mem_score", topic.score,
                "type_id", topic.type_id,
                "type_title", store.topicTypeTitle(topic.type_id),
                "mem_level_id", levelId,
                "mem_level_title", store.levelTitle(levelId),
                "tip", topic.tip,
                "tip_title", topic.tip_title,
                "tip_time", topic.tip_time,
                "treat", topic.treat,
                "treat_title", topic.treat_title,
                "treat_time", topic.treat_time,
                "teacher_id", topic.teacher_id,
                "teacher_title", store.staffTitle(topic.teacher_id),
                "add_time", topic.add_time,
                "pics", new ArrayList<>(topic.pics));
    }

    /** A trial-lesson visit as bean/model/ShopInModel; its cal_id names the class it was booked into. */
    Map<String, Object> visit(Model.Visit visit) {
        return Reply.obj(
                "cal_id", visit.cal_id,
                "cal_dated", visit.cal_dated,
                "mem_id", visit.mem_id,
                "mem_title", memberTitle(visit.mem_id),
                "course_id", visit.course_id,
                "course_title", store.courseTitle(visit.cal_id),
                "lesson_id", visit.lesson_id,
                "teacher_id", visit.teacher_id,
                "teacher_title", store.staffTitle(visit.teacher_id));
    }

    /** A clue as bean/model/ClueInfoModel. */
    Map<String, Object> clue(Model.Clue clue) {
        return Reply.obj(
                "mem_id", clue.mem_id,
                "title", clue.title,
                "tel", clue.tel,
                "parents_tel", clue.parents_tel,
                "parents_name", clue.parents_name,
                "birth", clue.birth,
                "level_id", clue.level_id,
                "level_title", store.levelTitle(clue.level_id),
                "promo_id", clue.promo_id,
                "promo_title", store.promoTitle(clue.promo_id),
                "score", clue.score,
                "cont", clue.cont,
                "teacher_id", clue.teacher_id,
                "teacher_title", store.staffTitle(clue.teacher_id),
                "rec_teacher_id", clue.rec_teacher_id,
                "rec_teacher_title", clue.rec_teacher_id.isEmpty() ? "" : store.staffTitle(clue.rec_teacher_id),
                "introducer", clue.introducer,
                "introducer_title", memberTitle(clue.introducer),
                "addtime", clue.addtime);
    }

    /** Each record in its JSON view, in the records' order. */
    static <T> List<Map<String, Object>> list(List<T> records, Function<T, Map<String, Object>> view) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (T record : records) {
            lists.add(view.apply(record));
        }
        return lists;
    }

    /** The name of a seeded student or a stored clue; "" if none. */
    String memberTitle(String memId) {
        JsonObject student = store.student(memId);
        if (student != null) {
            return student.has("title") ? student.get("title").getAsString() : "";
        }
        Model.Clue clue = store.clue(memId);
        return clue != null ? clue.title : "";
    }
}
