/*
 * Gson response model whose "data" object carries a single "total" string, read as
 * getData().getTotal(); it has no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import moe.renbezo.network.BaseBean;

public class TeacherLessonChangeTotalBean extends BaseBean {


    @SerializedName("data")
    private TeacherLessonChangeTotalData data;

    public TeacherLessonChangeTotalData getData() {
        return data;
    }

    public void setData(TeacherLessonChangeTotalData data) {
        this.data = data;
    }

    /**
     * The total is kept as a string; parse it before using it as a number.
     */
    public static class TeacherLessonChangeTotalData {
        @SerializedName("total")
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
