/*
 * Builds the about and settings screen and wires each of its tappable views to one action.
 * createView inflates the data-binding layout and keeps the binding, and onViewCreated then uses
 * that binding, so the two must run in that order. Every click stream goes through
 * DelayTransformer before its handler runs. The six handlers open the service license or help page
 * in WebViewActivity, start a feedback thread, show open-source notices, confirm and perform
 * logout, or trigger an upgrade check.
 */
package com.quataro.jgb.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.Constants;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentAboutBinding;
import com.quataro.jgb.login.LoginActivity;
import com.quataro.jgb.utils.SessionUtils;
import com.quataro.jgb.utils.UserPrefs;
import com.tencent.bugly.beta.Beta;

import de.psdev.licensesdialog.LicensesDialog;

import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.webviewutils.WebViewActivity;

import rx.functions.Action1;

public class AboutFragment extends BaseFragment {

    private FragmentAboutBinding binding;

    /**
     * Gives the fragment an empty arguments bundle, because the screen reads no arguments.
     */
    static public AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means the container only supplies layout params. The
        // fragment framework attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Binds a fresh Constants instance as the layout's view model, so the layout's expressions
        // read their values from it.
        binding.setViewModel(new Constants());

        RxView.clicks(binding.serviceLicenseText)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // The page comes from the app's bundled assets, passed under the URL_LOAD
                        // extra key. The help button below uses the same key with a remote page.
                        intent.putExtra("URL_LOAD", "file:///android_asset/service_license.html");
                        startActivity(intent);
                    }
                });

        RxView.clicks(binding.helpButton)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("URL_LOAD", "http://help.example/manual.html");
                        startActivity(intent);
                    }
                });

        RxView.clicks(binding.feedbackButton)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The feedback activity is started first, and the contact on the default
                        // thread is then set to the stored user name.
                        FeedbackAgent agent = new FeedbackAgent(mContext);
                        agent.startDefaultThreadActivity();
                        agent.getDefaultThread().setContact(UserPrefs.getUserName());
                    }
                });

        RxView.clicks(binding.openSourceLicenseText)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Builds the notices dialog from the R.raw.notices resource each time the
                        // text is tapped.
                        new LicensesDialog.Builder(mContext)
                                .setNotices(R.raw.notices)
                                .build()
                                .show();
                    }
                });

        RxView.clicks(binding.exitButton)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Asks for confirmation before logging out; nothing changes unless the
                        // positive button is chosen.
                        new AlertDialog.Builder(mContext,R.style.AppTheme_Dialog_Light)
                                .setTitle("确认退出么?")
                                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The session is cleared before LoginActivity is launched,
                                        // so the login screen starts with no logged-in state.
                                        SessionUtils.logout();
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                                        // FLAG_ACTIVITY_NEW_TASK. With both, the current task is
                                        // wiped, LoginActivity becomes its only activity, and Back
                                        // cannot return to logged-in screens.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel,null)
                                .show();
                    }
                });

        RxView.clicks(binding.versionCheckLayout)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Beta.checkUpgrade();
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "设置";
    }
}
