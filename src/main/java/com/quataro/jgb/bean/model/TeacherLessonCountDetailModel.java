/*
 * Carries one calendar entry's statistics: a calendar id, team and course titles, a time, and four
 * count fields, parsed from JSON by Gson and observed by Android data binding. Every setter
 * assigns its field and then calls notifyChange with that property's fixed id. The
 * PropertyChangeRegistry passes the id, together with this object, to each registered callback.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 课消统计详情.
 */

public class TeacherLessonCountDetailModel implements Observable, Serializable {

    @SerializedName("cal_id")
    private String calId;

    @SerializedName("team_title")
    private String teamTitle;

    @SerializedName("kc_title")
    private String kcTitle;

    @SerializedName("cal_time")
    private String calTime;

    /**
     * The count fields stay strings as received. Callers that need arithmetic must parse them and
     * handle null or non-numeric text themselves.
     */
    @SerializedName("ks_num")
    private String ksNum;

    @SerializedName("comment_num")
    private String commentNum;

    @SerializedName("leave_num")
    private String leaveNum;

    @SerializedName("mem_num")
    private String memNum;

    public String getCalId() {
        return calId;
    }

    public void setCalId(String calId) {
        this.calId = calId;
        // The id for each property matches the one used for the same property name in the other
        // models here, for example 17 for calId and 81 for memNum.
        notifyChange(17);
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String teamTitle) {
        this.teamTitle = teamTitle;
        notifyChange(140);
    }

    public String getKcTitle() {
        return kcTitle;
    }

    public void setKcTitle(String kcTitle) {
        this.kcTitle = kcTitle;
        notifyChange(64);
    }

    public String getCalTime() {
        return calTime;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
        notifyChange(18);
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
     * Transient, so it is not serialized and not mapped by Gson. It is null after Java
     * deserialization, hence the lazy creation in addOnPropertyChangedCallback and notifyChange.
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
        // Skipped when null, since no callback can have been added to a registry that does not
        // exist.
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
