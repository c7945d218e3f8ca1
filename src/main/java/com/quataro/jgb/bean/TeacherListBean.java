/*
 * Gson response model whose "data" object holds a "lists" array of TeacherModel entries, read as
 * getData().getLists(); it has no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherListBean extends BaseBean {

    @SerializedName("data")
    private TeacherListData data;

    public TeacherListData getData() {
        return data;
    }

    public void setData(TeacherListData data) {
        this.data = data;
    }

    /**
     * Only a getter is provided, so the list is written only by Gson's reflection.
     */
    public static class TeacherListData {

        @SerializedName("lists")
        private List<TeacherModel> lists;

        public List<TeacherModel> getLists() {
            return lists;
        }
    }
}
