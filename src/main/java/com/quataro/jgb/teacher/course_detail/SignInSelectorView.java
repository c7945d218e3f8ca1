/*
 * Builds a single-choice selector of four sign states and reads back the chosen state as a numeric
 * code. create inflates the view with no parent and wires each option. A tap on an option clears
 * all four through resetSelection, then marks the tapped one selected with white text. The
 * selected flag on each view is the only state. getSignState reads those flags in a fixed order
 * and throws NotSelectException when none is set.
 */
package com.quataro.jgb.teacher.course_detail;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ViewSignInSelectorBinding;

import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class SignInSelectorView {
    @NonNull
    static ViewSignInSelectorBinding create(@NonNull Activity activity) {

        // Inflated with a null parent because the root is handed to a dialog as its content view.
        final ViewSignInSelectorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.view_sign_in_selector,
                null,
                false
        );

        // Each handler clears all four options before selecting its own, so at most one option
        // stays selected after any tap.
        RxView.clicks(binding.arrivalView)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        resetSelection(binding);

                        binding.arrivalView.setSelected(true);
                        // The color is resolved through the activity here, while resetSelection
                        // uses the root view's context.
                        binding.arrivalView.setTextColor(ContextCompat.getColor(
                                activity,
                                R.color.white
                        ));
                    }
                });
        // Same pattern as the arrival option.
        RxView.clicks(binding.leaveView)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        resetSelection(binding);

                        binding.leaveView.setSelected(true);
                        binding.leaveView.setTextColor(ContextCompat.getColor(activity,
                                R.color.white
                        ));
                    }
                });
        RxView.clicks(binding.lateView)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        resetSelection(binding);

                        binding.lateView.setSelected(true);
                        binding.lateView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                });
        RxView.clicks(binding.notComingView)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        resetSelection(binding);

                        binding.notComingView.setSelected(true);
                        binding.notComingView.setTextColor(ContextCompat.getColor(activity,
                                R.color.white
                        ));
                    }
                });

        return binding;
    }

    /**
     * Deselects all four options and gives them the light text color, leaving nothing selected.
     */
    private static void resetSelection(ViewSignInSelectorBinding binding) {
        Context context = binding.getRoot().getContext();

        binding.arrivalView.setSelected(false);
        binding.leaveView.setSelected(false);
        binding.lateView.setSelected(false);
        binding.notComingView.setSelected(false);

        binding.arrivalView.setTextColor(ContextCompat.getColor(context, R.color.text_light_color));
        binding.leaveView.setTextColor(ContextCompat.getColor(context, R.color.text_light_color));
        binding.lateView.setTextColor(ContextCompat.getColor(context, R.color.text_light_color));
        binding.notComingView.setTextColor(ContextCompat.getColor(context, R.color.text_light_color));
    }

    // Maps the selected view to the sign state code sent to the server
    static int getSignState(ViewSignInSelectorBinding binding) throws NotSelectException {
        int result;
        // If several flags were set, the first in this order wins. Arrival maps to 1, leave to 4,
        // late to 2 and not coming to 5.
        if (binding.arrivalView.isSelected()) {
            result = 1;
        } else if (binding.leaveView.isSelected()) {
            result = 4;
        } else if (binding.lateView.isSelected()) {
            result = 2;
        } else if (binding.notComingView.isSelected()) {
            result = 5;
        } else {
            // No selection is reported as a checked exception, so callers must handle it. The
            // dialog shows a prompt in that case.
            throw new NotSelectException();
        }
        return result;
    }

    /**
     * Carries no message. Only its type signals that nothing was chosen.
     */
    static class NotSelectException extends Exception {}
}
