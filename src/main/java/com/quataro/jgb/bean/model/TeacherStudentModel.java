/*
 * Holds one student record that Gson fills from snake_case JSON keys through SerializedName, and
 * exposes it to Android data binding as an Observable. Each setter stores its value and then
 * reports a fixed property id through a PropertyChangeRegistry that is created on demand, so bound
 * views refresh; the getters return the stored strings unchanged. getKsLeftSpannable builds
 * colored display text from the remaining-lessons count, using the application-wide context from
 * MyApplication to resolve colors. The class is also Serializable, which is why the registry is
 * transient and rebuilt lazily.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.MyApplication;
import com.quataro.jgb.R;

import java.io.Serializable;

public class TeacherStudentModel implements Observable, Serializable {

    @SerializedName("mem_id")
    private String memId;
    @SerializedName("title")
    private String title;
    @SerializedName("logo")
    private String logo;
    @SerializedName("tel")
    private String tel;
    @SerializedName("team_title")
    private String teamTitle;
    @SerializedName("ks_left")
    private String ksLeft;
    @SerializedName("leave_num")
    private String leaveNum;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String mem_id) {
        this.memId = mem_id;
        notifyChange(78);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange(148);
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
        notifyChange(74);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        notifyChange(141);
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String team_title) {
        this.teamTitle = team_title;
        notifyChange(140);
    }

    public String getKsLeft() {
        return ksLeft;
    }

    /**
     * The count is kept as the raw JSON string; it is parsed only when getKsLeftSpannable builds
     * its text.
     */
    public void setKsLeft(String ks_left) {
        this.ksLeft = ks_left;
        notifyChange(65);
    }

    /**
     * Colors only the inserted count: the span runs from index 2 to length minus 2, which skips
     * the two-character prefix and suffix. Example: ksLeft "8" gives a 5-character text, the span
     * covers index 2 to 3, which is "8", and 8 <= 10 selects fadedOrange; "25" selects
     * colorPrimary.
     */
    public SpannableString getKsLeftSpannable() {
        int lessonsLeft;
        int colorRes;

        try {
            lessonsLeft = Integer.parseInt(ksLeft);
        } catch (NumberFormatException ignored) {
            // A count that is not an integer is treated as 0, so it gets the low-count color.
            lessonsLeft = 0;
        }

        if (lessonsLeft <= 10) {
            colorRes = R.color.fadedOrange;
        } else {
            colorRes = R.color.colorPrimary;
        }

        final SpannableString text = new SpannableString("剩余" + ksLeft + "课时");
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), colorRes)), 2, text.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leave_num) {
        this.leaveNum = leave_num;
        notifyChange(68);
    }

    /**
     * Marked transient so serialization skips it; Java deserialization does not run field
     * initializers, so the field comes back null, and each method below checks for that.
     */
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
        // Created here as well, so a deserialized instance can accept listeners before any setter
        // has run.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // When no registry exists yet, no callback can have been added, so there is nothing to
        // remove.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
