/*
 * Shared base of the DataEntity classes of the statistics replies. Gson fills start and end from
 * the keys of the same name, and the setters let one be built or changed by hand.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The date range ("yyyy-MM-dd") that a statistics reply covers.
 */
public class StaticBaseBean {
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
