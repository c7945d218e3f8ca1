/*
 * Gson reply shape for contract statistics: data holds the date range from StaticBaseBean plus a
 * lists array of ContractStaticModel rows.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ContractStaticModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ContractStaticBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Inherits start and end, so the range and its rows arrive in one object from the same data
     * key.
     */
    public static class DataEntity extends StaticBaseBean {
        @SerializedName("lists")
        private List<ContractStaticModel> lists;

        public List<ContractStaticModel> getLists() {
            return lists;
        }
    }
}
