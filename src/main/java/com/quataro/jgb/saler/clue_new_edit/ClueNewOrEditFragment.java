/*
 * Shows a form that creates or edits a sales clue held in a ClueInfoModel passed through the
 * fragment arguments and bound to the layout. The birthday, level and promo pickers, the rating
 * bar and two RxBus subscriptions all write into that one shared clueInfo object. The RxBus
 * subscriptions carry picks made on the introducer-teacher and student-search screens that this
 * fragment pushes. The complete menu item, or the enter or done key in the remark field, hands
 * clueInfo to the presenter. The presenter validates and sends it, then calls onSaveResult, which
 * shows a message and pops back. SEARCH_CODE decides the title and whether a referral promo is
 * preselected.
 */
package com.quataro.jgb.saler.clue_new_edit;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.ClueLevelModel;
import com.quataro.jgb.bean.model.PromoModel;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.databinding.FragmentClueNewBinding;
import com.quataro.jgb.teacher.search_student.TeacherSearchStudentFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ListCache;
import com.quataro.jgb.utils.OptionsPopupMenu;

import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ClueNewOrEditFragment extends BaseFragment implements ClueNewContract.ClueNewView {

    private FragmentClueNewBinding binding;
    private ClueNewContract.ClueNewPresenter presenter;
    /**
     * The single model that every picker, listener and RxBus event writes into; it is the object
     * handed to presenter.save, so edits made anywhere on this form land in one place.
     */
    private ClueInfoModel clueInfo;
    /**
     * Both subscriptions are made once per fragment and released only in onDestroy, not with the
     * view, so events posted while the picker screens replace this one still reach clueInfo.
     */
    private Subscription teacherSubscription;
    private Subscription studentSubscription;

    /**
     * A null model becomes a fresh empty ClueInfoModel, so the stored CUSTOMER_INFO argument is
     * never null, and its empty memId later means a new clue rather than an update; searchCode is
     * compared only with "1" and "2" in this class.
     */
    public static ClueNewOrEditFragment newInstance(@Nullable ClueInfoModel clueInfoModel, @NonNull String searchCode) {
        ClueNewOrEditFragment fragment = new ClueNewOrEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_INFO", clueInfoModel == null ? new ClueInfoModel() : clueInfoModel);
        args.putString("SEARCH_CODE", searchCode);
        fragment.setArguments(args);
        Analytics.logEvent("添加客户页");
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once mViewCreated is set, the earlier binding is reused, so the form keeps what was
        // entered after returning from a pushed fragment.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clue_new, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Setup runs once; without this early return, every return to this screen would add
        // another set of click handlers and RxBus subscriptions.
        if (mViewCreated) return;
        // The constructor already calls setPresenter with the new object, so this assignment
        // stores the same instance.
        presenter = new ClueNewPresenterImpl(this);
        presenter.start();

        clueInfo = (ClueInfoModel) getArguments().getSerializable("CUSTOMER_INFO");

        // A missing or non-numeric score falls back to 0 stars; for example "4" gives 4 stars and
        // "abc" gives 0.
        int score = 0;
        try {
            score = Integer.parseInt(clueInfo.getScore());
        } catch (NullPointerException | NumberFormatException ignored) {
        }

        if (clueInfo != null)
            binding.ratingBar.setRating(score);
        // Must come before autoSelectIntroducerPromo, which reads the model back through
        // binding.getClueInfo().
        binding.setClueInfo(clueInfo);

        // Only form code "2" with no promo chosen yet gets a referral promo preselected; a clue
        // that already has a promo keeps it.
        if (getArguments().getString("SEARCH_CODE", "").equals("2") &&
                !StringUtils.isNotEmpty(clueInfo.getPromoId()))
            autoSelectIntroducerPromo();

        RxView.clicks(binding.birthdaySelect)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The dialog opens on today's date; DatePickerDialog counts months from 0,
                        // so a March pick arrives as 2 and is passed on as 3 before being
                        // formatted as yyyy-MM-dd.
                        Calendar now = Calendar.getInstance();
                        DatePickerDialog mDialog = new DatePickerDialog(mActivity, R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                String birthday = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1, day).getTime(), "yyyy-MM-dd");
                                clueInfo.setBirthday(birthday);
                            }
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                        mDialog.show();
                    }
                });

        RxView.clicks(binding.statueSelect)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Levels come from ListCache; a null result means nothing loaded, and no
                        // menu is shown.
                        ListCache.loadClueLevels(new ListCache.Listener() {
                            @Override
                            public void onLoaded(@Nullable List<Object> result) {
                                if (result == null)
                                    return;
                                // Titles become menu labels in list order; two levels with the
                                // same title collapse into one entry, with the later one winning.
                                Map<String, Object> options = new LinkedHashMap<>();
                                for (Object o : result) {
                                    options.put(((ClueLevelModel) o).getTitle(), o);
                                }
                                new OptionsPopupMenu(mContext, binding.statueSelect, new OptionsPopupMenu.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(int index, @NonNull String key, @NonNull Object value) {
                                        clueInfo.setClueLevel((ClueLevelModel) value);
                                    }
                                }).showOptions(options);
                            }
                        });

                    }
                });
        RxView.clicks(binding.promoSelect)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ListCache.loadPromos(new ListCache.Listener() {
                            @Override
                            public void onLoaded(@Nullable List<Object> result) {
                                if (result == null)
                                    return;
                                // Same title-to-model mapping as the level menu; the chosen
                                // PromoModel decides in save whether an introducer student is
                                // required.
                                Map<String, Object> options = new LinkedHashMap<>();
                                for (Object o : result) {
                                    options.put(((PromoModel) o).getTitle(), o);
                                }
                                new OptionsPopupMenu(mContext, binding.promoSelect, new OptionsPopupMenu.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(int index, @NonNull String key, @NonNull Object value) {
                                        clueInfo.setPromo((PromoModel) value);
                                    }
                                }).showOptions(options);
                            }
                        });
                    }
                });

        binding.ratingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                // The picked star count is stored as a string, the same form the score is parsed
                // from when the view is set up.
                clueInfo.setScore(String.valueOf(properRatingBar.getRating()));
            }
        });

        binding.remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or the IME done action saves directly; returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (KeyboardUtils.isEnterDown(event) || actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.save(clueInfo);
                }
                return false;
            }
        });

        RxView.clicks(binding.introducerTeacherSelect)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The picked teacher comes back through RxBus and is caught by
                        // teacherSubscription below.
                        replaceFragment(IntroducerSelectFragment.newInstance(), true);
                    }
                });

        RxView.clicks(binding.promoLayout)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The student is looked up by name (search_type "2"); the form's own
                        // SEARCH_CODE tells which form this is, not how to search.
                        replaceFragment(TeacherSearchStudentFragment.newInstance("2"), true);
                    }
                });

        // RxBus delivers every posted object to both subscribers, so each one filters by type; a
        // TeacherModel from IntroducerSelectFragment sets the teacher introducer.
        teacherSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof TeacherModel) {
                    clueInfo.setTeacherIntroducer((TeacherModel) o);
                }
            }
        });
        // A SearchResultEvent from TeacherSearchStudentFragment carries the student introducer.
        studentSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof TeacherSearchStudentFragment.SearchResultEvent) {
                    clueInfo.setStudentIntroducer(((TeacherSearchStudentFragment.SearchResultEvent) o).model);
                }
            }
        });
    }

    // Preselects the first promo channel whose title marks a referral.
    private void autoSelectIntroducerPromo() {
        ListCache.loadPromos(new ListCache.Listener() {
            @Override
            public void onLoaded(@Nullable List<Object> result) {
                if (null == result)
                    return;

                for (Object o : result) {
                    // Only the first matching promo is applied, since the return stops the scan;
                    // items that are not PromoModel are skipped, and a null list leaves the promo
                    // unset.
                    if (o instanceof PromoModel && ((PromoModel) o).getTitle().contains("转介绍")) {
                        binding.getClueInfo().setPromo((PromoModel) o);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the complete item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onViewCreated ran, when neither
        // subscription exists.
        if (teacherSubscription != null)
            teacherSubscription.unsubscribe();
        if (studentSubscription != null)
            studentSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.only_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.complete:
                KeyboardUtils.hideKeyboard(binding.getRoot());

                // The referral event is logged before the presenter validates, so it is recorded
                // on each tap while such a promo is selected, whether or not the save goes
                // through.
                if (clueInfo.getPromoTitle() != null && clueInfo.getPromoTitle().contains("转介绍"))
                    Analytics.logEvent("教务_学生详情_转介绍添加成功");

                presenter.save(clueInfo);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void setPresenter(@NonNull ClueNewContract.ClueNewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called by the presenter after a successful request, with true after creating and false after
     * updating; either way the form pops back.
     */
    @Override
    public void onSaveResult(boolean isAdd) {
        if (isAdd) {
            showMessage("已添加");
        } else {
            showMessage("已更新");
        }
        pop();
    }

    @Override
    protected String getTitle() {
        // Reloads clueInfo from the arguments. A non-empty memId gives the update title. Otherwise
        // SEARCH_CODE "1" gives the add-customer title and any other code gives the add-referral
        // title; for example, a new clue with code "2" gets the referral title.
        clueInfo = (ClueInfoModel) getArguments().getSerializable("CUSTOMER_INFO");
        return clueInfo == null ? "1".equals(getArguments().getString("SEARCH_CODE")) ? "添加客户" : "添加转介绍" : StringUtils.isNotEmpty(clueInfo.getMemId()) ? "更新信息" : "1".equals(getArguments().getString("SEARCH_CODE")) ? "添加客户" : "添加转介绍";
    }
}
