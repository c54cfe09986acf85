/*
 * A subclass of the shared address-picking fragment that swaps in its own layout, list adapter and
 * header icon. It passes a tapped address to a registered listener only when that address is
 * selectable. createAdapter builds a LogisticsFillingAdapter over the inherited dataList.
 * onItemClick ignores fast repeat taps, reads the same dataList by position, checks the two
 * availability flags and then calls the listener. onReset reaches up to the parent fragment to
 * clear its search, so this fragment has to be hosted as a child of an AddressIntelligentFragment.
 */
package com.dorbelia.pad.module.common.address.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorbelia.mobile.fragment.address.SelectAddressIntelligentFragment;
import com.dorbelia.pad.R;
import com.dorbelia.pad.logistics.adapter.LogisticsFillingAdapter;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.widget.utils.SerializeUtils;

public class SelectAddressIntelligentFragmentExt extends SelectAddressIntelligentFragment {

    ImageView iconView;

    @Override
    public void onViewReady(View contentView) {
        super.onViewReady(contentView);
        // This runs after super.onViewReady, so the icon set on the next line replaces whatever
        // image the superclass setup left on this view.
        iconView = contentView.findViewById(2131297905);
        iconView.setImageResource(R.drawable.icon_address_kuaidi_normal);
    }

    @Override
    public int getLayoutId8() {
        return 2131494018;
    }

    @Override

    protected BaseAdapter createAdapter() {
        return new LogisticsFillingAdapter(getActivity(), 2131493604, dataList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap is dropped when helper reports a fast click for this view's id.
        if (helper.isFastClick(view.getId())) {
            return;
        }
        // The position indexes dataList directly, so the adapter must be built over that same
        // list, as createAdapter does.
        LogisticsIntelligentFillingVO logisticsIntelligentFillingVO = dataList.get(position);
        // Only addresses whose station and delivery are not explicitly unavailable can be picked
        if (
                (SerializeUtils.isEmpty(logisticsIntelligentFillingVO.getStationAvail())
                        || !"false".equals(logisticsIntelligentFillingVO.getStationAvail()))
                    && (SerializeUtils.isEmpty(logisticsIntelligentFillingVO.getDeliveryAvail())
                        || !"false".equals(logisticsIntelligentFillingVO.getDeliveryAvail()))
        ) {
            // With no listener registered, a selectable tap has no effect.
            if (listener != null) {
                listener.onAddressSelected(logisticsIntelligentFillingVO);
            }
        }

    }

    /**
     * Set through setOnAddressSelectedListener and null until then; onItemClick checks for null
     * before using it.
     */
    private OnAddressSelectedListener listener;

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReset() {
        // Precondition: the parent must be an AddressIntelligentFragment. Any other parent fails
        // the cast, and with no parent the clearSearch call throws a NullPointerException.
        AddressIntelligentFragment fragment = (AddressIntelligentFragment) getParentFragment();
        fragment.clearSearch();
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(LogisticsIntelligentFillingVO vo);
    }

}
