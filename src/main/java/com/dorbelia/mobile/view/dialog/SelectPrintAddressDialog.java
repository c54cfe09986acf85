/*
 * Shows a full-width bottom dialog that lists the enterprise addresses held by PrintDataManager,
 * so the user can choose one. The constructor builds SelectPrintLabelAddressVO rows from the
 * AddressVO list and marks the row whose id equals the preselected id. onCreate binds the rows to
 * a RecyclerView whose adapter reports taps through setSelectedAddress. Submit hands the current
 * selection to OnAddressSelectListener, or shows a toast if nothing is selected. showIfAddresses
 * shows the dialog only when the manager holds a non-empty address list.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.printlabel.SelectPrintLabelAddressAdapter;
import com.dorbelia.mobile.bean.print.SelectPrintLabelAddressVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPrintAddressDialog extends Dialog {
    Context context;
    SelectPrintLabelAddressAdapter adapter;
    RecyclerView recyclerView;
    List<SelectPrintLabelAddressVO> addressList = new ArrayList<>();
    SelectPrintLabelAddressVO selectedAddress;
    /**
     * Zero means nothing is preselected; loadAddresses never matches an id of zero.
     */
    long selectedAddressId;
    OnAddressSelectListener listener;

    public SelectPrintAddressDialog(Context context, long selectedAddressId, OnAddressSelectListener l) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = l;
        this.selectedAddressId = selectedAddressId;
        loadAddresses();
    }

    public static SelectPrintAddressDialog create(Activity context, long selectedAddressId, OnAddressSelectListener l) {
        return new SelectPrintAddressDialog(context, selectedAddressId, l);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        if(selectedAddress == null){
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.address_select_tip));
            return;
        }
        // listener is used without a null check, so the constructor must be given one.
        listener.onAddressSelected(selectedAddress);
        dismiss();
    }

    public interface OnAddressSelectListener {
        void onAddressSelected(SelectPrintLabelAddressVO address);
    }


    private void setSelectedAddress(SelectPrintLabelAddressVO selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    void initViews(){
        findViewById(R.id.btnCancel).setOnClickListener(view-> onCancelClick(view));
        findViewById(R.id.btnSubmit).setOnClickListener(view-> onSubmitClick(view));
        // Apart from loadAddresses, the adapter's callback is the only place that changes
        // selectedAddress.
        adapter = new SelectPrintLabelAddressAdapter(addressList, context, address -> setSelectedAddress(address));
        recyclerView = findViewById(R.id.rv_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    void loadAddresses(){
        List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO()
                .getAddressVOs();
        // An empty address list leaves addressList untouched.
        if (!ParseUtils.isEmptyList(addresses)) {
            addressList.clear();
            for(int i = 0; i < addresses.size(); i++){
                AddressVO address = addresses.get(i);
                // Null entries are skipped but still use up an index, so row names follow the
                // source position: entries a, null, b become rows named with the prefix followed
                // by 1 and 3.
                if(address == null){
                    continue;
                }
                SelectPrintLabelAddressVO addressVO = new SelectPrintLabelAddressVO();
                addressVO.setAddressName(String.format("%s%s", "地址", i + 1));
                addressVO.setAddressContent(TextUtils.isEmpty(address.getFullAddress()) ? "" : address.getFullAddress());
                addressVO.setAddressId(ParseUtils.unboxLong(address.getId()));
                // Every row with a matching id is flagged as selected, but if ids repeat, only the
                // last match stays in selectedAddress.
                if(selectedAddressId != 0 && selectedAddressId == addressVO.getAddressId()){
                    addressVO.setSelected(true);
                    selectedAddress = addressVO;
                } else {
                    addressVO.setSelected(false);
                }
                addressList.add(addressVO);
            }
        }
    }

    public void showIfAddresses(){
        List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO()
                .getAddressVOs();
        // Reads the manager again rather than addressList, so the check uses the current data even
        // though the rows were built in the constructor.
        if (ParseUtils.isEmptyList(addresses)) {
            return;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_process_flow);

        initViews();

        //dialog在底部
        getWindow().setGravity(Gravity.BOTTOM);
        // Zero decor padding lets the MATCH_PARENT width set below reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        //设置dialog宽度铺满屏幕
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin = 0;
        getWindow().setAttributes(attributes);

        getWindow().setWindowAnimations(R.style.main_menu_animstyle);

        // Rebuilds the rows if the constructor found none; initViews has already handed
        // addressList to the adapter before this reload.
        if(ParseUtils.isEmptyList(addressList)){
            loadAddresses();
        }
    }
}
