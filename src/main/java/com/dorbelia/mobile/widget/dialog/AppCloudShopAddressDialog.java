/*
 * A bottom sheet for choosing an address in three steps: province, then city, then area. Each load
 * method sets the shared level field and requests that level's list, posting JSON for the city and
 * area levels. The adapter reads the same level field to decide which name each row shows. Each
 * chosen entry is stored as the tag of its level's title tab, so later requests and the final
 * callback can read it back. Picking an area passes all three tags to the listener and closes the
 * dialog.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.r.OpeningBankApi;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankAreaQueryVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankCityQueryVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppCloudShopAddressDialog extends BaseDialog {
    @BindView(R.id.cloud_shop_address_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.cloud_shop_address_lay_title_level1)
    LinearLayout layTitleLevel1;
    @BindView(R.id.cloud_shop_address_line_level1)
    View lineLevel1;
    @BindView(R.id.cloud_shop_address_title_level1)
    AppCompatTextView titleLevel1;

    @BindView(R.id.cloud_shop_address_lay_title_level2)
    LinearLayout layTitleLevel2;
    @BindView(R.id.cloud_shop_address_line_level2)
    View lineLevel2;
    @BindView(R.id.cloud_shop_address_title_level2)
    AppCompatTextView titleLevel2;

    @BindView(R.id.cloud_shop_address_lay_title_level3)
    LinearLayout layTitleLevel3;
    @BindView(R.id.cloud_shop_address_line_level3)
    View lineLevel3;
    @BindView(R.id.cloud_shop_address_title_level3)
    AppCompatTextView titleLevel3;

    /**
     * Receives the three chosen entries once an area row is picked.
     */
    private AddressSelectListener listener;

    /**
     * 地址层级：0 省级，1 市级，2 县级
     */
    private int level;

    /**
     * Created in onContentReady, and every response handler writes to it, so a load must not run
     * before the content is ready.
     */
    private AddressAdapter adapter;

    public AppCloudShopAddressDialog(Context context) {
        super(context);
    }

    /**
     * Needs the province and city codes from the same entry, which the city-level row click
     * supplies.
     */
    public void loadAreas(OpeningBankVO model){
        // 请求县级
        level = 2;
        OpeningBankAreaQueryVO queryVO = new OpeningBankAreaQueryVO();
        queryVO.setProvinceCode(model.getProvinceCode());
        queryVO.setCityCode(model.getCityCode());

        MediaType mediaType = MediaType.parse("application/json");
        // The query object is turned into JSON with GsonUtils.toJson2 and sent as the request body
        // with the application/json type.
        RequestBody body = RequestBody.create(mediaType, GsonUtils.toJson2(queryVO));

        // On error the list is cleared, so no rows of the previous level remain.
        ApiClient.getInstance().getService(OpeningBankApi.class)
                .saveOpeningBanks(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/listArea"), body)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<OpeningBankVO>>() {

                    @Override
                    public void onSuccess(List<OpeningBankVO> openingBankVOS) {
                        adapter.setList(openingBankVOS);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        adapter.setList(null);
                    }
                });
    }

    /**
     * Only the province code is sent. It comes from the picked province row, or from the tag of
     * level 1's tab when that tab is tapped.
     */
    public void loadCities(OpeningBankVO model){
        // 请求市级
        level = 1;
        OpeningBankCityQueryVO cityQueryVO = new OpeningBankCityQueryVO();
        cityQueryVO.setProvinceCode(model.getProvinceCode());

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, GsonUtils.toJson2(cityQueryVO));

        ApiClient.getInstance().getService(OpeningBankApi.class)
                .updateOpeningBanks(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/listCity"), body)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<OpeningBankVO>>() {

                    // Replaces the province rows with cities. By this point level is already 1, so
                    // the adapter binds city names.
                    @Override
                    public void onSuccess(List<OpeningBankVO> openingBankVOS) {
                        adapter.setList(openingBankVOS);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        adapter.setList(null);
                    }
                });
    }

    /**
     * Sends no body. It is called on first show and whenever level 1's tab is tapped.
     */
    public void loadProvinces(){
        // 请求省级
        level = 0;
        ApiClient.getInstance().getService(OpeningBankApi.class)
                .getOpeningBanks(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/listProvince"))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<OpeningBankVO>>() {

                    @Override
                    public void onSuccess(List<OpeningBankVO> openingBankVOS) {
                        adapter.setList(openingBankVOS);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        adapter.setList(null);
                    }
                });
    }

    public AppCloudShopAddressDialog setListener(AddressSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.cloud_shop_address_close, R.id.cloud_shop_address_lay_title_level1
            , R.id.cloud_shop_address_lay_title_level2, R.id.cloud_shop_address_lay_title_level3})
    public void onClick(View view) {
        // Tapping a tab reloads its level and moves the underline to that tab. Tabs and tags for
        // later levels are left as they are until a new row is picked.
        if (view.getId() == R.id.cloud_shop_address_close) {
            dismiss();
        } else if (view.getId() == R.id.cloud_shop_address_lay_title_level1) {
            loadProvinces();

            lineLevel1.setVisibility(View.VISIBLE);
            lineLevel2.setVisibility(View.INVISIBLE);
            lineLevel3.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.cloud_shop_address_lay_title_level2) {
            // Rebuilds the city list from the province stored on level 1's tab.
            loadCities((OpeningBankVO) layTitleLevel1.getTag());

            lineLevel1.setVisibility(View.INVISIBLE);
            lineLevel2.setVisibility(View.VISIBLE);
            lineLevel3.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.cloud_shop_address_lay_title_level3) {
            // Level 3's tab only moves the underline. It sends no request, so the list keeps
            // whatever level is currently loaded.
            lineLevel1.setVisibility(View.INVISIBLE);
            lineLevel2.setVisibility(View.INVISIBLE);
            lineLevel3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // The adapter must exist before loadProvinces runs at the end of this method, because the
        // response handlers call adapter.setList.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AddressAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter hides the dialog's field of the same name. Taps on
                // missing items are ignored.
                OpeningBankVO openingBankVO = (OpeningBankVO) adapter.getItem(position);
                if (openingBankVO == null) {
                    return;
                }

                // A province tap loads its cities and stores the province on tab 1. Tab 2 is reset
                // to "please choose" with an empty tag, and tab 3 is hidden with its tag cleared,
                // so no earlier city or area stays selected.
                if (level == 0) {
                    loadCities(openingBankVO);

                    layTitleLevel1.setTag(openingBankVO);
                    titleLevel1.setText(openingBankVO.getProvinceName());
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
                    // A city tap loads its areas, stores the city on tab 2 and shows tab 3 reset
                    // to "please choose".
                    loadAreas(openingBankVO);

                    layTitleLevel2.setTag(openingBankVO);
                    titleLevel2.setText(openingBankVO.getCityName());
                    lineLevel2.setVisibility(View.INVISIBLE);

                    layTitleLevel3.setTag(null);
                    layTitleLevel3.setVisibility(View.VISIBLE);

                    titleLevel3.setText(getContext().getString(R.string.please_choose));
                    lineLevel3.setVisibility(View.VISIBLE);
                } else {
                    // Any level other than 0 or 1 counts as the area step. The area is stored on
                    // tab 3 before the listener reads all three tags, and the dialog closes
                    // whether or not a listener is set.
                    titleLevel3.setText(openingBankVO.getAreaName());
                    layTitleLevel3.setTag(openingBankVO);

                    if (listener != null) {
                        listener.onAddressSelected((OpeningBankVO) layTitleLevel1.getTag(), (OpeningBankVO) layTitleLevel2.getTag(), (OpeningBankVO) layTitleLevel3.getTag());
                    }

                    dismiss();
                }
            }
        });

        loadProvinces();
    }

    @Override
    protected DialogConfig createConfig() {
        // The sheet spans the full width, is 354 dp tall, is anchored to the bottom and dims the
        // screen behind it.
        return new DialogConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(DensityUtils.dp2px(getContext(), 354.0F))
                .setGravity(Gravity.BOTTOM)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_cloud_shop_address;
    }

    public interface AddressSelectListener {
        void onAddressSelected(OpeningBankVO province, OpeningBankVO city, OpeningBankVO area);
    }

    /**
     * An inner class so it can read the dialog's level. For example, with level 1 each row shows
     * getCityName, and a level outside 0 to 2 leaves the title unset.
     */
    public class AddressAdapter extends BaseQuickAdapter<OpeningBankVO, BaseViewHolder> {
        private Context context;

        public AddressAdapter(Context context) {
            super(R.layout.item_cloud_shop_address);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OpeningBankVO item) {

            if (level == 0) {
                helper.setText(R.id.item_cloud_shop_address_title, item.getProvinceName());
            } else if (level == 1) {
                helper.setText(R.id.item_cloud_shop_address_title, item.getCityName());
            } else if (level == 2) {
                helper.setText(R.id.item_cloud_shop_address_title, item.getAreaName());
            }
        }
    }
}
