/*
 * Shows a TopicModel in the add-topic form and writes two user edits, the tip title text and the
 * tip switch, back into it. setTopic observes the model as local field 0 and sets dirty bit 0x1,
 * and property changes on the model arrive in onChangeTopic, which turns each field id into its
 * own bit. executeBindings takes and clears mDirtyFlags under the binding's lock, calls only the
 * getters whose masks meet the taken bits, then writes only the matching views. Both inverse
 * listeners read mTopic at the moment of each edit, so they keep working across setTopic calls.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TopicModel;

import io.techery.properratingbar.ProperRatingBar;

import me.kaede.tagview.TagView;

public class FragmentTopicAddBinding extends android.databinding.ViewDataBinding {
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 9 to 12 of the array mapBindings fills; these four views carry no
   * binding expression and are found by id alone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tip_switch_layout, 9);
    sViewsWithIds.put(R.id.tag_layout, 10);
    sViewsWithIds.put(R.id.recycler_view, 11);
    sViewsWithIds.put(R.id.rating_bar, 12);
  }

  @NonNull
  private final NestedScrollView scrollView;
  @NonNull
  private final TextView tipTimeText;
  @NonNull
  private final TextView tipContentTitle;
  @NonNull
  private final TextView scoreText;
  @NonNull
  public final ProperRatingBar ratingBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final EditText tipTitleInput;
  // writes the edited text back to topic.tipTitle
  private android.databinding.InverseBindingListener tipTitleListener = new android.databinding.InverseBindingListener (){
    @Override
    public void onChange() {
      // Reads the input's current text as a String on each change; the binding attaches this as
      // the inverse half of the title's two-way binding.
      String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tipTitleInput);
      // localize variables for thread safety
      TopicModel topic = mTopic;
      boolean topicNotNull = (topic) != (null);
      // With no topic set, the edited text is not stored anywhere but the EditText.
      if (topicNotNull) {
        topic.setTipTitle(callbackArg_0);
      }
    }
  };
  @NonNull
  public final TextView clueLevelText;
  @NonNull
  public final TagView tagView;
  @NonNull
  public final SwitchCompat tipSwitch;
  @NonNull
  public final LinearLayout tipSwitchLayout;
  // writes the switch state back to topic.isTip
  private android.databinding.InverseBindingListener tipSwitchListener = new android.databinding.InverseBindingListener (){
    @Override
    public void onChange() {
      boolean performChecked = tipSwitch.isChecked();
      // localize variables for thread safety
      TopicModel topic = mTopic;
      boolean topicNotNull = (topic) != (null);
      if (topicNotNull) {
        // As with the title listener, a null topic leaves the toggle unstored.
        topic.setIsTip(performChecked);
      }
    }
  };
  @NonNull
  public final LinearLayout tipLayout;
  @NonNull
  public final TextView typeText;

  /**
   * Starts at all bits set so that hasPendingBindings() reports pending work until invalidateAll() narrows the flags to
   * 0x80.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private TopicModel mTopic;

  public FragmentTopicAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Fills a 13-slot array: slots 0 to 8 are views with binding tags in the layout, and slots 9
    // to 12 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.scrollView = (NestedScrollView) bindings[0];
    // Bound views have their tag cleared once found; the four views looked up by id keep theirs.
    this.scrollView.setTag(null);
    this.tipTimeText = (TextView) bindings[3];
    this.tipTimeText.setTag(null);
    this.tipContentTitle = (TextView) bindings[4];
    this.tipContentTitle.setTag(null);
    this.scoreText = (TextView) bindings[8];
    this.scoreText.setTag(null);
    this.ratingBar = (ProperRatingBar) bindings[12];
    this.recyclerView = (RecyclerView) bindings[11];
    this.tipTitleInput = (EditText) bindings[5];
    this.tipTitleInput.setTag(null);
    this.clueLevelText = (TextView) bindings[6];
    this.clueLevelText.setTag(null);
    this.tagView = (TagView) bindings[10];
    this.tipSwitch = (SwitchCompat) bindings[1];
    this.tipSwitch.setTag(null);
    this.tipSwitchLayout = (LinearLayout) bindings[9];
    this.tipLayout = (LinearLayout) bindings[2];
    this.tipLayout.setTag(null);
    this.typeText = (TextView) bindings[7];
    this.typeText.setTag(null);
    setRootTag(root);
    // 0x80 is part of every mask in executeBindings(), so the first pass fills every view and attaches both
    // listeners.
    invalidateAll();
  }

  /**
   * Assigning rather than OR-ing drops any finer bits already pending, which loses nothing because
   * 0x80 alone selects every setter and the listener attachment.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public void setTopic(@Nullable TopicModel topic) {
    // Local field 0 is the only case handled in onFieldChange. The 1 given to super matches
    // that single observed field.
    updateRegistration(0, topic);
    // updateRegistration has already moved the observer from the previous topic to this one; a
    // null topic just ends observation.
    this.mTopic = topic;
    synchronized(this) {
      // Bit 0x1 is in every value mask but 0x80 is not, so a new topic refreshes all bound values
      // without attaching the listeners again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(154);
    super.requestRebind();
  }

  @Nullable
  public TopicModel getTopic() {
    return mTopic;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true makes the base class schedule a rebind; any slot other than 0 returns false
    // and leaves the views alone.
    switch (localFieldId) {
      case 0 :
        return onChangeTopic((TopicModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopic(TopicModel Topic, int fieldId) {
    // Field id 0 means the whole topic changed and maps to 0x1, the bit setTopic uses. Each other
    // id maps to one bit that only one mask contains: 144 to 0x2 (switch group, 0x83), 146 to 0x4
    // (time, 0x85), 147 to 0x8 (title, 0x89), 22 to 0x10 (clue level, 0x91), 165 to 0x20 (type,
    // 0xa1) and 118 to 0x40 (score, 0xc1). For example id 147 sets 0x8, which only 0x89 contains,
    // so the next pass rewrites just the title input's text. Unknown ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 144) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 146) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 147) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 165) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 118) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together under the lock, so a change landing while views are
      // written sets fresh bits for a later pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String typeTitle = null;
    int tipLayoutTipIsTipVISIBLEGONE = 0;
    java.lang.String clueLevelTitle = null;
    TopicModel topic = mTopic;
    boolean tipIsTip = false;
    java.lang.String tipContentTitleText;
    java.lang.String tipTitle;
    java.lang.String stringConcate;
    java.lang.String tipInputHint;
    java.lang.String tipTime;

    // 0xff covers every mask below; when none of its bits is set, the else branch fills
    // placeholders and no setter further down runs.
    if ((dirtyFlags & 0xffL) != 0) {
      if ((dirtyFlags & 0xa1L) != 0 && topic != null) {
        typeTitle = topic.getTypeTitle();
      } else {
        typeTitle = null;
      }
      if ((dirtyFlags & 0x91L) != 0 && topic != null) {
        clueLevelTitle = topic.getClueLevelTitle();
      } else {
        clueLevelTitle = null;
      }
      if ((dirtyFlags & 0x85L) != 0 && topic != null) {
        tipTime = topic.getTipTime();
      } else {
        tipTime = null;
      }
      if ((dirtyFlags & 0x89L) != 0 && topic != null) {
        tipTitle = topic.getTipTitle();
      } else {
        tipTitle = null;
      }
      // The switch, the content title, the input hint and tipLayout's visibility all depend on
      // isTip, so one mask reads it once and one block below writes all four.
      if ((dirtyFlags & 0x83L) != 0) {
        if (topic != null) {
          tipIsTip = topic.isTip();
        } else {
          tipIsTip = false;
        }
        if ((dirtyFlags & 0x83L) != 0) {
          if (tipIsTip) {
            dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L;
          } else {
            dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
          }
        }
        // 0 = View.VISIBLE, 8 = View.GONE
        if (tipIsTip) {
          tipLayoutTipIsTipVISIBLEGONE = 0;
        } else {
          tipLayoutTipIsTipVISIBLEGONE = 8;
        }
        // For example a null topic gives tipIsTip false: tipLayout goes GONE, the switch is
        // unchecked, and the second string of each pair is used.
        if (tipIsTip) {
          tipInputHint = "请添加提醒内容";
        } else {
          tipInputHint = "请添加工作记录";
        }
        tipContentTitleText = tipIsTip ? "提醒内容" : "工作记录";
      } else {
        tipInputHint = null;
        tipContentTitleText = null;
        tipIsTip = false;
      }
      if ((dirtyFlags & 0xc1L) != 0) {
        // The score text is the fixed label followed directly by getScoreString(), with no
        // separator.
        stringConcate = "客户评级" + (topic != null ? topic.getScoreString() : null);
      } else {
        stringConcate = null;
      }
    } else {
      tipContentTitleText = null;
      tipInputHint = null;
      tipTitle = null;
      tipTime = null;
      stringConcate = null;
      tipLayoutTipIsTipVISIBLEGONE = 0;
    }
    // Each setter is guarded by the same mask that read its value, so no view receives a
    // placeholder from a skipped branch.
    if ((dirtyFlags & 0x85L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tipTimeText, tipTime);
    }
    if ((dirtyFlags & 0x83L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tipContentTitle, tipContentTitleText);
      this.tipTitleInput.setHint(tipInputHint);
      android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tipSwitch, tipIsTip);
      this.tipLayout.setVisibility(tipLayoutTipIsTipVISIBLEGONE);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, stringConcate);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      // tipTitleListener is attached to this input; TextViewBindingAdapter.setText skips the write
      // when the text is unchanged, which keeps a just-typed value from being set back and looping
      // through the listener.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tipTitleInput, tipTitle);
    }
    // Listeners are attached only on a full invalidation; setTopic need not re-attach them because
    // both read mTopic on each edit.
    if ((dirtyFlags & 0x80L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tipTitleInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
            (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
            (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
            tipTitleListener);
      // No plain OnCheckedChangeListener is passed, so tipSwitchListener is the only reaction this
      // binding adds to toggles.
      android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tipSwitch,
            (CompoundButton.OnCheckedChangeListener) null,
            tipSwitchListener);
    }
    if ((dirtyFlags & 0x91L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.clueLevelText, clueLevelTitle);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeTitle);
    }
  }

  /**
   * A view whose plain tag is not this layout's marker, null included, is rejected with a
   * RuntimeException before any view lookup.
   */
  @NonNull
  public static FragmentTopicAddBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/fragment_topic_add_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentTopicAddBinding(bindingComponent, view);
  }
}
