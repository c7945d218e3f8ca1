/*
 * Binds a TopicModel to a fragment layout in both directions. Three text views show its member
 * title, add date and tip title, and an edit text shows and updates its treat title. The topic is
 * observed in local slot 0, so each property change sets its own bit in dirtyFlags through
 * onChangeTopic. executeBindings then rereads and writes only the matching views. In the other
 * direction, a text watcher installed on the first full pass calls treatTitleListener, which
 * copies the edit text's content into the topic.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.bean.model.TopicModel;

public class TipBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quataro.jgb.R.id.recycler_view, 5);
        sViewsWithIds.put(com.quataro.jgb.R.id.tag_layout, 6);
    }

    /**
     * Bits: 0x1 means the topic was replaced or all its properties changed. 0x2, 0x4, 0x8 and 0x10
     * stand for topic property ids 84, 1, 147 and 162, and 0x20 for full invalidation. Starting at
     * -1 sets every bit for the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView memTitleText;
    @NonNull
    private final android.widget.TextView addDateText;
    @NonNull
    private final android.widget.TextView tipTitleText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final me.kaede.tagview.TagView tagLayout;
    @NonNull
    public final android.widget.EditText treatEditText;

    /**
     * The listener is created before the views are mapped, but it reads treatEditText and topic
     * only when fired, by which time both are set.
     */
    private android.databinding.InverseBindingListener treatTitleListener;
    @Nullable
    private TopicModel topic;

    public TipBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // writes the edited text back into the topic's treat title
        this.treatTitleListener = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String temp = android.databinding.adapters.TextViewBindingAdapter.getTextString(TipBinding.this.treatEditText);
                TopicModel topic = TipBinding.this.topic;
                // Edits made while no topic is set are dropped rather than stored.
                boolean topicJavaLangObjectNull = (topic) != (null);
                if (topicJavaLangObjectNull) {

                    topic.setTreatTitle(temp);
                }
            }
        };
        // Slots 0 to 4 are tagged views; slots 5 and 6 are the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.memTitleText = (android.widget.TextView) bindings[1];
        this.memTitleText.setTag(null);
        this.addDateText = (android.widget.TextView) bindings[2];
        this.addDateText.setTag(null);
        this.tipTitleText = (android.widget.TextView) bindings[3];
        this.tipTitleText.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tagLayout = (me.kaede.tagview.TagView) bindings[6];
        this.treatEditText = (android.widget.EditText) bindings[4];
        this.treatEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Besides refreshing all texts, 0x20 is the only bit that installs the text watcher.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setTopic(@Nullable TopicModel Topic) {
        // Moves observation to the new topic in slot 0, so only the current topic's property
        // changes trigger a rebind.
        updateRegistration(0, Topic);
        this.topic = Topic;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The topic is set only through setTopic; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopic((TopicModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id to its dirty flag; 0 stands for all properties
    private boolean onChangeTopic(TopicModel Topic, int fieldId) {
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
        else if (fieldId == 1) {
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
        else if (fieldId == 162) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so bits set during this pass start a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String topicAddDate = null;
        com.quataro.jgb.bean.model.TopicModel topic = this.topic;
        java.lang.String topicTreatTitle = null;
        java.lang.String topicMemTitle = null;
        java.lang.String topicTipTitle = null;

        // 0x3f covers every bit, so the topic is read whenever any text may be stale.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is 0x20 | 0x1 plus one property bit: 0x23 adds id 84 for the member title,
            // 0x25 id 1 for the add date, 0x29 id 147 for the tip title and 0x31 id 162 for the
            // treat title. Example: a change to id 147 gives 0x8, and only 0x8 & 0x29 is nonzero,
            // so only the tip title is reread.
            if ((dirtyFlags & 0x23L) != 0) {

                    // A null topic leaves each string null, and that null is still written to its
                    // view below.
                    if (topic != null) {
                        // read topic.memTitle
                        topicMemTitle = topic.getMemTitle();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (topic != null) {
                        // read topic.addDate
                        topicAddDate = topic.getAddDate();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (topic != null) {
                        // read topic.tipTitle
                        topicTipTitle = topic.getTipTitle();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (topic != null) {
                        // read topic.treatTitle
                        topicTreatTitle = topic.getTreatTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitleText, topicMemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addDateText, topicAddDate);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipTitleText, topicTipTitle);
        }
        // If the topic reports id 162 after the listener calls setTreatTitle, the typed value
        // comes back here and is written into the same edit text.
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.treatEditText, topicTreatTitle);
        }
        // The watcher is installed only on a full refresh, which the constructor triggers.
        // Replacing the topic later keeps the same watcher, and the listener follows the new topic
        // through the field it reads.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.treatEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, treatTitleListener);
        }
    }
    @NonNull
    public static TipBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's tag.
        if (!"layout/fragment_tip_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TipBinding(bindingComponent, view);
    }
}
