/*
 * Screen for entering a phone number and verification code, with all validation delegated to
 * LoginPresenter. onViewCreated builds the presenter, which registers itself through setPresenter.
 * It then ties the code-request button, the login button, live phone-text changes and the code
 * field's keyboard action to presenter calls. submitVerification reads both fields and passes them
 * on together.
 */
package com.quataro.jgb.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentPreviewBinding;

import java.util.concurrent.TimeUnit;

import moe.renbezo.baseutils.utils.KeyboardUtils;

import rx.functions.Action1;

public class PreviewFragment extends BaseFragment implements LoginContract.View {

    private FragmentPreviewBinding binding;
    private LoginContract.Presenter presenter;

    @Override
    protected View createView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_preview, container, false);
        return binding.getRoot();
    }

    /**
     * Passes the entered phone number and verification code to the presenter for validation.
     */
    private void submitVerification() {
        presenter.validatePhoneAndCode(binding.phoneEdit.getText().toString(),
                binding.signEdit.getText().toString());
    }

    @Override
    protected void onViewCreated(View view) {
        // Initialise presenter
        new LoginPresenter(this);
        // The constructor call above has already filled the presenter field through setPresenter,
        // so it is non-null here; moving start or any listener before that call would hit null.
        presenter.start();

        // Setup onClick listeners
        RxView.clicks(binding.getSignCodeText).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst lets the first tap through and drops further taps for one
                        // second, so taps at 0 ms and 400 ms trigger one call.
                        presenter.onPhoneChanged(binding.phoneEdit.getText().toString());
                    }
                });

        RxView.clicks(binding.loginButton).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitVerification();
                    }
                });

        // Setup phone number field error handling
        RxTextView.textChanges(binding.phoneEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // The error is only cleared once the number becomes valid; nothing in this
                // fragment turns it on.
                if (presenter.isValidPhone(charSequence.toString())) {
                    binding.phoneInputLayout.setErrorEnabled(false);
                }
            }
        });

        // Setup submission of the verification code
        binding.signEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Enter counts only when it arrives with IME_NULL, while Done always submits;
                // returning false keeps the default handling.
                if ((id == EditorInfo.IME_NULL && KeyboardUtils.isEnterDown(keyEvent))
                        || id == EditorInfo.IME_ACTION_DONE) {
                    submitVerification();
                }

                return false;
            }
        });
    }

    @Override
    protected String getTitle() {
        return "预览";
    }

    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
