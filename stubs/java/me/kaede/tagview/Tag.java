/*
 * Replacement of kaedea's android-tagview Tag, which no registry serves: the text of one tag and
 * how it looks.
 */
package me.kaede.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Tag {
    public String text;
    public int tagTextColor = Color.WHITE;
    public float tagTextSize = 14f;
    public Drawable background;

    public Tag(String text) {
        this.text = text;
    }
}
