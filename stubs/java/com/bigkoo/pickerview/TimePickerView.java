// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.TimePickerView): a year-month-day
// picker (the platform's DatePickerDialog) whose confirm hands the chosen Date to the listener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Context mContext;
    private OnTimeSelectListener mOnTimeSelectListener;

    /**
     * The type argument is ignored and this stub always shows a date dialog, while the library
     * builds its wheels from the chosen type.
     */
    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    /** 循环滚动: 日期对话框没有此项, 只接受设置 */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mOnTimeSelectListener = listener;
    }

    /** 打开对话框, 初值为今天; 确定后回调所选日期 (当天 0 点) */
    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                if (mOnTimeSelectListener != null) {
                    mOnTimeSelectListener.onTimeSelect(chosen.getTime());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Only YEAR_MONTH_DAY exists here, while the library's Type also has layouts such as hours and
     * minutes.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
