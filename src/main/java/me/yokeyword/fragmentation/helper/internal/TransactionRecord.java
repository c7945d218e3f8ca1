/*
 * Mutable holder for one fragment transaction: four int animation fields, whether to skip the back
 * stack, a tag, and a list of shared views paired with their names.
 */
package me.yokeyword.fragmentation.helper.internal;

import android.view.View;

import java.util.ArrayList;

/**
 * Plain mutable holder. Unset fields keep Java defaults: 0, false and null.
 */
public final class TransactionRecord {
    public int targetFragmentEnter;
    public int currentFragmentPopExit;
    public int currentFragmentPopEnter;
    public int targetFragmentExit;
    public boolean dontAddToBackStack;
    public String tag;
    public ArrayList<SharedElement> sharedElementList;


    /**
     * Pairs a view with the name it is shared under.
     */
    public static class SharedElement {
        public String sharedName;
        public View sharedElement;
    }
}
