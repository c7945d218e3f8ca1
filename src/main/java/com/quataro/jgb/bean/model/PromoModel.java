/*
 * Serializable pair of a promo id and its title; Gson maps promo_id and title, and the constructor
 * lets code build entries without a reply.
 */
package com.quataro.jgb.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoModel implements Serializable {
    @SerializedName("promo_id")
    private String promoId;
    @SerializedName("title")
    private String title;

    public PromoModel(String promoId, String title) {
        this.promoId = promoId;
        this.title = title;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getTitle() {
        return title;
    }
}
