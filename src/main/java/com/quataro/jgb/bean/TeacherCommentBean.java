/*
 * Gson response model for a comment view: the data object carries a LessonModel, three comment
 * values kept as raw strings and a list of CommentPhotoModel photos. Every field has a getter
 * only, so Gson is the only writer.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.CommentPhotoModel;
import com.quataro.jgb.bean.model.LessonModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class TeacherCommentBean extends BaseBean {

    @SerializedName("data")
    private TeacherCommentData data;

    public TeacherCommentData getData() {
        return data;
    }

    public void setData(TeacherCommentData data) {
        this.data = data;
    }

    public static class TeacherCommentData {
        @SerializedName("lesson")
        private LessonModel lesson;
        /**
         * comment_last, comment_num and comment_photo_num are stored unparsed as strings.
         */
        @SerializedName("comment_last")
        private String commentLast;
        @SerializedName("comment_num")
        private String commentNum;
        @SerializedName("comment_photo_num")
        private String commentPhotoNum;
        /**
         * The photo count above comes from its own JSON key and is not computed from this list.
         */
        @SerializedName("photos")
        private List<CommentPhotoModel> photos;

        public LessonModel getLesson() {
            return lesson;
        }

        public String getCommentLast() {
            return commentLast;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getCommentPhotoNum() {
            return commentPhotoNum;
        }

        public List<CommentPhotoModel> getPhotos() {
            return photos;
        }
    }
}
