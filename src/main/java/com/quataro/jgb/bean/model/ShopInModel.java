/*
 * Represents one sign-in record: a calendar entry tied to a member, a course, a lesson and a
 * teacher, read from JSON by Gson and bound to views through Android data binding. Each setter
 * writes its field and then raises a property change with a fixed id through notifyChange and the
 * shared PropertyChangeRegistry. isToday and getDateString both parse calDated with the pattern
 * "yyyy-MM-dd HH:mm", so a calDated that fails to parse makes the first return false and the
 * second return an empty string.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import moe.renbezo.baseutils.utils.DateUtils;

/**
 * 签到model.
 */

public class ShopInModel implements Observable, Serializable {

    @SerializedName("cal_id")
    private String calId;
    /**
     * Both derived getters parse this text with "yyyy-MM-dd HH:mm". The setter stores any string
     * unchecked, so a malformed value only shows up later as false or an empty string.
     */
    @SerializedName("cal_dated")
    private String calDated;
    @SerializedName("mem_id")
    private String memId;
    @SerializedName("mem_title")
    private String memTitle;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("lesson_id")
    private String lessonId;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
        // The id passed to notifyChange is fixed per property, and the same property name uses the
        // same id in the other models shown, for example 138 for teacherId and 139 for
        // teacherTitle.
        notifyChange(71);
    }

    public String getCalId() {
        return calId;
    }

    public void setCalId(String calId) {
        this.calId = calId;
        notifyChange(17);
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
        notifyChange(78);
    }

    public String getCalDated() {
        return calDated;
    }

    public void setCalDated(String calDated) {
        this.calDated = calDated;
        notifyChange(16);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
        notifyChange(36);
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
        notifyChange(37);
    }

    public String getMemTitle() {
        return memTitle;
    }

    public void setMemTitle(String memTitle) {
        this.memTitle = memTitle;
        notifyChange(84);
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

    /**
     * True only when calDated parses with the pattern "yyyy-MM-dd HH:mm" and the value derived
     * from it equals DateUtils.getToday(). A parse failure is logged and gives false, never an exception.
     */
    public boolean isToday() {
        try {
            return DateUtils.getDay(DateUtils.parseDate(calDated, "yyyy-MM-dd HH:mm")).equals(DateUtils.getToday());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses calDated with the same pattern as isToday and returns "周" + DateUtils.getWeekDay(date) + " " +
     * DateUtils.getDayText(date). A parse failure is logged and returns an empty string, not null.
     */
    public String getDateString() {
        try {
            Date date = DateUtils.parseDate(calDated, "yyyy-MM-dd HH:mm");
            date = DateUtils.getDay(date);
            return "周" + DateUtils.getWeekDay(date) + " " + DateUtils.getDayText(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Transient, so neither Java serialization nor Gson carries listeners with the record. A
     * Java-deserialized instance starts with this field null, hence the null checks in the three
     * methods below.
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
        // Removing before any add is a no-op rather than creating an empty registry.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    private void notifyChange(int propertyId) {
        // The registry is recreated here as well as in add, so a setter called on a deserialized
        // instance with no listeners still works; the notification then reaches no one.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    private static String getDateWithWeekDay(String dateString) {
        if (dateString == null) {
            return "";
        }

        try {
            return dateString + " (周" + DateUtils.getWeekDay(DateUtils.parseDate(dateString, "yyyy-MM-dd")) + ")";
        } catch (ParseException e) {
        }

        return dateString;
    }

}
