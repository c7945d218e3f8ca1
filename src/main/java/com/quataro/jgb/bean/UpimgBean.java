package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import moe.renbezo.network.BaseBean;

/**
 * The reply of an image upload: where the image now is, and its size in pixels.
 */
public class UpimgBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private String width;
        @SerializedName("height")
        private String height;

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
