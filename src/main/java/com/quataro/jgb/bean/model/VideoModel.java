/*
 * Holds one video entry that Gson fills from JSON: id, title, subtitle, logo, duration, URL and
 * add time, all as strings. It is exposed to Android data binding as an Observable; each setter
 * stores the value and then notifies its fixed property id through a PropertyChangeRegistry that
 * is created on demand. Duration and add time are stored unparsed and returned exactly as
 * received.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoModel implements Observable, Serializable {

    @SerializedName("video_id")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("subhead")
    private String subhead;
    @SerializedName("logo")
    private String logo;
    @SerializedName("duration")
    private String duration;
    @SerializedName("url")
    private String url;
    /**
     * Unlike the other models, the JSON key here has no underscore: "addtime".
     */
    @SerializedName("addtime")
    private String addtime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String video_id) {
        this.videoId = video_id;
        notifyChange(169);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange(148);
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
        notifyChange(133);
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
        notifyChange(74);
    }

    public String getDuration() {
        return duration;
    }

    /**
     * The value is stored as given, with no parsing or validation of its format.
     */
    public void setDuration(String duration) {
        this.duration = duration;
        notifyChange(41);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyChange(167);
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
        notifyChange(5);
    }

    /**
     * Transient so serialization skips it; after Java deserialization it is null because field
     * initializers do not run, so the methods below recreate it or skip work.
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
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // A null registry means no callback was ever added, so removal does nothing.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
