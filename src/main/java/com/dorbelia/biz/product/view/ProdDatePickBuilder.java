/*
 * Sets up the date-range picker that opens when a product date is picked on a document, and builds
 * the ProdDatePickView that shows it. The caller creates a ProdDatePickConfig (an inner class, so
 * through an existing builder), fills it, passes it to setConfig, and then calls build(). build()
 * first writes the year/month/day column layout, the date-switch flag and two listeners into the
 * inherited mPickerOptions, then builds the view from those options and the config. Selecting a
 * range reports back through the config's BatchSelectListener.
 */
package com.dorbelia.biz.product.view;

import android.content.Context;

import com.bigkoo.pickerview.builder.DateRangeBuilder;
import com.zalvania.base.bean.InventoryBatchVO;

import java.util.List;

/**
 * description: 单据商品日期选择类
 */
public class ProdDatePickBuilder extends DateRangeBuilder {
    /**
     * The config must be set through setConfig before build() runs; hasBatchData() and the listeners
     * read it without a null check.
     */
    private ProdDatePickConfig config ;
    private ProdDatePickView pickView ;
    private Context context;

    /**
     * The superclass gets null as its second argument; this class keeps its own reference to the
     * context.
     */
    public ProdDatePickBuilder(Context context) {
        super(context, null);
        this.context = context;
    }

    /**
     * configurePicker() has to run before the view is built, because the ProdDatePickView
     * constructor gets the mPickerOptions and config it fills in. Each call creates a new view and
     * replaces pickView, so the switch listener acts on the most recent view.
     */
    @Override
    public com.bigkoo.pickerview.e.c_2 build() {
        configurePicker();
        pickView = new ProdDatePickView(mPickerOptions,config);
        return pickView;
    }

    /**
     * False when the config is disabled, when batches is null, or when the list is empty. Only an
     * enabled config with at least one batch returns true.
     */
    private boolean hasBatchData() {
       return config.isEnabled() && config.getBatches() != null && config.getBatches().size() > 0;
    }

    private void configurePicker() {
        // In the pickerview option layout, the six flags stand for year, month, day, hour, minute
        // and second, so only the three date columns are shown.
        mPickerOptions.type = new boolean[]{true, true, true, false, false, false};
        mPickerOptions.cyclic = false;
        mPickerOptions.showDateSwitch = hasBatchData();
        // This overwrites the caller's enabled flag. An enabled config with no batches becomes
        // disabled, so the view always sees the same value as showDateSwitch.
        config.enabled = hasBatchData();
        mPickerOptions.dateSwitchListener = new com.bigkoo.pickerview.listener.OnDateSwitchListener(){

            @Override
            public void onDateSwitch(int i) {
                // pickView is assigned in build() right after configurePicker(), so it is set by the
                // time this listener is called.
                pickView.toggleExpanded();
            }
        };
        mPickerOptions.dateRangeSelectListener = new com.bigkoo.pickerview.listener.OnDateRangeSelectListener(){

            @Override
            public void onDateRangeSelected(String startText, String endText) {
                // A new InventoryBatchVO that carries only the number from startText. The index passed on
                // is config.selectedIndex, not a position from the picker.
                InventoryBatchVO inventoryBatchVO = new InventoryBatchVO();
                inventoryBatchVO.setNumber(startText);
                if (config.getCallback() != null) {
                    config.getCallback().onBatchSelected(config.selectedIndex, inventoryBatchVO);
                }
            }
        };
    }

    public void setConfig(ProdDatePickConfig config) {
        this.config = config;
    }

    public interface BatchSelectListener {
        void onBatchSelected(int index, InventoryBatchVO inventoryBatchVO);
    }

    /**
     * Non-static inner class: it can only be created through an enclosing instance, as in
     * builder.new ProdDatePickConfig().
     */
    public class ProdDatePickConfig {
        private boolean enabled;
        private boolean batchRequired;
        private List<InventoryBatchVO> batches;
        /**
         * This value is passed unchanged as the index argument of onBatchSelected.
         */
        private int selectedIndex;
        private BatchSelectListener callback;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isBatchRequired() {
            return batchRequired;
        }

        public void setBatchRequired(boolean batchRequired) {
            this.batchRequired = batchRequired;
        }

        public List<InventoryBatchVO> getBatches() {
            return batches;
        }

        public void setBatches(List<InventoryBatchVO> batches) {
            this.batches = batches;
        }

        public BatchSelectListener getCallback() {
            return callback;
        }

        public void setCallback(BatchSelectListener callback) {
            this.callback = callback;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
