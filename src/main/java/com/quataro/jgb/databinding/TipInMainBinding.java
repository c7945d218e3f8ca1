/*
 * Keeps a row of an icon and two text views in step with one TopicModel. setTopic and the model's
 * observer callbacks OR bits into dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, rereads only the model properties whose bits are set, and
 * writes only the matching views. A new topic (0x1) or invalidate all (0x10) reaches all three
 * views, while each property bit reaches exactly one.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TopicModel;

public class TipInMainBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.ImageView statusIcon;
    @NonNull
    private final android.widget.TextView memTitle;
    @NonNull
    private final android.widget.TextView tipTitle;
    // variables
    @Nullable
    private TopicModel topic;

    
    public TipInMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot; index 0 is where setTopic registers the model and
        // what onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // Collects the four layout views by position: root at 0, icon at 1, the two titles at 2
        // and 3; sViewsWithIds is null, so no view is found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here, which is what later makes bind reject this same
        // view.
        this.root.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.memTitle = (android.widget.TextView) bindings[2];
        this.memTitle.setTag(null);
        this.tipTitle = (android.widget.TextView) bindings[3];
        this.tipTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the initial flags with 0x10 alone; every mask in executeBindings contains 0x10,
        // so the first pass fills all three views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for executeBindings, which resets the field to zero.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x10 already covers every single-property bit it
            // drops.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public void setTopic(@Nullable TopicModel topic) {
        // Moves the slot-0 observer onto the new model so its later property changes come in
        // through onFieldChange.
        updateRegistration(0, topic);
        this.topic = topic;
        synchronized(this) {
            // 0x1 is in every mask, so a new topic redraws everything; with a null topic both
            // titles become null and the icon point_enable, as isTreated then compares false.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false and stores nothing; the model is
        // set only through setTopic.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the 1 passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeTopic((TopicModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopic(TopicModel Topic, int fieldId) {
        // Id 0 means the whole model changed and sets the same bit as setTopic.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id leaves the flags alone and reports no change.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits for the next one instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String memTitleTopic = null;
        com.quataro.jgb.bean.model.TopicModel topic = this.topic;
        android.graphics.drawable.Drawable statusIconDrawable = null;
        // Whether isTreated equals "1". Nothing here changes the icon's visibility.
        boolean topicIsTreated = false;
        java.lang.String tipTitleTopic = null;
        // 0x1f covers the five mapped bits; with none of them set no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is topic, isTreated or invalidate all, the only changes that can alter the
            // icon.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read topic.isTreated == "1"
                    topicIsTreated = "1".equals(topic != null ? topic.getIsTreated() : null);
                if((dirtyFlags & 0x13L) != 0) {
                    if(topicIsTreated) {
                            // Records the branch in the local copy only; this.dirtyFlags is not
                            // touched.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // treated topics show point_disable, others point_enable
                    statusIconDrawable = ((topicIsTreated) ? (getDrawableFromResource(statusIcon, R.drawable.point_disable)) : (getDrawableFromResource(statusIcon, R.drawable.point_enable)));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (topic != null) {
                        // read topic.memTitle
                        memTitleTopic = topic.getMemTitle();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (topic != null) {
                        // read topic.tipTitle
                        tipTitleTopic = topic.getTipTitle();
                    }
            }
        }
        // Each write reuses the mask of its read, so a view is set only when its value was just
        // recomputed.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitle, memTitleTopic);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipTitle, tipTitleTopic);
        }
    }

    @NonNull
    public static TipInMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; since the constructor clears it, binding the same
        // view a second time throws as well.
        if (!"layout/item_tip_in_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TipInMainBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): topic.isTreated
        flag 2 (0x4L): topic.memTitle
        flag 3 (0x8L): topic.tipTitle
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
