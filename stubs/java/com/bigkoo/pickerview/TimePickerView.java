// Stands in for the Android-PickerView library (com.bigkoo.pickerview, 2.x), written for this
// project from its callers.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog of wheels for year, month, day, hour and minute. 确定 hands the chosen time (seconds
 * 0) to the OnTimeSelectListener; 取消 closes it.
 */
public class TimePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Context mContext;
    private final Calendar mTime = Calendar.getInstance();
    private boolean mCyclic = true;
    private boolean mCancelable = true;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        // The type is ignored here, so every picker shows all five wheels, unlike the library,
        // which shows only the wheels that the given Type names.
        this.mContext = context;
    }

    public void setTime(Date date) {
        mTime.setTime(date == null ? new Date() : date);
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setCyclic(boolean cyclic) {
        this.mCyclic = cyclic;
    }

    /**
     * Whether back and a tap outside close the dialog.
     */
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.mListener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = addWheel(wheels, MIN_YEAR, MAX_YEAR,
                Math.min(MAX_YEAR, Math.max(MIN_YEAR, mTime.get(Calendar.YEAR))), "年");
        final NumberPicker month = addWheel(wheels, 1, 12, mTime.get(Calendar.MONTH) + 1, "月");
        final NumberPicker day = addWheel(wheels, 1, 31, mTime.get(Calendar.DAY_OF_MONTH), "日");
        final NumberPicker hour = addWheel(wheels, 0, 23, mTime.get(Calendar.HOUR_OF_DAY), "时");
        final NumberPicker minute = addWheel(wheels, 0, 59, mTime.get(Calendar.MINUTE), "分");

        // The day wheel ends at the last day of the chosen month.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.setWrapSelectorWheel(mCyclic);
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        monthLength.onValueChange(month, month.getValue(), month.getValue());

        // In this stub the wheels sit in a plain AlertDialog with its own 取消 and 确定 buttons,
        // unlike the library, which slides its picker panel up over the bottom of the activity's
        // content view.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                hour.getValue(), minute.getValue(), 0);
                        mTime.setTime(c.getTime());
                        if (mListener != null) {
                            mListener.onTimeSelect(c.getTime());
                        }
                    }
                })
                .create();
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout wheels, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return String.format(Locale.getDefault(), max > 99 ? "%d" : "%02d", v);
            }
        });
        picker.setWrapSelectorWheel(mCyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker);
        TextView unitView = new TextView(mContext);
        unitView.setText(unit);
        wheels.addView(unitView);
        return picker;
    }
}
