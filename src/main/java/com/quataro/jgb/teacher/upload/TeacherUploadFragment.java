/*
 * Shows a course's uploaded photos in a four-column grid and lets the teacher pick more images to
 * upload. The course id comes from the fragment arguments. Each view creation builds an
 * UploadPresenterImpl, which registers itself through setPresenter, and the first creation asks it
 * to load the photos. The presenter answers through showPhotos and appendPhotos, which update the
 * adapter and then the uploaded-count label. Picked files are gathered until the picker completes
 * and are then sent to the presenter as one batch. Tapping a photo opens the gallery at that
 * photo.
 */
package com.quataro.jgb.teacher.upload;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.bean.model.CommentPhotoModel;
import com.quataro.jgb.databinding.TeacherUploadImageBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.getimage.GetImage;
import moe.renbezo.rx.DelayTransformer;

import rx.Subscriber;
import rx.functions.Action1;

public class TeacherUploadFragment extends BaseFragment implements UploadImageAdapter.OnImageClickListener, TeacherUploadContract.UploadView {

    private TeacherUploadImageBinding binding;
    private StateAdapter<CommentPhotoModel> photoAdapter;
    private TeacherUploadContract.UploadPresenter presenter;

    /**
     * Stores the course id under COURSE_ID, the key that onViewCreated reads back. If the key is
     * absent, both reads fall back to an empty string.
     */
    public static TeacherUploadFragment newInstance(@NonNull String courseId) {
        TeacherUploadFragment fragment = new TeacherUploadFragment();
        Bundle args = new Bundle();
        args.putString("COURSE_ID", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "课堂记录";
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only the first time and reused afterwards, so later creations
        // return the same root view, which still holds its adapter and click subscription.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_upload_image, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // The presenter constructor calls setPresenter on this fragment, so presenter is set
        // before the next line uses it. This runs every time the view is created, outside the
        // mViewCreated check.
        new UploadPresenterImpl(this);
        presenter.start();
        // One-time setup: the grid, the adapter, the add-image click stream and the initial load
        // run only on the first view creation.
        if (!mViewCreated) {
            Analytics.logEvent("教务_签到页_查看班级照片");
            binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            binding.recyclerView.setNestedScrollingEnabled(false);
            UploadImageAdapter adapter = new UploadImageAdapter(this);
            // StateAdapter wraps the grid adapter. Data goes in through the wrapper, while the
            // count label reads the wrapped adapter.
            photoAdapter = new StateAdapter<>(adapter, mContext);
            binding.recyclerView.setAdapter(photoAdapter);
            // 上传图片
            RxView.clicks(binding.addImage)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("教务_签到页_添加班级照片");
                            // Files are collected as the picker emits them and are uploaded
                            // together only when it completes. A picker error shows the error and
                            // uploads nothing. An empty pick still calls uploadPhotos, which then
                            // appends an empty list.
                            final List<File> files = new ArrayList<>();
                            GetImage.newBuilder()
                                    .setSingle(false)
                                    .build()
                                    .subscribe(new Subscriber<File>() {
                                        @Override
                                        public void onCompleted() {
                                            presenter.uploadPhotos(files, getArguments().getString("COURSE_ID", ""));
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            showError(e);
                                        }

                                        @Override
                                        public void onNext(File file) {
                                            files.add(file);
                                        }
                                    });
                        }
                    });
            presenter.loadPhotos(getArguments().getString("COURSE_ID", ""));
        }
    }

    @Override
    public void setPresenter(@NonNull TeacherUploadContract.UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPhotos(@Nullable List<CommentPhotoModel> photoList) {
        // photoList is null after a failed load, and that null is passed on to the adapter as it
        // is.
        photoAdapter.setData(photoList);
        updateUploadCount();
    }

    private void updateUploadCount() {
        // Reads the count from the wrapped UploadImageAdapter, not from the StateAdapter, and runs
        // after every setData or addData so the label stays in step with the list.
        binding.imageSizeText.setText("已上传 " + photoAdapter.getAdapter().getItemCount() + " 张");
    }

    @Override
    public void appendPhotos(@NonNull List<CommentPhotoModel> photoList) {
        photoAdapter.addData(photoList);
        updateUploadCount();
    }

    @Override
    public void onImagesClick(@NonNull List<CommentPhotoModel> photoList, int position) {
        // The URLs keep the order of photoList, so position still points at the tapped photo
        // inside the gallery.
        List<String> urls = new ArrayList<String>();
        for (CommentPhotoModel model : photoList) {
            urls.add(model.getUrl());
        }
        startActivity(GalleryActivity.newIntent(mContext, urls, position, true));
    }
}
