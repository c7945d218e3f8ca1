/*
 * Gson response model listing teachers with a topic count each: data.lists becomes
 * TeacherTopicItem entries, and each entry holds an id, a title and a count. All values are raw
 * strings, and the list can also be replaced in code through setLists.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherListTopicBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity extends StaticBaseBean {

        @SerializedName("lists")
        private List<TeacherTopicItem> lists;

        public List<TeacherTopicItem> getLists() {
            return lists;
        }

        public void setLists(List<TeacherTopicItem> lists) {
            this.lists = lists;
        }

        /**
         * Maps three JSON keys to strings with no parsing, so topicNum must be converted before
         * any arithmetic.
         */
        public static class TeacherTopicItem {
            @SerializedName("teacher_id")
            private String teacherId;
            @SerializedName("teacher_title")
            private String teacherTitle;
            @SerializedName("topic_num")
            private String topicNum;

            public String getTeacherId() {
                return teacherId;
            }

            public String getTeacherTitle() {
                return teacherTitle;
            }

            public String getTopicNum() {
                return topicNum;
            }
        }
    }
}
