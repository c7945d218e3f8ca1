/*
 * Gson response model whose "data" object holds a "lists" array of plain strings, read as
 * getData().getLists(); it has no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ExistLevelListBean extends BaseBean {

    @SerializedName("data")
    private ExistLevelData data;

    public ExistLevelData getData() {
        return data;
    }

    public void setData(ExistLevelData data) {
        this.data = data;
    }

    /**
     * The list elements are raw strings, not model objects.
     */
    public static class ExistLevelData {
        @SerializedName("lists")
        private List<String> lists;

        public List<String> getLists() {
            return lists;
        }
    }
}
