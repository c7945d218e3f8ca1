/*
 * Renders one level row of a member summary: a bar whose width and colour depend on the row
 * position, plus that level's title and total. Two plain variables feed it: position (bit 0x1) and
 * summary (bit 0x2). Neither is observed, so the views update only through these setters or
 * through invalidateAll (bit 0x4). executeBindings looks up the level at that position in the
 * summary's list and writes the width and texts on any change, while the bar colour follows
 * position alone.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.SalerMainBean;

import java.util.List;

public class ViewCustomSummaryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LinearLayout levelsLayout;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final TextView levelText;
    @Nullable
    private Integer position;
    @Nullable
    private SalerMainBean.SalerMainData.MemData summary;
    private long mDirtyFlags = -1;

    public ViewCustomSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: changes made inside summary after it is set are not seen until a
        // setter or invalidateAll runs again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.levelsLayout = (LinearLayout) bindings[1];
        this.levelsLayout.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        this.levelText = (TextView) bindings[3];
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks in executeBindings, so it rewrites the width, both
            // texts and the colour.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public void setSummary(@Nullable SalerMainBean.SalerMainData.MemData summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int summaryTotalLevelLevelsLayoutBarWidth = 0;
        String levelTitle2 = null;
        final Integer position = this.position;
        int positionInt0 = 0;
        String levelTotal2 = null;
        final SalerMainBean.SalerMainData.MemData summary = this.summary;
        List<SalerMainBean.SalerMainData.MemData.LevelMember> lists = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // read position
            positionInt0 = DynamicUtil.safeUnbox(position);
            if (summary != null) {
                // read summary.lists
                lists = summary.getLists();
                // read summary.getLevelBarWidth(position)
                summaryTotalLevelLevelsLayoutBarWidth = summary.getLevelBarWidth(positionInt0);
            }
            // position must index an existing entry of lists; for example, a list of three levels
            // accepts positions 0 to 2. A null list or a null entry leaves the title and total
            // null, and a null summary also leaves the width at 0.
            if (lists != null) {
                // read summary.lists.get(position)
                SalerMainBean.SalerMainData.MemData.LevelMember summaryListsPosition = lists.get(positionInt0);
                if (summaryListsPosition != null) {
                    levelTitle2 = summaryListsPosition.getLevelTitle();
                    levelTotal2 = summaryListsPosition.getTotal();
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The width and both texts are written together for any of the three bits, because
            // each depends on both variables.
            com.quataro.jgb.binding.BindingAdapters.setLayoutWidth(this.levelsLayout, summaryTotalLevelLevelsLayoutBarWidth);
            TextViewBindingAdapter.setText(this.totalText, levelTotal2);
            TextViewBindingAdapter.setText(this.levelText, levelTitle2);
        }
        // The bar's colour, by position, is set only when position changes or everything is
        // refreshed (0x5), not when only the summary changes.
        if ((dirtyFlags & 0x5L) != 0) {
            // Receives the boxed position as set, not the unboxed value used for the list lookup.
            com.quataro.jgb.utils.ImageUtils.setBackgroundFromColorIndex(this.levelsLayout, position);
        }
    }

    @NonNull
    public static ViewCustomSummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; otherwise the method throws.
        if (!"layout/view_custom_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCustomSummaryBinding(bindingComponent, view);
    }
}
