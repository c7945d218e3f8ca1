/*
 * Binds a layout whose root is a single WebView and exposes that view as webView; no variables or
 * expressions are bound. The constructor maps the view tree, clears the root's layout tag,
 * attaches itself to the root and calls invalidateAll. invalidateAll sets the one dirty bit and
 * schedules a pass, and executeBindings then only clears the flags.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

public class ActivityWebviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    public final WebView webView;
    /**
     * -1 reports pending work until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public ActivityWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns one slot because the layout has only the root view, which lands at
        // index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.webView = (WebView) bindings[0];
        // Clearing the tag means a second bind on the same view fails the tag check in bind and
        // throws.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the marker placed on this layout's root. Any other view is rejected, and so
        // is a view already bound.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
