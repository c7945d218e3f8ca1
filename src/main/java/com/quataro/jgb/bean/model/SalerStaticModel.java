/*
 * Holds one row of figures for a teacher id and title, filled from JSON by Gson through the
 * @SerializedName keys, and exposes them to Android data binding. Each setter stores its value and
 * then passes a fixed integer id to notifyChange. notifyChange forwards that id through a
 * PropertyChangeRegistry to every callback added with addOnPropertyChangedCallback.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalerStaticModel implements Observable, Serializable {
    @SerializedName("total")
    private String total;
    @SerializedName("arrive")
    private String arrive;
    /**
     * Percent values stay as the strings received; nothing here parses or formats them, so no sign
     * or rounding is added in this class.
     */
    @SerializedName("arrive_percent")
    private String arrivePercent;
    @SerializedName("contract_percent")
    private String contractPercent;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
        notifyChange(157);
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
        notifyChange(8);

    }

    public String getArrivePercent() {
        return arrivePercent;
    }

    public void setArrivePercent(String arrivePercent) {
        this.arrivePercent = arrivePercent;
        notifyChange(9);

    }

    public String getContractPercent() {
        return contractPercent;
    }

    public void setContractPercent(String contractPercent) {
        this.contractPercent = contractPercent;
        notifyChange(33);
    }


    /**
     * Transient, so Java serialization skips it and Gson ignores it. After Java deserialization it
     * is null because the field initializer does not run, which is why both
     * addOnPropertyChangedCallback and notifyChange recreate it before use.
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
        // With no registry there are no callbacks to drop, so nothing is created here.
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
