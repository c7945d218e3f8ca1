/*
 * A teacher record with id, title, tel, sex and the strings iceo, iteacher and isaler, read from
 * JSON through the @SerializedName keys and observed by data binding. Each setter stores the value
 * and raises its own fixed id through notifyChange. Callbacks added with
 * addOnPropertyChangedCallback receive this object and that id.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 老师model.
 */

public class TeacherModel implements Observable, Serializable{

    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("title")
    private String title;
    @SerializedName("tel")
    private String tel;
    @SerializedName("sex")
    private String sex;
    /**
     * These three fields are plain strings; this class applies no interpretation or default to
     * them.
     */
    @SerializedName("iceo")
    private String iceo;
    @SerializedName("iteacher")
    private String iteacher;
    @SerializedName("isaler")
    private String isaler;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        notifyChange(138);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Uses 148 for title, which differs from the 139 that the other models use for
        // teacherTitle.
        notifyChange(148);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        notifyChange(141);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyChange(121);
    }

    public String getIceo() {
        return iceo;
    }

    public void setIceo(String iceo) {
        this.iceo = iceo;
        notifyChange(50);
    }

    public String getIteacher() {
        return iteacher;
    }

    public void setIteacher(String iteacher) {
        this.iteacher = iteacher;
        notifyChange(63);
    }

    public String getIsaler() {
        return isaler;
    }

    public void setIsaler(String isaler) {
        this.isaler = isaler;
        notifyChange(62);
    }

    /**
     * Transient, so neither Java serialization nor Gson touches it. After Java deserialization it
     * is null, and addOnPropertyChangedCallback and notifyChange handle that by creating a new
     * registry.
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
        // A null registry has no callbacks, so removal is simply skipped.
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
