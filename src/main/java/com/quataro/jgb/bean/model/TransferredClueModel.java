/*
 * Holds one clue record that Gson fills from JSON, with the member, the assigned teacher, a level,
 * a branch and a free-text description, and exposes it to Android data binding as an Observable.
 * Each setter stores its value and then notifies a fixed property id through a
 * PropertyChangeRegistry that is created on demand; the getters return the stored strings
 * unchanged. The registry is transient because the class is Serializable, so it is rebuilt lazily
 * after deserialization.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferredClueModel implements Observable, Serializable {

    @SerializedName("mem_id")
    private String memId;
    @SerializedName("title")
    private String title;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;
    /**
     * The JSON keys here are "level_id" and "level_title", not the "mem_level_*" keys used by
     * TopicModel.
     */
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("level_title")
    private String levelTitle;
    @SerializedName("branch_id")
    private String branchId;
    @SerializedName("branch_title")
    private String branchTitle;
    /**
     * The field name differs from its JSON key: the "cont" value is read into desc.
     */
    @SerializedName("cont")
    private String desc;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
        notifyChange(78);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange(148);
    }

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

    public String getLevelId() {
        return levelId;
    }

    /**
     * Id and title are set separately, and each notifies on its own, so callers that change a
     * level should set both.
     */
    public void setLevelId(String levelId) {
        this.levelId = levelId;
        notifyChange(72);
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
        notifyChange(73);
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
        notifyChange(13);
    }

    public String getBranchTitle() {
        return branchTitle;
    }

    public void setBranchTitle(String branchTitle) {
        this.branchTitle = branchTitle;
        notifyChange(14);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyChange(40);
    }

    /**
     * Transient so serialization skips it; Java deserialization does not run field initializers,
     * leaving it null, hence the null checks in the three methods below.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    // propertyId is the data-binding property id of the changed field
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Creating the registry here lets listeners attach to a deserialized instance before any
        // setter has run.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // A null registry means no callback was ever added, so removal does nothing.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
