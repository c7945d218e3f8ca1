/*
 * Gson response model for the login reply: data.userinfo becomes a LoginUserInfo holding the
 * user's id, title and a set of role-like values. Every value is a String exactly as sent, with
 * getters only, so Gson is the only writer and callers read through getData().getUserInfo().
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import moe.renbezo.network.BaseBean;

public class LoginBean extends BaseBean {

    @SerializedName("data")
    private LoginData data;


    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public static class LoginData {
        /**
         * The JSON key "userinfo" is lowercase while the field is userInfo; the annotation bridges
         * the two.
         */
        @SerializedName("userinfo")
        private LoginUserInfo userInfo;

        public LoginUserInfo getUserInfo() {
            return userInfo;
        }

        /**
         * Seven string fields with no parsing or defaults; whichever keys are missing in the JSON
         * stay null.
         */
        public static class LoginUserInfo {
            @SerializedName("teacher_id")
            private String teacherId;
            @SerializedName("title")
            private String title;
            /**
             * The next three fields and the two *_manager fields are raw strings, so any
             * flag-style check on them must compare string values.
             */
            @SerializedName("iceo")
            private String iceo;
            @SerializedName("iteacher")
            private String iteacher;
            @SerializedName("isaler")
            private String isaler;
            @SerializedName("teacher_manager")
            private String teacherManager;
            @SerializedName("saler_manager")
            private String salerManager;

            public String getTeacherId() {
                return teacherId;
            }

            public String getTitle() {
                return title;
            }

            public String getIceo() {
                return iceo;
            }

            public String getIteacher() {
                return iteacher;
            }

            public String getIsaler() {
                return isaler;
            }

            public String getTeacherManager() {
                return teacherManager;
            }

            public String getSalerManager() {
                return salerManager;
            }
        }
    }
}
