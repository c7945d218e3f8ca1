/*
 * Gson response model for a paged list of ClueInfoModel records plus two counters. The counters
 * are kept as strings exactly as the JSON sends them, and callers reach everything through
 * getData().
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ClueInfoModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ClueListBean extends BaseBean {

    @SerializedName("data")
    private ClueListData data;

    public ClueListData getData() {
        return data;
    }

    public void setData(ClueListData data) {
        this.data = data;
    }

    public static class ClueListData {
        /**
         * Count kept as a String; parse it before doing arithmetic or comparisons.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("lists")
        private List<ClueInfoModel> lists;
        /**
         * The JSON key "student_num" is stored unparsed, like total.
         */
        @SerializedName("student_num")
        private String studentNum;

        public String getTotal() {
            return total;
        }

        public List<ClueInfoModel> getLists() {
            return lists;
        }

        public String getStudentNum() {
            return studentNum;
        }

    }
}
