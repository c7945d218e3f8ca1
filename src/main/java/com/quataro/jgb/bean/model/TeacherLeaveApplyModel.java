/*
 * Describes one leave request with member fields (id, title, tel), the lesson being left
 * (from_cal_*) and a replacement lesson (to_cal_*), plus reason, confirm and add time, all as
 * Gson-mapped strings. Setters store the value and raise a fixed-id change through notifyChange so
 * that bound views refresh. getReason and getTitle are the display helpers. The first substitutes
 * a placeholder for an empty reason, and the second chooses between the target and the source
 * lesson by comparing toCalId with "0".
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 老师请假申请信息.
 */

public class TeacherLeaveApplyModel implements Observable, Serializable {

    @SerializedName("apply_id")
    private String applyId;

    @SerializedName("mem_id")
    private String memId;

    @SerializedName("mem_title")
    private String memTitle;

    @SerializedName("mem_tel")
    private String memTel;

    @SerializedName("from_cal_id")
    private String fromCalId;

    @SerializedName("from_cal_time")
    private String fromCalTime;

    @SerializedName("from_cal_teacher")
    private String fromCalTeacher;

    @SerializedName("to_cal_id")
    private String toCalId;

    @SerializedName("to_cal_time")
    private String toCalTime;

    @SerializedName("to_cal_teacher")
    private String toCalTeacher;

    @SerializedName("reason")
    private String reason;

    /**
     * Kept as the raw string received; nothing in this class interprets its values.
     */
    @SerializedName("confirm")
    private String confirm;

    @SerializedName("addtime")
    private String addtime;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
        notifyChange(7);
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
        notifyChange(78);
    }

    public String getMemTitle() {
        return memTitle;
    }

    public void setMemTitle(String memTitle) {
        this.memTitle = memTitle;
        notifyChange(84);
    }

    public String getMemTel() {
        return memTel;
    }

    public void setMemTel(String memTel) {
        this.memTel = memTel;
        notifyChange(83);
    }

    public String getFromCalId() {
        return fromCalId;
    }

    public void setFromCalId(String fromCalId) {
        this.fromCalId = fromCalId;
        notifyChange(45);
    }

    public String getFromCalTime() {
        return fromCalTime;
    }

    public void setFromCalTime(String fromCalTime) {
        this.fromCalTime = fromCalTime;
        notifyChange(47);
    }

    public String getFromCalTeacher() {
        return fromCalTeacher;
    }

    public void setFromCalTeacher(String fromCalTeacher) {
        this.fromCalTeacher = fromCalTeacher;
        notifyChange(46);
    }

    public String getToCalId() {
        return toCalId;
    }

    public void setToCalId(String toCalId) {
        this.toCalId = toCalId;
        // Only this setter's own id is raised. No id is raised for getTitle, which derives from
        // toCalId, toCalTime and toCalTeacher, so changing these fields sends no title change.
        notifyChange(149);
    }

    public String getToCalTime() {
        return toCalTime;
    }

    public void setToCalTime(String toCalTime) {
        this.toCalTime = toCalTime;
        notifyChange(151);
    }

    public String getToCalTeacher() {
        return toCalTeacher;
    }

    public void setToCalTeacher(String toCalTeacher) {
        this.toCalTeacher = toCalTeacher;
        notifyChange(150);
    }

    /**
     * Only the getter substitutes the literal "无" when the StringUtils.isNotEmpty check on
     * reason fails. The field itself keeps whatever was set, null included.
     */
    public String getReason() {
        return moe.renbezo.baseutils.utils.StringUtils.isNotEmpty(reason) ? reason : "无";
    }

    public void setReason(String reason) {
        this.reason = reason;
        notifyChange(110);
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
        notifyChange(26);
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
        notifyChange(5);
    }

    /**
     * A to_cal_id other than "0" means the lesson was moved, so the target lesson is shown.
     */
    public String getTitle() {
        // Example: toCalId "5", toCalTime "10:00" and toCalTeacher "T" give "调至:10:00 T", while
        // toCalId "0" gives fromCalTime + " " + fromCalTeacher instead. A null toCalId also
        // differs from "0" and takes the first branch, and any null part is concatenated as
        // "null".
        return !"0".equals(toCalId) ? "调至:" + toCalTime + " " + toCalTeacher :
                fromCalTime + " " + fromCalTeacher;
    }


    /**
     * Transient, so it is excluded by Java serialization and by Gson. It is left null after Java
     * deserialization, so addOnPropertyChangedCallback and notifyChange create it on demand.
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
        // No registry means no callbacks were ever added, so there is nothing to remove.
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
