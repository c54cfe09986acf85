/*
 * A date picker dialog that can also switch to a wheel of inventory batch numbers. The constructor
 * copies the build config and calls setupViews, which trims the inherited date layout and wires
 * its title and switch icon to toggleExpanded. showWithBatch works out the default date and the
 * selected batch index, then calls updateVisibility. That method inflates the batch wheel the
 * first time it is needed and shows either the date layout or the batch layout. The bound submit
 * button passes the batch at the wheel's current position to the listener with callbackCode, then
 * dismisses.
 */
package com.dorbelia.biz.product.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日期选择弹窗
 */
public class ProdDatePickView extends com.bigkoo.pickerview.e.c_2 {

    @BindView(R.id.wv_select_prod_date)
    WheelView wvSelectProdDate;
    @BindView(R.id.iv_select_date_switch)
    ImageView ivSelectDateSwitch;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;

    /**
     * True while the batch wheel is the requested view and false for the date wheels; it starts
     * from isBatchRequired and is flipped only by toggleExpanded, or forced to false by
     * showWithBatch when switching is off.
     */
    private boolean expanded; //折叠标识
    /**
     * When false, the batch layout is never made visible, title taps do nothing, and showWithBatch
     * always falls back to the date layout.
     */
    private boolean switchable;//产品批号可选标识

    private View mainView;
    private View prodDateLayout;
    private List<String> dateStrings;
    private List<InventoryBatchVO> batchList;
    /**
     * Wheel position to preselect in the batch list; it starts at 0, and a batch id that is not
     * found sets it to -1.
     */
    private int selectedIndex;
    private ProdDatePickBuilder.BatchSelectListener selectListener;
    /**
     * Passed back unchanged to onBatchSelected so the caller can tell which request the selection
     * answers.
     */
    private int callbackCode;
    private Drawable switchDrawable;

    public ProdDatePickView(com.bigkoo.pickerview.configure.PickerOptions config, ProdDatePickBuilder.ProdDatePickConfig buildConfig) {
        super(config);

        switchable = buildConfig.isEnabled();
        expanded = buildConfig.isBatchRequired();
        selectListener = buildConfig.getCallback();
        callbackCode = buildConfig.getSelectedIndex();
        batchList = buildConfig.getBatches();
        switchDrawable = ContextCompat.getDrawable(context, R.mipmap.prod_date_switch);

        setupViews();
    }

    /**
     * Returns one number per batch in list order, so a wheel index maps straight to the same index
     * in batchList, which submit relies on; a null or empty list gives an empty list.
     */
    private List<String> extractNumbers(List<InventoryBatchVO> batches) {
        List<String> numbers = new ArrayList<>();
        if (null != batches && batches.size() > 0) {
            for (int i = 0; i < batches.size(); i++) {
                numbers.add(batches.get(i).getNumber());
            }
        }
        return numbers;
    }

    /**
     * Compares ids after unboxLong and returns the position of the first match, or -1 when nothing
     * matches or the list is null or empty.
     */
    private int indexOfBatchId(long id) {
        if (null != batchList && batchList.size() > 0) {
            for (InventoryBatchVO vo : batchList) {
                if (ParseUtils.unboxLong(vo.getId()) == id) {
                    return batchList.indexOf(vo);
                }
            }
        }
        return -1;
    }

    /**
     * 设置父视图
     */
    private void setupViews() {
        // 设置所有滚轴的条目数量
        if (null != contentContainer && null != contentContainer.getChildAt(0)) {
            // mainView is set only when the container already has a first child, and every later
            // step that uses it is skipped while it is null.
            mainView = contentContainer.getChildAt(0);
            WheelView year = mainView.findViewById(R.id.year);
            WheelView month = mainView.findViewById(R.id.month);
            WheelView day = mainView.findViewById(R.id.day);
            // Each of the three date wheels shows 11 rows.
            year.setItemVisibleCount(11);
            month.setItemVisibleCount(11);
            day.setItemVisibleCount(11);
        }

        bottomLine.setVisibility(View.GONE);
        startAndEndRoot.setVisibility(View.GONE);

        if (null != mainView) {
            View scrollView = mainView.findViewById(R.id.scrollView);
            View line = mainView.findViewById(R.id.horizontal_cross_line);
            RelativeLayout topBar = mainView.findViewById(R.id.rv_topbar);
            TextView title = mainView.findViewById(R.id.tvTitle);
            ImageView imgSwitch = mainView.findViewById(R.id.iv_date_switch);

            if (null != scrollView) {
                scrollView.setVisibility(View.GONE);
            }

            if (null != line) {
                line.setVisibility(View.GONE);
            }

            if (null != topBar) {
                topBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 顶部bar的事件消耗掉，防止穿透
                         */
                    }
                });
            }

            if (null != title) {
                title.setText(R.string.text_prod_date_build);
                // The title toggles only when switching is allowed, unlike the switch icon below,
                // which toggles unconditionally.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(switchable) {
                            toggleExpanded();
                        }
                    }
                });
            }

            if (null != imgSwitch) {
                // Reassigns switchDrawable as well, so the batch layout created later uses this
                // same drawable for its icon.
                imgSwitch.setImageDrawable(switchDrawable = ContextCompat.getDrawable(context, R.mipmap.prod_date_switch));
                imgSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpanded();
                    }
                });
            }
        }
    }

    /**
     * 创建弹窗子视图
     */
    private void createContentView() {
        // Inflated without a parent and then added to the container, so it sits beside mainView
        // and the two are shown or hidden independently.
        prodDateLayout = LayoutInflater.from(context).inflate(R.layout.layout_prod_date_pickerview, null);
        contentContainer.addView(prodDateLayout);
        // Binding must happen before the bound fields are touched below; it also attaches the
        // @OnClick handler to the buttons inside this layout.
        ButterKnife.bind(this, prodDateLayout);

        tvSelectTitle.setText(context.getString(R.string.text_prod_date_select));
        ivSelectDateSwitch.setVisibility(mPickerOptions.showDateSwitch ? View.VISIBLE : View.GONE);
        ivSelectDateSwitch.setImageDrawable(switchDrawable);

        // Built only once, because createContentView runs only while prodDateLayout is still null.
        dateStrings = extractNumbers(batchList);
        wvSelectProdDate.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(dateStrings));
        wvSelectProdDate.setGravity(Gravity.CENTER);
        wvSelectProdDate.setCyclic(mPickerOptions.cyclic);
        // A negative index, meaning the batch was not found, is passed on as -1.
        wvSelectProdDate.setCurrentItem(selectedIndex < 0 ? -1 : selectedIndex);
    }

    /**
     * visible means show the batch layout. mainView is shown exactly when visible is false. The
     * batch layout is shown only when visible and switchable are both true, so visible true with
     * switchable false hides both layouts.
     */
    private void updateVisibility(boolean visible) {
        if(visible && null == prodDateLayout) createContentView();

        if(null != mainView) {
            mainView.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }

        if(null != prodDateLayout) {
            prodDateLayout.setVisibility(!visible || !switchable ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean submitSelection() {
        if (mPickerOptions.dateRangeSelectListener != null) {
            String startText = startDateView.getText().toString();
            String endText = endDateView.getText().toString();
            mPickerOptions.dateRangeSelectListener.onDateRangeSelected(startText, endText);
        }
        return true;
    }

    @OnClick({R.id.btnCancel, R.id.btnSubmit, R.id.tv_select_title, R.id.iv_select_date_switch, R.id.tvTitle})
    protected void onViewClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        } else if (v.getId() == R.id.btnSubmit) {
            int index = wvSelectProdDate.getCurrentItem();
            // An empty list or a wheel position outside the list gives null, in which case nothing
            // is delivered but the dialog still closes.
            InventoryBatchVO batch = null != batchList && index >= 0 && index < batchList.size() ? batchList.get(index) : null;
            if (null != batch) {
                if (null != selectListener) {
                    selectListener.onBatchSelected(callbackCode, batch);
                }
            }
            dismiss();
        } else if (v.getId() == R.id.tvTitle) {
            if(switchable) {
                toggleExpanded();
            }
        } else if (v.getId() == R.id.iv_select_date_switch) {
            toggleExpanded();
        }
    }

    public void toggleExpanded() {
        // Flips the flag first and then applies the new value.
        updateVisibility(expanded = !expanded);
    }

    public void showWithBatch(InventoryBatchVO batch) {
        // The result is the batch's number when it is non-empty; otherwise it is today's date
        // formatted by DateUtils2.dateFormat. For example, a batch with id 5 and an empty number
        // gives today's date.
        String defaultDate = null != batch && (0 != ParseUtils.unboxLong(batch.getId()) || !TextUtils.isEmpty(batch.getNumber()))
                ? (TextUtils.isEmpty(batch.getNumber()) ? DateUtils2.dateFormat.format(new Date()) : batch.getNumber())
                : DateUtils2.dateFormat.format(new Date());

        if(switchable) {
            // Only a non-zero batch id updates selectedIndex; otherwise the previous index is
            // kept.
            if (null != batch && 0 != ParseUtils.unboxLong(batch.getId())) {
                selectedIndex = indexOfBatchId(ParseUtils.unboxLong(batch.getId()));
            }
        } else {
            expanded = false;
        }

        updateVisibility(expanded);

        // Alpha gradient is turned off and the start and end of the range are both set to the
        // default date before wheelHelper.init runs.
        wheelHelper.setAlphaGradient(false);
        super.setDateRange(defaultDate, defaultDate, true);
        wheelHelper.init();
    }
}
