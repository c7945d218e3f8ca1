/*
 * Gson reply shape for saler statistics: data holds the date range from StaticBaseBean plus a
 * lists array of SalerStaticModel rows.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.SalerStaticModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class SalerStaticBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Inherits start and end, so the range and its rows are read from the same data object.
     */
    public static class DataEntity extends StaticBaseBean {
        @SerializedName("lists")
        private List<SalerStaticModel> lists;

        public List<SalerStaticModel> getLists() {
            return lists;
        }
    }
}
