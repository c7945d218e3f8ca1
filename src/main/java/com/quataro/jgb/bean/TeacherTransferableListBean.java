/*
 * Holds a parsed course list response split into two CourseModel lists, "recommend" and "other",
 * under "data".
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.CourseModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherTransferableListBean extends BaseBean {

    @SerializedName("data")
    private TeacherTransferableListData data;

    public TeacherTransferableListData getData() {
        return data;
    }

    public void setData(TeacherTransferableListData data) {
        this.data = data;
    }

    /**
     * Either list is null, not empty, when its key is absent, since nothing here initialises them
     * and there are no setters.
     */
    public static class TeacherTransferableListData {

        @SerializedName("recommend")
        private List<CourseModel> recommend;
        @SerializedName("other")
        private List<CourseModel> other;

        public List<CourseModel> getRecommend() {
            return recommend;
        }

        public List<CourseModel> getOther() {
            return other;
        }
    }
}
