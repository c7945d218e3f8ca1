/*
 * Gson response model whose "data" object holds one CourseModel under the key "cal" and a list of
 * LessonModel entries. Callers read both through getData().
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.bean.model.LessonModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class CourseDetailBean extends BaseBean {


    @SerializedName("data")
    private CourseDetailData data;

    public CourseDetailData getData() {
        return data;
    }

    public void setData(CourseDetailData data) {
        this.data = data;
    }

    public static class CourseDetailData {

        /**
         * The JSON key "cal" maps to the course field; keep the annotation in step with the API.
         */
        @SerializedName("cal")
        private CourseModel course;

        public CourseModel getCourse() {
            return course;
        }

        @SerializedName("lists")
        private List<LessonModel> lists;

        public List<LessonModel> getLists() {
            return lists;
        }
    }
}
