/*
 * Binds a numeric range filter made of start and end EditText fields whose text is written into
 * slots 0 and 1 of the keys array of the group's first FilterItem. On each bind the watchers left
 * by the previous bind are removed first. The fields are then filled from the keys, and only after
 * that are new TextChangeWatchers attached, so filling the fields does not write back into the
 * model. DecimalInputWatchers are added to each pair of fields only once, marked by a tag stored
 * under the start field's id.
 */
package com.dorbelia.mobile.widget.dialog.adapter.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.widget.utils.DecimalInputWatcher;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class InputFilterProvider extends BaseItemProvider<AppFilterAdapter.FilterType> {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_filter_input_provider;
    }

    @Override
    public void convert(final BaseViewHolder helper, final AppFilterAdapter.FilterType item) {
        if (item.isShow()){
            ViewUtils.toggleViewSize(helper.itemView, true);
            if (item.getResTitle() != 0){
                helper.setText(R.id.base_item_dialog_filter_title, item.getResTitle());
            }else {
                helper.setText(R.id.base_item_dialog_filter_title, item.getTitle());
            }
            EditText edt_start = helper.getView(R.id.edt_startValue);
            EditText edt_end = helper.getView(R.id.edt_endValue);
            // Each field keeps its current watcher in its default tag, so the watcher can be found
            // and removed here before the row is bound to another FilterType and stops writing
            // into that group's keys.
            if (edt_start.getTag() instanceof TextChangeWatcher){
                edt_start.removeTextChangedListener((TextChangeWatcher) edt_start.getTag());
            }
            if (edt_end.getTag() instanceof TextChangeWatcher){
                edt_end.removeTextChangedListener((TextChangeWatcher) edt_end.getTag());
            }
            final List<AppFilterAdapter.FilterItem> list = item.getDatas();
            if (list != null && list.size() != 0){
                // The keys array gets two slots so that indices 0 and 1 exist before they are read
                // here or written by the watchers.
                if (list.get(0).getKeys() == null){
                    list.get(0).setKeys(new Object[2]);
                }
                // This keyed tag marks a row that already has its DecimalInputWatchers; without it
                // each rebind would add another pair. Only the start field carries the mark,
                // because both watchers are always added together.
                if (edt_start.getTag(R.id.edt_startValue) == null){
                    edt_start.addTextChangedListener(new DecimalInputWatcher(getContext()));
                    edt_end.addTextChangedListener(new DecimalInputWatcher(getContext()));
                    edt_start.setTag(R.id.edt_startValue, Boolean.TRUE);
                }
                Object startObject = list.get(0).getKeys()[0];
                if (startObject != null){
                    edt_start.setText(String.valueOf(startObject));
                }else {
                    // A null key clears the field, so a recycled row never shows the previous
                    // group's value.
                    edt_start.setText(null);
                }
                Object endObject = list.get(0).getKeys()[1];
                if (endObject != null){
                    edt_end.setText(String.valueOf(endObject));
                }else {
                    edt_end.setText(null);
                }
            }

            // Watcher index 0 feeds the start key and index 1 feeds the end key.
            TextChangeWatcher textChangeWatcher_start = new TextChangeWatcher(0, item);
            edt_start.addTextChangedListener(textChangeWatcher_start);
            edt_start.setTag(textChangeWatcher_start);

            TextChangeWatcher textChangeWatcher_end = new TextChangeWatcher(1, item);
            edt_end.addTextChangedListener(textChangeWatcher_end);
            edt_end.setTag(textChangeWatcher_end);
        }else {
            ViewUtils.toggleViewSize(helper.itemView, false);
        }
    }

    /**
     * The watcher holds the FilterType rather than a single FilterItem, so it looks up the first
     * item again on every text change.
     */
    class TextChangeWatcher implements TextWatcher{
        private int index;
        private AppFilterAdapter.FilterType filterType;

        public TextChangeWatcher(int index, AppFilterAdapter.FilterType filterType) {
            this.index = index;
            this.filterType = filterType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            List<AppFilterAdapter.FilterItem> list = filterType.getDatas();

            if (list == null || list.size() == 0){
                return;
            }
            AppFilterAdapter.FilterItem item = list.get(0);
            if (item != null){
                // Stores the field's full current text as a String in this watcher's key slot; an
                // emptied field stores an empty string rather than null.
                item.getKeys()[index] = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
