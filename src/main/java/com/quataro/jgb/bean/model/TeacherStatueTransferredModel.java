/*
 * Holds a teacher's arrive, num and contract_num figures next to the teacher id and title, as
 * strings mapped by Gson, and notifies data-binding callbacks on each set. The arrive property
 * uses the same id, 8, as SalerStaticModel.setArrive. The teacher fields use 138 and 139, as in
 * the other models.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherStatueTransferredModel implements Observable, Serializable {

    @SerializedName("arrive")
    private String arrive;
    @SerializedName("num")
    private String num;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("teacher_id")
    private String teacherId;
    /**
     * All five values stay strings. Absent JSON keys leave them null, and no getter substitutes a
     * default.
     */
    @SerializedName("contract_num")
    private String contractNum;

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
        notifyChange(8);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
        notifyChange(88);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
        notifyChange(139);
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        notifyChange(138);
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
        notifyChange(32);
    }

    /**
     * Transient, so it is not carried by Java serialization or Gson. After Java deserialization it
     * is null until addOnPropertyChangedCallback or notifyChange recreates it.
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
        // Skipped when null because no callback can have been registered yet.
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
