/*
 * Header of the cloud printer management page, with switches for the print queue and colour
 * printing and a help icon. onViewCreated first attaches a listener to each switch. Each listener
 * sends a one-flag ThirdPrinterGlobalSettingVO through CloudPrinterViewModel.saveGlobalSetting and
 * flips the switch back with a toast when the save reports false. It then loads the global setting
 * once and uses it to fill both switches and to show or hide the colour printing row.
 */
package com.dorbelia.mobile.module.user.setting.print.controller.holder;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.print.viewmodel.CloudPrinterViewModel;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterGlobalSettingVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.view.AppSwitchView;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * 云打印机管理页面Header Holder
 */
public class CloudPrintManagementHeaderHolder extends BaseView {

    @BindView(R.id.lay_colorPrinting)
    View layColorPrinting;//云彩打
    @BindView(R.id.switch_queue)
    AppSwitchView switchPrintQueue;//启用打印队列
    @BindView(R.id.switch_colorPrinting)
    AppSwitchView switchColorPrinting;//启用彩打


    public CloudPrintManagementHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view) {

        switchPrintQueue.setOnSwitchListener(new AppSwitchView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean checked) {

                // A fresh VO carries only the toggled flag, so each save sends just that one
                // change.
                ThirdPrinterGlobalSettingVO vo = new ThirdPrinterGlobalSettingVO();
                vo.setUsePrintQueueFlag(checked);
                getModule(CloudPrinterViewModel.class)
                        .saveGlobalSetting(vo)
                        .observeForever(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isSuccess) {
                                // Only an explicit false rolls back. A null or true result keeps
                                // the user's choice. The revert sets the opposite of checked, so
                                // turning the queue on and failing returns it to off.
                                if (isSuccess != null && !isSuccess) {
                                    ToastUtils.showShortToastNoContext("修改失败");
                                    switchPrintQueue.updateChecked(!checked, false);
                                }
                            }
                        });
            }
        });

        switchColorPrinting.setOnSwitchListener(new AppSwitchView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean checked) {

                // Same pattern as the queue switch, but only the colour printing flag is set on
                // the VO.
                ThirdPrinterGlobalSettingVO vo = new ThirdPrinterGlobalSettingVO();
                vo.setUseColorPrintFlag(checked);
                getModule(CloudPrinterViewModel.class)
                        .saveGlobalSetting(vo)
                        .observeForever(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isSuccess) {
                                // A null or true result leaves the switch as the user set it.
                                if (isSuccess != null && !isSuccess) {
                                    ToastUtils.showShortToastNoContext("修改失败");
                                    switchColorPrinting.updateChecked(!checked, false);
                                }
                            }
                        });
            }
        });

        // Runs after both listeners are attached. A null result changes nothing, so the layout's
        // initial state stays.
        getModule(CloudPrinterViewModel.class).loadGlobalSetting()
                .observeForever(new Observer<ThirdPrinterGlobalSettingVO>() {
                    @Override
                    public void onChanged(ThirdPrinterGlobalSettingVO vo) {
                        if (vo != null) {
                            // GONE collapses the whole colour printing row, switch and help icon
                            // included, when the setting says not to show it.
                            layColorPrinting.setVisibility(vo.getShowColorPrintButton() ? View.VISIBLE : View.GONE);
                            switchPrintQueue.updateChecked(vo.getUsePrintQueueFlag(), false);
                            switchColorPrinting.updateChecked(vo.getUseColorPrintFlag(), false);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_cloud_print_management_header;
    }

    @OnClick({R.id.imv_colorPrintingHelp})
    public void onClick(View view) {

        // Shows the help string in a bubble anchored at the tapped icon.
        if (view.getId() == R.id.imv_colorPrintingHelp) {
            DialogFactory.showBubbleTextDialog(getContext3(), getContext3().getString(R.string.only_applicable_to_weisi_yilian))
                    .showAtView(view, 3, new int[]{0, 10});

        }
    }
}
