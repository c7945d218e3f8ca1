/*
 * Holds a parsed lesson-count detail response. Under "data", Gson fills a TeacherLessonCountModel
 * summary, a list of TeacherLessonCountDetailModel rows and an ismore string, each from the JSON
 * key named in its annotation.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherLessonCountDetailModel;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherStatueLessonCountDetailListBean extends BaseBean {

    /**
     * Null if the response lacks "data".
     */
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity extends StaticBaseBean {

        @SerializedName("lesson")
        private TeacherLessonCountModel lesson;
        /**
         * Kept as the raw string from JSON; nothing here converts it to a boolean, so callers
         * compare the text themselves.
         */
        @SerializedName("ismore")
        private String ismore;
        @SerializedName("lists")
        private List<TeacherLessonCountDetailModel> lists;

        public TeacherLessonCountModel getLesson() {
            return lesson;
        }

        public void setLesson(TeacherLessonCountModel lesson) {
            this.lesson = lesson;
        }

        public String getIsmore() {
            return ismore;
        }

        public void setIsmore(String ismore) {
            this.ismore = ismore;
        }

        public List<TeacherLessonCountDetailModel> getLists() {
            return lists;
        }

        public void setLists(List<TeacherLessonCountDetailModel> lists) {
            this.lists = lists;
        }
    }
}
