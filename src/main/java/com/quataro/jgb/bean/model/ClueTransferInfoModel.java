/*
 * Carries one record of string fields that Gson fills from JSON by the @SerializedName keys and
 * that data-binding layouts read through the getters. Each setter stores its argument and then
 * reports a fixed property id to a PropertyChangeRegistry, which calls every callback added
 * through addOnPropertyChangedCallback so bound views re-read the getter. The registry is
 * transient, and the notify and add methods recreate it when it is null, so an instance read back
 * by Java serialization works again on first use. Getters return fields unchanged except
 * getConnectLast, which substitutes a fallback literal.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import moe.renbezo.baseutils.utils.StringUtils;

public class ClueTransferInfoModel implements Observable, Serializable {
    @SerializedName("age")
    private String age;
    @SerializedName("title")
    private String title;
    @SerializedName("mem_id")
    private String memId;
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("level_title")
    private String levelTitle;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("sex")
    private String sex;
    @SerializedName("tel")
    private String tel;
    @SerializedName("birth")
    private String birth;
    @SerializedName("cont")
    private String cont;
    @SerializedName("score")
    private String score;
    @SerializedName("promo_id")
    private String promoId;
    @SerializedName("promo_title")
    private String promoTitle;
    @SerializedName("rec_teacher_id")
    private String recTeacherId;
    @SerializedName("rec_teacher_title")
    private String recTeacherTitle;
    @SerializedName("parents_name")
    private String parentsName;
    @SerializedName("parents_tel")
    private String parentsTel;
    @SerializedName("introducer")
    private String introducer;
    @SerializedName("introducer_title")
    private String introducerTitle;
    @SerializedName("connect_last")
    private String connectLast;
    @SerializedName("addtime")
    private String addtime;
    /**
     * Transient, so neither Java serialization nor Gson writes it. After Java deserialization it
     * is null, because field initializers of a Serializable class are not run when an object is
     * read back; that is why every use checks for null first.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
        // Notifies on every call, even when the new value equals the old one. The number must be
        // the generated id for this property, and memId passes the same id in each model here that
        // has one.
        notifyPropertyChanged(78);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(148);
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
        notifyPropertyChanged(72);
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
        notifyPropertyChanged(73);
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        notifyPropertyChanged(138);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
        notifyPropertyChanged(139);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyPropertyChanged(121);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        notifyPropertyChanged(141);
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
        notifyPropertyChanged(11);
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
        notifyPropertyChanged(6);
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
        notifyPropertyChanged(28);
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
        notifyPropertyChanged(117);
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
        notifyPropertyChanged(108);
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
        notifyPropertyChanged(109);
    }

    public String getRecTeacherId() {
        return recTeacherId;
    }

    public void setRecTeacherId(String recTeacherId) {
        this.recTeacherId = recTeacherId;
        notifyPropertyChanged(111);
    }

    public String getRecTeacherTitle() {
        return recTeacherTitle;
    }

    public void setRecTeacherTitle(String recTeacherTitle) {
        this.recTeacherTitle = recTeacherTitle;
        notifyPropertyChanged(112);
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
        notifyPropertyChanged(95);
    }

    public String getParentsTel() {
        return parentsTel;
    }

    public void setParentsTel(String parentsTel) {
        this.parentsTel = parentsTel;
        notifyPropertyChanged(96);
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
        notifyPropertyChanged(54);
    }

    public String getIntroducerTitle() {
        return introducerTitle;
    }

    public void setIntroducerTitle(String introducerTitle) {
        this.introducerTitle = introducerTitle;
        notifyPropertyChanged(59);
    }

    public String getConnectLast() {
        // When StringUtils.isNotEmpty(connectLast) is false, the getter returns the literal "无" in place of the
        // stored value, so in that case the raw field is not visible through this getter.
        return StringUtils.isNotEmpty(connectLast) ? connectLast : "无";
    }

    /**
     * A value that StringUtils.isNotEmpty rejects is still stored as given and still notifies, and
     * bound views then read the fallback literal from getConnectLast.
     */
    public void setConnectLast(String connectLast) {
        this.connectLast = connectLast;
        notifyPropertyChanged(27);
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
        notifyPropertyChanged(5);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // Needed because the registry is transient: an instance restored by Java deserialization
        // starts with a null registry, and notifying without this check would throw
        // NullPointerException on the first setter call.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Adding can be the first registry use after deserialization, so it recreates the registry
        // as well. Callbacks registered before the object was serialized are lost, since the
        // registry was not written.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // With no registry there is nothing to remove, so this does nothing rather than create an
        // empty registry.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
