/*
 * Holds one branch record parsed by Gson and shown through Android data binding. Each setter
 * stores its value, then calls notifyChange with a fixed property id, and the registry forwards
 * that id to every callback added through addOnPropertyChangedCallback. The registry is transient,
 * so neither Gson nor Java serialization carries it.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchModel implements Observable, Serializable {

    @SerializedName("branch_id") private String branchId;
    @SerializedName("title") private String title;
    @SerializedName("logo") private String  logo;
    @SerializedName("addr") private  String  addr;
    @SerializedName("contact") private String  contact;

    //Observable
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getBranchId() {
        return branchId;
    }

    /**
     * Gson writes fields directly, so notifications fire only for calls made through these
     * setters, not during parsing.
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
        notifyChange(13);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange(148);
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
        notifyChange(4);
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
        notifyChange(29);
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
        notifyChange(74);
    }

    //Observable; propertyId is a generated data binding field id
    private void notifyChange(int propertyId) {
        // Java deserialization of this Serializable class skips field initializers and leaves the
        // registry null, so it is recreated here and in addOnPropertyChangedCallback before first
        // use.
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
        // A null registry has no callbacks yet, so there is nothing to remove and no need to
        // create one.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

}
