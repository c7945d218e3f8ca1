/*
 * Holds a member id and title plus two price strings read from JSON, for display through data
 * binding. The setters store prices exactly as given, while the two price getters pass them
 * through StringUtils.formatPrice on every read, so the shown text depends only on the current raw
 * value. Every setter notifies a fixed property id through a transient registry that is recreated
 * when null.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import moe.renbezo.baseutils.utils.StringUtils;

public class ContractCheckModel implements Observable, Serializable {
    @SerializedName("mem_id")
    private String memId;
    @SerializedName("mem_title")
    private String memTitle;
    @SerializedName("server_price")
    private String serverPrice;
    @SerializedName("sys_price")
    private String sysPrice;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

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

    /**
     * Returns StringUtils.formatPrice(serverPrice), not the stored string, so the value read back can differ from
     * what the setter received. No getter exposes the raw server price.
     */
    public String getServerPrice() {
        return StringUtils.formatPrice(serverPrice);
    }

    /**
     * Stores the raw string; the notification makes bound views call getServerPrice again, which
     * formats it afresh.
     */
    public void setServerPrice(String serverPrice) {
        this.serverPrice = serverPrice;
        notifyPropertyChanged(120);
    }

    /**
     * Formats sysPrice on each read the same way getServerPrice does, and likewise no getter
     * exposes the raw value.
     */
    public String getSysPrice() {
        return StringUtils.formatPrice(sysPrice);
    }

    public void setSysPrice(String sysPrice) {
        this.sysPrice = sysPrice;
        notifyPropertyChanged(134);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // Null after Java deserialization because the field is transient, so it is recreated
        // before use.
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
