/*
 * Holds a parsed transfer detail response. Under "data", Gson fills one
 * TeacherStatueTransferredModel from "mem", an ismore string, and a list of ClueInfoModel entries
 * from "lists". Gson writes fields directly, so the ClueInfoModel setters and their change
 * notifications do not run during parsing.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherStatueTransferDetailListBean extends BaseBean {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity extends StaticBaseBean {

        /**
         * The JSON key is "mem", so renaming this field alone does not change the mapping; the
         * annotation does.
         */
        @SerializedName("mem")
        private TeacherStatueTransferredModel mem;
        @SerializedName("ismore")
        private String                        ismore;
        @SerializedName("lists")
        private List<ClueInfoModel>           lists;

        public TeacherStatueTransferredModel getMem() {
            return mem;
        }

        public void setMem(TeacherStatueTransferredModel mem) {
            this.mem = mem;
        }

        public String getIsmore() {
            return ismore;
        }

        public void setIsmore(String ismore) {
            this.ismore = ismore;
        }

        public List<ClueInfoModel> getLists() {
            return lists;
        }

        public void setLists(List<ClueInfoModel> lists) {
            this.lists = lists;
        }
    }
}
