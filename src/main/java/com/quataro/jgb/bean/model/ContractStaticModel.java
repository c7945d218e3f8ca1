/*
 * Holds per-teacher figures from JSON for display through data binding: a teacher id and title, a
 * total and a price total. Only priceTotal is formatted, by StringUtils.formatPrice in its getter;
 * the other getters return fields as stored. Each setter notifies one property id through a
 * transient registry that the notify and add methods recreate when null.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import moe.renbezo.baseutils.utils.StringUtils;

public class ContractStaticModel implements Observable, Serializable {
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_title")
    private String teacherTitle;
    @SerializedName("total")
    private String total;
    @SerializedName("price_total")
    private String priceTotal;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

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

    /**
     * Returned unformatted, unlike priceTotal, even though both are held as strings.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
        notifyPropertyChanged(157);
    }

    /**
     * Returns StringUtils.formatPrice(priceTotal) rather than the raw field, and the raw value has no getter. A value
     * set here may not come back unchanged.
     */
    public String getPriceTotal() {
        return StringUtils.formatPrice(priceTotal);
    }

    /**
     * Keeps the string as received; formatting happens only when getPriceTotal is read after the
     * notification.
     */
    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
        notifyPropertyChanged(106);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // Recreated because the transient registry is null after Java deserialization.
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
