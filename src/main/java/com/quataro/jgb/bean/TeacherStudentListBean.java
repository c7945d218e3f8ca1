/*
 * Holds a parsed student list response: "data" carries total, xukeNum and xukePrice as strings
 * plus a list of TeacherStudentModel, each read from the JSON key named in its annotation.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherStudentModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherStudentListBean extends BaseBean {

    @SerializedName("data")
    private TeacherStudentListData data;

    public TeacherStudentListData getData() {
        return data;
    }

    public void setData(TeacherStudentListData data) {
        this.data = data;
    }

    public static class TeacherStudentListData {

        /**
         * Counts and prices arrive as strings, so any arithmetic needs parsing by the caller, and
         * a missing key leaves null rather than zero.
         */
        @SerializedName("total")
        private String                           total;
        @SerializedName("xuke_num")
        private String                           xukeNum;
        @SerializedName("xuke_price")
        private String                           xukePrice;
        @SerializedName("lists")
        private List<TeacherStudentModel>        lists;

        public String getTotal() {
            return total;
        }

        public String getXukeNum() {
            return xukeNum;
        }

        public String getXukePrice() {
            return xukePrice;
        }

        public List<TeacherStudentModel> getLists() {
            return lists;
        }
    }

}
