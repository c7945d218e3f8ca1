/*
 * Holds one scheduled class entry from JSON for display through data binding, with identifiers,
 * titles, a date and several counts, all as strings. Getters return fields as stored except
 * getDated, which turns a stored yyyy-MM-dd date into short month-day text with a weekday and
 * falls back to the raw value when parsing fails. Setters store raw values and notify one property
 * id each through a transient PropertyChangeRegistry. The notify and add methods recreate that
 * registry when it is null, so bound views re-read the getters after every change.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import moe.renbezo.baseutils.utils.DateUtils;

public class CourseModel implements Observable, Serializable {

    @SerializedName("cal_id")
    private String calId;
    @SerializedName("time")
    private String time;
    @SerializedName("team_title")
    private String teamTitle;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("kc_title")
    private String kcTitle;
    @SerializedName("room_title")
    private String roomTitle;
    /**
     * getDated expects this in yyyy-MM-dd form; text in any other form is still kept and shown as
     * is.
     */
    @SerializedName("dated")
    private String dated;
    @SerializedName("max_num")
    private String maxNum;
    @SerializedName("over")
    private String over;
    @SerializedName("comment_not")
    private String commentNot;
    @SerializedName("stu_num")
    private String stuNum;
    @SerializedName("stu_leave")
    private String stuLeave;
    @SerializedName("sign_not")
    private String signNot;
    @SerializedName("sign_num")
    private String signNum;
    @SerializedName("photo_num")
    private String photoNum;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getCalId() {
        return calId;
    }

    public void setCalId(String calId) {
        this.calId = calId;
        notifyPropertyChanged(17);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(143);
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String teamTitle) {
        this.teamTitle = teamTitle;
        notifyPropertyChanged(140);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
        notifyPropertyChanged(139);
    }

    public String getKcTitle() {
        return kcTitle;
    }

    public void setKcTitle(String kcTitle) {
        this.kcTitle = kcTitle;
        notifyPropertyChanged(64);
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
        notifyPropertyChanged(115);
    }

    /**
     * Parses dated with the pattern "yyyy-MM-dd" through DateUtils.parseDate, then returns DateUtils.formatDate(date, "MM-dd")
     * followed by " 周" and DateUtils.getWeekDay(date). If ParseException or NullPointerException is thrown, the
     * stored string is returned as is, so a null or differently formatted value reaches the view
     * unchanged instead of failing the binding.
     */
    public String getDated() {
        try {
            Date mDate = DateUtils.parseDate(dated, "yyyy-MM-dd");
            // The output keeps only month and day from the parsed date, then appends a space, the
            // literal 周 and whatever DateUtils.getWeekDay returns, so the year is not shown.
            return DateUtils.formatDate(mDate, "MM-dd") + " 周" + DateUtils.getWeekDay(mDate);
        } catch (ParseException | NullPointerException e) {
            // Only these two exceptions are caught; anything else thrown by the DateUtils calls
            // reaches the caller.
            return dated;
        }
    }

    /**
     * Stores the raw string only. getDated returns display text with the weekday suffix, so
     * passing its result back here would store a string in a different form from the one received.
     */
    public void setDated(String dated) {
        this.dated = dated;
        notifyPropertyChanged(39);
    }

    /**
     * maxNum and the other counts stay strings and this class parses none of them, so comparisons
     * or sums must convert them first.
     */
    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
        notifyPropertyChanged(76);
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
        notifyPropertyChanged(93);
    }

    public String getCommentNot() {
        return commentNot;
    }

    public void setCommentNot(String commentNot) {
        this.commentNot = commentNot;
        notifyPropertyChanged(24);
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
        notifyPropertyChanged(132);
    }

    public String getStuLeave() {
        return stuLeave;
    }

    public void setStuLeave(String stuLeave) {
        this.stuLeave = stuLeave;
        notifyPropertyChanged(131);
    }

    public String getSignNot() {
        return signNot;
    }

    public void setSignNot(String signNot) {
        this.signNot = signNot;
        notifyPropertyChanged(124);
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
        notifyPropertyChanged(125);
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
        notifyPropertyChanged(101);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // The transient registry is null after Java deserialization, hence the re-creation.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
