/*
 * Shows a year-and-month picker in an AlertDialog and writes the chosen value into a given
 * TextView as the year, a dash and a two-digit month. Each setDate call builds a new dialog,
 * starts the picker at today's date and hides its day column through hideDay. The confirm button
 * writes the text and then calls the supplied listener, so the caller can reload for the new
 * value.
 */
package com.pingan.project.pingan.familyphone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.project.pingan.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DateDialog {
    private Context context;
    private Calendar calendar;
    public DateDialog(Context context) {
        this.context = context;
    }

    public void setDate(TextView textView, OnDissmissListener listener) {
        calendar = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        DatePicker datePicker = (DatePicker) layout.findViewById(R.id.date_picker);

        datePicker.setCalendarViewShown(false);  //不显示具体日期
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar and DatePicker both count months from zero, so no adjustment is needed here.
        // With a null listener, the picker is only read when the button is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        hideDay(datePicker);
        builder.setView(layout);
        builder.setTitle("设置日期信息");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StringBuffer sb = new StringBuffer();
                // The month is zero-based, so 1 is added, and %02d pads it: month index 6 gives
                // year-07. The caller cuts the month out at fixed positions, so it relies on this
                // fixed width.
                sb.append(String.format("%d-%02d", datePicker.getYear(), datePicker.getMonth() + 1));

                textView.setText(sb);
                dialogInterface.cancel();
                dialogInterface.dismiss();
                // Only this button fires the listener, not the other button, so the caller reloads
                // only after a month has been written.
                listener.onDismiss();
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 隐藏 day
     */
    private void hideDay(DatePicker dayPicker) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Resources system = Resources.getSystem();
                // From Lollipop on, the day spinner is looked up by the framework's internal id
                // name "day". A zero id or a missing view leaves the picker unchanged.
                int daySpinnerId = system.getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = dayPicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // On older versions, the picker class's declared fields are scanned for either
                // day-field name, and each match is made accessible and hidden.
                Field[] datePickerfFields = dayPicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker".equals(datePickerField.getName()))) {
                        datePickerField.setAccessible(true);
                        Object dayPicker1 = new Object();
                        try {
                            dayPicker1 = datePickerField.get(dayPicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        View datePicker = (View) dayPicker1;
                        datePicker.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while hiding is printed and ignored, so the dialog still opens, with the
            // day column showing.
            e.printStackTrace();
        }
    }
}
