/*
 * Wraps an OrderProductFlags object and answers setting queries from it. withIntent builds a new
 * service from an Intent and leaves the current one unchanged. An instance made with the
 * no-argument constructor has null flags, so checkFlags and getSettingKey need an instance from
 * withIntent or from the one-argument constructor.
 */
package com.dorbelia.mobile.service;

import android.content.Intent;

import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.service.IOrderProductFLagsService;

public class OrderProductFLagsService implements IOrderProductFLagsService {
    /**
     * Package-visible so that CommonUtilService can read it directly.
     */
    OrderProductFlags flags;

    public OrderProductFLagsService() {
    }

    @Override
    public IOrderProductFLagsService withIntent(Intent intent) {
        OrderProductFlags flags;
        // A null intent or a missing extra gives default flags, so the new service never holds
        // null flags.
        if (intent != null && intent.getSerializableExtra("orderProductFlags") != null) {
            flags = (OrderProductFlags) intent.getSerializableExtra("orderProductFlags");
        } else {
            flags = new OrderProductFlags();
        }
        return new OrderProductFLagsService(flags);
    }

    @Override
    public boolean checkFlags(String key, Setting_Flag... args) {
        // Asking for no flags counts as true. Asking for more than one flag, or for one with no
        // case below, falls through to false.
        if (args == null || args.length == 0) {
            return true;
        }
        switch (args.length) {
            case 1:
                switch (args[0]) {
                    case isWareHouseFlag:
                        return flags.isWareHouseFlag();
                    case isStrictModeFlag:
                        // Only the strict-mode check uses the key argument.
                        return flags.isStrictModeFlag(key);
                    case isSalesDirectCreateProdFlag:
                        return flags.isSalesDirectCreateProdFlag();
                    case isPurchaseDirectCreateProdFlag:
                        return flags.isPurchaseDirectCreateProdFlag();
                }
        }
        return false;
    }

    @Override
    public String getSettingKey() {
        return flags.getOrderType();
    }

    @Override
    public void init() {
    }

    public OrderProductFLagsService(OrderProductFlags orderProductFlags) {
        this.flags = orderProductFlags;
    }
}
