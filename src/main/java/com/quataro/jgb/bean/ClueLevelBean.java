/*
 * Gson response model wrapping a "data" object whose "lists" array becomes ClueLevelModel entries,
 * read as getData().getLists(); it has no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ClueLevelModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ClueLevelBean extends BaseBean {

    @SerializedName("data")
    private ClueLevelListData data;

    public ClueLevelListData getData() {
        return data;
    }

    public void setData(ClueLevelListData data) {
        this.data = data;
    }

    /**
     * Only a getter is provided, so Gson's reflection is the sole writer of the list.
     */
    public static class ClueLevelListData {
        @SerializedName("lists")
        private List<ClueLevelModel> lists;

        public List<ClueLevelModel> getLists() {
            return lists;
        }

    }
}
