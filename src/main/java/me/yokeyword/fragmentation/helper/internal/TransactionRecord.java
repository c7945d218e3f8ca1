package me.yokeyword.fragmentation.helper.internal;

import android.view.View;

import java.util.ArrayList;

/**
 * Plain mutable holder. Unset fields keep Java defaults: 0, false and null.
 */
public final class TransactionRecord {
    public int VB;
    public int VC;
    public int VD;
    public int VE;
    public boolean VF;
    public String tag;
    public ArrayList<a> VG;


    public static class a {
        public String VI;
        public View VH;
    }
}
