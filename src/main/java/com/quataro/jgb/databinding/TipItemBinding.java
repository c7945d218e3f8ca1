/*
 * Shows a tip row from one TopicModel: member title, telephone, tip title and time as text, plus
 * an icon shown or hidden by the model's isTreated value. Changes arrive through setTopic or the
 * model's observer callbacks, each OR-ing a bit into dirtyFlags and asking for a rebind.
 * executeBindings then takes the bits, rereads only the affected properties and writes only the
 * views whose mask matches. Bit 0x1 (new topic) and 0x40 are in every mask, while each property
 * bit sits in exactly one.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.bean.model.TopicModel;

/**
 * Binds a TopicModel to a tip row. With six flags, invalidate-all is 0x40 here, not 0x10, and the
 * outer mask in executeBindings is 0x7f.
 */
public class TipItemBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView memTitle;
    @NonNull
    private final android.widget.TextView memTel;
    @NonNull
    private final android.widget.TextView tipTitle;
    @NonNull
    private final android.widget.ImageView statusIcon;
    @NonNull
    private final android.widget.TextView tipTime;
    // variables
    @Nullable
    private TopicModel topic;

    
    public TipItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, holds the registered topic.
        super(bindingComponent, root, 1);
        // Six views by position: the root at 0, memTitle, memTel and tipTitle at 1 to 3, the icon
        // at 4 and tipTime at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.memTitle = (android.widget.TextView) bindings[1];
        this.memTitle.setTag(null);
        this.memTel = (android.widget.TextView) bindings[2];
        this.memTel.setTag(null);
        this.tipTitle = (android.widget.TextView) bindings[3];
        this.tipTitle.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.tipTime = (android.widget.TextView) bindings[5];
        this.tipTime.setTag(null);
        setRootTag(root);
        // Leaves 0x40 alone, which every mask includes, so the first pass fills all five child
        // views.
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
            // Assigns rather than ORs, dropping pending property bits that 0x40 already covers.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public void setTopic(@Nullable TopicModel topic) {
        // Moves the slot-0 observer onto the new model so its property changes reach
        // onChangeTopic.
        updateRegistration(0, topic);
        this.topic = topic;
        synchronized(this) {
            // 0x1 is in every mask; with a null topic the four texts become null and the icon is
            // hidden, as isTreated then compares false.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the model is set only through setTopic.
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
        else if (fieldId == 84) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 83) {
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
        else if (fieldId == 61) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids leave the flags unchanged and report no change.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving mid-pass sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays 0, which equals View.VISIBLE, when the 0x51 branch is skipped; the icon write uses
        // the same mask, so that default is never applied.
        int topicIsTreatedStatusIconVISIBLEStatusIconGONE = 0;
        java.lang.String memTitleTopic = null;
        java.lang.String memTelTopic = null;
        java.lang.String tipTimeTopic = null;
        java.lang.String tipTitleTopic = null;
        com.quataro.jgb.bean.model.TopicModel topic = this.topic;
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                if (topic != null) {
                    // read topic.memTitle
                    memTitleTopic = topic.getMemTitle();
                }
            }
            // Only the exact string "1" counts as treated; null, a missing topic or any other text
            // gives false.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read topic.isTreated == "1"
                    boolean topicIsTreated = "1".equals(topic != null ? topic.getIsTreated() : null);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (topicIsTreated) {
                            // Records the branch in the local copy only; this.dirtyFlags is not
                            // touched.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Treated tips show the icon; all others use GONE, so it takes no space in the
                    // row.
                    topicIsTreatedStatusIconVISIBLEStatusIconGONE = topicIsTreated ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (topic != null) {
                        // read topic.tipTime
                        tipTimeTopic = topic.getTipTime();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (topic != null) {
                        // read topic.memTel
                        memTelTopic = topic.getMemTel();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (topic != null) {
                        // read topic.tipTitle
                        tipTitleTopic = topic.getTipTitle();
                    }
            }
        }
        // Each write reuses the mask of its read, so untouched views keep their current content.
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitle, memTitleTopic);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTel, memTelTopic);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipTitle, tipTitleTopic);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.statusIcon.setVisibility(topicIsTreatedStatusIconVISIBLEStatusIconGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipTime, tipTimeTopic);
        }
    }

    @NonNull
    public static TipItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views without this layout's tag; a view already bound had that tag cleared by
        // the constructor and is rejected too.
        if (!"layout/item_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TipItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): topic.memTitle
        flag 2 (0x4L): topic.memTel
        flag 3 (0x8L): topic.tipTitle
        flag 4 (0x10L): topic.isTreated
        flag 5 (0x20L): topic.tipTime
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
