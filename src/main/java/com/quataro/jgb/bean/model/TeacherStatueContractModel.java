/*
 * Pairs a teacher id and title with a member count and a price, all Gson-mapped strings, and
 * reports each change to Android data-binding callbacks. Setters assign the field and then call
 * notifyChange with a fixed id. The registry behind notifyChange is transient and is rebuilt on
 * first use if it is null.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherStatueContractModel implements Observable, Serializable {

    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("mem_num")
    private String memNum;
    /**
     * Price is held as the received string, with no numeric parsing or currency formatting here.
     */
    @SerializedName("price")
    private String price;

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

    public String getMemNum() {
        return memNum;
    }

    public void setMemNum(String memNum) {
        this.memNum = memNum;
        notifyChange(81);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyChange(105);
    }

    /**
     * Null after Java deserialization because the initializer of this transient field does not
     * run; the null checks below cover that case.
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
        // Removal before any add does nothing.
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
