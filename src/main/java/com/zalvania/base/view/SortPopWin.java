/*
 * Shows a drop-down list of sort options backed by SortModel objects, each holding a name and a
 * boolean sort state, while SortAdapter tracks which row is highlighted. A row tap flips that
 * row's state, clears every other row's state, highlights the row, passes the whole list and the
 * index to the listener, and dismisses. The reset row clears all states and calls onReset but
 * leaves the popup open. A constructor given a null context or list returns before any view or
 * adapter exists, and clearSortStates and showAsDropDown use the adapter without a null check, so
 * they need a fully built instance.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zalvania.base.R;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.view.SelectPopWin.SortAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：用于列表界面显示弹出排序的界面
 */
public class SortPopWin extends PopupWindow {

    private OnPopDismissListener dismissListener;
    public interface OnPopDismissListener{
        public void onDismissed();
    }
    // 定义 选择 某个查询条件 时的回调接口类
    public interface SortSelectListener {
        public void onItemSelected(List<SortModel> models, int index);//选择了某个类型
        public void onReset();
    }

    private SortAdapter adapter;

    /**
     * Starts empty; constructors and setModels replace it with the caller's list.
     */
    private List<SortModel> models =new ArrayList<>();//内所有的排序类型的集合
    /**
     * Without a listener, row taps change no state but still dismiss, and reset does nothing.
     */
    protected SortSelectListener listener;
    /**
     * 列表界面里item的点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                //获取该排序类型的判断标记
                boolean sortState = models.get(position).getSortState();
                //清除所有的排序类型的排序状态
                clearSortStates();
                //给当前的排序类型的状态标志进行更改
                models.get(position).setSortState(!sortState);
                adapter.setSelectedPosition(position);
                //执行自定义接口
                listener.onItemSelected(models, position);
            }
            dismiss();
        }
    };
    private View resetButton;

    /**
     * Builds one SortModel per name, in array order, setting only the name; a null array gives an
     * empty list.
     */
    public static List<SortModel> createModels(String [] names){
        if(names==null){
            return new ArrayList<>();
        }
        List<SortModel> models = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SortModel model = new SortModel();
            model.setName(names[i]);
            models.add(model);
        }
        return models;
    }

    public SortPopWin(Context context, List<SortModel> sortModels) {
        // A null argument leaves the popup with no content view and no adapter.
        if (context == null || sortModels == null) {//传进来的上下文 数据 为空 不执行
            return;
        }
        this.models = sortModels;
        initView(context);
    }

    public SortPopWin(Context context, List<SortModel> sortModels, OnPopDismissListener dismissListener) {
        if (context == null || sortModels == null) {//传进来的上下文 数据 为空 不执行
            return;
        }
        this.models = sortModels;
        initView(context);
        this.dismissListener=dismissListener;
    }

    /**
     * Height and width go straight to PopupWindow, so they can be pixel sizes or LayoutParams
     * constants; note height comes first.
     */
    public SortPopWin(Context context, List<SortModel> sortModels,OnPopDismissListener dismissListener,int height,int width) {
        if (context == null || sortModels == null) {//传进来的上下文 数据 为空 不执行
            return;
        }
        this.models = sortModels;
        initViewWithSize(context,height,width);
        this.dismissListener=dismissListener;
    }

    /**
     * 初始化数据
     * @param context
     */
    private void initView(Context context) {
        //获取到该弹出列表的布局配置
        View view = LayoutInflater.from(context).inflate(
                R.layout.popwin_sort, null);
        if (context == null || models == null) {
            return;
        }
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // A background tap goes through the overridden dismiss, so dismissListener fires as well.
        View bgView = view.findViewById(R.id.view_bg);
        bgView.setOnClickListener(new View.OnClickListener() {//给背景点击事件关闭该弹出列表

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //adapter列表排查条件弹出列表 适配器
        adapter = new SortAdapter(context, models, R.layout.listview_sort);
        MatchListView lv = view.findViewById(R.id.lv_sort);
        lv.setAdapter(adapter);//设置选择的类型和对应的选择标志
        lv.setOnItemClickListener(itemClickListener);

        resetButton=view.findViewById(R.id.ll_reset);
        // Reset clears states and the highlight only when a listener is set, and it does not
        // dismiss.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除搜索条件筛选
                if(listener!=null){
                    //清空条件的准则 置为否
                    clearSortStates();
                    listener.onReset();
                }
            }
        });
    }

    /**
     * Same wiring as initView but with the caller's sizes; the reset view is not kept in
     * resetButton.
     */
    private void initViewWithSize(Context context,int height,int width) {
        //获取到该弹出列表的布局配置
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_sort, null);
        if (context == null || models == null) {
            return;
        }
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(height);
        this.setWidth(width);
        this.setFocusable(true);

        View bgView = view.findViewById(R.id.view_bg);
        bgView.setOnClickListener(new View.OnClickListener() {//给背景点击事件关闭该弹出列表

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //adapter列表排查条件弹出列表 适配器
        adapter = new SortAdapter(context, models, R.layout.listview_sort);
        MatchListView lv = view.findViewById(R.id.lv_sort);
        lv.setAdapter(adapter);//设置选择的类型和对应的选择标志
        lv.setOnItemClickListener(itemClickListener);

        view.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除搜索条件筛选
                if(listener!=null){
                    //清空条件的准则 置为否
                    clearSortStates();
                    listener.onReset();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if(dismissListener!=null){
            dismissListener.onDismissed();
        }
        super.dismiss();
    }

    public void setSortSelectListener(SortSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Calls setSelectedPosition for each row whose name matches, so with duplicate names the last
     * match is passed last. A null name throws because equals is called on it.
     */
    public void selectByName(String name){
        for (int i = 0; i < models.size(); i++) {
            if(name.equals(models.get(i).getName())){
                if(adapter!=null){
                    adapter.setSelectedPosition(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Checks the named item alone and gives it the ascending (true) or descending sort state.
     */
    public void selectSort(String name, boolean asc) {
        // Only models whose name matches get the new state; all other models keep their current
        // states.
        for (SortModel model : models) {
            if (name.equals(model.getName())) {
                model.setSortState(asc);
            }
        }
        selectByName(name);
    }

    /**
     * Changes the adapter's per-row selection only; SortModel sort states are left untouched.
     */
    public void setItemState(String name,boolean selected){
        for (int i = 0; i < models.size(); i++) {
            if(name.equals(models.get(i).getName())){
                if(adapter!=null){
                    adapter.setItemSelected(i,selected);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 清除所有排序状态的方法
     */
    public void clearSortStates() {
        // Sets every model's state to false, then refreshes and clears the adapter's selection; it
        // needs an adapter.
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setSortState(false);
        }
        adapter.notifyDataSetChanged();
        adapter.resetSelection();
    }

    /**
     * Null-safe: clears the highlight and refreshes, leaving model sort states as they are.
     */
    public void resetAdapter(){
        if(adapter!=null){
            adapter.resetSelection();
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Dialog的setting接口，设置自定义查询条件选择后的监听事件
     */
    public void setListener(SortSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list used by the tap handler and the name lookups; the adapter is not given the
     * new list here.
     */
    public void setModels(List<SortModel> sortModels) {
        this.models = sortModels;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Refreshes after showing so the rows reflect state changed while hidden, for example by
        // selectSort.
        super.showAsDropDown(anchor);
        //关键代码：刷新列表数据
        adapter.notifyDataSetChanged();
    }
}
