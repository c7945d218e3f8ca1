/*
 * Binds one TeacherStudentModel to a row of five views: an avatar, a title, a phone number, a team
 * title and a spannable text. setTeacherStudent stores the model, registers it as observed slot 0
 * and sets dirty bit 0x1. Property changes on the model arrive through onFieldChange, which maps
 * each property id to its own bit. executeBindings then snapshots and clears the bits under the
 * lock. For each view, it reads the model and writes the view only when that view's mask overlaps
 * the snapshot. The constructor calls invalidateAll, so the first pass writes every view.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quataro.jgb.bean.model.TeacherStudentModel;
import com.quataro.jgb.utils.ImageUtils;

public class ItemTeacherStudentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final RoundedImageView mLogo;
    @NonNull
    private final TextView mTitle;
    @NonNull
    private final TextView mTel;
    @NonNull
    private final TextView mTeamTitle;
    @NonNull
    private final TextView mLeftSpannable;
    // variables
    @Nullable
    private TeacherStudentModel mTeacherStudent;
    // 0x1: the model itself, 0x2..0x20: its properties, 0x40: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects six views at indices 0 to 5, and they are cast by position. A layout
     * with other view types at those positions fails here with a ClassCastException. The 1 passed
     * to super reserves the single observed-object slot that setTeacherStudent uses.
     */
    public ItemTeacherStudentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLogo = (RoundedImageView) bindings[1];
        this.mLogo.setTag(null);
        this.mTitle = (TextView) bindings[2];
        this.mTitle.setTag(null);
        this.mTel = (TextView) bindings[3];
        this.mTel.setTag(null);
        this.mTeamTitle = (TextView) bindings[4];
        this.mTeamTitle.setTag(null);
        this.mLeftSpannable = (TextView) bindings[5];
        this.mLeftSpannable.setTag(null);
        // After the root is tagged with this binding, invalidateAll sets only bit 0x40 and asks
        // for a rebind. The first executeBindings therefore writes every view even before a model
        // is set, and the texts then receive null.
        setRootTag(root);
        invalidateAll();
    }

    // Pushes the model's values into the views whose dirty bits are set.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A property change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost in this
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String teamTitle = null;
        com.quataro.jgb.bean.model.TeacherStudentModel teacherStudentModel = mTeacherStudent;
        android.text.SpannableString ksLeftSpannable = null;
        String tel = null;
        String tel2 = null;
        String title = null;
        String logo = null;

        // 0x7f covers bits 0x1 to 0x40, so any pending change enters the read phase. Each inner
        // mask combines 0x40 (rebind all), 0x1 (model replaced) and one property bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change with property id 140 sets 0x10. 0x10 & 0x51 is non-zero, so
            // teamTitle is reread, while 0x10 & 0x43 is zero, so the avatar is not reloaded.
            if ((dirtyFlags & 0x51L) != 0) {

                // With a null model the value stays null, and the view is later written with null.
                if (teacherStudentModel != null) {
                    // read teacherStudent.teamTitle
                    teamTitle = teacherStudentModel.getTeamTitle();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (teacherStudentModel != null) {
                    // read teacherStudent.ksLeftSpannable
                    ksLeftSpannable = teacherStudentModel.getKsLeftSpannable();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (teacherStudentModel != null) {
                    // read teacherStudent.title
                    title = teacherStudentModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (teacherStudentModel != null) {
                    // read teacherStudent.logo
                    logo = teacherStudentModel.getLogo();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (teacherStudentModel != null) {
                    // read teacherStudent.tel
                    tel = teacherStudentModel.getTel();
                }


                // read ("(") + (teacherStudent.tel)
                tel2 = "(" + tel;


                // read (("(") + (teacherStudent.tel)) + (")")
                tel2 = tel2 + ")";
            }
        }
        // Each write uses the same mask as its read above, so a view is written only with a value
        // computed in this pass, never with an untouched null default.
        if ((dirtyFlags & 0x43L) != 0) {

            ImageUtils.loadAvatar(this.mLogo, logo, 1);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, title);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.mTel, tel2);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.mTeamTitle, teamTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mLeftSpannable, ksLeftSpannable);
        }
    }

    /**
     * Replaces the pending bits with 0x40 rather than adding to them; every mask in
     * executeBindings contains 0x40. It then schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including between a setter call and the scheduled
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registering slot 0 before storing the field lets later property changes on the new model
     * reach onFieldChange. Bit 0x1 then makes every view reread from it on the next pass.
     */
    public void setTeacherStudent(@Nullable TeacherStudentModel teacherStudent) {
        updateRegistration(0, teacherStudent);
        this.mTeacherStudent = teacherStudent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 130 to this binding's listeners before the rebind
        // is requested.
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the model can be set only through setTeacherStudent.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered in setTeacherStudent, is the only observed object; any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTeacherStudent((TeacherStudentModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property id.
    private boolean onChangeTeacherStudent(TeacherStudentModel TeacherStudent, int fieldId) {
        // Id 0 marks the whole model. Ids 74, 148, 141, 140 and 66 set 0x2 to 0x20, which feed the
        // logo, title, tel, teamTitle and ksLeftSpannable masks in that order. Unmatched ids
        // return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 148) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 141) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 66) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static ItemTeacherStudentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The view must still carry this layout's tag. Any other tag, null included, throws a
        // RuntimeException naming the tag found.
        if (!"layout/item_teacher_student_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemTeacherStudentBinding(bindingComponent, view);
    }
}
