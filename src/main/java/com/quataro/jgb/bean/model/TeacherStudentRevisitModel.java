/*
 * Holds one follow-up record, which Gson fills from snake_case JSON keys: its topic and type, a
 * tip and a treatment with their times and titles, the member's id, name, score, phone and level,
 * the teacher, the add time and a list of pictures. It is exposed to Android data binding as an
 * Observable. Each setter assigns its field and then notifies a fixed property id through a
 * PropertyChangeRegistry. No setter compares the new value with the old one, so setting an
 * unchanged value still notifies. getPic gives access to one picture by position without the
 * caller checking the list bounds.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherStudentRevisitModel implements Observable, Serializable {

    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_title")
    private String typeTitle;
    /**
     * Kept as the raw JSON string; unlike TopicModel, this class offers no boolean view of the
     * flag.
     */
    @SerializedName("tip")
    private String tip;
    @SerializedName("tip_time")
    private String tipTime;
    @SerializedName("tip_title")
    private String tipTitle;
    @SerializedName("treat")
    private String treat;
    @SerializedName("treat_time")
    private String treatTime;
    @SerializedName("treat_title")
    private String treatTitle;
    @SerializedName("mem_id")
    private String memId;
    @SerializedName("mem_title")
    private String memTitle;
    /**
     * The score stays a raw string here; the letter mapping lives only in
     * TopicModel.getScoreString.
     */
    @SerializedName("mem_score")
    private String memScore;
    @SerializedName("mem_tel")
    private String memTel;
    @SerializedName("mem_level_id")
    private String memLevelId;
    @SerializedName("mem_level_title")
    private String memLevelTitle;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("add_time")
    private String addTime;
    /**
     * Holds the picture entries as received; setPics stores the list reference it is given.
     */
    @SerializedName("pics")
    private List<String> pics;

    public String getTopicId() {
        return topicId;
    }

    /**
     * Every setter in this class assigns first and notifies second, so a callback that reads the
     * getter sees the new value.
     */
    public void setTopicId(String topic_id) {
        this.topicId = topic_id;
        notifyChange(156);
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String type_id) {
        this.typeId = type_id;
        notifyChange(164);
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String type_title) {
        this.typeTitle = type_title;
        notifyChange(165);
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
        notifyChange(144);
    }

    public String getTipTime() {
        return tipTime;
    }

    public void setTipTime(String tip_time) {
        this.tipTime = tip_time;
        notifyChange(146);
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tip_title) {
        this.tipTitle = tip_title;
        notifyChange(147);
    }

    public String getTreat() {
        return treat;
    }

    public void setTreat(String treat) {
        this.treat = treat;
        notifyChange(160);
    }

    public String getTreatTitle() {
        return treatTitle;
    }

    public void setTreatTitle(String treat_title) {
        this.treatTitle = treat_title;
        notifyChange(162);
    }

    public String getTreatTime() {
        return treatTime;
    }

    public void setTreatTime(String treat_time) {
        this.treatTime = treat_time;
        notifyChange(161);
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String mem_id) {
        this.memId = mem_id;
        notifyChange(78);
    }

    public String getMemTitle() {
        return memTitle;
    }

    public void setMemTitle(String mem_title) {
        this.memTitle = mem_title;
        notifyChange(84);
    }

    public String getMemScore() {
        return memScore;
    }

    /**
     * The value is not validated; any string, including null, is stored and announced.
     */
    public void setMemScore(String mem_score) {
        this.memScore = mem_score;
        notifyChange(82);
    }

    public String getMemTel() {
        return memTel;
    }

    public void setMemTel(String mem_tel) {
        this.memTel = mem_tel;
        notifyChange(83);
    }

    public String getMemLevelId() {
        return memLevelId;
    }

    public void setMemLevelId(String mem_level_id) {
        this.memLevelId = mem_level_id;
        notifyChange(79);
    }

    public String getMemLevelTitle() {
        return memLevelTitle;
    }

    public void setMemLevelTitle(String mem_level_title) {
        this.memLevelTitle = mem_level_title;
        notifyChange(80);
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacher_id) {
        this.teacherId = teacher_id;
        notifyChange(138);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacher_title) {
        this.teacherTitle = teacher_title;
        notifyChange(139);
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String add_time) {
        this.addTime = add_time;
        notifyChange(2);
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * Replacing the list fires a single id, so bindings that read getPic must depend on it to see
     * the new pictures.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
        notifyChange(103);
    }

    /**
     * Returns an empty string when pics is null or index is at or past the end; an in-range entry
     * is returned as is, even if it is null. Example: with pics ["a.jpg"], getPic(0) gives "a.jpg"
     * and getPic(1) gives "".
     */
    public String getPic(int index) {
        return (pics != null && pics.size() > index) ? pics.get(index) : "";
    }

    /**
     * Transient so serialization skips it; after Java deserialization it is null because field
     * initializers do not run, and each method below recreates it or skips work.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    // propertyId is the data-binding property id of the changed field
    private void notifyChange(int propertyId) {
        // Recreating the registry here lets a setter run on a deserialized instance without a null
        // dereference.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Created lazily so listeners can be added to a deserialized instance before any setter
        // has run.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // When the registry is null, no callback was ever added, so removal does nothing.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
