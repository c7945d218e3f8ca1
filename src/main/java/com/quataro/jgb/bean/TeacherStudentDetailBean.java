/*
 * Holds a parsed student detail response: "data" carries one TeacherStudentModel under "student"
 * and a list of TeacherStudentRevisitModel under "topic_lists".
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherStudentModel;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherStudentDetailBean extends BaseBean {

    @SerializedName("data")
    private TeacherStudentDetailData data;

    public TeacherStudentDetailData getData() {
        return data;
    }

    public void setData(TeacherStudentDetailData data) {
        this.data = data;
    }

    /**
     * Has getters only, so its fields are filled solely by Gson reflection and stay null for keys
     * absent from the JSON.
     */
    public static class TeacherStudentDetailData {

        @SerializedName("student")
        private TeacherStudentModel           student;
        @SerializedName("topic_lists")
        private List<TeacherStudentRevisitModel> topicLists;

        public TeacherStudentModel getStudent() {
            return student;
        }

        public List<TeacherStudentRevisitModel> getTopicLists() {
            return topicLists;
        }
    }
}
