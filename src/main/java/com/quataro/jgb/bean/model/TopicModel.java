/*
 * Holds one topic or follow-up entry for a clue (a tracked member), which Gson fills from JSON,
 * and exposes it to Android data binding as an Observable. The setters assign fields and notify
 * property ids through a lazily created PropertyChangeRegistry; some notify two ids because
 * derived getters read the same field. Several getters compute display text instead of returning
 * raw fields: date and time pieces parsed with DateUtils, a letter grade for the score, and a
 * combined tip and treatment message. The tip flag is stored as the string "1" or "0", with isTip
 * and setIsTip giving a boolean view.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.baseutils.utils.StringUtils;

public class TopicModel implements Observable, Serializable {
    @SerializedName("topic_id")
    private String topicID;
    @SerializedName("mem_id")
    private String clueID;
    @SerializedName("mem_title")
    private String memTitle;

    // 评分 1=C,2=B,3=A
    @SerializedName("mem_score")
    private String score;

    @SerializedName("type_id")
    private String typeID;
    @SerializedName("type_title")
    private String typeTitle;

    @SerializedName("mem_level_id")
    private String clueLevelID;
    @SerializedName("mem_level_title")
    private String clueLevelTitle;

    @SerializedName("tip")
    private String isTip;
    @SerializedName("tip_title")
    private String tipTitle;
    @SerializedName("tip_time")
    private String tipTime;

    @SerializedName("treat")
    private String isTreated;
    @SerializedName("treat_title")
    private String treatTitle;
    @SerializedName("treat_time")
    private String treatTime;

    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;

    @SerializedName("add_time")
    private String addTime;
    @SerializedName("pics")
    private List<String> pics;

    @SerializedName("mem_tel")
    private String memTel;

    public boolean isTip() {
        // Compares with the constant first, so a null flag returns false without a
        // NullPointerException.
        return "1".equals(isTip);
    }

    public void setIsTip(boolean tip) {
        this.isTip = tip ? "1" : "0";
        notifyChange(144);
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
        notifyChange(155);
    }

    public String getClueID() {
        return clueID;
    }

    public void setClueID(String clueID) {
        this.clueID = clueID;
        notifyChange(20);
    }

    public String getMemTitle() {
        return memTitle;
    }

    public String getClueLevelID() {
        return clueLevelID;
    }

    public String getClueLevelTitle() {
        return clueLevelTitle;
    }

    public String getTypeID() {
        return typeID;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    /**
     * topicType must not be null; both the id and the title are copied from it, and two ids are
     * notified so bindings on either field refresh.
     */
    public void setTopicType(TopicTypeModel topicType) {
        this.typeID = topicType.getTypeId();
        this.typeTitle = topicType.getTitle();
        notifyChange(165);
        notifyChange(163);
    }

    /**
     * clueLevel must not be null; it copies the level id and title together and notifies one id
     * for each.
     */
    public void setClueLevel(ClueLevelModel clueLevel) {
        this.clueLevelID = clueLevel.getLevelId();
        this.clueLevelTitle = clueLevel.getTitle();
        notifyChange(21);
        notifyChange(22);
    }

    public String getIsTipString() {
        return isTip;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    /**
     * Also fires an id that setTreatTitle fires as well, so a binding registered on it refreshes
     * when either title changes, as getTipString reads both.
     */
    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
        notifyChange(147);
        notifyChange(145);
    }

    /**
     * Parses the stored value as "yyyy-MM-dd HH:mm" and returns DateUtils.toDisplayString of the
     * result. If parsing fails, or a NullPointerException is raised, it falls back to the raw
     * stored string, which may itself be null.
     */
    public String getTipTime() {
        String text;
        try {
            Date d = DateUtils.parseDate(tipTime, "yyyy-MM-dd HH:mm");
            text = DateUtils.toDisplayString(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            text = tipTime;
        }
        return text;
    }

    public void setTipTime(String tipTime) {
        this.tipTime = tipTime;
        notifyChange(146);
    }

    public String getTreatTitle() {
        return treatTitle;
    }

    public void setTreatTitle(String treatTitle) {
        this.treatTitle = treatTitle;
        notifyChange(162);
        notifyChange(145);
    }

    public String getTreatTime() {
        return treatTime;
    }

    public void setTreatTime(String treatTime) {
        this.treatTime = treatTime;
        notifyChange(161);
    }

    public String getScore() {
        return score;
    }

    /**
     * Notifies two ids because both getScore and getScoreString depend on this field.
     */
    public void setScore(String score) {
        this.score = score;
        notifyChange(117);
        notifyChange(118);
    }

    public String getIsTreated() {
        return isTreated;
    }

    public void setIsTreated(String isTreated) {
        this.isTreated = isTreated;
        notifyChange(61);
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
        notifyChange(2);
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
        notifyChange(103);
    }

    /**
     * Returns an empty string when the list is null, the index is at or past the end, or the entry
     * is null or empty, so callers never get null back.
     */
    public String getPic(int index) {
        if (pics != null && index < pics.size()) {
            return TextUtils.isEmpty(pics.get(index)) ? "" : pics.get(index);
        } else {
            return "";
        }
    }

    /**
     * Parses addTime with seconds ("yyyy-MM-dd HH:mm:ss") and reformats it as "MM/dd"; on a
     * ParseException it returns "". getAddYear uses the same parse but keeps only the year.
     */
    public String getAddDate() {
        String text = "";
        try {
            Date d = DateUtils.parseDate(addTime, "yyyy-MM-dd HH:mm:ss");
            text = DateUtils.formatDate(d, "MM/dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return text;
    }

    public String getAddYear() {
        String text = "";
        try {
            Date d = DateUtils.parseDate(addTime, "yyyy-MM-dd HH:mm:ss");
            text = DateUtils.formatDate(d, "yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Uses tipTime, not addTime, and returns only the hour and minute. It returns "" when parsing
     * fails or a NullPointerException is raised.
     */
    public String getEventTime() {
        String text = "";
        try {
            Date d = DateUtils.parseDate(tipTime, "yyyy-MM-dd HH:mm");
            text = DateUtils.formatDate(d, "HH:mm");
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return text;
    }

    public String getMemTel() {
        return memTel;
    }

    public void setMemTel(String memTel) {
        this.memTel = memTel;
        notifyChange(83);
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
        notifyChange(139);
    }

    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    // propertyId is the data-binding property id of the changed field
    private void notifyChange(int propertyId) {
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
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    /**
     * Maps "1" to "(C)", "2" to "(B)" and "3" to "(A)"; null or any other value gives "".
     */
    public String getScoreString() {
        if (score == null) {
            return "";
        } else switch (score) {
            case "1":
                return "(C)";
            case "2":
                return "(B)";
            case "3":
                return "(A)";
            default:
                return "";
        }
    }

    /**
     * @return 整合好的tip
     */
    public String getTipString() {
        StringBuilder result = new StringBuilder();
        // With follow-up, the tip title comes first and the treatment goes on a new labeled line.
        // Example: tipTitle "Call", treatTitle "Done" gives "Call\n处理结果:Done". Without follow-up,
        // only one title is shown, and the treatment title wins when both are set.
        if (isTip()) {
            // 如果需要沟通
            if (StringUtils.isNotEmpty(tipTitle)) {
                result.append(tipTitle);
            }
            if (StringUtils.isNotEmpty(treatTitle)) {
                result.append("\n").append("处理结果:").append(treatTitle);
            }
        } else {
            // 如果不需要沟通
            if (StringUtils.isNotEmpty(treatTitle)) {
                result.append(treatTitle);
            } else if (StringUtils.isNotEmpty(tipTitle)) {
                result.append(tipTitle);
            }
        }
        return result.toString();
    }

}
