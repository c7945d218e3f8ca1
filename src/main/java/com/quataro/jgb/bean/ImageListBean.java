/*
 * Gson response model whose "data" object carries a "photos" array of CommentPhotoModel entries,
 * read as getData().getPhotos(); it has no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.CommentPhotoModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class ImageListBean extends BaseBean {


    @SerializedName("data")
    private ImageListData data;

    public ImageListData getData() {
        return data;
    }

    public void setData(ImageListData data) {
        this.data = data;
    }

    public static class ImageListData {

        /**
         * The JSON key here is "photos", not "lists" as in the other list responses.
         */
        @SerializedName("photos")
        private List<CommentPhotoModel> photos;

        public List<CommentPhotoModel> getPhotos() {
            return photos;
        }
    }
}
