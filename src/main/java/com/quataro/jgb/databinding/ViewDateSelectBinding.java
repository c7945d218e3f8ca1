/*
 * Two-way binds the start and end texts of a date range to a StaticBaseBean. Bean values flow to
 * the views in executeBindings when the bean is set (bit 0x1) or on a full refresh (bit 0x2).
 * Edits flow back through two InverseBindingListeners that call setStart and setEnd on whichever
 * bean is current. The bean is not observed, so changes made to it elsewhere appear only after
 * setStaticBean or invalidateAll.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.StaticBaseBean;

public class ViewDateSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView endText;
    @NonNull
    public final TextView startText;
    @NonNull
    private final LinearLayout container;
    @Nullable
    private com.quataro.jgb.bean.StaticBaseBean staticBean;
    /**
     * Reads the bean at the moment of each edit, so after setStaticBean swaps beans, edits go to
     * the new one; with no bean, the edit is dropped.
     */
    private InverseBindingListener endTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited end text back into the bean
            String staticBeanEnd = TextViewBindingAdapter.getTextString(endText);
            StaticBaseBean staticBean = ViewDateSelectBinding.this.staticBean;
            if (staticBean != null) {
                staticBean.setEnd(staticBeanEnd);
            }
        }
    };
    /**
     * Mirrors the end listener, for startText and setStart.
     */
    private InverseBindingListener startTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited start text back into the bean
            String staticBeanStart = TextViewBindingAdapter.getTextString(startText);
            StaticBaseBean staticBean = ViewDateSelectBinding.this.staticBean;
            if (staticBean != null) {
                staticBean.setStart(staticBeanStart);
            }
        }
    };
    private long mDirtyFlags = -1;

    public ViewDateSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: the bean is held as a plain reference, so onFieldChange never
        // fires.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.endText = (TextView) bindings[2];
        this.endText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.startText = (TextView) bindings[1];
        this.startText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 both refreshes the texts and, unlike 0x1, attaches the text watchers.
            mDirtyFlags = 0x2L;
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

    public void setStaticBean(@Nullable com.quataro.jgb.bean.StaticBaseBean staticBean) {
        // Changing the bean only sets 0x1, which rewrites both texts but leaves the existing
        // watchers in place.
        this.staticBean = staticBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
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
        com.quataro.jgb.bean.StaticBaseBean staticBean = this.staticBean;

        String staticBeanEnd = null;
        String staticBeanStart = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null bean leaves both strings null, and each view receives null from setText.
            if (staticBean != null) {
                // read staticBean.end
                staticBeanEnd = staticBean.getEnd();
                // read staticBean.start
                staticBeanStart = staticBean.getStart();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.endText, staticBeanEnd);
            TextViewBindingAdapter.setText(this.startText, staticBeanStart);
        }
        // The watchers are attached only on a full refresh, which the constructor triggers. On
        // that first pass both texts are set above before the watchers exist, so the initial fill
        // does not call the listeners back.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.endText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, endTextListener);
            TextViewBindingAdapter.setTextWatcher(this.startText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, startTextListener);
        }
    }

    @NonNull
    public static ViewDateSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; otherwise the method throws.
        if (!"layout/view_date_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDateSelectBinding(bindingComponent, view);
    }
}
