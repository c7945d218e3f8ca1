/*
 * Gson response model whose "data" object pairs one ClueInfoModel with a list of TopicModel
 * entries. Callers read both through getData(), and there is no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.TopicModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ClueDetailBean extends BaseBean {

    @SerializedName("data")
    private ClueDetailData data;

    public ClueDetailData getData() {
        return data;
    }

    public void setData(ClueDetailData data) {
        this.data = data;
    }

    public static class ClueDetailData {

        /**
         * The JSON key "mem" maps to clueInfo, so the field name and the wire name differ; keep
         * the annotation in step with the API.
         */
        @SerializedName("mem")
        private ClueInfoModel clueInfo;

        @SerializedName("topic_lists")
        private List<TopicModel> topicLists;

        public ClueInfoModel getClueInfo() {
            return clueInfo;
        }

        public List<TopicModel> getTopicLists() {
            return topicLists;
        }
    }
}
