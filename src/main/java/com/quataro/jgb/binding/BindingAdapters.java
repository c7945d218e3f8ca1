package com.quataro.jgb.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Setters that the binding classes call for attributes with no adapter of the library.
 */
public class BindingAdapters {

    /**
     * Sets a view's layout width in px; the view must already have layout params.
     */
    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
