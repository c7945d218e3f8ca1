/*
 * Gson response model for a paged list of LessonModel entries. It pairs the page's items with a
 * next_page value that the caller uses to request more.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.LessonModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class LessonListBean extends BaseBean {


    @SerializedName("data")
    private LessonListData data;


    public LessonListData getData() {
        return data;
    }

    public void setData(LessonListData data) {
        this.data = data;
    }

    public static class LessonListData {
        /**
         * Kept as the raw string from the JSON; this type gives it no numeric or null meaning.
         */
        @SerializedName("next_page")
        private String nextPage;
        @SerializedName("lists")
        private List<LessonModel> lists;

        public String getNextPage() {
            return nextPage;
        }

        public List<LessonModel> getLists() {
            return lists;
        }
    }
}
