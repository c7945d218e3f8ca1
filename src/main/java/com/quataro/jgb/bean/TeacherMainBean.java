/*
 * Gson response model for a main screen: the data object holds two TeacherDayStat blocks, one
 * under "today" and one under "week", plus a list of CourseModel entries under "cal_lists". Both
 * stat blocks share one type, so they expose the same three counters, kept as raw strings.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.CourseModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherMainBean extends BaseBean {

    @SerializedName("data")
    private TeacherMainData data;

    public TeacherMainData getData() {
        return data;
    }

    public void setData(TeacherMainData data) {
        this.data = data;
    }

    public static class TeacherMainData {
        @SerializedName("today")
        private TeacherDayStat today;

        public TeacherDayStat getToday() {
            return today;
        }

        /**
         * Reuses TeacherDayStat, so the weekly block is read with the same three keys as the daily
         * one.
         */
        @SerializedName("week")
        private TeacherDayStat week;
        @SerializedName("cal_lists")
        private List<CourseModel> calLists;

        public TeacherDayStat getWeek() {
            return week;
        }

        public List<CourseModel> getCalLists() {
            return calLists;
        }

        /**
         * The three counters come from "sign_not", "comment_not" and "stu_leave" and are not
         * parsed.
         */
        public static class TeacherDayStat {

            @SerializedName("sign_not")
            private String signNot;
            @SerializedName("comment_not")
            private String commentNot;
            @SerializedName("stu_leave")
            private String stuLeave;

            public String getSignNot() {
                return signNot;
            }

            public String getCommentNot() {
                return commentNot;
            }

            public String getStuLeave() {
                return stuLeave;
            }

        }
    }
}
