/*
 * Holds a record of session, course and member fields plus a photo id list and a leave reason,
 * filled from JSON for data binding. Getters return fields as stored except two: getCalDated
 * reformats the date, and getLeaveReason substitutes a fallback literal. Each setter notifies a
 * fixed property id through a transient PropertyChangeRegistry that the notify and add methods
 * recreate when null.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.baseutils.utils.StringUtils;

public class LessonModel implements Observable, Serializable {

    /**
     * These codes are strings, matching the String fields of this class, so they must be compared
     * with equals rather than ==.
     */
    public final static String EMPTY_CODE = "0";
    public final static String ARRIVAL_CODE = "1";
    public final static String LEAVE_CODE = "4";

    @SerializedName("cal_id")
    private String calId;
    @SerializedName("cal_time")
    private String calTime;
    @SerializedName("cal_dated")
    private String calDated;
    @SerializedName("lesson_id")
    private String lessonId;
    @SerializedName("team_title")
    private String teamTitle;
    @SerializedName("kc_title")
    private String kcTitle;
    @SerializedName("room_title")
    private String roomTitle;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("sign_title")
    private String signTitle;
    @SerializedName("sign")
    private String sign;
    @SerializedName("comment")
    private String comment;
    @SerializedName("mem_id")
    private String memId;
    @SerializedName("mem_title")
    private String memTitle;
    /**
     * The JSON key is mem_avatar while the field is avatar; renaming the field keeps the mapping,
     * but editing the key string changes it.
     */
    @SerializedName("mem_avatar")
    private String avatar;
    @SerializedName("from_lesson")
    private String fromLesson;
    @SerializedName("to_lesson")
    private String toLesson;
    /**
     * Read from the photo_ids array. Gson builds the list, and an absent key leaves it null rather
     * than empty.
     */
    @SerializedName("photo_ids")
    private List<String> photos;
    /**
     * Mapped from the reason key, not from a key named after the field.
     */
    @SerializedName("reason")
    private String leaveReason;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getCalId() {
        return calId;
    }

    public void setCalId(String calId) {
        this.calId = calId;
        notifyPropertyChanged(17);
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String teamTitle) {
        this.teamTitle = teamTitle;
        notifyPropertyChanged(140);
    }

    /**
     * Same conversion as CourseModel.getDated: calDated is parsed with "yyyy-MM-dd" via DateUtils.parseDate and
     * rendered as DateUtils.formatDate(date, "MM-dd") + " 周" + DateUtils.getWeekDay(date). On ParseException or
     * NullPointerException, the stored calDated comes back unchanged.
     */
    public String getCalDated() {
        try {
            Date mDate = DateUtils.parseDate(calDated, "yyyy-MM-dd");
            // The output keeps month and day and appends a space, the literal 周 and getWeekDay's
            // text; the year from calDated is dropped.
            return DateUtils.formatDate(mDate, "MM-dd") + " 周" + DateUtils.getWeekDay(mDate);
        } catch (ParseException | NullPointerException e) {
            return calDated;
        }
    }

    /**
     * Stores raw text only. getCalDated's display result is in a different form, so passing it
     * back here would change what is stored.
     */
    public void setCalDated(String calDated) {
        this.calDated = calDated;
        notifyPropertyChanged(16);
    }

    public String getCalTime() {
        return calTime;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
        notifyPropertyChanged(18);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
        notifyPropertyChanged(139);
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
        notifyPropertyChanged(115);
    }

    public String getKcTitle() {
        return kcTitle;
    }

    public void setKcTitle(String kcTitle) {
        this.kcTitle = kcTitle;
        notifyPropertyChanged(64);
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
        notifyPropertyChanged(71);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
        notifyPropertyChanged(123);
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
        notifyPropertyChanged(126);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
        notifyPropertyChanged(23);
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
        notifyPropertyChanged(78);
    }

    public String getMemTitle() {
        return memTitle;
    }

    public void setMemTitle(String memTitle) {
        this.memTitle = memTitle;
        notifyPropertyChanged(84);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(10);
    }

    public String getFromLesson() {
        return fromLesson;
    }

    public void setFromLesson(String fromLesson) {
        this.fromLesson = fromLesson;
        notifyPropertyChanged(48);
    }

    public String getToLesson() {
        return toLesson;
    }

    public void setToLesson(String toLesson) {
        this.toLesson = toLesson;
        notifyPropertyChanged(152);
    }

    /**
     * Returns the stored list itself, so elements added or removed through it change this model
     * without any notification; only setPhotos makes bound views refresh.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list also show through getPhotos without a notification.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyPropertyChanged(102);
    }

    public String getLeaveReason() {
        // When StringUtils.isNotEmpty(leaveReason) is false, the literal "无" is returned in place of the stored
        // value, so the field is not visible through this getter in that case.
        return StringUtils.isNotEmpty(leaveReason) ? leaveReason : "无";
    }

    /**
     * A value StringUtils.isNotEmpty rejects is still stored and still notifies, and bound views
     * then get the fallback literal from getLeaveReason.
     */
    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
        notifyPropertyChanged(69);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // The registry is transient, so it is null after Java deserialization and is recreated
        // before notifying.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Recreated here too, since adding a callback may be the first registry use on a
        // deserialized instance.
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
