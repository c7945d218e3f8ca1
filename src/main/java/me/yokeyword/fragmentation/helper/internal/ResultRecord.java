/*
 * Carries a request code, a result code and an optional Bundle through a Parcel. writeToParcel
 * writes the two ints and then the Bundle. CREATOR rebuilds an instance through the protected
 * constructor, which reads the values back in that same order.
 */
package me.yokeyword.fragmentation.helper.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for requestCode, resultCode and resultBundle. resultCode starts at 0 when
 * built with the no-argument constructor.
 */
public final class ResultRecord implements Parcelable {
    public int requestCode;
    public int resultCode = 0;
    public Bundle resultBundle;

    public ResultRecord() {
    }

    /**
     * A Parcel has no field names, so these reads must match the write order in writeToParcel
     * exactly. The Bundle is read with this class's class loader so it can rebuild any Parcelable
     * values it holds.
     */
    protected ResultRecord(Parcel in) {
        requestCode = in.readInt();
        resultCode = in.readInt();
        resultBundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 declares that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
        dest.writeBundle(resultBundle);
    }

    public static final Parcelable.Creator<ResultRecord> CREATOR = new Parcelable.Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            return new ResultRecord(in);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };
}
