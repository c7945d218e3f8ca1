/*
 * Gson response model whose "data" object carries one photo_id string, reached as
 * getData().getPhotoId(); there is no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

import moe.renbezo.network.BaseBean;

public class AddImageToCourseBean extends BaseBean {

    @SerializedName("data")
    private AddImageData data;

    public AddImageData getData() {
        return data;
    }

    public void setData(AddImageData data) {
        this.data = data;
    }

    /**
     * Filled only by Gson through reflection, so the nested type has a getter but no setter.
     */
    public static class AddImageData {
        @SerializedName("photo_id")
        private String photoId;

        public String getPhotoId() {
            return photoId;
        }
    }
}
