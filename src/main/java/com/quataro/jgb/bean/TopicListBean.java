/*
 * Holds a parsed topic list response: a total string and a list of TopicModel under "data".
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TopicModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TopicListBean extends BaseBean {

    @SerializedName("data")
    private TopicListData data;

    public TopicListData getData() {
        return data;
    }

    public void setData(TopicListData data) {
        this.data = data;
    }

    public static class TopicListData {

        /**
         * Total comes straight from JSON and is not derived from the list, so it can differ from
         * lists.size().
         */
        @SerializedName("total")
        private String                     total;
        @SerializedName("lists")
        private List<TopicModel> lists;

        public String getTotal() {
            return total;
        }

        public List<TopicModel> getLists() {
            return lists;
        }
    }
}
