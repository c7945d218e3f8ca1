/*
 * Binds a checkbox and a text line from two plain variables rather than an observable model, so
 * nothing is registered and changes arrive only through setChecked and setText. Each setter stores
 * its value, ORs in its own bit (0x1 checked, 0x2 text) and requests a rebind. executeBindings
 * sets the text when 0x2 or the full-refresh bit 0x4 is present, and sets the checkbox's
 * visibility when 0x1 or 0x4 is present. The checked value drives visibility, not the checked
 * state: true shows the box, while false or null hides it with GONE.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemOneLineTxtBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private Boolean checked;
    @Nullable
    private String text;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView textView;

    public ItemOneLineTxtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable locals, since neither variable is an observable object and onFieldChange
        // never receives events.
        super(bindingComponent, root, 0);
        // Without an id table the views are found in layout order: root at 0, the checkbox at 1
        // and the text view at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.checkBox = (AppCompatCheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks 0x5 and 0x6, so a full refresh sets the text and the
            // visibility together.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // OR-ing keeps a pending text change (0x2) when the checked value changes before the
            // next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults are only read under the same masks that assign them, so they never reach
        // a view unchanged.
        boolean checkedBoolean = false;
        int checkBoxAndroidVisibility = 0;
        // Flags are swapped out under the lock, so a setter running during executeBindings() sets
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean Checked = this.checked;
        String text = this.text;

        // Example: setChecked(null) leaves flags 0x1; 0x1 & 0x5 is nonzero, safeUnbox turns null
        // into false, and the checkbox gets View.GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read checked.booleanValue()
                    checkedBoolean = DynamicUtil.safeUnbox(Checked);
            if((dirtyFlags & 0x5L) != 0) {
                if(checkedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read checked ? View.VISIBLE : View.GONE
                checkBoxAndroidVisibility = checkedBoolean ? View.VISIBLE : View.GONE;
        }
        // 0x6 covers the text bit and the full-refresh bit, so a change to checked alone (0x1)
        // never touches the text view.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkBox.setVisibility(checkBoxAndroidVisibility);
        }
    }

    @NonNull
    public static ItemOneLineTxtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string throws before any cast is attempted.
        if (!"layout/item_one_line_txt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOneLineTxtBinding(bindingComponent, view);
    }
}
