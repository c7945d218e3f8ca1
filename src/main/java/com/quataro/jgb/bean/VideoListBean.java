/*
 * Holds a parsed video list response: "data" carries a title string and a list of VideoModel, both
 * mapped from JSON keys of the same names.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.VideoModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class VideoListBean extends BaseBean {

    @SerializedName("data")
    private VideoListData data;

    public VideoListData getData() {
        return data;
    }

    public void setData(VideoListData data) {
        this.data = data;
    }

    /**
     * Getters only; both fields stay null for keys missing from the response.
     */
    public static class VideoListData {

        @SerializedName("title")
        private String            title;
        @SerializedName("lists")
        private List<VideoModel> lists;

        public String getTitle() {
            return title;
        }

        public List<VideoModel> getLists() {
            return lists;
        }
    }
}
