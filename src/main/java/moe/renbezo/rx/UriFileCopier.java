/*
 * Copies the content behind a Uri into a cache file and offers it as a cold Observable. Nothing
 * runs until subscription, and each subscriber triggers its own copy on the thread it subscribes
 * on. The stream either emits the file once and completes, or fails with an error. A missing read
 * permission makes it request that permission and then fail, so the user picks the file again.
 */
package moe.renbezo.rx;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import moe.renbezo.baseutils.utils.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Description: 从URI中拷贝文件到CachePath
 */
public class UriFileCopier extends FileUtils {

    /**
     * 读取URI的内容并存储到CacheDir
     *
     * @param context 上下文
     * @param uri     真实的Uri
     * @return 返回临时文件
     */
    @NonNull
    public static Observable<File> copyUriToCache(@NonNull final Context context, @NonNull final Uri uri) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                File postFile = null;

                // A Uri without an authority skips the copy entirely and ends in the error at the
                // bottom.
                if (uri.getAuthority() != null) {
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        inputStream = context.getContentResolver().openInputStream(uri);
                        postFile = getCacheFile(getFileName(uri));
                        outputStream = new FileOutputStream(postFile);
                        byte data[] = new byte[8192];
                        // A null stream from the resolver leaves an empty cache file, which is
                        // still emitted as the result.
                        if (inputStream != null) {
                            int count;
                            // The copy runs in 8192-byte chunks, and read returns -1 only at the
                            // end of the stream.
                            while ((count = inputStream.read(data)) != -1) {
                                //输出到文件流
                                outputStream.write(data, 0, count);
                            }
                        }
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        // This return runs the finally block first, so both streams are closed
                        // before leaving; it also keeps onNext from following the error.
                        return;
                    } catch (SecurityException e) {
                        // 没有读取权限时申请权限, 并提示用户重新选择
                        com.tbruyelle.rxpermissions.RxPermissions.getInstance(context)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        onPermissionResult(aBoolean);
                                    }

                                    void onPermissionResult(Boolean aBoolean) {
                                        // The error is sent whatever the grant result, and only
                                        // once the permission request answers, which can be after
                                        // call has returned.
                                        subscriber.onError(new Throwable("请再选择一次"));
                                    }
                                });
                        return;
                    } finally {
                        // Failures while closing are only logged, so they never replace an outcome
                        // already chosen.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


                // The outcome depends only on whether a cache file was created; onCompleted follows
                // the file.
                if (postFile != null) {
                    subscriber.onNext(postFile);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("获取文件时出错"));
                }
            }
        });
    }
}
