/*
 * Gson response model that wraps a "data" object holding a "lists" array of BranchModel entries,
 * reached as getData().getLists(); it holds no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.BranchModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class BranchListBean extends BaseBean {

    @SerializedName("data")
    private BranchListData data;

    public BranchListData getData() {
        return data;
    }

    public void setData(BranchListData data) {
        this.data = data;
    }

    /**
     * Gson fills the list from JSON, and it stays null when the "lists" key is absent.
     */
    public static class BranchListData {
        @SerializedName("lists")
        private List<BranchModel> lists;

        public List<BranchModel> getLists() {
            return lists;
        }

    }


}
