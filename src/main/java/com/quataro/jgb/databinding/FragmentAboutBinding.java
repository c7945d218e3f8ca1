/*
 * Binds an about screen: a NestedScrollView root holding clickable rows and a version TextView.
 * Six child views are found through bindingViewIds, and the version text sits at slot 1 by its own
 * tag. The only bound value is a fixed string written into versionText. invalidateAll sets bit 0x2
 * and requestRebind schedules executeBindings, which writes the text while that bit is set.
 * setViewModel only stores a reference and raises no dirty bit, so it triggers no pass.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.Constants;
import com.quataro.jgb.R;

public class FragmentAboutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = new SparseIntArray();
    @NonNull
    public final TextView exitButton;
    @NonNull
    public final TextView feedbackButton;
    @NonNull
    public final TextView helpButton;
    @NonNull
    public final TextView openSourceLicenseText;
    @NonNull
    private final NestedScrollView rootScrollView;
    @Nullable
    private Constants viewModel;
    @NonNull
    public final TextView serviceLicenseText;
    @NonNull
    private final TextView versionText;
    @NonNull
    public final LinearLayout versionCheckLayout;
    /**
     * -1 includes 0x2, but the constructor's invalidateAll resets the flags to exactly 0x2 anyway.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 2 to 7 come from this map; slot 0 is the root and slot 1 is versionText.
        bindingViewIds.put(R.id.version_check, 2);
        bindingViewIds.put(R.id.help, 3);
        bindingViewIds.put(R.id.feedback, 4);
        bindingViewIds.put(R.id.service_license, 5);
        bindingViewIds.put(R.id.open_source_license, 6);
        bindingViewIds.put(R.id.exit, 7);
    }

    public FragmentAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, versionText, then the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, bindingIncludes, bindingViewIds);
        this.exitButton = (TextView) bindings[7];
        this.feedbackButton = (TextView) bindings[4];
        this.helpButton = (TextView) bindings[3];
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // versionText has no map entry, so its slot comes from the tag that the constructor clears
        // on the next line.
        this.versionText = (TextView) bindings[1];
        this.versionText.setTag(null);
        this.openSourceLicenseText = (TextView) bindings[6];
        this.serviceLicenseText = (TextView) bindings[5];
        this.versionCheckLayout = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit executeBindings tests, so each invalidateAll rewrites the version text.
            dirtyFlags = 0x2L;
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

    public void setViewModel(@Nullable Constants ViewModel) {
        // Changes no dirty bits and calls no requestRebind, so a pending pass is neither created
        // nor altered.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model can be set only through setViewModel.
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

        // Runs on the first pass and after each invalidateAll, since no other code sets 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, "v2.7.0 (236)");
        }
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor nulls the root's tag, so binding the same view twice throws here.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
}
