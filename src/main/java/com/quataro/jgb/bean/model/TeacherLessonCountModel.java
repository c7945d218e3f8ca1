/*
 * Holds per-teacher figures (mem_num, leave_num, comment_num, ks_num) as strings mapped from JSON
 * by Gson. Setters write the field and then notify data-binding callbacks through a shared
 * PropertyChangeRegistry with a fixed integer id per property. These are the same ids that
 * TeacherLessonCountDetailModel uses for ksNum, commentNum, leaveNum and memNum.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 老师课消
 */

public class TeacherLessonCountModel implements Observable, Serializable {

    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("mem_num")
    private String memNum;
    @SerializedName("leave_num")
    private String leaveNum;
    @SerializedName("comment_num")
    private String commentNum;
    /**
     * Like the other counts, this is kept as received text. A JSON key that is absent leaves the
     * field null, and no getter supplies a default.
     */
    @SerializedName("ks_num")
    private String ksNum;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        notifyChange(138);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
        notifyChange(139);
    }

    public String getKsNum() {
        return ksNum;
    }

    public void setKsNum(String ksNum) {
        this.ksNum = ksNum;
        notifyChange(67);
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
        notifyChange(25);
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
        notifyChange(68);
    }

    public String getMemNum() {
        return memNum;
    }

    public void setMemNum(String memNum) {
        this.memNum = memNum;
        notifyChange(81);
    }

    /**
     * Transient, so it is dropped by Java serialization and skipped by Gson. A deserialized copy
     * has it null until addOnPropertyChangedCallback or notifyChange recreates it.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Nothing to remove from a registry that was never created.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

}
