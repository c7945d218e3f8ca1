/*
 * Serializable pair of a level id and its title; Gson maps level_id and title, and the constructor
 * lets code build entries without a reply.
 */
package com.quataro.jgb.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClueLevelModel implements Serializable {
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("title")
    private String title;

    public ClueLevelModel(String levelId, String title) {
        this.levelId = levelId;
        this.title = title;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getTitle() {
        return title;
    }
}
