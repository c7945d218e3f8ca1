/*
 * Binds one ShopInModel to a list row: a status icon plus member title, date and course texts.
 * setShopIn registers the model in observable slot 0 and sets bit 0x1. onFieldChange maps each
 * property id the model reports to its own dirty bit. executeBindings reads the bits once under
 * the lock, fetches only the values those bits require and pushes them into the views. Bit 0x10 is
 * the full refresh set by invalidateAll, which the constructor calls so that the first pass fills
 * every view.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ShopInModel;

public class ItemToShopInMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView statusIcon;
    @NonNull
    private final TextView memTitleText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView courseText;
    @Nullable
    private ShopInModel shopIn;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x10. Bit
     * 0x1 means the model was replaced or all its properties changed, 0x2, 0x4 and 0x8 are single
     * properties, and 0x10 is a full refresh.
     */
    private long mDirtyFlags = -1;

    public ItemToShopInMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots; slot 0 holds the model passed to
        // setShopIn.
        super(bindingComponent, root, 1);
        // Collects the five tagged views of the inflated layout into an array by tag index; each
        // setTag(null) then removes that binding tag from its view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.memTitleText = (TextView) bindings[2];
        this.memTitleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.courseText = (TextView) bindings[4];
        this.courseText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 is part of every mask tested in
            // executeBindings and so already forces every view to rebind.
            mDirtyFlags = 0x10L;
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

    public void setShopIn(@Nullable ShopInModel shopIn) {
        // Moves the change listener from the previous model to this one, so that later property
        // changes from it reach onFieldChange; a null model only drops the listener.
        updateRegistration(0, shopIn);
        this.shopIn = shopIn;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners with the variable id; the views change only on the
        // rebind pass requested next.
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles no variable id and always returns false, so a model must be passed through
        // setShopIn.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShopInChange((ShopInModel) object, fieldId);
        }
        return false;
    }

    private boolean onShopInChange(ShopInModel ShopIn, int fieldId) {
        // Field id 0 means all properties changed and sets 0x1, which every mask covers. Each
        // other id sets a bit that only the view it feeds tests; for example, id 84 sets 0x4, and
        // only the member title's 0x15 mask includes it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 153) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ShopInModel shopIn = this.shopIn;
        String dateString = null;
        String memTitle = null;
        String courseTitle = null;
        boolean isToday = false;
        Drawable statusIconDrawable = null;

        // 0x1f is the union of all five bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                courseTitle = shopIn != null ? shopIn.getCourseTitle() : null;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                memTitle = shopIn != null ? shopIn.getMemTitle() : null;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // A null model counts as not today, so the icon shows the disabled drawable.
                isToday = shopIn != null ? shopIn.isToday() : false;
                if ((dirtyFlags & 0x13L) != 0) {
                    if (isToday) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                statusIconDrawable = isToday ? getDrawableFromResource(this.statusIcon, R.drawable.point_enable) : getDrawableFromResource(this.statusIcon, R.drawable.point_disable);
            }
            // The date has no property bit of its own. Only 0x1 (model replaced) or 0x10 (full
            // refresh) rereads it, so a change to the date alone is not shown until one of those
            // occurs.
            if ((dirtyFlags & 0x11L) != 0) {
                dateString = shopIn != null ? shopIn.getDateString() : null;
            }
        }

        // Each view is written under the same mask used to read its value, so a pass with only 0x8
        // set touches courseText and nothing else.
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.memTitleText, memTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.courseText, courseTitle);
        }
    }

    @NonNull
    public static ItemToShopInMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; any other view, including an untagged
        // one, throws before a binding is built.
        if (!"layout/item_to_shop_in_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemToShopInMainBinding(bindingComponent, view);
    }
}
