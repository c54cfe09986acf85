/*
 * Lets the user edit a business's custom digit settings (amount rounding, minimum quantity digits
 * and minimum price digits) and hands the edited OwnerBizVO back to the screen that opened it.
 * setupViews reads the object from the launching intent and builds three rows for the adapter to
 * display. A tapped row opens the picker dialog with a preselected index. The dialog's onSelected
 * and the adapter's onRoundChanged write the user's choices into those rows. Leaving through back
 * copies every row value into the object and finishes with a result.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CustomDigitAdapter;
import com.dorbelia.mobile.component.CustomDigitsDialog;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.http.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class CustomDigitsActivity extends BaseHttpActivity implements CustomDigitAdapter.OnRoundChangeListener, CustomDigitsDialog.DigitsSelectListener {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_digit)
    ListView lv_digit;

    private CustomDigitsDialog digitPicker;
    private CustomDigitAdapter digitAdapter;
    private OwnerBizVO customBizVO;
    /**
     * Rows at fixed positions: 0 is amtDigits, 1 is qtyDigits and 2 is priceDigits. Every
     * index-based read and write in this class relies on the order set up in setupViews.
     */
    private List<CustomDigitsVO> digitList = new ArrayList<>();
    private CustomDigitsVO amtDigits = new CustomDigitsVO();
    private CustomDigitsVO priceDigits = new CustomDigitsVO();
    private CustomDigitsVO qtyDigits = new CustomDigitsVO();
    private boolean changed = false;
    /**
     * Code handed to setResult when the screen closes.
     */
    private int resultCode = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = CustomDigitsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_digit);
        ButterKnife.bind(this);
        // activity must be assigned before setupViews, which uses it for strings, the adapter and
        // the dialog.
        activity = this;
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @OnClick(R.id.title_back_img)
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            // Routes the title bar back icon through onBackPressed, so that icon also saves and
            // returns the result.
            onBackPressed();
        }
    }

    // Position preselected in the picker for the given digit type.
    private int getSelectedDigitIndex(String type) {
        switch (type) {
            case "amt":
                // Amount maps its stored code to a fixed position: bits is 0, ten is 1,
                // oneHundredBit is 2 and tenths is 3. Any other value, including null, falls to 0.
                if ("bits".equals(amtDigits.getAmtRoundedDigits())) {
                    return 0;
                } else if ("ten".equals(amtDigits.getAmtRoundedDigits())) {
                    return 1;
                } else if ("oneHundredBit".equals(amtDigits.getAmtRoundedDigits())) {
                    return 2;
                } else if ("tenths".equals(amtDigits.getAmtRoundedDigits())) {
                    return 3;
                }
                return 0;
            case "qty":
                // Quantity uses the stored number itself as the index, so the default "6"
                // preselects position 6. The string must parse as an integer, or Integer.parseInt
                // throws NumberFormatException.
                return Integer.parseInt(digitList.get(1).getQtyMinDigits());

        }
        // Every type other than amt and qty lands here, and the price value is shifted down by
        // one, so "6" preselects position 5.
        return Integer.parseInt(digitList.get(2).getPriceMinDigits()) - 1;
    }

    private void setupViews() {
        // Precondition: the launching intent must carry a "customBizVO" extra, since the reads
        // below call methods on it directly.
        customBizVO = (OwnerBizVO) getIntent().getSerializableExtra("customBizVO");
        title_txt.setText(activity.getString(R.string.company_setting_biz_custom_digit));

        amtDigits.setDigitType(activity.getString(R.string.amt_rounded_digits));
        // When the object has no stored digits, each row gets a default: amount "bits" with
        // automatic rounding off, and "6" for both quantity and price.
        amtDigits.setAmtRoundedDigits(customBizVO.getCustomDigitsVO() == null ? "bits" : customBizVO.getCustomDigitsVO().getAmtRoundedDigits());
        amtDigits.setAutomaticRoundedFlag(customBizVO.getCustomDigitsVO() == null ? false : customBizVO.getCustomDigitsVO().isAutomaticRoundedFlag());
        // Adding in this order fixes the row positions that getSelectedDigitIndex, onSelected,
        // onRoundChanged and saveAndFinish use.
        digitList.add(amtDigits);

        qtyDigits.setDigitType(activity.getString(R.string.qty_min_digits));
        qtyDigits.setQtyMinDigits(customBizVO.getCustomDigitsVO() == null ? "6" : customBizVO.getCustomDigitsVO().getQtyMinDigits());
        digitList.add(qtyDigits);

        priceDigits.setDigitType(activity.getString(R.string.price_min_digits));
        priceDigits.setPriceMinDigits(customBizVO.getCustomDigitsVO() == null ? "6" : customBizVO.getCustomDigitsVO().getPriceMinDigits());
        digitList.add(priceDigits);

        digitAdapter = new CustomDigitAdapter(activity, digitList);
        digitAdapter.setListener(this);
        lv_digit.setAdapter(digitAdapter);

        digitPicker = CustomDigitsDialog.create();
        digitPicker.show(activity);
        digitPicker.setListener(this);

        lv_digit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 asks for amount, 1 for quantity and any other position for price.
                // These are the same type strings that onSelected matches on.
                if (position == 0) {
                    digitPicker.showDigits(getSelectedDigitIndex("amt"), activity.getString(R.string.tip_amt_rounded_digits), "amt");
                } else if (position == 1) {
                    digitPicker.showDigits(getSelectedDigitIndex("qty"), activity.getString(R.string.qty_min_digits), "qty");
                } else {
                    digitPicker.showDigits(getSelectedDigitIndex("price"), activity.getString(R.string.price_min_digits), "price");
                }
            }
        });
    }

    private void saveAndFinish() {
        // A business without stored digits gets a new CustomDigitsVO, so the copies below have a
        // target.
        if (customBizVO.getCustomDigitsVO() == null) {
            customBizVO.setCustomDigitsVO(new CustomDigitsVO());
        }
        // All four values are copied from the rows, whether or not any were edited.
        customBizVO.getCustomDigitsVO().setAmtRoundedDigits(digitList.get(0).getAmtRoundedDigits());
        customBizVO.getCustomDigitsVO().setAutomaticRoundedFlag(digitList.get(0).isAutomaticRoundedFlag());

        customBizVO.getCustomDigitsVO().setQtyMinDigits(digitList.get(1).getQtyMinDigits());
        customBizVO.getCustomDigitsVO().setPriceMinDigits(digitList.get(2).getPriceMinDigits());

        Intent intent = new Intent();
        intent.setClass(activity, CompanyPropertySettingActivity.class);
        intent.putExtra("customBizVO", customBizVO);
        // The edited object travels back in the "customBizVO" extra under resultCode.
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onRoundChanged(boolean flag) {
        // The row stores the inverse of the reported flag: true turns automatic rounding off,
        // false turns it on.
        digitList.get(0).setAutomaticRoundedFlag(!flag);
        digitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelected(String type, int position, List<CustomDigitsVO> list, Long salesId) {
        changed = true;
        // list is the picker's option list, and position indexes into it. Only the field for the
        // matching type is copied, and any type other than amt or qty goes to the price row.
        if ("amt".equals(type)) {
            digitList.get(0).setAmtRoundedDigits(list.get(position).getAmtRoundedDigits());
        } else if ("qty".equals(type)) {
            digitList.get(1).setQtyMinDigits(list.get(position).getQtyMinDigits());
        } else {
            digitList.get(2).setPriceMinDigits(list.get(position).getPriceMinDigits());
        }
        // Redraws the list so the edited row shows its new value.
        digitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving always saves and returns a result
        // instead of just finishing.
        saveAndFinish();
    }
}
