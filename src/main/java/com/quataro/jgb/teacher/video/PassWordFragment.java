/*
 * Collects a four-character extraction code. A hidden-cursor input is mirrored into four
 * single-character boxes, and each text change refreshes the boxes. Once four characters are
 * present, the code is saved to UserPrefs, the keyboard is hidden and the fragment pops itself.
 * The soft keyboard is forced open when the view is created so typing can start at once.
 */
package com.quataro.jgb.teacher.video;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.UserPrefs;
import com.quataro.jgb.databinding.FragmentVideoPasswordBinding;

import moe.renbezo.baseutils.utils.KeyboardUtils;

import rx.functions.Action1;

public class PassWordFragment extends BaseFragment {

    private FragmentVideoPasswordBinding binding;

    public static PassWordFragment newInstance() {
        PassWordFragment fragment = new PassWordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "教务";
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_password, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // The cursor is hidden because the four digit boxes show what has been typed.
        binding.codeInput.setCursorVisible(false);
        RxTextView.textChanges(binding.codeInput)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        onCodeChanged(charSequence);
                    }
                });
        binding.codeInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void onCodeChanged(CharSequence charSequence) {
        TextView[] textViews = new TextView[]{
                binding.passwordDigit1,
                binding.passwordDigit2,
                binding.passwordDigit3,
                binding.passwordDigit4
        };
        for (int i = 0; i < charSequence.toString().toCharArray().length; i++) {
            // Box i shows the i-th character of the current text.
            textViews[i].setText(charSequence.subSequence(i, i + 1));
        }
        // The boxes after the typed length are blanked, which handles deletions. For example, the
        // text "12" fills boxes 1 and 2 and clears boxes 3 and 4.
        int i = charSequence.length();
        while (i < 4) {
            textViews[i].setText("");
            i++;
        }
        // The code is saved only at exactly four characters, and popping the fragment returns to
        // the screen that reads it from UserPrefs.
        if (charSequence.length() == 4) {
            UserPrefs.setCode(charSequence.toString());
            KeyboardUtils.hideKeyboard(binding.getRoot());
            pop();
        }
    }
}
