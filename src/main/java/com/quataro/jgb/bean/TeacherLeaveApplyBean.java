/*
 * Gson response model for a paged list of TeacherLeaveApplyModel entries. It pairs the page's
 * items with a next_page string that the caller passes on to request more.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherLeaveApplyModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherLeaveApplyBean extends BaseBean {

    @SerializedName("data")
    private TeacherLeaveApplyListData data;

    public TeacherLeaveApplyListData getData() {
        return data;
    }

    public void setData(TeacherLeaveApplyListData data) {
        this.data = data;
    }

    public static class TeacherLeaveApplyListData {
        /**
         * Kept as the raw string from the JSON; this type gives no meaning to null or empty
         * values.
         */
        @SerializedName("next_page")
        private String nextPage;

        public String getNextPage() {
            return nextPage;
        }

        @SerializedName("lists")
        private List<TeacherLeaveApplyModel> lists;

        public List<TeacherLeaveApplyModel> getLists() {
            return lists;
        }

    }
}
