/*
 * Binds one revisit-detail item to an observable TeacherStudentRevisitModel, showing a title, up
 * to three images, a picture count and a type-and-time line. setModel, or a property change routed
 * through onFieldChange to onChangeModel, sets bits in mDirtyFlags and leads to a rebind.
 * executeBindings takes and clears those bits and refreshes only the views whose mask they hit.
 * Bit 0x1 (new model) and bit 0x20 (invalidateAll) appear in every mask, so either one refreshes
 * everything. Every read and write of mDirtyFlags happens inside a synchronized block on the
 * binding.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.utils.ImageUtils;

import java.util.List;

public class ItemTeacherStudentRevisitDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView firstPic;
    public final ImageView secondPic;
    public final ImageView thirdPic;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 32
     * before any rebind can read it.
     */
    private long mDirtyFlags = -1L;
    private TeacherStudentRevisitModel model;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final PercentRelativeLayout countLayout;
    @NonNull
    private final FrameLayout picFrame;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView timeText;

    public ItemTeacherStudentRevisitDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observable slot, slot 0, which setModel uses for the
        // model.
        super(bindingComponent, root, 1);
        // Nine views are mapped, and indices 0 to 8 are each assigned to exactly one field below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        firstPic = ((ImageView) bindings[3]);
        firstPic.setTag(null);
        secondPic = ((ImageView) bindings[4]);
        secondPic.setTag(null);
        thirdPic = ((ImageView) bindings[6]);
        thirdPic.setTag(null);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        titleView = ((TextView) bindings[1]);
        titleView.setTag(null);
        countLayout = ((PercentRelativeLayout) bindings[2]);
        countLayout.setTag(null);
        picFrame = ((FrameLayout) bindings[5]);
        picFrame.setTag(null);
        countText = ((TextView) bindings[7]);
        countText.setTag(null);
        timeText = ((TextView) bindings[8]);
        timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static @NonNull
    ItemTeacherStudentRevisitDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_teacher_student_revisit_in_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeacherStudentRevisitDetailBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, which is contained in masks 35, 37 and 57, so the next pass rewrites
            // every view.
            mDirtyFlags = 32;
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

    public void setModel(@Nullable TeacherStudentRevisitModel model) {
        // Registering in slot 0 makes later property changes on this model arrive in onFieldChange
        // with localFieldId 0. Passing null leaves nothing registered in the slot.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 0x1 is in every mask, so replacing the model refreshes all views on the next
            // pass.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeModel((TeacherStudentRevisitModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(TeacherStudentRevisitModel model, int fieldId) {
        // Each recognised fieldId sets one bit: 0 sets 0x1 (all views), 162 sets 0x2 (title), 103
        // sets 0x4 (images and count), and 165 and 2 set 0x8 and 0x10 (both for the time line).
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A change that arrives while the
            // views are being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every getter below works on the same object even
        // if setModel runs in between.
        TeacherStudentRevisitModel model = this.model;
        String modelTreatTitle = null;
        String firstPicModelPic = null;
        String secondPicModelPic = null;
        String thirdPicModelPic = null;
        String modelAddTime = null;
        String modelTypeTitle = null;
        String timeTextText = null;
        String countTextText = null;
        int countLayoutVisibility = 0;
        int secondPicVisibility = 0;
        int picFrameVisibility = 0;
        int countTextVisibility = 0;

        // 63 covers all six bits. The sub-masks are 35 (0x20|0x2|0x1) for the title,
        // 57 (0x20|0x10|0x8|0x1) for the time line and 37 (0x20|0x4|0x1) for the images and the
        // picture count.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 35) != 0) {
                if (model != null) {
                    modelTreatTitle = model.getTreatTitle();
                }
            }
            // Image URLs reload on a new model, a full rebind or a change of the picture list (103).
            if ((dirtyFlags & 37) != 0) {
                // Positions 0, 1 and 2 supply the three image views. With a null model all three
                // values stay null and are still handed to ImageUtils.loadImage further down.
                if (model != null) {
                    firstPicModelPic = model.getPic(0);
                    thirdPicModelPic = model.getPic(2);
                    secondPicModelPic = model.getPic(1);
                }
            }
            if ((dirtyFlags & 57) != 0) {
                if (model != null) {
                    modelAddTime = model.getAddTime();
                    modelTypeTitle = model.getTypeTitle();
                }
                timeTextText = modelTypeTitle + "(" + modelAddTime + ")";
            }
            if ((dirtyFlags & 37) != 0) {
                List<String> modelPics = null;
                if (model != null) {
                    modelPics = model.getPics();
                }
                // A null list counts as zero pictures. For example, 0 pictures hides all four
                // views; 1 shows only countLayout; 2 adds secondPic; 3 adds picFrame; 4 or more
                // also shows countText.
                int modelPicsCount = modelPics != null ? modelPics.size() : 0;
                boolean noPics = modelPicsCount == 0;
                boolean moreThanOnePic = modelPicsCount > 1;
                // The count text is this fixed prefix, then the decimal count, then the fixed
                // suffix added below. It is built even when countText ends up hidden.
                String countPrefix = "\u5171" + modelPicsCount;
                boolean moreThanTwoPics = modelPicsCount > 2;
                boolean moreThanThreePics = modelPicsCount > 3;
                if ((dirtyFlags & 37) != 0) {
                    if (noPics) {
                        dirtyFlags = dirtyFlags | 2048;
                    } else {
                        dirtyFlags = dirtyFlags | 1024;
                    }
                }
                if ((dirtyFlags & 37) != 0) {
                    if (moreThanOnePic) {
                        dirtyFlags = dirtyFlags | 512;
                    } else {
                        dirtyFlags = dirtyFlags | 256;
                    }
                }
                if ((dirtyFlags & 37) != 0) {
                    if (moreThanTwoPics) {
                        dirtyFlags = dirtyFlags | 128;
                    } else {
                        dirtyFlags = dirtyFlags | 64;
                    }
                }
                if ((dirtyFlags & 37) != 0) {
                    if (moreThanThreePics) {
                        dirtyFlags = dirtyFlags | 8192;
                    } else {
                        dirtyFlags = dirtyFlags | 4096;
                    }
                }
                // 8 is View.GONE, 0 is View.VISIBLE
                countLayoutVisibility = noPics ? View.GONE : View.VISIBLE;
                secondPicVisibility = moreThanOnePic ? View.VISIBLE : View.GONE;
                countTextText = countPrefix + "\u5f20";
                countTextVisibility = moreThanThreePics ? View.VISIBLE : View.GONE;
                picFrameVisibility = moreThanTwoPics ? View.VISIBLE : View.GONE;
            }
        }
        // Image loading and the visibility updates share mask 37. A title-only change (0x2) or a
        // time-only change (0x8 or 0x10) therefore leaves the images untouched.
        if ((dirtyFlags & 37) != 0) {
            ImageUtils.loadImage(this.firstPic, firstPicModelPic);
            ImageUtils.loadImage(this.secondPic, secondPicModelPic);
            ImageUtils.loadImage(this.thirdPic, thirdPicModelPic);
        }
        if ((dirtyFlags & 37) != 0) {
            this.secondPic.setVisibility(secondPicVisibility);
            this.countLayout.setVisibility(countLayoutVisibility);
            this.picFrame.setVisibility(picFrameVisibility);
            TextViewBindingAdapter.setText(this.countText, countTextText);
            this.countText.setVisibility(countTextVisibility);
        }
        // The title is rewritten only for bits 0x1, 0x2 or 0x20, so changes to the pictures or the
        // time line never reset it.
        if ((dirtyFlags & 35) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTreatTitle);
        }
        // Each write uses the same mask that computed its value, so a view never receives a null
        // left by a skipped branch.
        if ((dirtyFlags & 57) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextText);
        }
    }
}
