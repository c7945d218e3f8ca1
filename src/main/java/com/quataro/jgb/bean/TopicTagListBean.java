/*
 * Holds a parsed response whose "data" object carries tags as a plain list of strings under
 * "lists".
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TopicTagListBean extends BaseBean {

    @SerializedName("data")
    private TopicTagListData data;

    public TopicTagListData getData() {
        return data;
    }

    public void setData(TopicTagListData data) {
        this.data = data;
    }

    public static class TopicTagListData {

        /**
         * Null when "lists" is missing from the JSON.
         */
        @SerializedName("lists")
        private List<String> lists;

        public List<String> getLists() {
            return lists;
        }
    }
}
