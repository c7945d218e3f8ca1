/*
 * Holds a parsed response whose "data" object carries a list of TransferredClueModel under
 * "lists".
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TransferredClueModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TransferredClueListBean extends BaseBean {

    @SerializedName("data")
    private TransferredClueListData data;

    public TransferredClueListData getData() {
        return data;
    }

    public void setData(TransferredClueListData data) {
        this.data = data;
    }

    public static class TransferredClueListData {

        /**
         * Has no setter, so this list is set only when Gson parses the response; it stays null if
         * the key is absent.
         */
        @SerializedName("lists")
        private List<TransferredClueModel> lists;

        public List<TransferredClueModel> getLists() {
            return lists;
        }
    }
}
