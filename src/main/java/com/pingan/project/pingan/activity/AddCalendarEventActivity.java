/*
 * Builds the screen for adding a calendar event, with a confirm label in the header and three
 * pop-ups: a time picker dialog, a list of event types, and a list of event targets. The activity
 * is itself the picker's formatter, value listener and scroll listener, and each of those
 * callbacks only formats a number or shows a toast. The target list is built from string-array
 * resources chosen by the current user's type, read through UserManager. Both drop-down pop-ups
 * are anchored under the text views found in initViews, so they rely on initViews having run
 * first.
 */
package com.pingan.project.pingan.activity;

import android.graphics.drawable.BitmapDrawable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.EventObjAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.CalendarEventObjBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class AddCalendarEventActivity extends BaseTitleActivity implements NumberPicker.Formatter, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    @Override
    public String getPageName() {
        return "AddCalendarEventActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_calendar_event;
    }

    @Override
    protected String getTitleText() {
        return "新建事件";
    }

    /**
     * Anchor views for the two drop-down pop-ups; they stay null until initViews runs.
     */
    private TextView typeSelectView, objSelectView;
    @Override
    protected void initViews() {
        rightText.setText("确认添加");
        typeSelectView = (TextView) findViewById(R.id.tv_calendar_event_type_select);
        objSelectView = (TextView) findViewById(R.id.tv_calendar_event_obj_select);
    }

    /**
     * Public with a single View parameter, which is the signature an XML onClick attribute needs.
     */
    public void StartTime(View view){
        showTimePicker();
    }

    /**
     * The dialog has no buttons, so the chosen number is never read back here; it only reaches the
     * listener callbacks below.
     */
    private void showTimePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View pickerView = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        NumberPicker numberPicker = (NumberPicker) pickerView.findViewById(R.id.np);
        configurePicker(numberPicker);
        builder.setView(pickerView);
        builder.show();
    }


    /**
     * The range is set before the value, so 9 falls inside 0 to 2400 and is shown through format
     * as "09".
     */
    private void configurePicker(NumberPicker picker) {
        picker.setFormatter(this);
        picker.setOnValueChangedListener(this);
        picker.setOnScrollListener(this);
        picker.setMaxValue(24 * 100);
        picker.setMinValue(0);
        picker.setValue(9);
    }


    /**
     * Pads one-digit values with a single zero: 9 becomes "09", while 10 and 2400 are unchanged;
     * the picker's minimum of 0 keeps negative values out.
     */
    @Override
    public String format(int value)
    {
        String text = String.valueOf(value);
        if (value < 10) {
            text = "0" + text;
        }
        return text;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue)
    {
        Toast.makeText(this, "原来的值 " + oldValue + "--新值: " + newValue, Toast.LENGTH_SHORT).show();
    }

    /**
     * The values 0, 1 and 2 are NumberPicker's SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL and
     * SCROLL_STATE_FLING; each one shows a long toast, and any other value is ignored.
     */
    @Override
    public void onScrollStateChange(NumberPicker picker, int scrollState)
    {
        switch (scrollState) {
            case 0:
                Toast.makeText(this, "不滑动", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, "滑动中", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this, "后续滑动(飞呀飞，根本停下来)", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    public void CalendarEventType(View v){
        PopupWindow popupWindow = new PopupWindow(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(this).inflate(R.layout.calendar_event_type, null);

        popupWindow.setContentView(inflate);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the pop-up
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(typeSelectView);
    }

    /**
     * Builds a pop-up listing event targets under objSelectView, using the user type that it reads
     * through a null-checked chain.
     */
    public void CalendarEventObj(View v){
        LogUtil.debug("CalendarEventObj click");
        PopupWindow popupWindow = new PopupWindow(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(this).inflate(R.layout.add_calendar_event_obj, null);
        ListView lv_event_objs = (ListView) inflate.findViewById(R.id.lv_eventObj);

        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        String usertype = null;
        if (user != null){
            UserRoleMessage userRoleMessage = user.getUserRoleMessage();
            if (userRoleMessage != null){
                usertype = userRoleMessage.getPajx_user_type();
            }
        }
        // With no user, no role, or an empty type, the pop-up is created but never shown, so the
        // tap has no visible effect.
        if (!TextUtils.isEmpty(usertype)){
            LogUtil.debug("CalendarEventObj click2");
            List<CalendarEventObjBean> eventObjs = buildEventObjs(usertype);
            LogUtil.debug("CalendarEventObj click3=="+eventObjs.size());

            EventObjAdapter eventObjAdapter = new EventObjAdapter(this, eventObjs);
            lv_event_objs.setAdapter(eventObjAdapter);

            popupWindow.setContentView(inflate);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(objSelectView);

        }
    }

    /**
     * 创建eventObj数据
     */
    private List<CalendarEventObjBean> buildEventObjs(String usertype) {
        List<CalendarEventObjBean> objBeans = new ArrayList<CalendarEventObjBean>();
        String titles[], contents[];
        if (usertype.equals("3")){
            titles = getResources().getStringArray(R.array.manager_eventobj_title);
            contents = getResources().getStringArray(R.array.manager_eventobj_content);
        }else {
            titles = getResources().getStringArray(R.array.teacher_eventobj_title);
            contents = getResources().getStringArray(R.array.teacher_eventobj_content);
        }
        if (titles.length == contents.length){
            for (int i=0;i<titles.length;i++){
                CalendarEventObjBean eventObjBean = new CalendarEventObjBean();
                eventObjBean.title = titles[i];
                eventObjBean.content = contents[i];
                objBeans.add(eventObjBean);
            }
        }
        return objBeans;
    }
}
