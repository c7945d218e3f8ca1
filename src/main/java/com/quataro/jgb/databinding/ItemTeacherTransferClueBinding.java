/*
 * Binds a transferred-clue card to an observable ClueTransferInfoModel, showing the title, the add
 * time and four prefixed lines for teacher, level, introducer and last contact. setModel and
 * onChangeModel set bits in mDirtyFlags. executeBindings takes and clears them and rewrites each
 * TextView only when its own mask hits. Bit 0x1 (new model) and bit 0x80 (invalidateAll) are in
 * every mask, while bits 0x2 to 0x40 each belong to exactly one view.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ClueTransferInfoModel;

public class ItemTeacherTransferClueBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private ClueTransferInfoModel model;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView addTimeView;
    @NonNull
    private final TextView teacherView;
    @NonNull
    private final TextView levelView;
    @NonNull
    private final TextView introducerView;
    @NonNull
    private final TextView connectView;

    public ItemTeacherTransferClueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, holds the model that setModel registers.
        super(bindingComponent, root, 1);
        // Seven views are mapped: the card root at index 0 and six text views at indices 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        cardView = ((CardView) bindings[0]);
        cardView.setTag(null);
        titleView = ((TextView) bindings[1]);
        titleView.setTag(null);
        addTimeView = ((TextView) bindings[2]);
        addTimeView.setTag(null);
        teacherView = ((TextView) bindings[3]);
        teacherView.setTag(null);
        levelView = ((TextView) bindings[4]);
        levelView.setTag(null);
        introducerView = ((TextView) bindings[5]);
        introducerView.setTag(null);
        connectView = ((TextView) bindings[6]);
        connectView.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    public void setModel(@Nullable ClueTransferInfoModel model) {
        // Registration comes first, so property changes on the new model are reported as slot 0 to
        // onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ClueTransferInfoModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(ClueTransferInfoModel model, int fieldId) {
        // fieldIds map to bits as follows: 0 to 0x1 (all views), 148 to 0x2 (title), 5 to 0x4 (add
        // time), 139 to 0x8 (teacher), 73 to 0x10 (level), 59 to 0x20 (introducer) and 27 to 0x40
        // (last contact). Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 148) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means bits set during the view updates below are
            // kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String connectText = null;
        java.lang.String modelTitle = null;
        java.lang.String introducerText = null;
        ClueTransferInfoModel model = this.model;
        java.lang.String addtime = null;
        java.lang.String teacherText = null;
        java.lang.String levelText = null;

        // 255 is the union of all eight bits. Each inner mask is 0x81 plus one view bit: 193 adds
        // 0x40, 133 adds 0x4, 145 adds 0x10, 161 adds 0x20, 131 adds 0x2 and 137 adds 0x8.
        if ((dirtyFlags & 255) != 0) {
            if ((193 & dirtyFlags) != 0) {
                // The four labelled lines are always a fixed prefix followed by the getter result.
                // Title and add time go to their views unchanged.
                connectText = "\u6700\u8fd1\u8054\u7cfb\u65f6\u95f4\uff1a" + (model != null ? model.getConnectLast() : null);
            }
            if ((133 & dirtyFlags) != 0) {
                if (model != null) {
                    addtime = model.getAddtime();
                }
            }
            if ((145 & dirtyFlags) != 0) {
                levelText = "\u9636\u6bb5\uff1a" + (model != null ? model.getLevelTitle() : null);
            }
            if ((161 & dirtyFlags) != 0) {
                introducerText = "\u4ecb\u7ecd\u4eba\uff1a" + (model != null ? model.getIntroducerTitle() : null);
            }
            if ((131 & dirtyFlags) != 0) {
                if (model != null) {
                    modelTitle = model.getTitle();
                }
            }
            if ((137 & dirtyFlags) != 0) {
                teacherText = "\u987e\u95ee\uff1a" + (model != null ? model.getTeacherTitle() : null);
            }
        }
        // Writes happen in a different order from the computations above. Each write is guarded by
        // the same mask that built its value, so no view gets a value that was not computed in
        // this pass.
        if ((193 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.connectView, connectText);
        }
        if ((161 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.introducerView, introducerText);
        }
        if ((131 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
        if ((133 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.addTimeView, addtime);
        }
        if ((137 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.teacherView, teacherText);
        }
        if ((145 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.levelView, levelText);
        }
    }

    public static @NonNull
    ItemTeacherTransferClueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this layout tag is accepted. Anything else throws, with
        // the actual tag shown in the message.
        if (!"layout/item_teacher_transfer_clue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeacherTransferClueBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so a full refresh rewrites all six text views even while the
            // model is null.
            mDirtyFlags = 0x80;
        }
        requestRebind();
    }
}
