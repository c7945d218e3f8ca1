/*
 * Holds the parsed response for a lesson-count request: Gson fills the "data" object, whose nested
 * entity carries one summary TeacherLessonCountModel under "lesson" and a list of the same model
 * under "lists".
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherStatueLessonCountBean extends BaseBean {

    /**
     * Stays null when the response has no "data" key, so callers must check before reading lesson
     * or lists.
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
        private TeacherLessonCountModel         lesson;
        @SerializedName("lists")
        private List<TeacherLessonCountModel> lists;

        public TeacherLessonCountModel getLesson() {
            return lesson;
        }

        public void setLesson(TeacherLessonCountModel lesson) {
            this.lesson = lesson;
        }

        public List<TeacherLessonCountModel> getLists() {
            return lists;
        }

        public void setLists(List<TeacherLessonCountModel> lists) {
            this.lists = lists;
        }
    }
}
