/*
 * Gson response model holding two summary blocks, one for contracts and one for "try" figures,
 * inside the data object. The getters for both blocks create an empty instance on first read when
 * the JSON lacked that block, so callers can chain calls without a null check on the block itself.
 * The contract price passes through StringUtils.formatPrice when read, while the other figures
 * stay as raw strings.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

public class SalerAdminBean extends BaseBean {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity extends StaticBaseBean {

        @SerializedName("contract")
        private ContractStat contract;
        /**
         * The Java keyword try cannot be a field name, so the JSON key "try" maps to tryEntity.
         */
        @SerializedName("try")
        private TryStat tryEntity;

        public TryStat getTryEntity() {
            // Lazily replaces a missing block with an empty TryStat and keeps it, so later calls
            // return the same object; its fields are all null until set.
            if (tryEntity == null) tryEntity = new TryStat();
            return tryEntity;
        }

        public void setTryEntity(TryStat tryEntity) {
            this.tryEntity = tryEntity;
        }

        public ContractStat getContract() {
            // Same lazy default as getTryEntity: a missing "contract" block becomes an empty
            // ContractStat that is stored and reused.
            if (contract == null) contract = new ContractStat();
            return contract;
        }

        public void setContract(ContractStat contract) {
            this.contract = contract;
        }

        public static class ContractStat {
            @SerializedName("mem_num")
            private String memNum;
            @SerializedName("price_total")
            private String priceTotal;

            public String getMemNum() {
                return memNum;
            }

            /**
             * Formats on every read; the raw priceTotal is never returned.
             */
            public String getPriceTotal() {
                return StringUtils.formatPrice(priceTotal);
            }

        }

        /**
         * Counts and percentages are kept as strings exactly as the JSON sends them, with no
         * parsing here.
         */
        public static class TryStat {
            @SerializedName("total")
            private String total;
            @SerializedName("arrive")
            private String arrive;
            @SerializedName("arrive_percent")
            private String arrivePercent;
            @SerializedName("contract_percent")
            private String contractPercent;

            public String getTotal() {
                return total;
            }

            public String getArrive() {
                return arrive;
            }

            public String getArrivePercent() {
                return arrivePercent;
            }

            public String getContractPercent() {
                return contractPercent;
            }

        }
    }
}
