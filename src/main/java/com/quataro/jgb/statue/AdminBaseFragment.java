/*
 * Gives admin statistics screens a shared two-step date-range picker and a reload that read the
 * range from two text views. Choosing a start date writes it and immediately opens the end-date
 * picker. Choosing the end date writes it and calls presenter.loadData with both texts. Subclasses
 * must assign presenter before the end date is chosen or a reload runs.
 */
package com.quataro.jgb.statue;

import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ViewDateSelectBinding;

import java.text.ParseException;
import java.util.Calendar;

import moe.renbezo.baseutils.utils.DateUtils;

public abstract class AdminBaseFragment extends BaseRefreshFragment {

    /**
     * Set by subclasses, for example through their setPresenter, and used by pickEndDate and
     * reloadWithDates.
     */
    protected AdminPresenter presenter;

    protected void initDatePickers(@NonNull ViewDateSelectBinding dateSelect) {
        // Only the start picker is opened here; the end picker follows from its callback.
        pickStartDate(dateSelect.startText, dateSelect.endText);
    }

    protected void pickStartDate(@NonNull final TextView startText, @NonNull final TextView endText) {
        Calendar now = Calendar.getInstance();

        try {
            // Preselects the date already shown. If the text does not parse, the stack trace is
            // printed and the dialog opens on today.
            now.setTime(DateUtils.parseDate(startText.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog dpd = new DatePickerDialog(mActivity, R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based and is passed on plus one. For example, March
                // arrives as 2 and DateUtils.getCalendar receives 3.
                Calendar instance = DateUtils.getCalendar(year, monthOfYear + 1, dayOfMonth);
                String format = DateUtils.formatDate(instance.getTime(), "yyyy-MM-dd");
                startText.setText(format);
                // The start text is already updated here. If the end dialog is then cancelled, no
                // reload happens.
                pickEndDate(startText, endText);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        dpd.setTitle("选取开始日期");
        dpd.show();
    }

    private void pickEndDate(@NonNull final TextView startText, @NonNull final TextView endText) {
        Calendar now = Calendar.getInstance();

        try {
            now.setTime(DateUtils.parseDate(endText.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog dpd = new DatePickerDialog(mActivity, R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar instance = DateUtils.getCalendar(year, monthOfYear + 1, dayOfMonth);
                String format = DateUtils.formatDate(instance.getTime(), "yyyy-MM-dd");
                endText.setText(format);
                // Both dates are read back from the text views, so the load always uses what the
                // screen currently shows.
                presenter.loadData(startText.getText().toString(), endText.getText().toString());
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        dpd.setTitle("选取结束日期");
        dpd.show();
    }

    protected void reloadWithDates(@NonNull ViewDateSelectBinding dateSelect) {
        // Reloads with the range currently shown, without opening any picker.
        presenter.loadData(dateSelect.startText.getText().toString(), dateSelect.endText.getText().toString());
    }
}
