/*
 * Gson reply shape for the teacher transfer main screen: data holds the date range from
 * StaticBaseBean, a lists array of ClueTransferInfoModel rows, and three summary counts.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ClueTransferInfoModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherTransferMainBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Extends StaticBaseBean, so start and end are read from the same object as the list and
     * counts.
     */
    public static class DataEntity extends StaticBaseBean {
        @SerializedName("lists")
        private List<ClueTransferInfoModel> lists;

        public List<ClueTransferInfoModel> getLists() {
            return lists;
        }

        /**
         * The counts are kept as the strings Gson reads; a missing key leaves its field null, and
         * getTotal, getArriveNum and getContractNum then return null.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("arrive_num")
        private String arriveNum;
        @SerializedName("contract_num")
        private String contractNum;

        public String getTotal() {
            return total;
        }

        public String getArriveNum() {
            return arriveNum;
        }

        public String getContractNum() {
            return contractNum;
        }
    }
}
