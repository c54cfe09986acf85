/*
 * Fragment that hosts a product's bill-of-materials list and its price views, acting as the
 * PriceCalculator for ProdGroupFragViewBinding while passing nearly all work to ProdBomPresenter.
 * In onCreate it builds the binding and the presenter over the same two view models, one shared
 * with the activity and one private to this fragment. It also binds an image-controller service
 * whose callback feeds photo results back to the presenter. onCreateView loads presenter state
 * before the binding reads it. HTTP results, errors, activity results and every calculator query
 * are forwarded to the presenter, so it must exist before any of them arrive.
 */
package com.dorbelia.biz.product.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.dorbelia.biz.product.activity.ProductSubActivity;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bomedit.ProdBomPresenter;
import com.dorbelia.biz.product.edit.ProdBomPriceViewModel;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.service.IProductImageControllerService;
import com.dorbelia.biz.product.viewbinding.ProdGroupFragViewBinding;
import com.zalvania.base.common.FlagAndTextCallback;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.locator.ServiceLocator;

import java.util.List;

public class ProdGroupFragment extends BaseHttpFragment implements ProdGroupFragViewBinding.PriceCalculator {

    private ProdGroupFragViewBinding binding;
    private IProductImageControllerService imageService;
    private ProdBomPresenter prodPresenter;

    @Override
    protected boolean isMyEvent(String eventTag) {
        // Whether an HTTP event belongs to this fragment is decided by the presenter, which
        // received httpManager and eventTag in onCreate; an event before onCreate would reach a
        // null presenter.
        return prodPresenter.acceptsRequest(eventTag);
    }

    @Override
    public void updateField(String fieldKey, String newValue, int position) {
        prodPresenter.onInputChanged(fieldKey, newValue, position);
    }

    @Override
    public void applyItemChange(int position) {
        prodPresenter.refreshUnits(position);
    }

    @Override
    public void refreshTotals() {
        prodPresenter.recalcPrices(true);
    }

    @Override
    public void copyItem(int position) {
        // Passes the row's photo list, colour photo and colour flag to the image service, then
        // passes zero for both enter and exit animations so no activity transition animation
        // plays.
        imageService.refreshImages(prodPresenter.getPhotoList2(position), prodPresenter.getColorPhoto2(position), prodPresenter.hasColor(position));
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void deleteItem(int position) {
        prodPresenter.confirmClearBinding(position);
    }

    public void openSubProductPicker() {
        Intent intent = new Intent(getContext(), ProductSubActivity.class);
        // The current product's id is sent under the extra exceptProdId; the picker's result comes
        // back to onActivityResult with request code 3009, where only the presenter's handler acts
        // on it.
        intent.putExtra("exceptProdId", prodPresenter.prodVO.getId());
        startActivityForResult(intent, 3009);
    }

    @Override
    public void setItemValue(int position) {
        prodPresenter.showColorPicker(position);
    }

    @Override
    public void removeItem(int position) {
        prodPresenter.showSpecPicker(position);
    }

    @Override
    public void clearItem(int position) {
        prodPresenter.copyBomPart(position);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        prodPresenter.onHttpResult(result);
    }

    @Override
    protected void onPackingError(MZResponsePacking errorInfo) {
        super.onPackingError(errorInfo);
        // Packing errors dismiss the presenter's dialog in every case, after the base class has
        // handled the error.
        prodPresenter.dismissDialog();
    }

    @Override
    protected void onHttpError(HttpErrorEvent errorEvent) {
        super.onHttpError(errorEvent);
        // An exception whose message is exactly http_limit leaves the presenter's dialog open; any
        // other error, including one with no exception attached, dismisses it after the base
        // handler runs.
        if (errorEvent.getException() != null && "http_limit".equals(errorEvent.getException().getMessage())) {
            return;
        }
        prodPresenter.dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate so it already holds this class's simple name while
        // the base class initialises; the same tag is handed to the presenter below.
        eventTag = ProdGroupFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so other fragments of the same activity get this same
        // instance, while the BOM price model on the next line is scoped to this fragment alone.
        ProdEditViewModel prodFormVM = ViewModelProviders.of(getActivity()).get(ProdEditViewModel.class);
        ProdBomPriceViewModel bomUnitVM = ViewModelProviders.of(this).get(ProdBomPriceViewModel.class);
        // Binding and presenter are built over the same two view model instances and share state
        // through them.
        binding = ProdGroupFragViewBinding.newInstance(bomUnitVM, prodFormVM, this);
        prodPresenter = ProdBomPresenter.newInstance(bomUnitVM, prodFormVM);
        prodPresenter.initWithFragment(this, httpManager, eventTag);
        // The callback hands each photo result, a flag and a text value, to the presenter; the
        // service handle kept here is released in onDestroy.
        imageService = ServiceLocator.getInstance().getService(IProductImageControllerService.class).bindFragment(this, new FlagAndTextCallback() {
            @Override
            public void onResult(boolean flag, String value) {
                prodPresenter.applyPhoto(flag, value);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = binding.onCreateView(getActivity());
        binding.bindFragment(this, parent);
        // Presenter state is loaded before bind, which reads the presenter's prodPermission and
        // prodVO fields; the view models are observed only after that first bind.
        prodPresenter.loadFromView();
        binding.bind(owner.getOwnerItemVO().isUnitFlag(), prodPresenter.prodPermission, prodPresenter.prodVO);
        binding.observeViewModel();
        prodPresenter.initUnitSelector(owner);
        return parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imageService stays null from here on, so copyItem and request code 102 results must not
        // arrive after destruction.
        imageService.release();
        imageService = null;
    }

    /**
     * Re-reads presenter state and rebinds only the price views and the BOM part list, without
     * creating views or observers again as onCreateView does.
     */
    public void reloadBomViews() {
        prodPresenter.loadFromView();
        binding.bindPriceViews(owner.getOwnerItemVO().isUnitFlag(), prodPresenter.prodPermission, prodPresenter.prodVO);
        binding.setBomPartList(prodPresenter.bomParts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before anything else runs, including the
        // presenter's handler.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            // A result carrying isAddSubProd sets RESULT_OK as the host activity's own result as
            // well.
            if (data.getBooleanExtra("isAddSubProd", false)) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            // Request code 102 goes to the image service along with the presenter's sub-product id
            // and colour id; the presenter still receives it below.
            if (102 == requestCode) {
                imageService.handleActivityResult(requestCode, resultCode, data, prodPresenter.getSubProdId2(), prodPresenter.getSubProdColorId2());
            }
        }
        // Every OK result reaches the presenter, even when data is null.
        prodPresenter.onActivityResult(requestCode, data);
    }


    @Override
    public double getPurchasePrice(String id) {
        return prodPresenter.getPurchasePrice(id);
    }

    @Override
    public double getSellPrice(String id) {
        return prodPresenter.getSalePrice(id);
    }

    @Override
    public List<ProdMultiPriceVOSubmit> getPurchaseMultiPrices() {
        // Returns the presenter's own list object, so the binding sees any later changes the
        // presenter makes to it.
        return prodPresenter.purchasePrices;
    }

    @Override
    public List<ProdMultiPriceVOSubmit> getSalePriceList() {
        return prodPresenter.salePrices;
    }

    @Override
    public double getRate(int position) {
        return prodPresenter.getPartRate2(position);
    }

    @Override
    public double getAllotVolume(int position) {
        return prodPresenter.getVolume(position);
    }

    @Override
    public double getWasteRate(int position) {
        return prodPresenter.getLossPercent(position);
    }

    @Override
    public String getRemark(int position) {
        return prodPresenter.getRemark(position);
    }

    @Override
    public double getWeight(int position) {
        return prodPresenter.getWeight(position);
    }

    @Override
    public double getLength(int position) {
        return prodPresenter.getExtent(position);
    }

    @Override
    public double getWidth(int position) {
        return prodPresenter.getWidth(position);
    }

    @Override
    public double getHeight(int position) {
        return prodPresenter.getHeight(position);
    }

    @Override
    public double getEachCarton(int position) {
        return prodPresenter.getEachCarton(position);
    }

    public void updateBomParts() {
        prodPresenter.saveProd();
    }
}
