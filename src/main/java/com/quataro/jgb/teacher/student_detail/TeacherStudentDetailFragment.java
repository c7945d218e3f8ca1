/*
 * Shows a teacher one student's detail screen: profile data, one revisit, transfer-in clues with a
 * summary line, and an avatar that can be replaced. The student id travels in the STUDENT_ID
 * argument set by newInstance and is read again for every request. Setup in onViewCreated runs
 * once: it creates the presenter, which registers itself back through setPresenter, wires both
 * lists and the click handlers, then calls reload to request detail and clues. Results come back
 * through the StudentDetailView methods. The avatar overlay is added to the activity's content
 * view and removed through onBackPressed.
 */
package com.quataro.jgb.teacher.student_detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentTeacherStudentDetailBinding;
import com.quataro.jgb.databinding.ViewStudentHeadPhotoBinding;
import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.bean.TeacherStudentDetailBean;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.teacher.student_add_revisit.TeacherStudentAddRevisitFragment;
import com.quataro.jgb.teacher.student_revisit_list.TeacherStudentRevisitListFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.getimage.GetImage;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;
import rx.Observer;

public class TeacherStudentDetailFragment extends BaseRefreshFragment implements StudentDetailContract.StudentDetailView, RevisitListAdapter.PicClickListener {

    /**
     * Wraps ClueListAdapter with the empty view set in onViewCreated; showClueList feeds it.
     */
    private StateAdapter<ClueInfoModel> clueAdapter;
    /**
     * Holds at most one revisit, the first entry of the detail's topic list, fed by
     * showStudentDetail.
     */
    private StateAdapter<TeacherStudentRevisitModel> revisitAdapter;
    /**
     * Filled by setPresenter from inside the presenter's constructor, so it stays null until
     * onViewCreated first runs.
     */
    private StudentDetailContract.StudentDetailPresenter presenter;
    /**
     * Created once in createView and kept while mViewCreated is true; showStudentDetail stores the
     * detail in it as detailBean, and the click handlers and avatar overlay read it back.
     */
    private FragmentTeacherStudentDetailBinding binding;
    /**
     * True while the avatar overlay is attached to the activity's content view at child index 1.
     * onBackPressed checks it to remove that child instead of leaving the screen.
     */
    boolean photoPickerShown = false;

    /**
     * The id is stored under STUDENT_ID; every request and child screen reads it from there, with
     * an empty string as the default.
     */
    public static TeacherStudentDetailFragment newInstance(@NonNull String studentId) {
        TeacherStudentDetailFragment fragment = new TeacherStudentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STUDENT_ID", studentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only while mViewCreated is false. Later calls return the existing
        // binding, so its bound data and adapters are kept.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_student_detail, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        if (!mViewCreated) {
            // The result isn't kept because the constructor calls setPresenter, which fills the
            // presenter field before start() on the next line.
            new StudentDetailPresenterImpl(this);
            presenter.start();

            binding.transferClueRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ClueListAdapter clueListAdapter = new ClueListAdapter();
            clueAdapter = new StateAdapter<>(clueListAdapter, mContext);
            // Supplies a placeholder image and message for the clue list when it has no items.
            clueAdapter.setEmptyView(ImageUtils.createEmptyView(
                    mContext,
                    binding.transferClueRecyclerView,
                    R.drawable.pic_blank_student,
                    "暂无转介绍线索"
            ));
            binding.transferClueRecyclerView.setAdapter(clueAdapter);
            binding.transferClueRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            // Nested scrolling is turned off on both lists so they move with the enclosing scroll
            // layout rather than scrolling on their own.
            binding.transferClueRecyclerView.setNestedScrollingEnabled(false);

            binding.revisitRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // This fragment is the picture-tap listener, so revisit pictures open through
            // openGallery.
            RevisitListAdapter revisitListAdapter = new RevisitListAdapter(this);
            revisitAdapter = new StateAdapter<>(revisitListAdapter, mContext);
            // The revisit list uses its own empty-view layout rather than the generated
            // placeholder used for clues.
            revisitAdapter.setEmptyView(ImageUtils.inflateView(mContext, R.layout.view_empty_teacher_revisit, binding.revisitRecyclerView));
            binding.revisitRecyclerView.setAdapter(revisitAdapter);
            binding.revisitRecyclerView.setNestedScrollingEnabled(false);

            RxView.clicks(binding.avatarImg)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showAvatarPicker();
                        }
                    });

            RxView.clicks(binding.addRevisitLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("点击添加回访");
                            replaceFragment(TeacherStudentAddRevisitFragment.newInstance(getArguments().getString("STUDENT_ID", "")), true);
                        }
                    });

            RxView.clicks(binding.revisitListLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("教务_学生详情_查看回访记录");
                            // Opens the full revisit list, since this screen shows only one
                            // revisit.
                            replaceFragment(TeacherStudentRevisitListFragment.newInstance(getArguments().getString("STUDENT_ID", "")), true);
                        }
                    });

            RxView.clicks(binding.addTransferLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("教务_学生详情_添加转介绍");
                            String introducerName = "";
                            // The bound detail is null before a load succeeds or after one fails,
                            // so reading it can throw; the catch turns that into a message instead
                            // of a crash.
                            try {
                                introducerName = binding.getDetailBean().getStudent().getTitle();
                                String introducerId = binding.getDetailBean().getStudent().getMemId();

                                // Pre-fills a new clue with this student as its introducer; the
                                // "3" argument is passed to the clue editor as given.
                                ClueInfoModel introduceStudent = new ClueInfoModel();
                                introduceStudent.setIntroducerStudentName(introducerName);
                                introduceStudent.setIntroducerStudentID(introducerId);

                                replaceFragment(ClueNewOrEditFragment.newInstance(introduceStudent, "3"), true);
                            } catch (Exception e) {
                                showMessage("获取学生信息失败");
                            }
                        }
                    });

            reload();
        }
    }

    /**
     * Adds the overlay as child 1 of the activity content view and sets photoPickerShown. Only
     * onBackPressed removes it, so both must keep using the same index.
     */
    private void showAvatarPicker() {
        Analytics.logEvent("上传学生头像");
        photoPickerShown = true;
        // The content view is given as parent only for layout parameters and the view is not
        // attached yet; it is then inserted at index 1 so it sits above child 0.
        ViewStudentHeadPhotoBinding photoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.view_student_head_photo,
                (ViewGroup) mActivity.findViewById(android.R.id.content),
                false
        );
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(photoBinding.getRoot(), 1);

        try {
            // No logo is available before the detail has loaded, and the overlay then opens
            // without an image.
            photoBinding.setUrl(binding.getDetailBean().getStudent().getLogo());
        } catch (Exception ignored) {

        }

        // swallow clicks so they don't reach the views underneath the overlay
        photoBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Shared by both buttons: each picked file goes straight to the presenter's upload for
        // this student, and picker errors are shown.
        Observer<File> imageSubscriber = new Observer<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(File file) {
                presenter.uploadAvatar(getArguments().getString("STUDENT_ID", ""), file);
            }
        };

        RxView.clicks(photoBinding.galleryText)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Cropping is enabled, and the resulting file reaches imageSubscriber.
                        GetImage.newBuilder().setCropEnabled(true).build().subscribe(imageSubscriber);
                    }
                });

        RxView.clicks(photoBinding.cameraText)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Builds the same cropping request as the gallery button.
                        GetImage.newBuilder().setCropEnabled(true).build().subscribe(imageSubscriber);
                    }
                });
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Hands the base class the layout's refresh view; it is non-null once createView has run.
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        // Requests both detail and clues; it runs once at setup and again after an avatar change.
        presenter.loadDetail(getArguments().getString("STUDENT_ID", ""));
    }

    @Override
    public void setPresenter(@NonNull StudentDetailContract.StudentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "学生详情";
    }

    @Override
    public boolean onBackPressed() {
        // While the overlay is up, back only removes child 1 of the content view and consumes the
        // event; otherwise the base class handles back.
        if (photoPickerShown) {
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).removeViewAt(1);
            photoPickerShown = false;
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showStudentDetail(@Nullable TeacherStudentDetailBean.TeacherStudentDetailData data) {
        // The layout, the add-transfer click and the overlay read this value; null clears it after
        // a failed load.
        binding.setDetailBean(data);
        if (data != null) {
            List<TeacherStudentRevisitModel> models = new ArrayList<>();
            // Only the first topic entry is shown: with 3 entries the list gets 1 row, and with 0
            // it gets none.
            if (data.getTopicLists().size() >= 1)
                models.add(data.getTopicLists().get(0));
            revisitAdapter.setData(models);
        } else {
            revisitAdapter.setData(null);
        }

    }

    @Override
    public void showAvatar(@NonNull File file) {
        // Any exception here is swallowed, and the remaining steps, closing the overlay and
        // reloading, are then skipped.
        try {
            Glide.with(mActivity).load(file).dontAnimate().into(binding.avatarImg);
            // Also updates the head_image view found in the hosting activity, outside this
            // fragment's own layout.
            Glide.with(mActivity).load(file).dontAnimate().into((ImageView) mActivity.findViewById(R.id.head_image));
            // Closes the overlay through onBackPressed so that photoPickerShown is reset along
            // with it.
            if (photoPickerShown)
                onBackPressed();
            // Reloads so the detail reflects the server after the avatar change.
            reload();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showClueList(@Nullable ClueListBean.ClueListData data) {
        // A failed request gives null, which empties the list and puts error text where the
        // summary goes.
        if (data == null) {
            clueAdapter.setData(null);
            binding.transferSummaryTxt.setText("网络错误");
        } else {
            clueAdapter.setData(data.getLists());

            // With studentNum "5" and total "12", the text reads 5, the fixed middle text, 12,
            // then the closing text, and only the two numbers are colored colorPrimary.
            SpannableStringBuilder summary = new SpannableStringBuilder("");

            SpannableString signedCount = new SpannableString(data.getStudentNum());
            // The span covers the whole count string from 0 to its length, and its exclusive end
            // keeps it from spreading over the fixed text appended after it.
            signedCount.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)),
                    0,
                    data.getStudentNum().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            summary.append(signedCount);
            summary.append(" 条成单，共 ");

            SpannableString clueTotal = new SpannableString(data.getTotal());
            clueTotal.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)),
                    0,
                    data.getTotal().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            summary.append(clueTotal);
            summary.append(" 条线索");

            binding.transferSummaryTxt.setText(summary);
        }
    }

    @Override
    public void openGallery(@NonNull ArrayList<String> src, int index) {
        // Opens the full-screen gallery with the row's picture list, starting at the tapped
        // picture.
        startActivity(GalleryActivity.newIntent(mContext, src, index, true));
    }
}
