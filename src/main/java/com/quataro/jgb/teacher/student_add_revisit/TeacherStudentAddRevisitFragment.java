/*
 * Collects a revisit record for the student id held in the arguments. The record has one of three
 * type buttons, a comment text and a grid of attached images, and it is submitted from the menu's
 * complete item. The type buttons behave as a single choice: all three are cleared, the tapped one
 * is marked, and its code is stored in selectedType. Picking an image uploads it through the
 * presenter, and showImages adds the returned URLs to the adapter. Submitting checks the type and
 * the comment, then hands the adapter's URLs to addRevisit; onAddSuccess shows a message and goes
 * back.
 */
package com.quataro.jgb.teacher.student_add_revisit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentTeacherAddRevisitBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.getimage.GetImage;
import moe.renbezo.rx.DelayTransformer;

import rx.Subscriber;
import rx.functions.Action1;

public class TeacherStudentAddRevisitFragment extends BaseFragment implements
        AddRevisitContract.AddRevisitView, ImageAdapter.ImageAdapterListener {

    private FragmentTeacherAddRevisitBinding binding;

    private AddRevisitContract.AddRevisitPresenter presenter;

    private ImageAdapter adapter;

    /**
     * Stays empty until a type button is tapped; the complete action will not submit while it is
     * empty.
     */
    private String selectedType = "";

    /**
     * The studentId is stored under "STUDENT_ID" and becomes the first argument of addRevisit. If
     * it is missing, "" is sent.
     */
    public static TeacherStudentAddRevisitFragment newInstance(@NonNull String studentId) {
        TeacherStudentAddRevisitFragment fragment = new TeacherStudentAddRevisitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STUDENT_ID", studentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_add_revisit, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Runs once per instance. The constructor call sets presenter before start() uses it.
        if (!mViewCreated) {
            // the presenter hands itself back through setPresenter
            new AddRevisitPresenterImpl(this);
            presenter.start();

            // The grid shows four image cells per row, the trailing add button included.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            adapter = new ImageAdapter(this);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setNestedScrollingEnabled(false);

            RxView.clicks(binding.afterLessonRevisit).compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Clearing all three buttons first leaves exactly one selected. The
                            // code string stored below is what addRevisit sends as the type.
                            resetTypeSelection();
                            selectType(binding.afterLessonRevisit);
                            selectedType = "51";
                        }
                    });
            RxView.clicks(binding.lowLessonRevisit).compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            resetTypeSelection();
                            selectType(binding.lowLessonRevisit);
                            selectedType = "10106";
                        }
                    });
            RxView.clicks(binding.datedRevisit).compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            resetTypeSelection();
                            selectType(binding.datedRevisit);
                            selectedType = "52";
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // Each failed check shows a message and breaks out of the switch. The method still
                // returns true, so the click counts as handled without anything being submitted.
                if (!StringUtils.isNotEmpty(selectedType)) {
                    showMessage("请选择回访类型");
                    break;
                }
                if (!StringUtils.isNotEmpty(binding.commentText.getText().toString())) {
                    showMessage("请填写回访记录");
                    break;
                }

                // The image list comes from the adapter, so only images whose upload finished and
                // reached showImages are sent. A missing student id is sent as an empty string.
                this.presenter.addRevisit(getArguments().getString("STUDENT_ID", ""), selectedType,
                        binding.commentText.getText().toString(), adapter.getItemList());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Returns all three type buttons to unselected with the light text color; selectType then
     * highlights one of them in white.
     */
    private void resetTypeSelection() {
        binding.lowLessonRevisit.setSelected(false);
        binding.datedRevisit.setSelected(false);
        binding.afterLessonRevisit.setSelected(false);

        binding.lowLessonRevisit.setTextColor(
                ContextCompat.getColor(mContext, R.color.text_light_color));
        binding.datedRevisit.setTextColor(
                ContextCompat.getColor(mContext, R.color.text_light_color));
        binding.afterLessonRevisit.setTextColor(
                ContextCompat.getColor(mContext, R.color.text_light_color));
    }

    private void selectType(TextView textView) {
        textView.setSelected(true);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void setPresenter(@NonNull AddRevisitContract.AddRevisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "添加回访记录";
    }

    @Override
    public void onAddImageClick() {
        // Files are gathered as GetImage emits them and handed to uploadImages only when it
        // completes, so an error from the picker uploads nothing.
        List<File> images = new ArrayList<>();
        GetImage.newBuilder().setSingle(true).build()
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        presenter.uploadImages(images);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(File file) {
                        addImage(file);
                    }

                    public void addImage(File file) {
                        images.add(file);
                    }
                });
    }

    @Override
    public void onImageClick(@NonNull ArrayList<String> imageList, int position) {
        // The gallery opens at the tapped position within the adapter's URL list.
        startActivity(GalleryActivity.newIntent(mContext, imageList, position, true));
    }

    @Override
    public void onAddSuccess() {
        showMessage("回访记录添加成功");
        // goBack() runs only after the presenter reports a successful save, so failed saves keep
        // the screen and its input.
        goBack();
    }

    @Override
    public void showImages(List<String> images) {
        // Uploaded URLs are added to the sorted adapter, and the add button stays as the trailing
        // cell after them.
        adapter.addAll(images);
    }
}
