/*
 * Lays out a grid of single-select radio buttons, each followed by its name label, one per
 * OrderTypeModel, with a fixed number of items per horizontal row. Callers fill the model list
 * through addModel, usually from inside the listener's onRefresh, which rebuild invokes after
 * clearing the list. rebuild then recreates every row and radio. A radio click only marks its
 * model checked and reports it. updateSelection and selectItem keep the radios list and the models
 * list in step by index, which holds because rebuild creates radio i for model i.
 */
package com.zalvania.base.view.orderType;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalvania.base.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeView extends LinearLayout {

    /**
     * Used in dip as the left and right margin of every row.
     */
    private final int horizontalPadding = 11;
    private final int verticalPadding = 11;
    private LinearLayout currentRow;

    /**
     * Parallel to models: radios.get(i) is the radio built for models.get(i) by the last rebuild.
     */
    private List<SelectRadio> radios = new ArrayList<>();

    private int sizeNumPerLine = 3; //每行个数

    /**
     * Stays null until the first addModel.
     */
    private List<OrderTypeModel> models;

    private OrderTypeListener listener;

    public OrderTypeView(Context context) {
        super(context);
        initView();
    }

    public OrderTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * The radio's id is the model's index, and its tag is the model itself, which the click
     * handler reads back.
     */
    private SelectRadio createRadio(LinearLayout layout, OrderTypeModel model, int i) {
        LayoutParams params = new LayoutParams(DensityUtils.dip2px(getContext(), 20), DensityUtils.dip2px(getContext(), 20));
        params.gravity = Gravity.CENTER;
        SelectRadio radio = new SelectRadio(getContext());
        radio.setLayoutParams(params);
        radio.setSingleSelect(true);
        radio.setTag(model);
        radio.setId(i);
        radio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderTypeModel model = (OrderTypeModel) v.getTag();
                if (model == null) {
                    return;
                }
                // A click never unchecks a model. Clearing the other items is left to
                // updateSelection, keyed by index.
                if (!model.isChecked()) {
                    model.setChecked(true);
                }

                if(listener!=null){
                    listener.onItemClick(radio,model);
                }
            }
        });
        layout.addView(radio);
        return radio;
    }

    private void addNameView(LinearLayout layout, OrderTypeModel model) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 7);
        layoutParams.gravity = Gravity.CENTER;
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ResourceUtils.getAppColor(R.color.color_333333));
        textView.setBackgroundResource(0);
        textView.setLayoutParams(layoutParams);
        // Empty or null names show as an empty label.
        CharSequence text = TextUtils.isEmpty(model.getName()) ? "" : model.getName();
        textView.setText(text);
        layout.addView(textView);
    }

    /**
     * Weight 1 makes the items in a row share its width equally. A last row with fewer items
     * spreads them wider.
     */
    private void addItem(LinearLayout layout, OrderTypeModel model, int i) {
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(params);

        SelectRadio radio = createRadio(row, model, i);
        radios.add(radio);
        addNameView(row, model);
        layout.addView(row);
    }

    /**
     * Each row is 25dp tall and spans the full width, inset by horizontalPadding on both sides.
     */
    private LinearLayout createRowLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),25));
        layoutParams.setMargins(DensityUtils.dip2px(getContext(), horizontalPadding), 0, DensityUtils.dip2px(getContext(), horizontalPadding), 0);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    private void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
    }

    private boolean isEmptyList(List models) {
        return models == null||models.isEmpty();
    }

    /**
     * Skips a model whose name equals the name of one already added. Existing models with an empty
     * name never block a duplicate. Returns this so calls can be chained.
     */
    public OrderTypeView addModel(OrderTypeModel model) {
        if(models==null){
            models = new ArrayList<>();
        }
        boolean isContain =false;
        for(OrderTypeModel data : models){
            if(!TextUtils.isEmpty(data.getName())){
                if(data.getName().equals(model.getName())){
                    isContain = true;
                }
            }
        }
        if(isContain == false){
            models.add(model);
        }
        return this;
    }

    /**
     * When a listener is set, the list is cleared first and onRefresh is expected to refill it
     * through addModel. With no listener, the current list is rebuilt as is. An empty or null list
     * returns before any views are removed, so the old views stay on screen.
     */
    public void rebuild() {
        if (listener!=null) {
            if(models!=null){
                models.clear();
            }
            listener.onRefresh(this);
        }
        if(models==null ||models.size()==0 ){
           return;
        }
        removeAllViews();
        radios.clear();
        for (int i=0;i<models.size();i++) {
            OrderTypeModel model = models.get(i);
            // A new row starts every sizeNumPerLine items. With 7 models and 3 per line, rows
            // start at i = 0, 3 and 6, holding 3, 3 and 1 items.
            if (i % sizeNumPerLine == 0) {
                currentRow = createRowLayout();
                super.addView(currentRow);
            }
            addItem(currentRow, model,i);
        }
    }

    /**
     * Sets the radio at index to its model's checked state, then unchecks every other model and
     * radio. This makes the grid behave as a single choice.
     */
    public void updateSelection(OrderTypeModel model,int index){
        if(model == null){
            return;
        }
        if(radios!=null&&radios.isEmpty()){
            return;
        }
        radios.get(index).setSelected(model.isChecked());
        for(int i=0;i<radios.size();i++){
            if(i!=index){
                models.get(i).setChecked(false);
                radios.get(i).setSelected(false);
            }
        }
    }

    /**
     * Checks the item at pos without clearing the others. Returns null when either list is empty
     * or pos is past the end of either list.
     */
    public OrderTypeModel selectItem(int pos){
        if(!isEmptyList(models)&&!isEmptyList(radios)){
            if(models.size()<=pos||radios.size()<=pos){
                return null;
            }
            models.get(pos).setChecked(true);
            radios.get(pos).setSelected(true);
            return models.get(pos);
        }else{
            return null;
        }

    }

    public void setConfig(OrderTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next rebuild.
     */
    public void setSizeNumPerLine(int sizeNumPerLine) {
        this.sizeNumPerLine = sizeNumPerLine;
    }
}
