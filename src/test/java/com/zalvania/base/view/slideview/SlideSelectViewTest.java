/*
 * Builds the SlideSelectView_X panel from a SelectItemModel with two SubSelectItemModel choices
 * and taps its views directly. The item carries its own OnItemSelectListener, which is handed to
 * addFoldSelectView together with a filter type that StatementFilterUtils works out from the item.
 * The panel's confirm and cancel buttons go to a separate OnFilterActionListener. A second test
 * resets a SlideQuickSelectView and reads the default choice's text colour.
 */
package com.zalvania.base.view.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.view.slidefilterview.SlideSelectView_X;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The report filter panel: a tap on a choice checks it by the item's rule and reaches the item's callback. */
@RunWith(RobolectricTestRunner.class)
public class SlideSelectViewTest {

    @Test
    public void aTappedChoiceIsCheckedAloneAndReportedAndTheButtonsReachTheListener() {
        // Each choice shares the item's key, and the last argument is the choice's own value.
        SubSelectItemModel north = new SubSelectItemModel("prodWarehouse", "North", "1");
        SubSelectItemModel south = new SubSelectItemModel("prodWarehouse", "South", "2");
        final SelectItemModel warehouses = new SelectItemModel("prodWarehouse", "Warehouse");
        warehouses.setValues(new ArrayList<>(Arrays.asList(north, south)));
        final List<String> heard = new ArrayList<>();
        warehouses.setCallback(new SlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelect(SelectItemModel item, int position) {
                // The callback must receive the item it was registered on, not the tapped choice.
                assertSame(warehouses, item);
                // The position is the tapped choice's index in the item's values.
                heard.add("select " + position);
            }
        });
        SlideSelectView_X panel = new SlideSelectView_X(RuntimeEnvironment.getApplication());
        panel.setOnFilterActionListener(new SlideSelectView_N.OnFilterActionListener() {
            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onConfirm() {
                heard.add("confirm");
            }
        });

        // The filter type is derived from the item, and with it the item is handled as
        // single-choice, as the checks below show.
        panel.addFoldSelectView(warehouses, warehouses.getCallback(), StatementFilterUtils.getFilterType(warehouses), true, true);
        // The section is looked up by its item, so the item must be added first.
        SlideFoldSelectView_N section = panel.getFoldSelectView(warehouses);
        // Each choice view is tagged with its own model object, which is how findViewWithTag
        // reaches it.
        section.findViewWithTag(north).performClick();
        section.findViewWithTag(south).performClick();
        panel.findViewById(R.id.bt_confirm).performClick();
        panel.findViewById(R.id.bt_cancel).performClick();

        // The order shows that each tap reports at once and that the buttons report in the order
        // pressed.
        assertEquals(Arrays.asList("select 0", "select 1", "confirm", "cancel"), heard);
        assertTrue(south.isChecked());
        // Tapping the second choice unchecks the first.
        assertFalse("a single-choice item keeps one choice", north.isChecked());
        // The first item added sits at index 0.
        assertEquals(0, panel.indexOfItem(warehouses));
    }

    @Test
    public void aResetKeepsTheDefaultQuickChoiceSelected() {
        SlideQuickSelectView quick = new SlideQuickSelectView(RuntimeEnvironment.getApplication());
        // The default position is set before bindData, so it is in place when the choices are
        // built.
        quick.setDefaultPosition(0);
        quick.bindData("Date", new String[]{"Today", "Week"}, new SlideQuickSelectView.SelectListener() {
            @Override
            public void onSelect(int position) {
            }
        });

        // onAction resets the quick choices.
        quick.onAction();

        int white = RuntimeEnvironment.getApplication().getResources().getColor(R.color.white);
        // White text marks the selected choice, and the default choice keeps it after the reset;
        // itemViews is read straight from the view.
        assertEquals(white, quick.itemViews.get(0).getCurrentTextColor());
    }
}
