/*
 * Replacement of kaedea's android-tagview listener, which no registry serves: told which tag the
 * user tapped.
 */
package me.kaede.tagview;

public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
