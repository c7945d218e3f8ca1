/*
 * Binds the empty-list layout: a LinearLayout root holding an ImageView and a TextView. setIcon
 * and setText store a value, set bit 0x1 or 0x2 and request a rebind. executeBindings takes and
 * clears those bits under the lock, then writes only the marked views.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the app's empty-list view: an icon and a tip.
 */
public class ViewEmptyAppBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView textView;
    private int mIcon;
    @Nullable
    private String mText;
    /**
     * -1 has every bit set until the constructor's invalidateAll narrows it to 0x3.
     */
    private long mDirtyFlags = -1;

    public ViewEmptyAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed local fields, so onFieldChange never has anything to handle and
        // returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Marks both bits dirty, so the first pass writes the text and, if one was set, the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked so it sees the flags that setters set under the same lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable can be set by id; only setIcon and setText update this binding.
        return false;
    }

    public void setIcon(int icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // An icon of 0 is skipped and the ImageView keeps its current image. For example,
        // setIcon(0) after setIcon with a real id leaves the old picture on screen.
        if ((dirtyFlags & 0x1L) != 0 && mIcon != 0) {
            iconView.setImageResource(mIcon);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A null mText is passed straight to the TextView.
            textView.setText(mText);
        }
    }

    @NonNull
    public static ViewEmptyAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout before any cast is made.
        if (!"layout/view_empty_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyAppBinding(bindingComponent, view);
    }
}
