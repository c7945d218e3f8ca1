/*
 * Gson response model holding three summary blocks: a contract summary, a lesson count model and a
 * member model. The getters for the lesson and member blocks write a fixed display title into the
 * returned object on each call before returning it, so reading them has a side effect. The
 * contract price is formatted when read.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;
import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

public class TeacherAdminBean extends BaseBean {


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
        private ContractSummary contract;
        /**
         * A TeacherLessonCountModel is filled from the JSON key "lesson", and its title is set by
         * getLesson instead of by the JSON.
         */
        @SerializedName("lesson")
        private TeacherLessonCountModel lesson;
        @SerializedName("mem")
        private TeacherStatueTransferredModel mem;

        public TeacherLessonCountModel getLesson() {
            // Sets the title on the shared object each time, so any title from the JSON or set
            // earlier is replaced whenever this getter runs.
            lesson.setTeacherTitle("消课统计");
            return lesson;
        }

        public void setLesson(TeacherLessonCountModel lesson) {
            this.lesson = lesson;
        }

        public TeacherStatueTransferredModel getMem() {
            // Same pattern as getLesson, with a different fixed title string stored into mem on
            // every call.
            mem.setTeacherTitle("转介绍统计");
            return mem;
        }

        public void setMem(TeacherStatueTransferredModel mem) {
            this.mem = mem;
        }

        public ContractSummary getContract() {
            return contract;
        }

        public void setContract(ContractSummary contract) {
            this.contract = contract;
        }

        public static class ContractSummary {

            @SerializedName("mem_num")
            private String memNum;
            @SerializedName("price")
            private String price;


            public String getMemNum() {
                return memNum;
            }

            /**
             * Returns the price through StringUtils.formatPrice and never the raw value.
             */
            public String getPrice() {
                return StringUtils.formatPrice(price);
            }

        }

    }
}
