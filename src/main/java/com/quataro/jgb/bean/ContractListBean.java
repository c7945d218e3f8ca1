/*
 * Gson response model for a list of ContractModel records plus a total price. The price getter
 * formats its value on read while the setter stores the raw value.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ContractModel;

import java.util.List;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

public class ContractListBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Extends StaticBaseBean and adds setters, so it can also be built in code and not only by
     * Gson.
     */
    public static class DataEntity extends StaticBaseBean {
        @SerializedName("total_price")
        private String totalPrice;

        /**
         * Passes the raw field through StringUtils.formatPrice on every call, so getTotalPrice()
         * does not return what setTotalPrice stored.
         */
        public String getTotalPrice() {
            return StringUtils.formatPrice(totalPrice);
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        @SerializedName("lists")
        private List<ContractModel> lists;

        public List<ContractModel> getLists() {
            return lists;
        }

        public void setLists(List<ContractModel> lists) {
            this.lists = lists;
        }
    }

}
