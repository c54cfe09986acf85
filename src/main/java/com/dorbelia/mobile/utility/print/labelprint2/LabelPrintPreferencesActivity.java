/*
 * Edits label print preferences through LabelPrintPreferencesStore: a switch, plus three counts
 * limited to 70, 80 and 100. On create the fields are filled from the stored preferences, with
 * stored sizes divided by 8 for display. Turning the switch on hides the count fields. The
 * toolbar's save menu validates the fields, shows a toast, stores either a zero-size record
 * flagged useOld70 or the counts multiplied by 8, and closes the screen. A tip icon opens an
 * explanation bubble.
 */
package com.dorbelia.mobile.utility.print.labelprint2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.TipPopup;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class LabelPrintPreferencesActivity extends BaseActivity {
    @BindView(R.id.iv_tip)
    ImageView mIvTip;
    @BindView(R.id.group_new)
    Group mGroupNew;
    @BindView(R.id.switch_old)
    SlideSwitch switchOld;
    @BindView(R.id.et_70)
    EditText mEt70;
    @BindView(R.id.et_80)
    EditText mEt80;
    @BindView(R.id.et_100)
    EditText mEt100;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private LabelPrintPreferencesStore printPreferencesManager;
    /**
     * Created on the first tip click and reused after that.
     */
    private TipPopup oldTipPopup;
    /**
     * True while the bubble is showing; clicks are ignored then, so the bubble is never shown
     * twice.
     */
    private boolean isTipShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_print_preferences);
        // Binding must come before setupToolbar and fillFields, which use the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        printPreferencesManager = LabelPrintPreferencesStore.of(this);
        fillFields(printPreferencesManager.getPreferences());
        // Switch on hides the count fields, switch off shows them.
        switchOld.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                mGroupNew.setVisibility(View.GONE);
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                mGroupNew.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_tip})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_tip) {
            if (oldTipPopup == null) {
                oldTipPopup = new TipPopup(activity, mIvTip, getString(R.string.print_preference_old_bubble));
                oldTipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        isTipShown = false;
                        // 短暂禁用，避免关闭气泡的同一次点击再次将其打开
                        mIvTip.setEnabled(false);
                        mIvTip.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIvTip.setEnabled(true);
                            }
                        }, 200);
                    }
                });
            }
            if (!isTipShown) {
                isTipShown = true;
                oldTipPopup.showTip();
            }
        }
    }


    private boolean validateInputs() {
        // When updateSelectionState is true the three fields are not checked, which matches the
        // save branch that ignores them.
        if (switchOld.updateSelectionState) {
            return true;
        }
        try {
            String str70 = mEt70.getText().toString();
            String str80 = mEt80.getText().toString();
            String str100 = mEt100.getText().toString();
            // Blank text parses as 0, which the range checks reject, so each field must hold 1 up
            // to its limit: 1–70, 1–80 and 1–100.
            int count70 = Integer.parseInt(TextUtils.isEmpty(str70) ? "0" : str70);
            int count80 = Integer.parseInt(TextUtils.isEmpty(str80) ? "0" : str80);
            int count100 = Integer.parseInt(TextUtils.isEmpty(str100) ? "0" : str100);
            if (count70 > 70 || count70 <= 0) {
                ToastUtils.showShortToastNoContext(getString(R.string.print_preference_70_remind));
                return false;
            }
            if (count80 > 80 || count80 <= 0) {
                ToastUtils.showShortToastNoContext(getString(R.string.print_preference_80_remind));
                return false;
            }
            if (count100 > 100 || count100 <= 0) {
                ToastUtils.showShortToastNoContext(getString(R.string.print_preference_100_remind));
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stored sizes are eight times the entered count, so 448 is shown as 56; integer division
     * rounds down any value that isn't a multiple of 8.
     */
    private void fillFields(LabelPrintPreferences preferences) {
        switchOld.setState(preferences.isUseOld70());
        mGroupNew.setVisibility(preferences.isUseOld70() ? View.GONE : View.VISIBLE);
        mEt70.setText(String.valueOf(preferences.getActual70Size() / 8));
        mEt80.setText(String.valueOf(preferences.getActual80Size() / 8));
        mEt100.setText(String.valueOf(preferences.getActual100Size() / 8));
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.print_setting))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // The two menus are matched by comparing getId() with the title string and icon
                // drawable resource ids.
                if (toolbarMenu.getId() == R.string.print_setting) {
                    onBackPressed();
                } else if (toolbarMenu.getId() == R.drawable.v26_icon_order_goods_save) {
                    if (validateInputs()) {
                        // The success toast shows before saving. An invalid form shows only the
                        // validation toast and stays open.
                        ToastUtils.showShortToastNoContext(getString(R.string.print_preference_save_ok));
                        if (switchOld.updateSelectionState) {
                            // This record carries zero sizes and only the flag.
                            printPreferencesManager.savePreferences(new LabelPrintPreferences(0, 0, 0, true));
                        } else {
                            // These parses cannot fail, because validateInputs already rejected
                            // blank and non-numeric text in this branch; for example, 56 is saved
                            // as 448.
                            printPreferencesManager.savePreferences(new LabelPrintPreferences(
                                    Integer.parseInt(mEt70.getText().toString()) * 8,
                                    Integer.parseInt(mEt80.getText().toString()) * 8,
                                    Integer.parseInt(mEt100.getText().toString()) * 8,
                                    false));
                        }
                        finish();
                    }
                }
                return true;
            }
        });
        toolbar.applyConfig();
    }
}
