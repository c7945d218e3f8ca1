/*
 * Shows one course's details and its lessons in a two-column grid. The teacher records a sign
 * state per lesson through a dialog, and can open the upload and comment screens. On the first
 * view creation a SignInPresenterImpl is built and assigns itself through setPresenter, then the
 * grid is wired with a SignInAdapter inside a StateAdapter. Course details load each time the view
 * is created and on each refresh. A successful sign-in comes back through markSigned, which
 * updates the matching lesson and lowers the unsigned count held in the binding's course model.
 */
package com.quataro.jgb.teacher.course_detail;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.CourseDetailBean;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.databinding.TeacherSignInBinding;
import com.quataro.jgb.databinding.ViewSignInSelectorBinding;
import com.quataro.jgb.teacher.student_comment.TeacherStudentCommentFragment;
import com.quataro.jgb.teacher.upload.TeacherUploadFragment;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

/**
 * 班级签到
 */

public class TeacherCourseDetailFragment extends BaseRefreshFragment implements SignInAdapter.SignInListener, SignInContract.SignInView {

    /**
     * Inflated once and reused while mViewCreated is set.
     */
    private TeacherSignInBinding binding;
    private StateAdapter<LessonModel> listAdapter;

    /**
     * Assigned by the presenter's constructor through setPresenter.
     */
    private SignInContract.SignInPresenter presenter;

    public TeacherCourseDetailFragment() {
    }

    /**
     * The course id is read back with an empty-string default wherever it is used.
     */
    public static TeacherCourseDetailFragment newInstance(@NonNull String courseId) {
        TeacherCourseDetailFragment fragment = new TeacherCourseDetailFragment();
        Bundle args = new Bundle();
        args.putString("COURSE_ID", courseId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first binding so the grid adapter and click wiring survive view recreation.
        if (!mViewCreated) {
            binding =
                    DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_sign_in, container, false);
        }

        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        if (!mViewCreated) {
            // Must run before presenter is used. The constructor calls setPresenter, which fills
            // the field that start and loadData rely on.
            new SignInPresenterImpl(this);
            presenter.start();

            SignInAdapter adapter = new SignInAdapter(this);
            listAdapter = new StateAdapter<>(adapter, mContext);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            binding.recyclerView.setAdapter(listAdapter);
            binding.recyclerView.setNestedScrollingEnabled(false);

            // A tap on the image area opens the upload fragment for this course through
            // replaceFragment.
            RxView.clicks(binding.imageListLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            replaceFragment(
                                    TeacherUploadFragment.newInstance(
                                            getArguments().getString("COURSE_ID", "")
                                    ),
                                    true
                            );
                        }
                    });
        }

        // Unlike the setup above, this load runs on every view creation, so returning to the
        // fragment fetches the course again.
        presenter.loadData(getArguments().getString("COURSE_ID", ""));
    }

    @Override
    protected
    @Nullable
    SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        presenter.loadData(getArguments().getString("COURSE_ID", ""));
    }

    @Override
    protected String getTitle() {
        return "签到";
    }

    @Override
    public void setPresenter(@NonNull SignInContract.SignInPresenter p) {
        presenter = p;
    }

    @Override
    public void showDetail(@Nullable CourseDetailBean.CourseDetailData data) {
        // A null result only clears the list. The course header and title keep their previous
        // values.
        if (data == null) {
            listAdapter.setData(null);
            return;
        }

        binding.setCourseModel(data.getCourse());
        listAdapter.setData(data.getLists());
        // The title becomes the course title once details arrive, replacing the fixed label.
        setTitle(data.getCourse().getKcTitle());
    }

    @Override
    public void markSigned(@NonNull String lessonId, @NonNull String sign) {
        // Scans the wrapped adapter's items for the lesson id and stops at the first match. If
        // nothing matches, nothing changes.
        for (int i = 0; i < listAdapter.getAdapter().getItems().size(); i++) {
            LessonModel lesson = listAdapter.getAdapter().getItem(i);
            if (lesson != null && lessonId.equals(lesson.getLessonId())) {
                lesson.setSign(sign);
                // signNot is held as a string, so it is parsed, reduced by one and written back.
                // For example, "3" becomes "2".
                binding.getCourseModel().setSignNot(
                        String.valueOf(Integer.valueOf(binding.getCourseModel().getSignNot()) - 1)
                );
                break;
            }
        }
    }

    @Override
    public void showSignInDialog(@NonNull final LessonModel lesson) {
        // Only a lesson whose sign equals EMPTY_CODE can be signed. Any other state shows a
        // message and opens no dialog.
        if (!LessonModel.EMPTY_CODE.equals(lesson.getSign())) {
            showMessage("签到状态不可修改");
            return;
        }

        // A fresh selector is built for each dialog, so no option starts selected.
        final ViewSignInSelectorBinding selector = SignInSelectorView.create(mActivity);

        new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light)
                .setTitle(lesson.getMemTitle())
                .setView(selector.getRoot())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no option chosen, the dialog still closes on OK and only a prompt
                        // is shown. Nothing is sent.
                        try {
                            int state = SignInSelectorView.getSignState(selector);
                            // The state code is sent as a string. For example, a late selection
                            // sends "2".
                            presenter.signIn(lesson.getLessonId(), String.valueOf(state));
                        } catch (SignInSelectorView.NotSelectException e) {
                            showMessage("请选择签到状态");
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void openComment(@NonNull LessonModel lesson) {
        // Comments open only for lessons whose sign equals ARRIVAL_CODE. Every other state shows a
        // message instead.
        if (LessonModel.ARRIVAL_CODE.equals(lesson.getSign())) {
            replaceFragment(
                    TeacherStudentCommentFragment.newInstance(
                            lesson.getLessonId(),
                            getArguments().getString("COURSE_ID", ""),
                            lesson.getMemId()
                    ),
                    true
            );
        } else {
            showMessage("学员未上课");
        }
    }
}
