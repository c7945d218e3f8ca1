/*
 * Gson reply shape for a search: the JSON key data holds an object whose lists key is read into a
 * list of ClueInfoModel.
 */
package com.quataro.jgb;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ClueInfoModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class SearchBean extends BaseBean {
    @SerializedName("data")
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public static class SearchData {
        @SerializedName("lists")
        private List<ClueInfoModel> lists;

        /**
         * Null when the reply has no lists key.
         */
        public List<ClueInfoModel> getLists() {
            return lists;
        }
    }
}
