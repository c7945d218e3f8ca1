/*
 * Holds a parsed response whose "data" object carries a list of TopicTypeModel under "lists",
 * filled by Gson.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TopicTypeModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TopicTypeListBean extends BaseBean {

    @SerializedName("data")
    private TopicTypeListData data;

    public TopicTypeListData getData() {
        return data;
    }

    public void setData(TopicTypeListData data) {
        this.data = data;
    }

    /**
     * Getter only: Gson writes the field directly, and callers should treat a null list as no
     * entries.
     */
    public static class TopicTypeListData {

        @SerializedName("lists")
        private List<TopicTypeModel> lists;

        public List<TopicTypeModel> getLists() {
            return lists;
        }
    }
}
