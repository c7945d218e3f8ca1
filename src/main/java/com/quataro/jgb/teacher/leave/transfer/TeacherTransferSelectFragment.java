/*
 * Lets a user pick a target course for a lesson and submit the transfer. The lesson and its
 * current course arrive as arguments. onViewCreated builds a presenter, which hands itself back
 * through setPresenter, sets up a recommended list and an other list, and asks the presenter to
 * load them. A check in either list goes through onCourseChecked, which stores the choice and
 * pushes it to both adapters, so one selection spans both lists. The complete menu item sends the
 * lesson id and the chosen course's calId to the presenter, and showTransferSuccess then leaves
 * the screen.
 */
package com.quataro.jgb.teacher.leave.transfer;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherTransferableListBean;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.databinding.TeacherTransferSelectBinding;
import com.quataro.jgb.utils.Analytics;

public class TeacherTransferSelectFragment extends BaseFragment implements CourseSelectAdapter.CourseSelectListener, TransferSelectContract.View {

    /**
     * Inflated once in createView and reused when the view is recreated, so both lists keep their
     * adapters and contents.
     */
    private TeacherTransferSelectBinding binding;
    private TransferSelectContract.Presenter presenter;

    /**
     * Shared by both lists; null until a row has been checked.
     */
    @Nullable
    private CourseModel selectedCourse;
    private CourseSelectAdapter recommendAdapter;
    private CourseSelectAdapter otherAdapter;

    /**
     * Both models travel as Serializable arguments under these keys. onViewCreated and
     * onOptionsItemSelected read them back by the same keys.
     */
    public static TeacherTransferSelectFragment newInstance(@NonNull LessonModel lessonModel,
                                                            @NonNull CourseModel courseModel) {
        TeacherTransferSelectFragment fragment = new TeacherTransferSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LESSON_MODEL", lessonModel);
        bundle.putSerializable("COURSE_MODEL", courseModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mViewCreated is already set, the binding from the first call is returned instead of
        // inflating a new layout.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_transfer_select, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Set-up runs only on the first creation, matching the binding reuse in createView.
        if (mViewCreated) return;

        // The constructor calls setPresenter on this fragment, which fills presenter before the
        // next line uses it.
        new TransferSelectPresenterImpl(this);
        presenter.start();

        LessonModel lessonModel = (LessonModel) getArguments().getSerializable("LESSON_MODEL");
        CourseModel courseModel = (CourseModel) getArguments().getSerializable("COURSE_MODEL");

        // Without both models there is nothing to show, so the screen closes before the lists or
        // adapters are set up.
        if (lessonModel == null || courseModel == null) {
            onBackPressed();
            return;
        }

        binding.recommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recommendRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.recommendRecyclerView.setNestedScrollingEnabled(false);
        recommendAdapter = new CourseSelectAdapter(this);
        binding.recommendRecyclerView.setAdapter(recommendAdapter);

        binding.otherRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.otherRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.otherRecyclerView.setNestedScrollingEnabled(false);
        otherAdapter = new CourseSelectAdapter(this);
        binding.otherRecyclerView.setAdapter(otherAdapter);

        // The lists fill in later, when the presenter calls showTransferableList.
        presenter.loadTransferableList(lessonModel.getLessonId());

        binding.setLesson(lessonModel);
        binding.setCourse(courseModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run and add the complete item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.only_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete:
                if (selectedCourse != null) {
                    // Read again here, not cached, because onViewCreated may have returned before
                    // storing anything.
                    LessonModel lessonModel = (LessonModel) getArguments().getSerializable("LESSON_MODEL");

                    if (lessonModel == null) {
                        onBackPressed();
                        return true;
                    }

                    // Logs which list the chosen course came from. contains uses CourseModel
                    // equality, and any course not in the recommended list counts as other.
                    if (recommendAdapter.getItemList().contains(selectedCourse)) {
                        Analytics.logEvent("推荐课程");
                    } else {
                        Analytics.logEvent("其他课程");
                    }

                    // The presenter shows progress while the request runs and calls
                    // showTransferSuccess if it succeeds.
                    presenter.transferLesson(lessonModel.getLessonId(), selectedCourse.getCalId());
                } else {
                    // Nothing is sent until a row has been checked.
                    showMessage("请选择目标课程");
                }
                // The item is consumed in both branches.
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(@NonNull TransferSelectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "调课";
    }

    @Override
    public void onCourseChecked(@NonNull final CourseModel course, final boolean checked) {
        // Posted to a later turn of the main loop, so the adapters change after the row's click
        // callback has returned rather than from inside it.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Unchecks are ignored, so once a course is chosen the selection can move to
                // another course but never back to none.
                if (checked) {
                    selectedCourse = course;
                    recommendAdapter.setSelectedCourse(course);
                    otherAdapter.setSelectedCourse(course);
                }
            }
        });
    }

    @Override
    public void showTransferableList(@Nullable TeacherTransferableListBean.TeacherTransferableListData data) {
        // null comes from the presenter's error path, and both lists are emptied.
        if (data == null) {
            otherAdapter.clear();
            recommendAdapter.clear();
            return;
        }
        // Each list receives its own part of the response.
        otherAdapter.addAll(data.getOther());
        recommendAdapter.addAll(data.getRecommend());
    }

    @Override
    public void showTransferSuccess() {
        showMessage("已调课");
        // Leaves the screen once the server has accepted the transfer.
        onBackPressed();
    }
}
