/*
 * Holds one contract's id, member, price, time and payment fields as strings from JSON for data
 * binding. Price is stored raw and offered two ways: unchanged through getPrice and formatted
 * through getPriceWithCommas. Its setter therefore notifies two property ids. The other setters
 * store a value and notify one id each, through a transient registry that the notify and add
 * methods recreate when null.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import moe.renbezo.baseutils.utils.StringUtils;

public class ContractModel implements Observable, Serializable {
    @SerializedName("contract_id")
    private String contractId;
    @SerializedName("mem_id")
    private String memId;
    @SerializedName("mem_title")
    private String memTitle;
    @SerializedName("price")
    private String price;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("pay_title")
    private String payTitle;
    @SerializedName("code")
    private String payCode;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
        notifyPropertyChanged(31);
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

    /**
     * A view of price passed through StringUtils.formatPrice. getPrice below returns the raw string, so callers that
     * need the value as received should use that one.
     */
    public String getPriceWithCommas() {
        return StringUtils.formatPrice(price);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
        // Two ids go out because two getters read price. Leaving either out would let a view bound
        // to that getter keep showing the old value, and any further getter derived from price
        // would need its id added here.
        notifyPropertyChanged(105);
        notifyPropertyChanged(107);
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
        notifyPropertyChanged(5);
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
        notifyPropertyChanged(98);
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
        notifyPropertyChanged(97);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // The registry is transient and null after Java deserialization, so it is recreated here
        // before notifying.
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
