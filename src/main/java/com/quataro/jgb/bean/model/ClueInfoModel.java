/*
 * Holds one clue record that Gson reads from JSON and Android data binding displays. Each setter
 * stores its field, then fires notifyChange with that field's property id to the callbacks in a
 * transient registry. setStudentIntroducer, setTeacherIntroducer, setClueLevel and setPromo each
 * copy an id and title pair from another model and notify both ids. getScoreString maps the stored
 * score to a letter label for display.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClueInfoModel implements Observable, Serializable {

    //备注
    @SerializedName("cont") private String remark;

    //第二联系人
    @SerializedName("parents_name") private String parentName;

    /**
     * The introducer fields form two id and name pairs, one for a teacher and one for a student,
     * set one at a time or through setTeacherIntroducer and setStudentIntroducer.
     */
    @SerializedName("rec_teacher_title") private String introducerTeacherName;

    @SerializedName("rec_teacher_id") private String introducerTeacherID;

    @SerializedName("introducer") private String introducerStudentID;

    @SerializedName("introducer_title") private String introducerStudentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
        notifyChange(94);
    }

    public String getIntroducerTeacherName() {
        return introducerTeacherName;
    }

    public void setIntroducerTeacherName(String introducerTeacherName) {
        this.introducerTeacherName = introducerTeacherName;
        notifyChange(58);
    }

    public String getIntroducerTeacherID() {
        return introducerTeacherID;
    }

    public void setIntroducerTeacherID(String introducerTeacherID) {
        this.introducerTeacherID = introducerTeacherID;
        notifyChange(57);
    }

    public String getIntroducerStudentName() {
        return introducerStudentName;
    }

    public void setIntroducerStudentName(String introducerStudentName) {
        this.introducerStudentName = introducerStudentName;
        notifyChange(56);
    }

    public String getIntroducerStudentID() {
        return introducerStudentID;
    }

    public void setIntroducerStudentID(String introducerStudentID) {
        this.introducerStudentID = introducerStudentID;
        notifyChange(55);
    }

    public void setStudentIntroducer(@NonNull ClueInfoModel model) {
        setIntroducerStudentID(model.getMemId());
        setIntroducerStudentName(model.getName());
    }

    /**
     * Copies the teacher's title, then its id, each through its setter so both notifications fire;
     * a null model throws NullPointerException.
     */
    public void setTeacherIntroducer(@NonNull TeacherModel model) {
        setIntroducerTeacherName(model.getTitle());
        setIntroducerTeacherID(model.getTeacherId());
    }

    /**
     * Several JSON keys differ from the field names: "title" feeds name, "tel" feeds phone,
     * "birth" feeds birthday and "parents_tel" feeds secondPhone.
     */
    @SerializedName("mem_id") private String memId;

    @SerializedName("title") private String name;
    @SerializedName("level_id") private String levelId;
    @SerializedName("level_title") private String levelTitle;

    @SerializedName("teacher_id") private String teacherId; //负责老师id
    @SerializedName("teacher_title") private String teacherTitle;

    @SerializedName("sex") private String sex; //性别

    @SerializedName("tel") private String phone;
    @SerializedName("birth") private String birthday;

    @SerializedName("score") private String score;

    @SerializedName("promo_id") private String promoId;
    @SerializedName("promo_title") private String promoTitle;

    @SerializedName("age") private String age;
    @SerializedName("parents_tel") private String secondPhone;

    @SerializedName("connect_last") private String connectLast;

    @SerializedName("addtime") private String addTime;

    //Observable
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getMemId() {
        return memId;
    }

    /**
     * The value set here is what setStudentIntroducer reads when this clue becomes another clue's
     * introducer.
     */
    public void setMemId(String memId) {
        this.memId = memId;
        notifyChange(78);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange(86);
    }

    public String getLevelId() {
        return levelId;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyChange(121);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyChange(99);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyChange(12);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyChange(113);
    }

    public String getScore() {
        return score;
    }

    /**
     * Fires two ids, so bindings observing either one refresh whenever the score is set.
     */
    public void setScore(String score) {
        this.score = score;
        notifyChange(117);
        notifyChange(118);
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
        notifyChange(108);
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
        notifyChange(109);
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
        notifyChange(6);
    }

    public String getSecondPhone() {
        return secondPhone;
    }

    public void setSecondPhone(String secondPhone) {
        this.secondPhone = secondPhone;
        notifyChange(119);
    }

    public String getConnectLast() {
        return connectLast;
    }

    public void setConnectLast(String connectLast) {
        this.connectLast = connectLast;
        notifyChange(27);
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
        notifyChange(2);
    }

    //Observable; propertyId is a generated data binding field id
    protected void notifyChange(int propertyId) {
        // The registry is null after Java deserialization, which skips field initializers for this
        // Serializable class, so it is recreated before notifying.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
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
        // Nothing to remove from a registry that was never created, so no new one is made here.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    /**
     * Writes levelId and levelTitle directly, then fires the ids their setters use (72 and 73),
     * giving the same result as calling both setters. A null model throws NullPointerException.
     */
    public void setClueLevel(ClueLevelModel model) {
        levelId = model.getLevelId();
        levelTitle = model.getTitle();
        notifyChange(72);
        notifyChange(73);
    }

    /**
     * Same pattern as setClueLevel: both promo fields are assigned before ids 108 and 109 fire, so
     * each callback sees the id and title already updated together.
     */
    public void setPromo(PromoModel model) {
        promoId = model.getPromoId();
        promoTitle = model.getTitle();
        notifyChange(108);
        notifyChange(109);
    }

    /**
     * Maps score "1" to "(C)", "2" to "(B)" and "3" to "(A)"; null or any other value, such as "4"
     * or "", yields an empty string, so callers can append the result without a null check. The
     * null test comes first, so equals is never called on a null score.
     */
    public String getScoreString() {
        return score == null ? "" : score.equals("1") ? "(C)" : score.equals("2") ?
                "(B)" : score.equals("3") ? "(A)" : "";
    }
}
