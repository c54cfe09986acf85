// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: a picker of one to three option wheels.
// Submit hands the chosen positions to the OnOptionsSelectListener. With a custom layout, its WheelViews are used.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private WheelOptions<T> wheelOptions;
    private PickerLayout layout;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        initEvents();
        View wheelParent;
        if (mPickerOptions.customListener == null) {
            layout = new PickerLayout(context, mPickerOptions);
            layout.submit.setOnClickListener(this);
            layout.cancel.setOnClickListener(this);
            contentContainer.addView(layout.root);
            wheelParent = layout.wheels;
        } else {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            mPickerOptions.customListener.customLayout(custom);
            // The library needs a layout with the id optionspicker in a custom layout, while this
            // stub falls back to the whole container when it holds any WheelView, or else adds a
            // bare row for new wheels.
            int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View named = id == 0 ? null : contentContainer.findViewById(id);
            if (named instanceof ViewGroup) {
                wheelParent = named;
            } else if (hasWheel(contentContainer)) {
                wheelParent = contentContainer;
            } else {
                LinearLayout row = new LinearLayout(context);
                contentContainer.addView(row);
                wheelParent = row;
            }
        }
        wheelParent.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelOptions = new WheelOptions<>(wheelParent, mPickerOptions.isRestoreItem);
        if (mPickerOptions.optionsSelectChangeListener != null) {
            wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        }
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setItemsVisible(mPickerOptions.itemsVisibleCount);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelOptions.setTypeface(mPickerOptions.font);
        setOutSideCancelable(mPickerOptions.cancelable);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    private static boolean hasWheel(View view) {
        if (view instanceof com.contrarywind.view.WheelView) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasWheel(group.getChildAt(i))) return true;
        }
        return false;
    }

    public void setTitleText(String text) {
        if (layout != null) layout.title.setText(text);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }

    /** Three lists that do not depend on each other. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelOptions.setLinkage(false);
        wheelOptions.setNPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }

    private void reSetCurrentItems() {
        wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        reSetCurrentItems();
    }

    /** Added by the app: the lists the wheels show now. */
    public List<T> getOptions1Items() {
        return wheelOptions.getItems1();
    }

    public List<T> getOptions2Items() {
        return wheelOptions.getItems2();
    }

    public List<T> getOptions3Items() {
        return wheelOptions.getItems3();
    }

    /** Added by the app: the listener that submit calls. */
    public OnOptionsSelectListener getOptionsSelectListener() {
        return mPickerOptions.optionsSelectListener;
    }

    public void setOptionsSelectListener(OnOptionsSelectListener listener) {
        mPickerOptions.optionsSelectListener = listener;
    }

    /** Hands the chosen positions to the listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = wheelOptions.getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], clickView);
        }
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            returnData();
        } else if (mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
