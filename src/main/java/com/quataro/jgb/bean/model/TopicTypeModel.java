/*
 * Serializable pair of a type id and its title; Gson maps type_id and title, and the constructor
 * lets code build entries without a reply.
 */
package com.quataro.jgb.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicTypeModel implements Serializable {
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("title")
    private String title;

    public TopicTypeModel(String typeId, String title) {
        this.typeId = typeId;
        this.title = title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }
}
