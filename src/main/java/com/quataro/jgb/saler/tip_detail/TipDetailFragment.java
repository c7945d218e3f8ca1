/*
 * Screen for recording how a topic reminder was handled: it shows the topic passed in through
 * arguments and lets the user type a treatment, insert tags at the cursor and attach uploaded
 * pictures. On each view setup it creates a TipDetailPresenterImpl, which registers itself through
 * setPresenter, and starts it to load tags into showTags. Submitting from the keyboard or the save
 * menu calls submitTreatment; on success the presenter calls showReminderDialog. Picked images go
 * to uploadPics, and the returned URLs come back through addPics into both the grid and the topic.
 */
package com.quataro.jgb.saler.tip_detail;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.databinding.TipBinding;
import com.quataro.jgb.saler.ImageAddAdapter;
import com.quataro.jgb.saler.topic_add_edit.TopicAddOrEditFragment;
import com.quataro.jgb.utils.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;

import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.getimage.GetImage;

import rx.Subscriber;

/**
 * Show Tip Detail.
 * <p>
 * 处理话题
 */
public class TipDetailFragment extends BaseFragment implements ImageAddAdapter.ImageAddListener,
        TipDetailContract.TipDetailView {

    private TopicModel topic;

    private ImageAddAdapter picAdapter;

    /**
     * Becomes true once the follow-up dialog has been shown; from then on, onViewCreated leaves
     * the screen on any later setup.
     */
    private boolean reminderShown = false;

    private TipDetailContract.TipDetailPresenter presenter;

    private TipBinding binding;

    public TipDetailFragment() {

    }

    /**
     * The model travels in the arguments, so it is available again when the fragment is recreated;
     * it must be Serializable.
     */
    public static TipDetailFragment newInstance(@NonNull TopicModel model) {

        TipDetailFragment fragment = new TipDetailFragment();

        Bundle bundle = new Bundle();
        // This key must match the one read in onViewCreated.
        bundle.putSerializable("TIP_MODEL", model);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mViewCreated is set, the existing binding is returned instead of inflating anew,
        // which keeps the existing view tree and its contents.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tip, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // The constructor calls setPresenter, so the presenter field is already set when start()
        // runs on the next line.
        new TipDetailPresenterImpl(this);
        presenter.start();
        // dialog 不消失
        if (reminderShown) {
            goBack();
        }

        // One-time setup: the topic, listeners, adapter and initial pictures are wired only on the
        // first pass, and later passes reuse them along with the kept binding.
        if (!mViewCreated) {
            topic = (TopicModel) getArguments().getSerializable("TIP_MODEL");
            binding.setTopic(topic);

            assert topic != null;

            binding.treatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Submits on an Enter key-down or the IME Done action. Returning false leaves
                    // the event to the default handling.
                    if (KeyboardUtils.isEnterDown(event) || actionId == EditorInfo.IME_ACTION_DONE) {
                        presenter.submitTreatment(topic);
                    }
                    return false;
                }
            });

            // Pictures are laid out four per row.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            binding.recyclerView.setNestedScrollingEnabled(false);
            // 用于添加图片
            picAdapter = new ImageAddAdapter(this);
            binding.recyclerView.setAdapter(picAdapter);

            // insert tag text at the cursor
            binding.tagLayout.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onTagClick(int tagId, Tag tagItem) {
                    // Selection values are -1 when there is no cursor, so they are clamped to 0.
                    // Start and end are then ordered because a selection can run backwards: start
                    // 7 and end 3 replace characters 3 to 7 with the tag text, while no cursor
                    // inserts at the beginning.
                    int selectionStart = Math.max(binding.treatEditText.getSelectionStart(), 0);
                    int selectionEnd = Math.max(binding.treatEditText.getSelectionEnd(), 0);
                    binding.treatEditText.getText().replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd),
                            tagItem.text, 0, tagItem.text.length());
                }
            });

            // 显示已经上传的图片
            picAdapter.addAll(topic.getPics());

            // 已经处理的不可编辑
            if ("1".equals(topic.getIsTreated())) {
                // A treated topic ("1") is read-only, with no editing and no tag shortcuts;
                // onCreateOptionsMenu also leaves out the save item for it.
                binding.treatEditText.setEnabled(false);
                binding.tagLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reads topic, so it depends on onViewCreated having set it before the menu is built.
        // Untreated topics get the complete item, relabelled as save.
        if (!"1".equals(topic.getIsTreated())) {
            inflater.inflate(R.menu.only_complete, menu);
            menu.findItem(R.id.complete).setTitle("保存");
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete:
                // submit
                KeyboardUtils.hideKeyboard(binding.getRoot());
                // Takes the same path as the keyboard action; the result arrives later through
                // showReminderDialog or showError.
                presenter.submitTreatment(topic);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(@NonNull TipDetailContract.TipDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReminderDialog() {

        // Set before showing, so a later onViewCreated closes this screen.
        reminderShown = true;

        // Not cancelable, so the user must pick one of the two buttons, and both move away from
        // this screen.
        new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light)
                .setTitle("是否添加下次提醒")
                .setCancelable(false)
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("前往继续添加工作记录");

                        // Passes the clue ID and treatment title on for a follow-up record. If the
                        // user comes back here, onViewCreated sees reminderShown and leaves.
                        replaceFragment(TopicAddOrEditFragment.newInstance(topic.getClueID(),
                                topic.getTreatTitle()), true);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.logEvent("取消继续添加工作记录");
                goBack();
            }
        }).show();
    }

    @Override
    public void addPics(@NonNull List<String> pics) {
        // Adds the new URLs to the grid and to the topic's own list, creating that list when the
        // topic has none. The next submitTreatment therefore serializes both old and new pictures.
        picAdapter.addAll(pics);

        List<String> picList = topic.getPics();
        if (picList == null) {
            picList = new ArrayList<>();
        }
        picList.addAll(pics);

        topic.setPics(picList);
    }


    @Override
    public void showTags(@Nullable List<String> tags) {
        // A null list, as sent after a failed tag load, leaves the current tags in place; any list
        // replaces them all.
        if (tags != null) {
            binding.tagLayout.removeAllTags();

            for (String tag : tags) {
                Tag tagItem = new Tag(tag);
                tagItem.tagTextColor = ContextCompat.getColor(mContext, R.color.white);
                tagItem.background = ContextCompat.getDrawable(mContext, R.drawable.bg_tag);
                tagItem.tagTextSize = 16.0F;
                binding.tagLayout.addTag(tagItem);
            }
        }
    }

    @Override
    protected String getTitle() {
        return "处理提醒";
    }

    @Override
    public void onAddClick() {
        // Files arrive one by one and are uploaded together once the picker completes. A picker
        // that completes with none still calls uploadPics with an empty list, which ends in
        // addPics with no URLs. On error nothing is uploaded.
        final List<File> files = new ArrayList<>();
        GetImage.newBuilder()
                .setCropEnabled(false)
                .build()
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        files.add(file);
                    }

                    @Override
                    public void onCompleted() {
                        presenter.uploadPics(files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }
                });
    }

    @Override
    public void onImagesClick(@NonNull List<String> urlList, int position) {
        // Opens the gallery on the tapped picture within the full list.
        startActivity(GalleryActivity.newIntent(mContext, urlList, position, true));
    }
}
