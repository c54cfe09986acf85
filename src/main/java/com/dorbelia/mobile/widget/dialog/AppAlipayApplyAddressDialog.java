/*
 * Lets the user pick a province, then a city, then a district from lists loaded through
 * AlipayRepository, all shown in one RecyclerView beneath three tab-like titles. The level field
 * (0 province, 1 city, 2 district) is shared state: every load sets it first, the observers and
 * the row binding read it, and the item click uses it to decide whether to load the next level or
 * finish. Each chosen region is stored as the tag of its title layout. After a district is tapped,
 * all three tags go to the OnAddressSelectedListener and the dialog closes.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.ui.alipay.repository.AlipayRepository;
import com.dorbelia.mobile.module.user.online.vo.OpeningBankAreaVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class AppAlipayApplyAddressDialog extends BaseDialog {

    @BindView(R.id.cloud_shop_address_lay_title_level1)
    LinearLayout layTitleLevel1;
    @BindView(R.id.cloud_shop_address_lay_title_level2)
    LinearLayout layTitleLevel2;
    @BindView(R.id.cloud_shop_address_lay_title_level3)
    LinearLayout layTitleLevel3;
    @BindView(R.id.cloud_shop_address_title_level1)
    AppCompatTextView titleLevel1;
    @BindView(R.id.cloud_shop_address_title_level2)
    AppCompatTextView titleLevel2;
    @BindView(R.id.cloud_shop_address_title_level3)
    AppCompatTextView titleLevel3;
    @BindView(R.id.cloud_shop_address_line_level1)
    View lineLevel1;
    @BindView(R.id.cloud_shop_address_line_level2)
    View lineLevel2;
    @BindView(R.id.cloud_shop_address_line_level3)
    View lineLevel3;
    @BindView(4259)
    RecyclerView recyclerView;

    /**
     * Created in onContentReady, so the load methods and their observers expect the content to be
     * ready before any load starts.
     */
    private AddressAdapter adapter;
    /**
     * Holds the current list depth: 0 provinces, 1 cities, 2 districts. It is set synchronously at
     * the start of each load, before any response arrives.
     */
    private int level;
    private OnAddressSelectedListener listener;

    public AppAlipayApplyAddressDialog(Context context) {
        super(context);
    }

    /**
     * Fetches the districts under the given city's region code. The observer fills the list only
     * while level is still 2, so a response that arrives after the user has moved away is dropped.
     * For example, if the user taps the city title, level becomes 1 and a late district list is
     * ignored.
     */
    public void loadDistricts(final OpeningBankAreaVO area) {
        level = 2;
        getModel(AlipayRepository.class)
                .getRegions(Message.obtain(this), area.getRegionCode())
                .observeForever(new Observer<List<OpeningBankAreaVO>>() {
                    @Override
                    public void onChanged(List<OpeningBankAreaVO> bankAreas) {
                        if (level == 2) {
                            adapter.setList(bankAreas);
                        }
                    }
                });
    }

    /**
     * Uses the same pattern for the cities of the given province, applied only while level is 1.
     */
    public void loadCities(final OpeningBankAreaVO area) {
        level = 1;
        getModel(AlipayRepository.class)
                .getRegions(Message.obtain(this), area.getRegionCode())
                .observeForever(new Observer<List<OpeningBankAreaVO>>() {
                    @Override
                    public void onChanged(List<OpeningBankAreaVO> areaLst) {
                        if (level == 1) {
                            adapter.setList(areaLst);
                        }
                    }
                });
    }

    /**
     * Passes a null region code for the top level, and applies the result only while level is 0.
     */
    public void loadProvinces() {
        level = 0;
        getModel(AlipayRepository.class)
                .getRegions(Message.obtain(this), null)
                .observeForever(new Observer<List<OpeningBankAreaVO>>() {
                    @Override
                    public void onChanged(List<OpeningBankAreaVO> bankAreas) {
                        if (level == 0) {
                            adapter.setList(bankAreas);
                        }
                    }
                });
    }

    /**
     * Set the OnAddressSelectedListener
     */
    public AppAlipayApplyAddressDialog setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Tapping a title returns to that level. The province title reloads provinces, and the city
     * title reloads the cities of the province stored on the first title's tag. The district title
     * only moves the underline, leaving the current list and level unchanged.
     */
    @OnClick({R.id.cloud_shop_address_lay_title_level1, R.id.cloud_shop_address_lay_title_level2, R.id.cloud_shop_address_lay_title_level3,R.id.cloud_shop_address_close})
    public void onClick(View view) {
        if (view.getId() == R.id.cloud_shop_address_close) {
            dismiss();
        } else if (view.getId() == R.id.cloud_shop_address_lay_title_level1) {
            loadProvinces();
            lineLevel1.setVisibility(View.VISIBLE);
            lineLevel2.setVisibility(View.INVISIBLE);
            lineLevel3.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.cloud_shop_address_lay_title_level2) {
            loadCities((OpeningBankAreaVO) layTitleLevel1.getTag());
            lineLevel1.setVisibility(View.INVISIBLE);
            lineLevel2.setVisibility(View.VISIBLE);
            lineLevel3.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.cloud_shop_address_lay_title_level3) {
            lineLevel1.setVisibility(View.INVISIBLE);
            lineLevel2.setVisibility(View.INVISIBLE);
            lineLevel3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // The adapter is created here, once the views are bound. The province list is requested
        // last, so its observer finds the adapter already set.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new AddressAdapter(getContext()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpeningBankAreaVO area = (OpeningBankAreaVO) adapter.getItem(position);
                if (area == null) {
                    return;
                }
                // At level 0 the tapped province is stored on the first title, and the city title
                // appears with a placeholder and the underline. The district title is hidden with
                // its tag cleared, so an earlier city or district choice cannot carry into the
                // result.
                if (level == 0) {
                    loadCities(area);
                    layTitleLevel1.setTag(area);
                    titleLevel1.setText(area.getRegionName());
                    lineLevel1.setVisibility(View.INVISIBLE);
                    layTitleLevel2.setVisibility(View.VISIBLE);
                    layTitleLevel2.setTag(null);
                    titleLevel2.setText(getContext().getString(R.string.please_choose));
                    lineLevel2.setVisibility(View.VISIBLE);
                    layTitleLevel3.setTag(null);
                    layTitleLevel3.setVisibility(View.GONE);
                    titleLevel3.setText(getContext().getString(R.string.please_choose));
                    lineLevel3.setVisibility(View.INVISIBLE);
                } else if (level == 1) {
                    loadDistricts(area);
                    layTitleLevel2.setTag(area);
                    titleLevel2.setText(area.getRegionName());
                    lineLevel2.setVisibility(View.INVISIBLE);
                    layTitleLevel3.setTag(null);
                    layTitleLevel3.setVisibility(View.VISIBLE);
                    titleLevel3.setText(getContext().getString(R.string.please_choose));
                    lineLevel3.setVisibility(View.VISIBLE);
                } else {
                    titleLevel3.setText(area.getRegionName());
                    layTitleLevel3.setTag(area);
                    if (listener != null) {
                        listener.onAddressSelected((OpeningBankAreaVO) layTitleLevel1.getTag(), (OpeningBankAreaVO) layTitleLevel2.getTag(), (OpeningBankAreaVO) layTitleLevel3.getTag());
                    }
                    dismiss();
                }
            }
        });
        loadProvinces();
    }

    @Override
    protected DialogConfig createConfig() {
        // The dialog is full width, 354 dp tall, anchored to the bottom, with a dimmed background.
        return new DialogConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(DensityUtils.dp2px(getContext(), 354.0F)).setGravity(Gravity.BOTTOM).setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_cloud_shop_address;
    }

    /**
     * As an inner class, the adapter's convert reads the dialog's current level. Levels 0, 1 and 2
     * all show the region name, and any other level leaves the row text unchanged.
     */
    public class AddressAdapter extends BaseQuickAdapter<OpeningBankAreaVO, BaseViewHolder> {

        private Context context;

        public AddressAdapter(Context context) {
            super(R.layout.item_cloud_shop_address);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OpeningBankAreaVO item) {
            if (level == 0) {
                helper.setText(R.id.item_cloud_shop_address_title, item.getRegionName());
            } else if (level == 1) {
                helper.setText(R.id.item_cloud_shop_address_title, item.getRegionName());
            } else if (level == 2) {
                helper.setText(R.id.item_cloud_shop_address_title, item.getRegionName());
            }
        }
    }

    /**
     * OnAddressSelectedListener
     * Callback when an address is selected
     */
    public interface OnAddressSelectedListener {

        /**
         * Callback when an address has been selected
         * @param province Selected Province
         * @param city     Selected city
         * @param district Selected district
         */
        void onAddressSelected(OpeningBankAreaVO province, OpeningBankAreaVO city, OpeningBankAreaVO district);
    }
}
