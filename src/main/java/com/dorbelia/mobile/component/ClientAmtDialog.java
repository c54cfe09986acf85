/*
 * Shows a picker dialog listing a client's payment records or refund records, one line per record.
 * Each line holds the order number, a label, the currency symbol and the formatted amount. show()
 * builds the picker and wires up its custom layout, and setData() then stores the records,
 * refreshes the title and list, and displays the dialog. setData() uses the picker and views that
 * show() prepares, so show() must be called first. The change icon flips writeOff between the two
 * record lists and rebuilds the items in place; choosing a row reports nothing, and both buttons
 * only dismiss.
 */
package com.dorbelia.mobile.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmtRecordVO;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientAmtDialog {

    private OptionsPickerView pickerView;
    private Context context;

    /**
     * Reused picker rows; buildItems() clears and refills this same list, and the picker is then
     * handed it again.
     */
    private List<PickerTextItem> items = new ArrayList<>();

    private List<ClientAmtRecordVO> paidRecords;
    private List<ClientAmtRecordVO> refundRecords;

    /**
     * Chooses between the received label and the paid label, for the title and for the paid rows.
     */
    boolean received;
    View changeView;
    TextView titleView;
    /**
     * When true, the refund records are listed and the title shows the write-off text; otherwise
     * the paid records are listed.
     */
    boolean writeOff = false;

    public static ClientAmtDialog create() {
        return new ClientAmtDialog();
    }

    String getTitle() {
        return received ? context.getString(R.string.amount_received) : context.getString(R.string.paid_amt);
    }

    /**
     * pads the text of each item with '&amp;' so that its length equals the longest one
     * @param itemList list of items
     */
    void padItemTexts(List<PickerTextItem> itemList) {
        // Example: rows "ab" and "abcd" give a maximum of 4, so "ab" becomes "ab&&" and "abcd" is
        // left as it is. An empty list does nothing.
        int maxLen = 0;
        for(int i=0;i<itemList.size();i++){
            if(itemList.get(i).getText().length()>maxLen){
                maxLen = itemList.get(i).getText().length();
            }
        }
        for(int i=0;i<itemList.size();i++){
            int currentLen = itemList.get(i).getText().length();
            if(currentLen<maxLen){
                StringBuilder sb = new StringBuilder(itemList.get(i).getText());
                for(int j=0;j<maxLen-currentLen;j++){
                    sb.append("&");
                }
                itemList.get(i).setText(sb.toString());
            }
        }
    }

    public void show(Context context) {
        this.context = context;

        // The selection callback is empty, so picking a row only changes what is shown.
        pickerView = new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setContentTextSize(12)
                .setLayoutRes(R.layout.dialog_client_owing, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        titleView = (TextView)v.findViewById(R.id.tv_title);
                        changeView = (View)v.findViewById(R.id.iv_change);
                        titleView.setText(getTitle());
                        // Returning true consumes every touch on the title, so touches there go no
                        // further.
                        titleView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                        // Toggling rebuilds the items for the other list and then resets and
                        // reshows the picker, because refreshView() alone does not push the new
                        // rows into it.
                        changeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                writeOff = !writeOff;
                                refreshView();
                                pickerView.setPicker(items);
                                pickerView.show();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .isRestoreItem(false)
                .build();
    }

    /**
     * pads each order number with spaces so that its length equals the longest one
     * @param recordVOList list of records
     */
    void padOrderNumbers(List<ClientAmtRecordVO> recordVOList) {
        // Example: "A1" and "A123" give a maximum of 4, so "A1" becomes "A1  ". The records are
        // changed in place, so a later call finds all numbers already of equal length and changes
        // nothing.
        int maxLen = 0; //the max character length of orderNumber
        for(int i=0;i<recordVOList.size();i++){
            if(recordVOList.get(i).orderNumber.length()>maxLen){
                maxLen = recordVOList.get(i).orderNumber.length();
            }
        }
        for(int i=0;i<recordVOList.size();i++){
            int currentLen = recordVOList.get(i).orderNumber.length();
            if(currentLen<maxLen){
                StringBuilder sb = new StringBuilder(recordVOList.get(i).orderNumber);
                for(int j=0;j<maxLen-currentLen;j++){
                    sb.append(" ");
                }
                recordVOList.get(i).orderNumber = sb.toString();
            }else if (currentLen>maxLen){
                String tmp = recordVOList.get(i).orderNumber.substring(0, maxLen - 2);
                StringBuilder sb = new StringBuilder(tmp);
                sb.append("...");
                recordVOList.get(i).orderNumber = sb.toString();
            }
        }
    }

    /**
     * Starts from an empty list each time; a null or empty source list leaves no rows. Each row's
     * id is its index in the source list.
     */
    void buildItems() {
        int i;

        items.clear();
        if (writeOff) {
            if (!ParseUtils.isEmptyList(refundRecords)) {
                padOrderNumbers(refundRecords);
                for (i = 0; i < refundRecords.size(); ++i) {
                    // Row layout is orderNumber, two spaces, the return label, ":", the currency
                    // symbol, then the formatted refund amount.
                    String itemText = refundRecords.get(i).orderNumber + "  "
                            + context.getString(R.string.return_amt) + ":"
                            + CurrencyUtils.getCurrencySymbol(context);
                    itemText += ThousandsFormatUtils.formatNumbersInText(context,refundRecords.get(i).refundAmt, -1);
                    PickerTextItem item = new PickerTextItem(i, itemText);
                    items.add(item);
                }
                // Padding runs only after all rows exist, so every row is measured against the
                // longest one.
                padItemTexts(items);
            }
        } else {
            if (!ParseUtils.isEmptyList(paidRecords)) {
                padOrderNumbers(paidRecords);
                for (i = 0; i < paidRecords.size(); ++i) {
                    // Paid rows use the same layout but take their label from getTitle(), so it
                    // follows the received flag.
                    String itemText = paidRecords.get(i).orderNumber + "  "
                            + getTitle()
                            + ":" + CurrencyUtils.getCurrencySymbol(context);
                    itemText += ThousandsFormatUtils.formatNumbersInText(context,paidRecords.get(i).paidAmt, -1);
                    PickerTextItem item = new PickerTextItem(i, itemText);
                    items.add(item);
                }
                padItemTexts(items);
            }
        }
    }

    /**
     * Both lists may be null; refreshView() and buildItems() treat null the same as empty.
     */
    public void setData(boolean received, List<ClientAmtRecordVO> paidRecords,
                        List<ClientAmtRecordVO> refundRecords, boolean writeOff) {
        this.received = received;
        this.paidRecords = paidRecords;
        this.refundRecords = refundRecords;
        this.writeOff = writeOff;
        this.refreshView();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Rebuilds items but does not pass them to the picker; both callers call setPicker afterwards.
     */
    void refreshView() {
        if (!writeOff)
            titleView.setText(getTitle());
        else
            titleView.setText(R.string.str_write_off);
        // The toggle icon is offered only when both lists have entries, so switching never leads
        // to an empty list.
        if (!ParseUtils.isEmptyList(refundRecords)
                && !ParseUtils.isEmptyList(paidRecords))
            changeView.setVisibility(View.VISIBLE);
        else
            changeView.setVisibility(View.GONE);
        this.buildItems();
    }
}
