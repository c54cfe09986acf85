/*
 * Shows notification settings as pairs of system and phone check boxes, one pair per message type.
 * Each toggle is written straight into the InfoSettingVO objects handed to setSettings, so the
 * caller's list is edited in place. onCreateView binds the views and attaches the listeners, and
 * setSettings must come after it because it uses the bound views. Its setChecked calls also pass
 * through onCheckedChanged just like taps. A row is made visible only when its messageType is
 * found in the list. The stock section adds a single-choice group of four display options, and the
 * cloud shop section adds computer/phone reminder flags and a time range picker.
 */
package com.dorbelia.mobile.activity.me.infoSetting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.infoSetting.bean.InfoSettingVO;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.view.TimeRangePicker;

import java.util.List;

public class RealTimeInfoSettingFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.notice_time_setting)
    TextView noticeTimeSetting;
    @BindView(R.id.stock_content_layout)
    LinearLayout stockContentLayout;
    Unbinder unbinder;
    @BindView(R.id.title_info)
    TextView titleInfo;
    @BindView(R.id.title_stock_notice)
    TextView titleStockNotice;
    @BindView(R.id.cloud_layout)
    LinearLayout cloudLayout;
    @BindView(R.id.orc_layout)
    LinearLayout ocrLayout;
    @BindView(R.id.store_layout)
    LinearLayout storeLayout;
    @BindView(R.id.combo_layout)
    LinearLayout comboLayout;
    @BindView(R.id.warehouse_layout)
    LinearLayout warehouseLayout;
    @BindView(R.id.print_layout)
    LinearLayout printLayout;
    @BindView(R.id.stock_layout)
    LinearLayout stockLayout;
    @BindView(R.id.approve_layout)
    LinearLayout approveLayout;
    @BindView(R.id.stock_check_box_system)
    CheckBox stockCheckBoxSystem;
    @BindView(R.id.stock_check_box_phone)
    CheckBox stockCheckBoxPhone;
    @BindView(R.id.orc_check_box_phone)
    CheckBox orcCheckBoxPhone;
    @BindView(R.id.orc_check_box_system)
    CheckBox orcCheckBoxSystem;
    @BindView(R.id.cloud_check_box_phone)
    CheckBox cloudCheckBoxPhone;
    @BindView(R.id.cloud_check_box_system)
    CheckBox cloudCheckBoxSystem;
    @BindView(R.id.store_check_box_phone)
    CheckBox storeCheckBoxPhone;
    @BindView(R.id.store_check_box_system)
    CheckBox storeCheckBoxSystem;
    @BindView(R.id.combo_check_box_phone)
    CheckBox comboCheckBoxPhone;
    @BindView(R.id.combo_check_box_system)
    CheckBox comboCheckBoxSystem;
    @BindView(R.id.print_check_box_phone)
    CheckBox printCheckBoxPhone;
    @BindView(R.id.print_check_box_system)
    CheckBox printCheckBoxSystem;
    @BindView(R.id.warehouse_check_box_phone)
    CheckBox warehouseCheckBoxPhone;
    @BindView(R.id.ware_house_check_box_system)
    CheckBox wareHouseCheckBoxSystem;
    @BindView(R.id.approve_check_box_phone)
    CheckBox approveCheckBoxPhone;
    @BindView(R.id.approve_check_box_system)
    CheckBox approveCheckBoxSystem;
    @BindView(R.id.cloud_remind_phone)
    CheckBox cloudRemindPhone;
    @BindView(R.id.cloud_remind_pc)
    CheckBox cloudRemindPc;

    @BindView(R.id.icon_tip)
    ImageView iconTip;

    TipPopup tipPopup;
    @BindView(R.id.play_time_layout)
    LinearLayout palyTimeLayout;



    /**
     * Host captured in onAttach; the tip popup is built with it.
     */
    private Activity activity;

    @BindView(R.id.stock_num)
    CheckBox stockNum;
    @BindView(R.id.stock_num_way)
    CheckBox stockNumWay;
    @BindView(R.id.stock_access)
    CheckBox stockAccess;
    @BindView(R.id.stock_access_used)
    CheckBox stockAccessUsed;

    /**
     * Key of the chosen stock display option; null until setSettings finds a checked option or one
     * of the four option boxes is checked.
     */
    private String selectedStockKey;
    /**
     * The option box checked last, held disabled so a tap can't uncheck it; it is re-enabled and
     * cleared when another option is chosen.
     */
    private CheckBox pendingStockCheckBox;

    /**
     * The caller's own list, so every change made here lands in those objects.
     */
    private List<InfoSettingVO> infoSettings;

    /**
     * Created on the first tap of the time setting and reused afterwards.
     */
    private TimeRangePicker timePickerDialog;

    /**
     * Stops a second tap from reopening the tip while it shows; reset by the popup's dismiss
     * listener and in onDestroyView.
     */
    boolean tipShowing = false;


    /**
     * Does nothing when no setting has that messageType; setSystemChecked behaves the same way.
     */
    private void setMobileChecked(String type, boolean checked) {
        InfoSettingVO settingVO = findSettingByType(type);
        if (settingVO != null) {
            settingVO.setMobile(checked);
        }
    }

    /**
     * Marks only the option whose key equals the given key and clears all the others, so the
     * inventory setting holds one choice; with no match, all end unchecked.
     */
    private void updateStockTypeChecks(String key) {
        InfoSettingVO stockVO = findSettingByType("inventory");
        if (stockVO != null) {
            List<InfoSettingVO.StockTypeVO> types = stockVO.getDisplayStockQtyTypes();
            for (InfoSettingVO.StockTypeVO t : types) {
                if (t.getKey().equals(key)) {
                    t.setChecked(true);
                } else {
                    t.setChecked(false);
                }
            }
        }

    }


    private void setSystemChecked(String type, boolean checked) {
        InfoSettingVO settingVO = findSettingByType(type);
        if (settingVO != null) {
            settingVO.setSystem(checked);
        }
    }

    /**
     * Clears the previous choice before the caller records the new box in pendingStockCheckBox.
     * The old box can't be reached after that reassignment, so the order matters. Unchecking it
     * fires onCheckedChanged with false, which the option branches ignore.
     */
    private void selectStockType(String key) {
        selectedStockKey = key;
        if (pendingStockCheckBox != null) {
            pendingStockCheckBox.setEnabled(true);
            pendingStockCheckBox.setChecked(false);
        }
        updateStockTypeChecks(selectedStockKey);

    }
    private void setupTipClick() {
        //库存提醒 提示弹出框
        iconTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once per view and anchored to iconTip; onDestroyView clears it so the next
                // view gets a popup on its own icon.
                if(tipPopup == null){
                    tipPopup = new TipPopup(activity, iconTip, getString(R.string.stock_info_tip));
                    tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tipShowing = false;
                            // Keeping the icon disabled for 200 ms after dismissal stops a tap
                            // that lands on it while the popup closes from opening it again at
                            // once.
                            iconTip.setEnabled(false);
                            iconTip.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    iconTip.setEnabled(true);
                                }
                            },200);
                        }
                    });
                }
                if(!tipShowing) {
                    tipShowing = true;
                    tipPopup.showTip();
                }
            }
        });
    }

    private String [] settingKeys = new String[] {"inventory", "ocr", "cloudShopRemind", "compositeProcess", "RemotePrintResult"};
    /**
     * Every check box goes to onCheckedChanged, which tells them apart by view id; the time label
     * gets its own click handler.
     */
    private void bindListeners() {
        stockCheckBoxSystem.setOnCheckedChangeListener(this);
        stockCheckBoxPhone.setOnCheckedChangeListener(this);

        comboCheckBoxPhone.setOnCheckedChangeListener(this);
        comboCheckBoxSystem.setOnCheckedChangeListener(this);

        orcCheckBoxPhone.setOnCheckedChangeListener(this);
        orcCheckBoxSystem.setOnCheckedChangeListener(this);

        cloudCheckBoxPhone.setOnCheckedChangeListener(this);
        cloudCheckBoxSystem.setOnCheckedChangeListener(this);

        storeCheckBoxPhone.setOnCheckedChangeListener(this);
        storeCheckBoxSystem.setOnCheckedChangeListener(this);

        printCheckBoxPhone.setOnCheckedChangeListener(this);
        printCheckBoxSystem.setOnCheckedChangeListener(this);

        warehouseCheckBoxPhone.setOnCheckedChangeListener(this);
        wareHouseCheckBoxSystem.setOnCheckedChangeListener(this);

        approveCheckBoxPhone.setOnCheckedChangeListener(this);
        approveCheckBoxSystem.setOnCheckedChangeListener(this);

        stockNum.setOnCheckedChangeListener(this);
        stockNumWay.setOnCheckedChangeListener(this);
        stockAccess.setOnCheckedChangeListener(this);
        stockAccessUsed.setOnCheckedChangeListener(this);

        cloudRemindPhone.setOnCheckedChangeListener(this);
        cloudRemindPc.setOnCheckedChangeListener(this);


        //时间设置
        noticeTimeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (timePickerDialog == null) {
                    PickerOptions pvTime = new PickerOptions(2);
                    pvTime.context = getActivity();
                    pvTime.textContentTitle = getContext().getResources().getString(R.string.notice_time_setting);
                    // The chosen range is stored as "start,end" in the cloudShopRemind setting and
                    // shown as "start-end". Without that setting, neither changes.
                    pvTime.dateRangeSelectListener = new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {
                        @Override
                        public void onDateRangeSelected(String startTime, String endTime) {
                            InfoSettingVO cloudRemind = findSettingByType("cloudShopRemind");
                            if (cloudRemind != null) {
                                cloudRemind.setPlayTime(startTime + "," + endTime);
                                noticeTimeSetting.setText(startTime + "-" + endTime);
                            }
                        }
                    };
                    timePickerDialog = new TimeRangePicker(pvTime);
                }
                InfoSettingVO cloudRemind = findSettingByType("cloudShopRemind");
                // Only a stored value that splits into exactly two parts is passed as the current
                // range. Null, empty or malformed values fall back to show(true).
                if (cloudRemind != null && cloudRemind.getPlayTime() != null && cloudRemind.getPlayTime().split(",").length == 2) {
                    String playTime = cloudRemind.getPlayTime();
                    String[] times = playTime.split(",");
                    timePickerDialog.setTimeRange(times[0], times[1], true);
                } else {
                    timePickerDialog.show(true);
                }

            }
        });
    }

    /**
     * Linear search that returns the first entry whose messageType equals type. Later duplicates
     * are never reached, and null means the type is absent.
     */
    private InfoSettingVO findSettingByType(String type) {
        for (InfoSettingVO setting : infoSettings) {
            if (setting.getMessageType().equals(type)) {
                return setting;
            }
        }
        return null;
    }
    /**
     * Always edits the cloudShopRemind setting, whatever the type, because its playDevice holds
     * the computer/phone flags. It then shows the play time row while either reminder box is
     * checked and hides it when both are clear.
     */
    private void setRemindChecked(String type, boolean checked) {
        InfoSettingVO settingVO = findSettingByType("cloudShopRemind");
        if (settingVO != null) {
            if("computer".equals(type)){
                settingVO.setComputerChecked(checked);
            }else if("phone".equals(type)){
                settingVO.setPhoneChecked(checked);
            }
        }
        if(cloudRemindPc.isChecked()||cloudRemindPhone.isChecked()){
            palyTimeLayout.setVisibility(View.VISIBLE);
        }else{
            palyTimeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast assumes the host context is an Activity.
        this.activity = (Activity) activity;

    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each system/phone pair maps to one messageType string. The four stock option branches
        // act only on checks, never on unchecks.
        int id = buttonView.getId();
        if (id == R.id.stock_check_box_system) {
            if (isChecked) {
                stockContentLayout.setVisibility(View.VISIBLE);
            } else {
                // The stock details stay visible while either stock channel box is checked and
                // hide only when both are clear.
                if (!stockCheckBoxPhone.isChecked()) {
                    stockContentLayout.setVisibility(View.GONE);
                }
            }
            setSystemChecked("inventory", isChecked);
        } else if (id == R.id.stock_check_box_phone) {
            if (isChecked) {
                stockContentLayout.setVisibility(View.VISIBLE);
            } else {
                if (!stockCheckBoxSystem.isChecked()) {
                    stockContentLayout.setVisibility(View.GONE);
                }
            }
            setMobileChecked("inventory", isChecked);
        } else if (id == R.id.combo_check_box_system) {
            setSystemChecked("compositeProcess", isChecked);
        } else if (id == R.id.combo_check_box_phone) {
            setMobileChecked("compositeProcess", isChecked);
        } else if (id == R.id.orc_check_box_system) {
            setSystemChecked("ocr", isChecked);

        } else if (id == R.id.orc_check_box_phone) {
            setMobileChecked("ocr", isChecked);
        } else if (id == R.id.cloud_check_box_system) {
            setSystemChecked("cloudShopRemind", isChecked);
        } else if (id == R.id.cloud_check_box_phone) {
            setMobileChecked("cloudShopRemind", isChecked);
        } else if (id == R.id.store_check_box_system) {
            setSystemChecked("branchMessage", isChecked);
        } else if (id == R.id.store_check_box_phone) {
            setMobileChecked("branchMessage", isChecked);
        } else if (id == R.id.print_check_box_system) {
            setSystemChecked("RemotePrintResult", isChecked);
        } else if (id == R.id.print_check_box_phone) {
            setMobileChecked("RemotePrintResult", isChecked);
        } else if (id == R.id.ware_house_check_box_system) {
            setSystemChecked("cloudWarehouse", isChecked);
        } else if (id == R.id.warehouse_check_box_phone) {
            setMobileChecked("cloudWarehouse", isChecked);
        } else if (id == R.id.approve_check_box_system) {
            setSystemChecked("approveMessage", isChecked);
        } else if (id == R.id.approve_check_box_phone) {
            setMobileChecked("approveMessage", isChecked);
        } else if (id == R.id.cloud_remind_pc) {
            setRemindChecked("computer", isChecked);
        } else if (id == R.id.cloud_remind_phone) {
            setRemindChecked("phone", isChecked);
        } else if (id == R.id.stock_num) {
            // Example, with stockAccess pending: checking stockNum sets the key to StockQty,
            // re-enables and unchecks stockAccess, and marks only StockQty in the model. Then
            // stockNum is disabled and becomes the pending box.
            if (isChecked) {
                selectStockType("StockQty");
                stockNum.setEnabled(false);
                pendingStockCheckBox = stockNum;
            }
        } else if (id == R.id.stock_num_way) {
            if (isChecked) {
                selectStockType("StockQtyVirtualInv");
                stockNumWay.setEnabled(false);
                pendingStockCheckBox = stockNumWay;
            }
        } else if (id == R.id.stock_access) {
            if (isChecked) {
                selectStockType("UsedVirtualInv");
                stockAccess.setEnabled(false);
                pendingStockCheckBox = stockAccess;
            }
        } else if (id == R.id.stock_access_used) {
            if (isChecked) {
                selectStockType("UsedVirtualInvVirtualInv");
                stockAccessUsed.setEnabled(false);
                pendingStockCheckBox = stockAccessUsed;
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_real_time_info_setting, null);
        unbinder = ButterKnife.bind(this, root);
        // Listeners are attached before any settings arrive, so setSettings' setChecked calls run
        // through onCheckedChanged and write matching values back into the model.
        bindListeners();
        setupTipClick();
        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The popup and its flag are reset because the popup is anchored
        // to the old icon view.
        unbinder.unbind();
        tipPopup = null;
        tipShowing = false;
    }


    public String getSelectedStockKey() {
        return selectedStockKey;
    }

    public void setSettings(List<InfoSettingVO> infoSettings) {
        // The list is stored first because findSettingByType reads it, then each section whose
        // type is present is filled in. Rows are only ever made visible here, never hidden.
        this.infoSettings = infoSettings;
        InfoSettingVO stockVO = findSettingByType("inventory");
        if (stockVO != null) {
            stockLayout.setVisibility(View.VISIBLE);
            stockCheckBoxSystem.setChecked(stockVO.isSystem());
            stockCheckBoxPhone.setChecked(stockVO.isMobile());
            List<InfoSettingVO.StockTypeVO> types = stockVO.getDisplayStockQtyTypes();
            // Each checked option is applied in turn, so with several checked the last one wins.
            // Each setChecked goes through onCheckedChanged and clears the one before. An unknown
            // key sets selectedStockKey but checks no box.
            for (InfoSettingVO.StockTypeVO t : types) {
                if (t.isChecked()) {
                    selectedStockKey = t.getKey();
                    switch (t.getKey()) {
                        case "StockQty":
                            stockNum.setChecked(true);
                            break;
                        case "StockQtyVirtualInv":
                            stockNumWay.setChecked(true);
                            break;
                        case "UsedVirtualInv":
                            stockAccess.setChecked(true);
                            break;
                        case "UsedVirtualInvVirtualInv":
                            stockAccessUsed.setChecked(true);
                            break;
                    }
                }
            }
            // With no option box checked, StockQty is picked by default. This also passes through
            // onCheckedChanged, so the model is updated to match.
            if (!stockNum.isChecked() && !stockNumWay.isChecked() && !stockAccess.isChecked() && !stockAccessUsed.isChecked()) {
                stockNum.setChecked(true);
            }
        }

        InfoSettingVO orcVO = findSettingByType("ocr");
        if (orcVO != null) {
            ocrLayout.setVisibility(View.VISIBLE);
            orcCheckBoxSystem.setChecked(orcVO.isSystem());
            orcCheckBoxPhone.setChecked(orcVO.isMobile());
        }


        //处理设置时间
        InfoSettingVO setting = findSettingByType("cloudShopRemind");
        if (setting != null) {
            cloudLayout.setVisibility(View.VISIBLE);
            cloudCheckBoxSystem.setChecked(setting.isSystem());
            cloudCheckBoxPhone.setChecked(setting.isMobile());
            // These reflect the flags parsed from playDevice. The row is shown here if either flag
            // is set, and setRemindChecked keeps it in step after that.
            cloudRemindPc.setChecked(setting.isComputerChecked());
            cloudRemindPhone.setChecked(setting.isPhoneChecked());
            if(cloudRemindPc.isChecked()||cloudRemindPhone.isChecked()){
                palyTimeLayout.setVisibility(View.VISIBLE);
            }

            if (setting.getPlayTime() != null) {
                // The stored "start,end" form is shown as "start-end", matching what the picker
                // listener writes.
                String playTime = setting.getPlayTime().replace(",", "-");
                noticeTimeSetting.setText(playTime);
            }


        }

        InfoSettingVO storeVO = findSettingByType("branchMessage");
        if (storeVO != null) {
            storeLayout.setVisibility(View.VISIBLE);
            storeCheckBoxSystem.setChecked(storeVO.isSystem());
            storeCheckBoxPhone.setChecked(storeVO.isMobile());
        }

        InfoSettingVO comboVO = findSettingByType("compositeProcess");
        if (comboVO != null) {
            comboLayout.setVisibility(View.VISIBLE);
            comboCheckBoxSystem.setChecked(comboVO.isSystem());
            comboCheckBoxPhone.setChecked(comboVO.isMobile());
        }

        InfoSettingVO printVO = findSettingByType("RemotePrintResult");
        if (printVO != null) {
            printLayout.setVisibility(View.VISIBLE);
            printCheckBoxSystem.setChecked(printVO.isSystem());
            printCheckBoxPhone.setChecked(printVO.isMobile());
        }

        InfoSettingVO wareHouseVO = findSettingByType("cloudWarehouse");
        if (wareHouseVO != null) {
            warehouseLayout.setVisibility(View.VISIBLE);
            wareHouseCheckBoxSystem.setChecked(wareHouseVO.isSystem());
            warehouseCheckBoxPhone.setChecked(wareHouseVO.isMobile());
        }

        InfoSettingVO approveVO = findSettingByType("approveMessage");
        if (approveVO != null) {
            approveLayout.setVisibility(View.VISIBLE);
            approveCheckBoxSystem.setChecked(approveVO.isSystem());
            approveCheckBoxPhone.setChecked(approveVO.isMobile());
        }


    }

}
