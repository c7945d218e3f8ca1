/*
 * Holds a parsed response that carries only a "total" string inside "data"; both data and total
 * are null when their keys are missing.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import moe.renbezo.network.BaseBean;

public class TotalBean extends BaseBean {

    @SerializedName("data")
    private TotalData data;

    public TotalData getData() {
        return data;
    }

    public void setData(TotalData data) {
        this.data = data;
    }

    public static class TotalData {

        @SerializedName("total")
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
