/*
 * Gson response model for a two-level list: data.lists holds groups, and each group carries a
 * "dated" label and its own "lists" of ContractCheckModel. Callers walk the groups first and then
 * the entries inside each group.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ContractCheckModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ContractCheckListBean extends BaseBean {


    @SerializedName("data")
    private ContractCheckData data;

    public ContractCheckData getData() {
        return data;
    }

    public void setData(ContractCheckData data) {
        this.data = data;
    }

    public static class ContractCheckData {

        @SerializedName("lists")
        private List<ContractCheckGroup> lists;

        public List<ContractCheckGroup> getLists() {
            return lists;
        }

        /**
         * One group of entries. It reuses the key "lists" one level deeper, so the same JSON key
         * means groups at one level and ContractCheckModel items at the next.
         */
        public static class ContractCheckGroup {
            /**
             * The label is kept as the raw string the JSON provides.
             */
            @SerializedName("dated")
            private String dated;

            @SerializedName("lists")
            private List<ContractCheckModel> lists;

            public String getDated() {
                return dated;
            }

            public List<ContractCheckModel> getLists() {
                return lists;
            }

        }


    }
}
