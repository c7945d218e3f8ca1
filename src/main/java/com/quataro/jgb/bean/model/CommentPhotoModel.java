/*
 * Describes one photo either by server id and URL or by a local File, depending on which
 * constructor built it; the fields not passed stay null. Each setter stores its value and reports
 * a property id through a transient PropertyChangeRegistry. The notify and add methods recreate
 * that registry when it is null, so data-binding callbacks see each change.
 */
package com.quataro.jgb.bean.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class CommentPhotoModel implements Observable, Serializable {
    @SerializedName("photo_id")
    private
    String photoId;
    @SerializedName("url")
    private String url;
    @SerializedName("file")
    private
    File file;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Leaves all fields null; values are then supplied through the setters, each of which
     * notifies.
     */
    public CommentPhotoModel() {
    }

    /**
     * Constructors assign fields directly and send no notifications.
     */
    public CommentPhotoModel(String photoId, String url) {
        this.photoId = photoId;
        this.url = url;
    }

    public CommentPhotoModel(File file) {
        this.file = file;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
        notifyPropertyChanged(100);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(167);
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
        notifyPropertyChanged(44);
    }

    // Property ids are the generated data-binding field ids
    private void notifyPropertyChanged(int fieldId) {
        // Recreated here because the transient registry is null after Java deserialization.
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
