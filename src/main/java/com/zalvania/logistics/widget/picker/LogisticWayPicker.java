/*
 * Shows a dialog picker for choosing between two logistics way labels loaded from string
 * resources. setup must run first: it stores the activity and listener, appends the two labels and
 * builds the picker with them in the middle column. showSelected then shows it and moves the wheel
 * to the given label. Submitting passes the chosen label to the listener.
 */
package com.zalvania.logistics.widget.picker;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalvania.logistics.R;

import java.util.ArrayList;

public class LogisticWayPicker {
    private OptionsPickerView<String> pickerView;
    private Activity activity;
    /**
     * setup appends without clearing, so calling it twice leaves four entries.
     */
    private ArrayList<String> wayOptions = new ArrayList<String>();
    private OnWaySelectListener listener;

    /**
     * 创建物流方式拾取器
     */
    public static LogisticWayPicker create(){
        LogisticWayPicker picker = new LogisticWayPicker() ;
        return picker;
    }

    /**
     *初始化拾取器
     */
    private void initPicker(){
        pickerView=new OptionsPickerBuilder(activity,new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                if(listener!=null){
                    // option2 is read because the labels sit in the middle column, with empty
                    // lists on either side.
                    listener.onWaySelected(wayOptions.get(option2));
                }
            }
        }).setTitleBgColor(activity.getResources().getColor(R.color.color_00A6F5)).
                setTitleColor(activity.getResources().getColor(R.color.white)).setTitleText(activity.getString(R.string.logistics_way)).
                setCancelColor(activity.getResources().getColor(R.color.white)).setSubmitColor(activity.getResources().getColor(R.color.white)).
                setSubmitText(activity.getString(R.string.ok)).isDialog(true).setOutSideCancelable(false).build();
        pickerView.setNPicker(new ArrayList<String>(),wayOptions,new ArrayList<String>());
        pickerView.setSelectOptions(0,0,0);
    }

    /**
     * 初始化参数
     * @param activity 页面
     * @param listener 选择监听
     */
    public void setup(Activity activity,OnWaySelectListener listener){
        // Index 0 is the logistics_self label and index 1 the logistics_mz label, which
        // showSelected relies on.
        this.activity=activity;
        this.listener=listener;
        wayOptions.add(activity.getString(R.string.logistics_self));
        wayOptions.add(activity.getString(R.string.logistics_mz));
        initPicker();
    }

    /**
     * 弹出拾取器
     * @param selectValue 选中的值
     */
    public void showSelected(String selectValue){
        if (!pickerView.isShowing()) {
            pickerView.show();
        }
        // Any value other than the logistics_self label, including null, selects index 1. After
        // dismiss, pickerView and activity are null, so setup must run again before this.
        if(activity.getString(R.string.logistics_self).equals(selectValue)){
            pickerView.setSelectOptions(0,0,0);
        }else{
            pickerView.setSelectOptions(0,1,0);

        }
    }

    public void dismiss(){
        if(pickerView!=null){
            if(pickerView.isShowing()){
                pickerView.dismiss();
            }
            pickerView=null;
        }
        activity=null;

    }

    public interface OnWaySelectListener{
        void onWaySelected(String way);
    }
}
