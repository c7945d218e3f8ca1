/*
 * Connects a clue-detail layout to a ClueInfoModel and copies the clue's fields onto its text
 * views, rating bar and introducer container. setClue stores the model, registers it for change
 * callbacks and schedules a rebind. Property changes arrive through onFieldChange and
 * onClueChanged, which set bits in dirtyFlags. executeBindings then takes and clears those bits
 * under the lock, reads only the getters whose bits are set, and writes only the matching views.
 * dirtyFlags is the shared state, guarded by synchronizing on the binding itself.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.bean.model.ClueInfoModel;

import io.techery.properratingbar.ProperRatingBar;

public class ClueDetailFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids mapped to bindings slots 10 to 14, so these views are found by id; each of them
     * is a public field here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView addContract;
    @NonNull
    public final TextView addShopIn;
    @NonNull
    public final ImageButton addTopic;
    @NonNull
    private final TextView age;
    @NonNull
    private final ProperRatingBar score;
    @NonNull
    private final TextView phone;
    @NonNull
    private final TextView levelTitle;
    @NonNull
    private final TextView promoTitle;
    @NonNull
    private final LinearLayout introducerContainer;
    @NonNull
    private final TextView introducerName;
    @NonNull
    private final TextView remark;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView transferClue;
    @Nullable
    private ClueInfoModel clueInfo;
    /**
     * Bit 0x1 means the clue object itself changed, 0x2 to 0x100 each mean one clue property
     * changed, and 0x200 means refresh everything; the -1 start reads as pending until the
     * constructor's invalidateAll overwrites it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.add_shop_in, 10);
        sViewsWithIds.put(R.id.add_contract, 11);
        sViewsWithIds.put(R.id.transfer_clue, 12);
        sViewsWithIds.put(R.id.add_topic, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }

    public ClueDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The array has 15 slots: views 0 to 9 are located from the layout, and 10 to 14 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.addContract = (TextView) bindings[11];
        this.addShopIn = (TextView) bindings[10];
        this.addTopic = (ImageButton) bindings[13];
        this.age = (TextView) bindings[2];
        // Only views in slots 0 to 9 get their tag cleared once they are mapped; the id-mapped
        // views keep theirs.
        this.age.setTag(null);
        this.score = (ProperRatingBar) bindings[3];
        this.score.setTag(null);
        this.phone = (TextView) bindings[4];
        this.phone.setTag(null);
        this.levelTitle = (TextView) bindings[5];
        this.levelTitle.setTag(null);
        this.promoTitle = (TextView) bindings[6];
        this.promoTitle.setTag(null);
        this.introducerContainer = (LinearLayout) bindings[7];
        this.introducerContainer.setTag(null);
        this.introducerName = (TextView) bindings[8];
        this.introducerName.setTag(null);
        this.remark = (TextView) bindings[9];
        this.remark.setTag(null);
        this.recyclerView = (RecyclerView) bindings[14];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.transferClue = (TextView) bindings[12];
        setRootTag(root);
        // Sets the full-refresh bit, so the first binding pass writes every bound view.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it in; every mask tested in executeBindings includes 0x200,
     * so the next pass rewrites all views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the -1 starting value, counts as pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replacing the clue, or passing null, sets bit 0x1, which is in every field mask, so every
     * view is refreshed; with null they all receive null text.
     */
    public void setClue(@Nullable ClueInfoModel Clue) {
        // Registers the model under local field id 0, which is the id onFieldChange switches on to
        // reach onClueChanged.
        updateRegistration(0, Clue);
        this.clueInfo = Clue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public ClueInfoModel getClue() {
        return this.clueInfo;
    }

    /**
     * Always returns false, so a generic variable id never sets the clue; callers must use
     * setClue.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the clue, is watched; a change from any other id is reported
                // as not handled.
                return onClueChanged((ClueInfoModel) object, fieldId);
        }
        return false;
    }

    // Each property id of the clue marks its own dirty bit
    private boolean onClueChanged(ClueInfoModel Clue, int propertyId) {
        // Trace: property id 99 sets bit 0x10, and 0x10 is part of mask 0x211, so the next pass
        // re-reads and rewrites only the phone; an unlisted id returns false and changes nothing.
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (propertyId == 86) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (propertyId == 6) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (propertyId == 117) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (propertyId == 99) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (propertyId == 73) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else if (propertyId == 109) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else if (propertyId == 58) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        } else if (propertyId == 113) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during the pass sets a
        // fresh bit for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String stringScore = null;
        String clueAge = null;
        int introducerContainerVisibility = 0;
        String clueRemark = null;
        String clueName = null;
        String cluePhone = null;
        String clueIntroducerTeacherName = null;
        boolean introducerTeacherNameNotEmpty = false;
        String cluePromoTitle = null;
        String clueLevelTitle = null;
        ClueInfoModel clue = this.clueInfo;

        // 0x3ff covers bits 0x1 to 0x200, so any pending change leads into the reads below.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is 0x200 | 0x1 | one property bit; for example, 0x211 is full refresh,
            // clue replaced, or property bit 0x10.
            if ((dirtyFlags & 0x211L) != 0) {
                if (clue != null) {
                    // read clue.phone
                    cluePhone = clue.getPhone();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (clue != null) {
                    // read clue.score
                    stringScore = clue.getScore();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (clue != null) {
                    // read clue.age
                    clueAge = clue.getAge();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (clue != null) {
                    // read clue.remark
                    clueRemark = clue.getRemark();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (clue != null) {
                    // read clue.promoTitle
                    cluePromoTitle = clue.getPromoTitle();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (clue != null) {
                    // read clue.levelTitle
                    clueLevelTitle = clue.getLevelTitle();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (clue != null) {
                    // read clue.introducerTeacherName
                    clueIntroducerTeacherName = clue.getIntroducerTeacherName();
                }
                // This runs even when clue is null, in which case isNotEmpty receives null.
                introducerTeacherNameNotEmpty = moe.renbezo.baseutils.utils.StringUtils
                        .isNotEmpty(clueIntroducerTeacherName);


                if ((dirtyFlags & 0x281L) != 0) {
                    if (introducerTeacherNameNotEmpty) {
                        // These two bits are set on the local copy only, after the field has
                        // already been zeroed.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // The container is shown when isNotEmpty returns true and hidden otherwise.
                introducerContainerVisibility =
                        introducerTeacherNameNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (clue != null) {
                    // read clue.name
                    clueName = clue.getName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x205L) != 0) {

            TextViewBindingAdapter.setText(this.age, clueAge);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The score reaches the rating bar as a String through ImageUtils.setRatingText rather
            // than as a number.
            ImageUtils.setRatingText(
                    this.score, stringScore);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            TextViewBindingAdapter.setText(this.phone, cluePhone);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.levelTitle, clueLevelTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            TextViewBindingAdapter.setText(this.promoTitle, cluePromoTitle);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // Visibility and name share mask 0x281, so the container is never shown with a stale
            // name.
            this.introducerContainer.setVisibility(introducerContainerVisibility);

            TextViewBindingAdapter.setText(this.introducerName, clueIntroducerTeacherName);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.remark, clueRemark);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            TextViewBindingAdapter.setText(this.textView, clueName);
        }
    }

    @NonNull
    public static ClueDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag does not match this layout's tag, and throws before any view
        // is touched.
        if (!"layout/fragment_clue_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClueDetailFragmentBinding(bindingComponent, view);
    }
}
