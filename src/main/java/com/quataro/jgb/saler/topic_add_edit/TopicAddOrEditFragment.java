/*
 * Screen for adding a work record to a clue, holding one TopicModel that the data binding, rating
 * bar, pickers and picture grid all edit in place. Arguments from newInstance seed that model, and
 * onViewCreated wires each widget to write back into it. The presenter is created in
 * onViewCreated; it loads tags at start and clue details once the view is wired. Its callbacks
 * fill the model from the clue, append uploaded picture URLs or rebuild the tag row. Saving hands
 * the same model to the presenter, which validates it and calls onAddSuccess to close the screen.
 */
package com.quataro.jgb.saler.topic_add_edit;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentTopicAddBinding;
import com.quataro.jgb.saler.ImageAddAdapter;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ListCache;
import com.quataro.jgb.utils.OptionsPopupMenu;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.ClueLevelModel;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.bean.model.TopicTypeModel;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;

import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.getimage.GetImage;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;
import rx.Subscriber;

public class TopicAddOrEditFragment extends BaseFragment
        implements ImageAddAdapter.ImageAddListener, TopicAddContract.TopicAddView {
    /**
     * Assigned by the presenter's constructor through setPresenter, so it is null until
     * onViewCreated runs.
     */
    private TopicAddContract.TopicAddPresenter presenter;

    private ImageAddAdapter picAdapter;

    /**
     * Shared with the binding and the presenter; every picker and callback mutates this one
     * instance rather than a copy.
     */
    private TopicModel topic;

    private FragmentTopicAddBinding binding;

    /**
     * @param clueId 父ID
     * @param treatTitle 默认的记录内容
     */
    public static TopicAddOrEditFragment newInstance(@Nullable String clueId, @Nullable String treatTitle) {
        // The default text is stored twice: inside the model as the initial tip title, and on its
        // own so the complete action can check whether the user kept it.
        TopicAddOrEditFragment fragment = new TopicAddOrEditFragment();

        Bundle bundle = new Bundle();

        TopicModel topicModel = new TopicModel();
        topicModel.setClueID(clueId);
        topicModel.setTipTitle(treatTitle);
        bundle.putSerializable("TOPIC_INFO", topicModel);
        bundle.putString("TIP_TREAT_TITLE", treatTitle);

        fragment.setArguments(bundle);

        //统计页面
        Analytics.logEvent("进入添加工作记录页");
        return fragment;

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view was already created, the earlier binding is reused, so edits already made
        // in its widgets are kept.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topic_add, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {

        //注册mvp
        new TopicAddPresenterImpl(this);
        presenter.start();

        if (mViewCreated) {
            // The model, listeners and adapter from the first creation are still attached to the
            // reused binding, so wiring them again is skipped.
            return;
        }

        //初始化
        topic = (TopicModel) getArguments().getSerializable("TOPIC_INFO");
        //防止空指针
        if (topic == null) {
            topic = new TopicModel();
        }
        binding.setTopic(topic);

        int score;
        // A missing or non-numeric score shows as 0 stars, e.g. null or "abc" gives 0 and "4"
        // gives 4.
        try {
            score = Integer.parseInt(topic.getScore());
        } catch (NullPointerException | NumberFormatException ignored) {
            score = 0;
        }

        if (topic != null) {
            binding.ratingBar.setRating(score);
        }
        binding.ratingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                // The rating goes back into the model as text, e.g. 3 stars becomes "3".
                topic.setScore(String.valueOf(properRatingBar.getRating()));
            }
        });

        //增加点击区域
        binding.tipSwitchLayout.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                binding.tipSwitchLayout.getHitRect(r);
                TouchDelegate touchDelegateSwitch = new TouchDelegate(r, binding.tipSwitch);
                binding.tipSwitchLayout.setTouchDelegate(touchDelegateSwitch);
            }
        });
        // Clicks go through DelayTransformer before the handler runs.
        RxView.clicks(binding.tipLayout)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Starts from the current date, which stays in place when the stored tip
                        // time cannot be parsed.
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(
                                    DateUtils.parseDate(topic.getTipTime() == null ? "" : topic.getTipTime(), "yyyy-MM-dd")
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        new DatePickerDialog(mActivity, R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // DatePicker months are zero-based, so January arrives as 0 and is
                                // passed as 1; the result is stored as yyyy-MM-dd text.
                                String dateString = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1, dayOfMonth).getTime(), "yyyy-MM-dd");
                                topic.setTipTime(dateString);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

        RxView.clicks(binding.typeText)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showProgressDialog();
                        ListCache.loadTopicTypes(new ListCache.Listener() {
                            @Override
                            public void onLoaded(@Nullable List<Object> list) {
                                // The dialog is dismissed before the null check, so a failed load
                                // does not leave it on screen; no menu is shown in that case.
                                dismissProgressDialog();
                                if (list == null) {
                                    return;
                                }
                                // LinkedHashMap keeps the list order in the menu; titles are the
                                // keys, so items with the same title collapse into one entry that
                                // keeps the first position but holds the last item.
                                Map<String, Object> map = new LinkedHashMap<>();
                                for (Object typeModel : list) {
                                    map.put(((TopicTypeModel) typeModel).getTitle(), typeModel);
                                }
                                new OptionsPopupMenu(mContext, binding.typeText, new OptionsPopupMenu.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(int i, @NonNull String s, @NonNull Object o) {
                                        // The selected value is the original list element, so it
                                        // can be cast back to its model type.
                                        topic.setTopicType((TopicTypeModel) o);
                                    }
                                }).showOptions(map);
                            }
                        });
                    }
                });

        RxView.clicks(binding.clueLevelText)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showProgressDialog();
                        ListCache.loadClueLevels(new ListCache.Listener() {
                            @Override
                            public void onLoaded(@Nullable List<Object> list) {
                                dismissProgressDialog();
                                if (list == null) {
                                    return;
                                }
                                Map<String, Object> map = new LinkedHashMap<>();
                                for (Object level : list) {
                                    map.put(((ClueLevelModel) level).getTitle(), level);
                                }
                                new OptionsPopupMenu(mContext, binding.clueLevelText, new OptionsPopupMenu.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(int i, @NonNull String s, @NonNull Object o) {
                                        topic.setClueLevel((ClueLevelModel) o);
                                    }
                                }).showOptions(map);
                            }
                        });
                    }
                });

        // The Done action or an Enter key press both submit. Returning false leaves the event
        // unconsumed, so default editor handling still happens.
        binding.tipTitleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.saveTopic(topic);
                } else if (KeyboardUtils.isEnterDown(event)) {
                    presenter.saveTopic(topic);
                }
                return false;
            }
        });

        //初始化用户信息
        presenter.loadClueDetail(topic.getClueID());

        picAdapter = new ImageAddAdapter(this);
        // Four thumbnails per row; nested scrolling is off so the grid scrolls with the
        // surrounding layout instead of on its own.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        binding.recyclerView.setAdapter(picAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Pictures already on the model are shown first; new uploads are appended through addPics.
        picAdapter.addAll(topic.getPics());

        //处理标签
        binding.tagView.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(int position, Tag tagItem) {
                //处理光标问题
                int start = Math.max(binding.tipTitleInput.getSelectionStart(), 0);
                int end = Math.max(binding.tipTitleInput.getSelectionEnd(), 0);
                binding.tipTitleInput.getText().replace(Math.min(start, end), Math.max(start, end),
                        tagItem.text, 0, tagItem.text.length());
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the complete action.
        setHasOptionsMenu(true);
    }

    @Override
    protected String getTitle() {
        return "添加工作记录";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.only_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean hit = true;
        switch (item.getItemId()) {
            case R.id.complete:
                //强制关闭键盘
                KeyboardUtils.hideKeyboard(binding.getRoot());

                String treatTitle = getArguments().getString("TIP_TREAT_TITLE");
                // Tracks whether the default text passed to newInstance is still part of the tip
                // title the user submits.
                if (StringUtils.isNotEmpty(treatTitle) && topic.getTipTitle().contains(treatTitle)) {
                    Analytics.logEvent("处理结果作为新的工作记录");
                }
                presenter.saveTopic(topic);
                break;
            default:
                hit = super.onOptionsItemSelected(item);
                break;
        }
        // True for the complete action; other items defer to the base class.
        return hit;
    }

    @Override
    public void setPresenter(@NonNull TopicAddContract.TopicAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddSuccess() {
        showMessage("已添加");
        // Leaves this screen after the confirmation message.
        pop();
    }

    @Override
    public void showClueInfo(@NonNull ClueInfoModel clueInfoModel) {
        // Reads the model from the binding, which is the same instance as the topic field.
        TopicModel topicModel = binding.getTopic();

        if (topicModel != null) {
            topicModel.setClueLevel(new ClueLevelModel(clueInfoModel.getLevelId(), clueInfoModel.getLevelTitle()));
            // The record type is reset to a fixed TopicTypeModel built from a constant ID and
            // title, replacing any type already picked.
            topicModel.setTopicType(new TopicTypeModel("50", "预约电话"));
            topicModel.setScore(clueInfoModel.getScore());
            try {
                // The rating bar updates only when the clue score parses as an integer; the raw
                // score text is stored on the model either way.
                int s = Integer.valueOf(clueInfoModel.getScore());
                binding.ratingBar.setRating(s);
            } catch (NumberFormatException | NullPointerException ignored) {
            }

            //更新标题
            setTitle(clueInfoModel.getName());
        }
    }

    @Override
    public void onAddClick() {
        // A fresh list for each click: picked files are collected as GetImage emits them and
        // uploaded together once it completes.
        final List<File> files = new ArrayList<>();
        GetImage.newBuilder().setSingle(true).build()
                .subscribe(new Subscriber<File>() {
                    private void addFile(File file) {
                        files.add(file);
                    }

                    @Override
                    public void onCompleted() {
                        presenter.uploadPics(files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A picking error is reported and nothing is uploaded.
                        showError(e);
                    }

                    @Override
                    public void onNext(File file) {
                        addFile(file);
                    }
                });
    }

    @Override
    public void addPics(@NonNull List<String> urls) {
        // The adapter and the model both receive the new URLs, so the grid and the saved topic
        // stay in step.
        picAdapter.addAll(urls);

        List<String> list = topic.getPics();
        if (list == null) {
            // A model with no picture list gets a new one here, which is stored back with setPics.
            list = new ArrayList<>();
        }
        list.addAll(urls);
        topic.setPics(list);
    }

    @Override
    public void onImagesClick(@NonNull List<String> images, int position) {
        // Opens the full-screen gallery at the tapped picture.
        startActivity(GalleryActivity.newIntent(mContext, images, position, true));
    }

    @Override
    public void showTags(@Nullable List<String> tags) {
        // Null (as sent after a failed tag load) keeps the current tags; otherwise the tag row is
        // cleared and rebuilt in list order.
        if (tags != null) {
            binding.tagView.removeAllTags();
            for (String s : tags) {
                Tag tagItem = new Tag(s);
                tagItem.tagTextColor = ContextCompat.getColor(mContext, R.color.white);

                tagItem.background = ContextCompat.getDrawable(mContext, R.drawable.bg_tag);
                tagItem.tagTextSize = 16;
                binding.tagView.addTag(tagItem);
            }
        }
    }
}
