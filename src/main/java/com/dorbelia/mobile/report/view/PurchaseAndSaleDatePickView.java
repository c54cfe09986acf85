package com.dorbelia.mobile.report.view;

import android.view.View;

import com.dorbelia.mobile.R;
import com.bigkoo.pickerview.e.c_2;
import com.zalvania.base.widget.utils.DateUtils;

import java.util.Date;

/**
 * 进销存专用的定制时间选择
 *
 */

public class PurchaseAndSaleDatePickView extends c_2 {

    protected PurchaseAndSaleDatePickView() {
        super(null);
    }

    @Override
    protected String[] L() {
        return a.getResources().getStringArray(R.array.PurchaseAndSale_date_pick_navigators);
    }

    @Override
    public void U() {
        // 不需要处理
    }

    @Override
    public boolean V() {
        // Always returns true; e.c.a is only called when e.c is set.
        if (e.c != null) {
            e.c.a(M, N);
        }
        return true;
    }

    @Override
    protected void k0() {
        v.setVisibility(View.GONE);
        w.setVisibility(View.GONE);
        // Entries of G other than index H become INVISIBLE rather than GONE, so they keep their
        // space. G must hold at least F.length entries.
        for (int i = 0, length = F.length; i < length; i++) {
            if (H == i) {
                G.get(i).setVisibility(View.VISIBLE);
            } else {
                G.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Start and end both show the current date.
        String startTime = J.format(new Date());
        String endTime = J.format(new Date());

        // Only H values 0 and 1 replace e.w; any other value keeps the previous flags.
        switch (H) {
            case 0 :
                e.w = new boolean[]{true, true, false, false, false, false};
                T(I);
                break;
            case 1:
                e.w = new boolean[]{true, true, true, false, false, false};
                T(I);
                break;

            default:
                break;
        }
        x.setText(startTime);
        D.setText(endTime);
        x.setText(DateUtils.formatDefaultDate(a, startTime));
        D.setText(DateUtils.formatDefaultDate(a, endTime));

        m0();
    }

    /**
     * Calls the superclass U() directly because this class overrides U() with an empty body, then
     * runs k0().
     */
    public void reload() {
        super.U();
        k0();
    }

}
