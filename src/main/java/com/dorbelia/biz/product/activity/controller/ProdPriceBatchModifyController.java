/*
 * Collects the edited sale and purchase price rows from two BatchModifyPriceView widgets, turns
 * them into the update request held in priceUpdateVO, warns about prices set to zero, and sends
 * the request through IProdRepositoryService. setProdIds fills the product ids of that request,
 * and setModifyPriceListener only reaches the views if it is called before onPageViewCreated,
 * which hands the listener to them. Each confirmAndSubmit rebuilds the update list and then does
 * one of three things: it shows an empty hint, it submits at once, or it asks for confirmation
 * when any price is zero. After the server answers, submitPriceUpdate shows the result toasts and
 * reports true to the caller's observer.
 */
package com.dorbelia.biz.product.activity.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPriceTaskVO;
import com.dorbelia.biz.product.bean.ProdPriceUpdateVO;
import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.biz.product.view.BatchModifyPriceView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdPriceBatchModifyController extends BaseController {

    @BindView(R.id.multi_sale_price)
    BatchModifyPriceView multiSalePrice;
    @BindView(R.id.multi_purchase_price)
    BatchModifyPriceView multiPurchasePrice;
    private BatchModifyPriceView.ModifyPriceClickListener modifyPriceListener;
    /**
     * Request shared by the whole controller: setProdIds sets its product ids, confirmAndSubmit
     * replaces its update list, and submitPriceUpdate sends it as it stands.
     */
    private ProdPriceUpdateVO priceUpdateVO = new ProdPriceUpdateVO();

    public void confirmAndSubmit(final Observer<Boolean> callback){
        // A fresh list on every call keeps rows from an earlier, cancelled attempt out of the
        // request; it is attached before filling, so the appends below land directly in
        // priceUpdateVO.
        List<ProdPriceUpdateVO.PriceUpdateVOListBean> priceUpdateList = new ArrayList<>();
        priceUpdateVO.setPriceUpdateVOList(priceUpdateList);
        List<ProdMultiPriceVOSubmit> salePriceList = multiSalePrice.getmModifyPriceList();
        List<ProdMultiPriceVOSubmit> purchaseList = multiPurchasePrice.getmModifyPriceList();
        // Both calls append to the same list, sale rows first and then purchase rows, and each
        // returns its own zero-price names.
        String salePriceNames = buildZeroPriceNames(salePriceList, priceUpdateList);
        String purchasePriceNames = buildZeroPriceNames(purchaseList, priceUpdateList);
        // The list stays empty when no row in either view has a price value, so there is nothing
        // to submit.
        if (SerializeUtils.isEmpty(priceUpdateList)) {
            ToastUtils.showShortToastNoContext(getContext2().getString(R.string.prod_batch_modify_price_empty_hint));
        } else if (TextUtils.isEmpty(salePriceNames) && TextUtils.isEmpty(purchasePriceNames)) {
            submitPriceUpdate(callback);
        } else {
            // Zero prices need confirmation, so the update is only sent from the dialog's confirm
            // click.
            MessageDialogFactory.newAlertDialog(getContext2(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitPriceUpdate(callback);
                }
            }, buildZeroPriceHint(salePriceNames, purchasePriceNames)).show();
        }
    }

    /**
     * Joins both name strings and drops the final separator, for example "A、" + "B、" gives "A、B、",
     * then "A、B", followed by the hint text.
     */
    private String buildZeroPriceHint(String salePriceNames, String purchasePriceNames) {
        String priceNames = salePriceNames + purchasePriceNames;
        if (priceNames.endsWith("、")) {
            priceNames = priceNames.substring(0, priceNames.length() - 1);
        }
        return priceNames +
                getContext2().getResources().getString(R.string.prod_price_modify_zero_hint);
    }

    /**
     * Adds one update bean per row that has a price value and returns the names of rows set to a
     * zero price. In parallel-unit mode, consecutive rows with the same priceCfgId share one
     * parent bean that gets one child per unit, so rows with cfg ids 1,1,2,1 give three parents.
     * parent starts as null on each call, so sale and purchase rows never share a parent.
     */
    private String buildZeroPriceNames(List<ProdMultiPriceVOSubmit> mModifyPriceList, List<ProdPriceUpdateVO.PriceUpdateVOListBean> priceUpdateList) {
        StringBuffer names = new StringBuffer();
        ProdPriceUpdateVO.PriceUpdateVOListBean parent = null;
        for (ProdMultiPriceVOSubmit vo : mModifyPriceList) {
            // Rows without a price value are neither submitted nor named.
            if (vo.getPriceValue() == null) continue;
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                if (parent == null || !parent.getPriceCfgId().equals(vo.getPriceCfgId())) {
                    parent = new ProdPriceUpdateVO.PriceUpdateVOListBean();
                    parent.setPriceCfgId(vo.getPriceCfgId());
                    parent.setPriceUpdateType(vo.getModifyTypeValue());
                    priceUpdateList.add(parent);
                }
                ProdPriceUpdateVO.PriceUpdateVOListBean child = new ProdPriceUpdateVO.PriceUpdateVOListBean();
                child.setUnitId(ParseUtils.unboxLong(vo.getUnitId()));
                child.setPriceOrDiscount(vo.getPrice());
                parent.getParallelList().add(child);
            } else {
                ProdPriceUpdateVO.PriceUpdateVOListBean bean = new ProdPriceUpdateVO.PriceUpdateVOListBean();
                bean.setPriceCfgId(vo.getPriceCfgId());
                bean.setPriceOrDiscount(vo.getPrice());
                bean.setPriceUpdateType(vo.getModifyTypeValue());
                priceUpdateList.add(bean);
            }
            // Only rows whose modify type is price are flagged, and compareTo is used because
            // BigDecimal.equals also compares scale, so 0.00 would not equal ZERO.
            if (vo.isModifyTypePrice() && vo.getPrice().compareTo(BigDecimal.ZERO) == 0) {
                // The unit name is added only when more than one parallel unit is available,
                // because the same price name then repeats once per unit.
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()
                        && ProdSubmitUtil.getAvailableParallUnits().size() > 1) {
                    names.append(vo.getShowName()).append(" ").append(vo.getUnitName()).append("、");
                } else {
                    names.append(vo.getShowName()).append("、");
                }
            }
        }
        return names.toString();
    }

    private void submitPriceUpdate(final Observer<Boolean> callback) {
        IProdRepositoryService prodRepositoryService = ServiceLocator.getInstance().getService(IProdRepositoryService.class);
        // Every response, including a null one, leads to a success toast and the callback.
        prodRepositoryService.updatePrice(Message.obtain(getHost()), priceUpdateVO)
                .observeForever(new Observer<ProdPriceTaskVO>() {
                    @Override
                    public void onChanged(ProdPriceTaskVO vo) {
                        if (vo != null && !TextUtils.isEmpty(vo.getPrompt())){
                            ToastUtils.showShortToastNoContext(vo.getPrompt());
                            // show the success message after the prompt
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortToastNoContext(getContext2().getResources().getString(R.string.prod_batch_modify_success));
                                }
                            }, 2000);
                        }else{
                            // With no prompt, the success toast shows at once instead of after the
                            // 2000 ms delay.
                            ToastUtils.showShortToastNoContext(getContext2().getResources().getString(R.string.prod_batch_modify_success));
                        }
                        // The callback always gets true once the server has responded.
                        if (callback != null) {
                            callback.onChanged(true);
                        }
                    }
                });
    }

    /**
     * Returns this so the call can be chained at construction.
     */
    public ProdPriceBatchModifyController setModifyPriceListener(BatchModifyPriceView.ModifyPriceClickListener listener) {
        modifyPriceListener = listener;
        return this;
    }

    @Override
    public int getViewId() {
        return R.id.lay_price;
    }

    @Override
    public void onPageViewCreated(View view) {
        multiSalePrice.populate(12);
        multiSalePrice.setOnClickModifyPriceListener(modifyPriceListener);
        // For a sub-branch the purchase view is hidden and never populated or given the listener.
        if (ProdOwnerManager.isSubBranch()) {
            multiPurchasePrice.setVisibility(View.GONE);
        } else {
            multiPurchasePrice.populate(11);
            multiPurchasePrice.setOnClickModifyPriceListener(modifyPriceListener);
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * A null models list gives an empty id list, and ids keep the order of models.
     */
    public void setProdIds(List<ProdListVO> models) {
        List<Long> prodIdList = new ArrayList<>();
        if (models != null) {
            for (ProdListVO model : models) {
                prodIdList.add(model.getId());
            }
        }
        priceUpdateVO.setProdIdList(prodIdList);
    }
}
