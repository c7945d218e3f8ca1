/*
 * Reads the request code and the limits, then either opens the gallery at once or asks in a dialog
 * whether to use the gallery or the camera. Each outcome goes to the GetImage singleton under the
 * caller's request code. Files come one by one through deliverResult and are followed by
 * deliverComplete, or else a single deliverError is sent. The activity then finishes. started and
 * photo pass through the saved state, so a re-created activity waits for the pending result
 * instead of asking again.
 */
package moe.renbezo.getimage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.quataro.jgb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.baseutils.utils.FileUtils;
import moe.renbezo.rx.UriFileCopier;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Started by {@link GetImage}: offers the gallery (and the camera), lets Android's own activity
 * pick or take the pictures, and delivers them back as files of the app's cache under the request
 * code, then completes and closes. Cropping, GIF filtering, thumbnails and scaling are not
 * offered: the pictures come back as they were picked.
 */
public class GetImageActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private static final int PICK = 1;
    private static final int TAKE = 2;

    /**
     * The caller's code, passed back with every delivery; it is distinct from PICK and TAKE.
     */
    private int requestCode;
    private boolean isSingle;
    private int maxArraySize;
    /** The file the camera writes the photo to, kept across a re-creation. */
    private File photo;
    /** Whether the gallery or the camera has been started, kept across a re-creation. */
    private boolean started;

    static Intent newIntent(Context context, int requestCode, boolean showGif, boolean isSingle,
                            boolean showCamera, boolean cropEnabled, int maxArraySize,
                            int thumbnailSize, int maxWidth, int maxHeight) {
        return new Intent(context, GetImageActivity.class)
                .putExtra("REQUEST_CODE", requestCode)
                .putExtra("IS_SINGLE", isSingle)
                .putExtra("SHOW_CAMERA", showCamera)
                .putExtra("MAX_ARRAY_SIZE", maxArraySize);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 0);
        isSingle = getIntent().getBooleanExtra("IS_SINGLE", true);
        // A single pick caps the list at 1. Otherwise the absent extra means Integer.MAX_VALUE,
        // which in practice means no cap.
        maxArraySize = isSingle ? 1 : getIntent().getIntExtra("MAX_ARRAY_SIZE", Integer.MAX_VALUE);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("PHOTO");
            photo = path == null ? null : new File(path);
            started = savedInstanceState.getBoolean("STARTED");
            // The gallery or camera is already open and its result will arrive, so neither the
            // dialog nor a second picker is started.
            if (started) {
                return;
            }
        }
        if (!getIntent().getBooleanExtra("SHOW_CAMERA", true)) {
            pickFromGallery();
            return;
        }
        // Item 0 is the gallery and item 1 is the camera; onClick relies on this order.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.pick_from_gallery), getString(R.string.take_photo)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    pickFromGallery();
                                } else {
                                    takePhoto();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog ends the request with completion and no files.
                        complete();
                    }
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photo is saved only when set; restoring then leaves it null when absent.
        outState.putBoolean("STARTED", started);
        if (photo != null) {
            outState.putString("PHOTO", photo.getAbsolutePath());
        }
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isSingle);
        start(intent, PICK);
    }

    private void takePhoto() {
        // The millisecond time gives each photo its own cache file name.
        photo = FileUtils.getCacheFile("IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app receives a content Uri from the FileProvider, and the grant flags below
        // let it write to this file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".getimage.provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, TAKE);
    }

    private void start(Intent intent, int code) {
        try {
            // Set before starting, so a state saved while the other app is open records that a
            // result is pending.
            started = true;
            startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            // No app handles the intent: the caller gets an error and no completion.
            GetImage.getInstance().deliverError(new Throwable(getString(R.string.no_picker)), requestCode);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int code, int resultCode, @Nullable Intent data) {
        super.onActivityResult(code, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            // Nothing picked: the caller gets no file, only the end.
            complete();
        } else if (code == TAKE) {
            // A file the camera did not write has length 0, so an empty or missing photo counts as
            // a failure.
            if (photo != null && photo.length() > 0) {
                GetImage.getInstance().deliverResult(photo, requestCode);
                complete();
            } else {
                GetImage.getInstance().deliverError(new Throwable(getString(R.string.take_photo_failed)), requestCode);
                finish();
            }
        } else if (data != null) {
            // A gallery result; a missing data intent falls through to plain completion.
            copyPicked(pickedUris(data));
        } else {
            complete();
        }
    }

    /**
     * Several picks arrive as ClipData and a single pick as getData. With 5 picked and
     * maxArraySize 3, the first 3 are kept. An empty list copies nothing and simply completes.
     */
    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.size() > maxArraySize ? uris.subList(0, maxArraySize) : uris;
    }

    /** Copies the picked pictures to the cache, off the main thread, and delivers them in order. */
    private void copyPicked(List<Uri> uris) {
        // The copier gets the application context, which stays valid after this activity finishes.
        final Context context = getApplicationContext();
        // concatMap copies one Uri at a time, so files are delivered in the order they were
        // picked.
        Observable.from(uris)
                .concatMap(new Func1<Uri, Observable<File>>() {
                    @Override
                    public Observable<File> call(Uri uri) {
                        // The copier sends one file and its end, or an error.
                        return UriFileCopier.copyUriToCache(context, uri).first();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        GetImage.getInstance().deliverResult(file, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first failed copy ends the stream. Remaining Uris are not copied,
                        // and no completion is sent.
                        GetImage.getInstance().deliverError(e, requestCode);
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        // Runs only after every file has been delivered.
                        complete();
                    }
                });
    }

    /**
     * Shared end of the cancel, nothing-picked and success paths: the completion is sent first,
     * then the activity closes.
     */
    private void complete() {
        GetImage.getInstance().deliverComplete(requestCode);
        finish();
    }
}
