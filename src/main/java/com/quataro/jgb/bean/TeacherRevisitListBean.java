/*
 * Gson response model for a paged list of TeacherStudentRevisitModel entries. It pairs the page's
 * items with a next_page string that the caller passes on to request more.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherRevisitListBean extends BaseBean {


    @SerializedName("data")
    private TeacherRevisitListData data;

    public TeacherRevisitListData getData() {
        return data;
    }

    public void setData(TeacherRevisitListData data) {
        this.data = data;
    }

    public static class TeacherRevisitListData {

        @SerializedName("lists")
        private List<TeacherStudentRevisitModel> lists;
        /**
         * Stored as the raw string from the JSON; this type does not interpret it.
         */
        @SerializedName("next_page")
        private String nextPage;

        public List<TeacherStudentRevisitModel> getLists() {
            return lists;
        }

        public String getNextPage() {
            return nextPage;
        }
    }
}
