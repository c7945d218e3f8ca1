/*
 * A PopupMenu shown at the end edge of its anchor view. It lists the keys of a map and reports the
 * chosen key, its position and its mapped value to a listener.
 */
package com.quataro.jgb.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.Map;

public class OptionsPopupMenu extends PopupMenu {

    @NonNull
    private OnOptionSelectedListener listener;

    public OptionsPopupMenu(Context context, View anchor, @NonNull OnOptionSelectedListener listener) {
        super(context, anchor, Gravity.END);
        this.listener = listener;
    }

    public void showOptions(@NonNull final Map<String, Object> options) {
        int order = 0;
        for (final String option : options.keySet()) {
            // Items follow the map's key order, e.g. insertion order for a LinkedHashMap, and each
            // call appends to the existing menu.
            getMenu().add(Menu.NONE, Menu.NONE, order++, option);
        }
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String optionName = String.valueOf(item.getTitle());
                // The index comes from the item's order, and the value is looked up again by the
                // item's title.
                listener.onOptionSelected(item.getOrder(), optionName, options.get(optionName));
                return true;
            }
        });
        this.show();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, @NonNull String optionName, @NonNull Object optionValue);
    }
}
