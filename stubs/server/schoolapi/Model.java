// Part of the replacement of the school's API server, for local runs and tests of the app.
// The records the store keeps. Field names are the JSON keys of the seed file and of the app's beans.
package schoolapi;

import java.util.ArrayList;
import java.util.List;

public final class Model {
    private Model() {
    }

    /** A centre of the school. */
    public static class Branch {
        public String branch_no;
        public String title;
    }

    /** A staff login with its roles ("0"/"1" flags). */
    public static class Account {
        public String branch_no;
        public String username;
        public String password;
        public String teacher_id;
        public String title;
        public String iceo = "0";
        public String iteacher = "0";
        public String isaler = "0";
        public String teacher_manager = "0";
        public String saler_manager = "0";
    }

    /** A member of staff without a login of its own. */
    public static class Teacher {
        public String branch_no;
        public String teacher_id;
        public String title;
        public String tel = "";
        public String sex = "";
        public String iceo = "0";
        public String iteacher = "0";
        public String isaler = "0";
    }

    /** A level; sid "0" for clues, "1" for students. */
    public static class Level {
        public String level_id;
        public String title;
        public String sid = "0";
    }

    /** A channel a clue came from. */
    public static class Promo {
        public String promo_id;
        public String title;
    }

    /** A kind of follow-up record. */
    public static class TopicType {
        public String type_id;
        public String title;
    }

    /** A suggestion text for follow-up records: mode "1" for the record, "2" for the result. */
    public static class Tag {
        public String mode;
        public String title;
    }

    /** A prospective student, owned by an adviser (teacher_id). */
    public static class Clue {
        public String mem_id;
        public String branch_no;
        public String teacher_id;
        public String level_id = "";
        public String title = "";
        public String tel = "";
        public String addtime = "";
        public String promo_id = "";
        public String score = "";
        public String birth = "";
        public String parents_name = "";
        public String parents_tel = "";
        public String cont = "";
        /** The member of staff who introduced it, "" if none. */
        public String rec_teacher_id = "";
        /** The student (or clue) who introduced it, "" if none. */
        public String introducer = "";
        /** The centre that passed it on by mem/branch_change/, "" if none. */
        public String from_branch_no = "";
        /** The adviser who passed it on by mem/branch_change/, "" if none. */
        public String from_teacher_id = "";
    }

    /** A follow-up record of a clue, with an optional reminder (tip "1" at tip_time). */
    public static class Topic {
        public String topic_id;
        public String mem_id;
        public String teacher_id;
        public String type_id = "";
        public String level_id = "";
        public String tip = "0";
        public String tip_title = "";
        public String tip_time = "";
        public String treat = "0";
        public String treat_title = "";
        public String treat_time = "";
        public String score = "";
        public List<String> pics = new ArrayList<>();
        public String add_time = "";
    }

    /** A contract signed with a clue by an adviser (teacher_id). */
    public static class Contract {
        public String contract_id;
        public String mem_id;
        public String teacher_id;
        public String price = "";
        public String code = "";
        public String addtime = "";
    }

    /** A trial-lesson visit of a clue, in the seeded class cal_id; teacher_id is the teacher of the lesson. */
    public static class Visit {
        public String cal_id;
        public String mem_id;
        public String cal_dated = "";
        public String course_id = "";
        public String lesson_id = "";
        public String teacher_id = "";
        public String arrive = "0";
    }

    /** A device registered for push messages by an account (other/start/). */
    public static class Registration {
        public final String username;
        public final String openid;
        public final String registrationid;

        Registration(String username, String openid, String registrationid) {
            this.username = username;
            this.openid = openid;
            this.registrationid = registrationid;
        }

        @Override
        public String toString() {
            return username + " " + openid + " " + registrationid;
        }
    }

    /**
     * A seeded course: one class on one day ("cal": bean/model/CourseModel's keys, with the
     * teacher_id of its teacher) and its students' lessons ("lists"), as bean/CourseDetailBean's data.
     */
    public static class Course {
        public Cal cal = new Cal();
        public List<Lesson> lists = new ArrayList<>();
    }

    /** A class on one day (dated "yyyy-MM-dd", time "16:00-17:30") of a teacher. */
    public static class Cal {
        public String cal_id;
        public String teacher_id = "";
        public String dated = "";
        public String time = "";
        public String team_title = "";
        public String kc_title = "";
        public String room_title = "";
        public String max_num = "";
    }

    /**
     * One student's lesson in a class: sign "0" not yet signed in, "1" arrived, "2" late, "4" on
     * leave (with its reason), "5" absent; comment is the teacher's comment, "" if none.
     */
    public static class Lesson {
        public String lesson_id;
        public String mem_id;
        public String sign = "0";
        public String reason = "";
        public String comment = "";
        /** The class photos (Photo.photo_id) chosen for the comment. */
        public List<String> photo_ids = new ArrayList<>();
        /** The class (cal_id) this lesson was moved to by lesson/change_add/, "" if none. */
        public String to_cal_id = "";
        /** The class (cal_id) this lesson was moved from, "" if none. */
        public String from_cal_id = "";
    }

    /** A photo of a class (cal_id), uploaded by upimg/ and attached by cal/photo_add/. */
    public static class Photo {
        public String photo_id;
        public String cal_id;
        public String url = "";
        public String width = "";
        public String height = "";
    }

    /**
     * A leave (to_cal_id "0") or a move of a lesson to another class, added by a teacher (type
     * "1") or by the parents (type "2"); confirm "1" once the teacher has handled it.
     */
    public static class Change {
        public String apply_id;
        public String lesson_id = "";
        public String mem_id = "";
        public String from_cal_id = "";
        public String to_cal_id = "0";
        public String reason = "";
        public String confirm = "1";
        public String type = "1";
        public String addtime = "";
    }
}
