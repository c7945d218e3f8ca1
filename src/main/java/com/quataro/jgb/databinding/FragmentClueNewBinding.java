/*
 * Binds a clue-entry form to a ClueInfoModel in both directions: executeBindings copies model
 * values into the text views, and one InverseBindingListener per text view copies changed text
 * back into the model. setClueInfo registers the model as observed field 0, so each property
 * change reaches onChangeClueInfo, which turns the change id into one bit of dirtyFlags and
 * schedules a rebind. executeBindings takes a snapshot of those bits and clears them, calls only
 * the getters whose mask matches, and then writes only the matching views. Views found purely by
 * id, such as the selector rows and the rating bar, carry no binding and are exposed for callers
 * to wire themselves.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;

import io.techery.properratingbar.ProperRatingBar;

/**
 * Bit layout of dirtyFlags: 0x1 the whole model, 0x2 name, 0x4 phone, 0x8 second phone, 0x10
 * birthday, 0x20 parent name, 0x40 score, 0x80 level title, 0x100 promo title, 0x200 introducer
 * student name, 0x400 introducer teacher name, 0x800 remark, 0x1000 a full pass. Each view's mask
 * is its own bit plus 0x1 and 0x1000, so a whole-model change or a full pass refreshes every view.
 */
public class FragmentClueNewBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression; each value is that view's slot in the
        // array mapBindings fills, placed after the slots 0 to 12 taken by bound views, which is
        // why the array needs 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.birthday_select, 13);
        sViewsWithIds.put(R.id.rating_bar, 14);
        sViewsWithIds.put(R.id.statue_select, 15);
        sViewsWithIds.put(R.id.promo_select, 16);
        sViewsWithIds.put(R.id.introducer_teacher_select, 17);
    }

    @NonNull
    public final LinearLayout birthdaySelect;
    @NonNull
    public final LinearLayout promoLayout;
    @NonNull
    public final LinearLayout introducerTeacherSelect;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final EditText nameEdit;
    @NonNull
    private final TextView introducerStudentNameText;
    @NonNull
    private final TextView introducerTeacherNameText;
    @NonNull
    private final EditText phoneEdit;
    @NonNull
    private final EditText secondPhoneEdit;
    @NonNull
    private final TextView birthdayText;
    @NonNull
    private final EditText parentNameEdit;
    @NonNull
    private final TextView scoreText;
    @NonNull
    private final TextView levelTitleText;
    @NonNull
    private final TextView promoTitleText;
    @NonNull
    public final LinearLayout promoSelect;
    @NonNull
    public final ProperRatingBar ratingBar;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final LinearLayout statueSelect;
    /**
     * Inverse binding for nameEdit: reads the view's current text as a String and stores it with
     * setName. When no model is set the text is dropped rather than held for later. Each listener
     * below follows this same pattern for one view and one setter.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameString = TextViewBindingAdapter.getTextString(nameEdit);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setName(nameString);
            }
        }
    };
    /**
     * Writes the text of introducerStudentNameText back through setIntroducerStudentName; it fires
     * on any text change of that view, including the setText calls made by executeBindings.
     */
    private InverseBindingListener introducerStudentNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String introducerStudentNameTextString = TextViewBindingAdapter.getTextString(introducerStudentNameText);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setIntroducerStudentName(introducerStudentNameTextString);
            }
        }
    };
    private InverseBindingListener introducerTeacherNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String introducerTeacherNameTextString = TextViewBindingAdapter.getTextString(introducerTeacherNameText);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setIntroducerTeacherName(introducerTeacherNameTextString);
            }
        }
    };
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneEditString = TextViewBindingAdapter.getTextString(phoneEdit);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setPhone(phoneEditString);
            }
        }
    };
    private InverseBindingListener secondPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondPhoneEditString = TextViewBindingAdapter.getTextString(secondPhoneEdit);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setSecondPhone(secondPhoneEditString);
            }
        }
    };
    private InverseBindingListener birthdayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String birthdayTextString = TextViewBindingAdapter.getTextString(birthdayText);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setBirthday(birthdayTextString);
            }
        }
    };
    private InverseBindingListener parentNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String parentNameEditString = TextViewBindingAdapter.getTextString(parentNameEdit);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setParentName(parentNameEditString);
            }
        }
    };
    /**
     * Feeds levelTitleText back into setLevelTitle; the view itself is only filled from
     * getLevelTitle when bit 0x80, 0x1 or 0x1000 is set.
     */
    private InverseBindingListener levelTitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String levelTitleTextString = TextViewBindingAdapter.getTextString(levelTitleText);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setLevelTitle(levelTitleTextString);
            }
        }
    };
    /**
     * Feeds promoTitleText back into setPromoTitle; the promo title also decides promoLayout's
     * visibility in executeBindings.
     */
    private InverseBindingListener promoTitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String promoTitleTextString = TextViewBindingAdapter.getTextString(promoTitleText);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setPromoTitle(promoTitleTextString);
            }
        }
    };
    private InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String remarkEditString = TextViewBindingAdapter.getTextString(remarkEdit);
            ClueInfoModel clueInfo = FragmentClueNewBinding.this.clueInfo;
            boolean hasClueInfo = clueInfo != null;
            if (hasClueInfo) {
                clueInfo.setRemark(remarkEditString);
            }
        }
    };
    /**
     * The bound model; null until setClueInfo runs. While it is null, every getter read in
     * executeBindings is skipped so the views receive null, and every inverse listener does
     * nothing.
     */
    @Nullable
    private ClueInfoModel clueInfo;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1000 before
     * any binding pass.
     */
    private long dirtyFlags = -1L;

    /**
     * The base class gets 1 as the number of observed local fields, matching the single
     * registration slot 0 used in setClueInfo.
     */
    public FragmentClueNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and fills an 18-slot array: slots 0 to 12 hold views
        // with binding tags, slots 13 to 17 the id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.birthdaySelect = (LinearLayout) bindings[13];
        this.promoLayout = (LinearLayout) bindings[9];
        // Each bound view has the tag that mapBindings used to find it cleared; the id-only views
        // (birthdaySelect, introducerTeacherSelect, promoSelect, ratingBar, statueSelect) keep
        // their tags.
        this.promoLayout.setTag(null);
        this.introducerTeacherSelect = (LinearLayout) bindings[17];
        // Slot 0 is always the layout root.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameEdit = (EditText) bindings[1];
        this.nameEdit.setTag(null);
        this.introducerStudentNameText = (TextView) bindings[10];
        this.introducerStudentNameText.setTag(null);
        this.introducerTeacherNameText = (TextView) bindings[11];
        this.introducerTeacherNameText.setTag(null);
        this.phoneEdit = (EditText) bindings[2];
        this.phoneEdit.setTag(null);
        this.secondPhoneEdit = (EditText) bindings[3];
        this.secondPhoneEdit.setTag(null);
        this.birthdayText = (TextView) bindings[4];
        this.birthdayText.setTag(null);
        this.parentNameEdit = (EditText) bindings[5];
        this.parentNameEdit.setTag(null);
        this.scoreText = (TextView) bindings[6];
        this.scoreText.setTag(null);
        this.levelTitleText = (TextView) bindings[7];
        this.levelTitleText.setTag(null);
        this.promoTitleText = (TextView) bindings[8];
        this.promoTitleText.setTag(null);
        this.promoSelect = (LinearLayout) bindings[16];
        this.ratingBar = (ProperRatingBar) bindings[14];
        this.remarkEdit = (EditText) bindings[12];
        this.remarkEdit.setTag(null);
        this.statueSelect = (LinearLayout) bindings[15];
        // setRootTag links this binding to the root view; invalidateAll then schedules the first
        // pass with the full-pass bit so every view is filled and every watcher attached.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Accepts only a root whose tag equals this layout's tag string; any other tag, null included,
     * throws a RuntimeException before a binding is built.
     */
    @NonNull
    public static FragmentClueNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag isn't one we expect
        if (!"layout/fragment_clue_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClueNewBinding(bindingComponent, view);
    }

    /**
     * Overwrites all pending bits with the full-pass bit instead of OR-ing; that is enough because
     * every view mask in executeBindings contains 0x1000. requestRebind then schedules
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again whenever a setter or an
     * observed model change sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: updateRegistration(0, ...) moves the change listener from the previous model
     * to the new one before the field is replaced, then bit 0x1 marks every model-derived view
     * dirty.
     */
    public void setClueInfo(@Nullable ClueInfoModel clueInfo) {
        this.updateRegistration(0, clueInfo);
        this.clueInfo = clueInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its variable changed, then requestRebind schedules
        // the pass that reads the new model.
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public ClueInfoModel getClueInfo() {
        return clueInfo;
    }

    /**
     * Always false: no variable can be set by id here, so the model has to be supplied through
     * setClueInfo.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Local field 0 is the slot registered in setClueInfo; any other slot is ignored. Returning
     * true tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeClueInfo((ClueInfoModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a change id into one dirty bit and returns true so a rebind follows; an unlisted id
     * returns false and changes nothing. Example: id 86 sets 0x2, which among the view masks only
     * 0x1003 tests, so the next pass calls getName and updates nameEdit alone.
     */
    private boolean onChangeClueInfo(ClueInfoModel clueInfo, int fieldId) {
        // Id 0 sets 0x1, the bit every view mask contains, so all model-derived views are re-read.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 113) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first every needed getter is called, then the views are written, so no
     * view is touched until all values for this pass are known.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int promoLayoutVisibility = 0;
        boolean clueInfoPromoTitleContainsReferral = false;
        String clueInfoPhone = null;
        String clueInfoName = null;
        String clueInfoScoreString = null;
        String clueInfoSecondPhone = null;
        String clueInfoBirthday = null;
        String clueInfoRemark = null;
        String clueInfoLevelTitle = null;
        String clueInfoPromoTitle = null;
        String clueInfoIntroducerStudentName = null;
        String clueInfoIntroducerTeacherName = null;
        String clueInfoParentName = null;
        String javaLangStringClueInfoScoreString = null;
        // Snapshot and clear under the lock: a change that arrives while the pass runs sets fresh
        // bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClueInfoModel clueInfo = this.clueInfo;

        // 0x1fff covers every bit from 0x1 through 0x1000; when none is set no getter is called.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // The promo title drives two outputs, promoTitleText's text and promoLayout's
                // visibility. A null model or null title counts as not containing the fixed
                // Chinese substring, so the layout becomes GONE; a title containing it makes the
                // layout VISIBLE.
                if ((dirtyFlags & 0x1101L) != 0) {
                                    if (clueInfo != null) {
                                        // read clueInfo.promoTitle
                                        clueInfoPromoTitle = clueInfo.getPromoTitle();
                                    }


                                    // read clueInfo.promoTitle.contains("转介绍")
                                    clueInfoPromoTitleContainsReferral = (clueInfoPromoTitle != null) ? (clueInfoPromoTitle.contains("转介绍")) : (false);
                    if ((dirtyFlags & 0x1101L) != 0) {
                        if(clueInfoPromoTitleContainsReferral) {
                                    dirtyFlags |= 0x4000L;
                        }
                        else {
                                    dirtyFlags |= 0x2000L;
                        }
                    }


                    // read clueInfo.promoTitle.contains("转介绍") ? View.VISIBLE : View.GONE
                    promoLayoutVisibility =clueInfoPromoTitleContainsReferral ? View.VISIBLE : View.GONE;
                }

            // Each block below calls one getter under that field's mask; with a null model the
            // local stays null and the view later receives null text.
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.phone
                        clueInfoPhone = clueInfo.getPhone();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.introducerTeacherName
                        clueInfoIntroducerTeacherName = clueInfo.getIntroducerTeacherName();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.parentName
                        clueInfoParentName = clueInfo.getParentName();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.name
                        clueInfoName = clueInfo.getName();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.remark
                        clueInfoRemark = clueInfo.getRemark();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.secondPhone
                        clueInfoSecondPhone = clueInfo.getSecondPhone();
                    }
            }
            // The score line is built even when nothing was read: Java string concatenation turns
            // a null score into the text null after the fixed Chinese prefix.
            if ((dirtyFlags & 0x1041L) != 0) {


                                    if (clueInfo != null) {
                                        // read clueInfo.scoreString
                                        clueInfoScoreString = clueInfo.getScoreString();
                                    }


                                    // read ("客户评级") + (clueInfo.scoreString)
                                    javaLangStringClueInfoScoreString = ("客户评级") + (clueInfoScoreString);
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.birthday
                        clueInfoBirthday = clueInfo.getBirthday();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.levelTitle
                        clueInfoLevelTitle = clueInfo.getLevelTitle();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.introducerStudentName
                        clueInfoIntroducerStudentName = clueInfo.getIntroducerStudentName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1101L) != 0) {

            // Visibility and title text are written together because both come from the same mask
            // 0x1101.
            this.promoLayout.setVisibility(promoLayoutVisibility);
            TextViewBindingAdapter.setText(this.promoTitleText, clueInfoPromoTitle);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, clueInfoName);
        }
        // Watchers attach only on a full pass (0x1000), after construction or invalidateAll, not on
        // each model change.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Each watcher has only an after-change callback, the matching inverse listener, which
            // carries the view's text back into clueInfo.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.introducerStudentNameText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, introducerStudentNameListener);
            TextViewBindingAdapter.setTextWatcher(this.introducerTeacherNameText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, introducerTeacherNameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.secondPhoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, secondPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.birthdayText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, birthdayListener);
            TextViewBindingAdapter.setTextWatcher(this.parentNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, parentNameListener);
            TextViewBindingAdapter.setTextWatcher(this.levelTitleText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, levelTitleListener);
            TextViewBindingAdapter.setTextWatcher(this.promoTitleText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, promoTitleListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, remarkListener);
        }
        // The remaining views follow the same rule: each is written only when its own bit, 0x1 or
        // 0x1000 is set.
        if ((dirtyFlags & 0x1201L) != 0) {

            TextViewBindingAdapter.setText(this.introducerStudentNameText, clueInfoIntroducerStudentName);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            TextViewBindingAdapter.setText(this.introducerTeacherNameText, clueInfoIntroducerTeacherName);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, clueInfoPhone);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            TextViewBindingAdapter.setText(this.secondPhoneEdit, clueInfoSecondPhone);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            TextViewBindingAdapter.setText(this.birthdayText, clueInfoBirthday);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            TextViewBindingAdapter.setText(this.parentNameEdit, clueInfoParentName);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // scoreText gets no watcher, so the score is shown but never written back to the
            // model.
            TextViewBindingAdapter.setText(this.scoreText, javaLangStringClueInfoScoreString);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            TextViewBindingAdapter.setText(this.levelTitleText, clueInfoLevelTitle);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.remarkEdit, clueInfoRemark);
        }
    }
}
