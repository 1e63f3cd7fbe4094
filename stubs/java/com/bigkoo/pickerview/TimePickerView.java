// Stand-in for Android-PickerView's old TimePickerView: a dialog with a DatePicker (and a TimePicker for Type.ALL);
// "确定" hands the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private String title;
    private boolean cancelable;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    /** The platform pickers have no non-cyclic mode. */
    public void setCyclic(boolean cyclic) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Android-PickerView, which draws its own wheel views, this stub shows a platform
     * AlertDialog holding a DatePicker and, for Type.ALL only, a 24-hour TimePicker.
     */
    public void show() {
        DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(datePicker);
        TimePicker timePicker = null;
        if (type == Type.ALL) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(time.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(time.get(Calendar.MINUTE));
            box.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        final TimePicker clock = timePicker;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scroll)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> {
                    time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (clock != null) {
                        time.set(Calendar.HOUR_OF_DAY, clock.getHour());
                        time.set(Calendar.MINUTE, clock.getMinute());
                        time.set(Calendar.SECOND, 0);
                    }
                    if (listener != null) {
                        listener.onTimeSelect(time.getTime());
                    }
                })
                .show();
    }
}
