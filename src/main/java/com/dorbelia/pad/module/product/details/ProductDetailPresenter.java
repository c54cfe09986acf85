/*
 * Handles saving and reloading on the product detail screen and adds barcode printing and a SKU
 * permission check on top of the inherited edit flow. After a save (finishWithResult or
 * onSaveDone) it shows a progress dialog and registers one observer on the view's product
 * LiveData, owned by parentFragment. That observer refills the form and then runs loadCallback.
 * saveWithCallbacks remembers its callbacks so reset can repeat the same call, and then re-checks
 * whether the SKU exists, storing the answer in permitted and running selectCallback.
 * parentFragment and loadCallback are used by both save paths, so they are set before a save
 * finishes.
 */
package com.dorbelia.pad.module.product.details;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bomedit.ProdEditPresenter;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.bean.print.PrintBarCodeParams;
import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.mobile.view.dialog.PrintCountDialog;
import com.dorbelia.pad.R;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * 商品編輯 Presenter
 */
public class ProductDetailPresenter extends ProdEditPresenter {

    /**
     * Lifecycle owner for the product observer, so the observer is dropped when this fragment is
     * destroyed.
     */
    private BaseFragment parentFragment;
    /**
     * Run by onProductChanged.
     */
    private Runnable refreshAction;

    /**
     * Answer from the latest SKU check; it reads false while a check is still pending.
     */
    private boolean permitted = false;
    /**
     * Run after every SKU check answers, whether the answer is true or false.
     */
    private Runnable selectCallback;
    private Runnable loadCallback;
    /**
     * Callbacks from the latest saveWithCallbacks, replayed by reset.
     */
    private Runnable lastCallback;
    private Runnable lastErrorCallback;
    /**
     * The one product observer currently registered, kept so the next save can remove it before
     * adding a new one.
     */
    private Observer<ProdVOSubmit> productObserver;

    public ProductDetailPresenter(ProdEditViewModel viewModel) {
        super(viewModel);

        // one-shot observer: removes itself after the first barcode update
        viewModel.getBarcodeLiveData().observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                view.postSubmitValue();

                viewModel.getBarcodeLiveData().removeObserver(this);
            }
        });

    }

    private void loadPermission() {
        permitted = false;
        // A null answer counts as not permitted.
        view.checkSkuExist(new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                permitted = aBoolean != null && aBoolean.booleanValue();
                if (selectCallback != null) {
                    selectCallback.run();
                }
            }
        });
    }

    public void setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setRefreshAction(Runnable refreshAction) {
        this.refreshAction = refreshAction;
    }

    @Override
    public void finishWithResult(ProdVOSubmit submit) {
        // A null submit leaves everything untouched: no toast, no dialog and no observer.
        if (submit == null) {
            return;
        }

        // Switches the bundle to edit mode for the saved id and clears from; for example, id 42
        // gives productId "42".
        view.getBundleData().isEdit = true;
        view.getBundleData().productId = String.valueOf(submit.getId());
        view.getBundleData().from = "";
        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.save_success));

        // The dialog is dismissed by the observer on its first emission, including a null one.
        showDialog();
        view.loadShelfLifeFlag();
        // Each save replaces the previous observer tied to parentFragment's lifecycle.
        if (productObserver != null) {
            view.getProductLiveData().removeObserver(productObserver);
        }
        productObserver = new Observer<ProdVOSubmit>() {
            @Override
            public void onChanged(ProdVOSubmit prodSubmit) {
                dismissDialog();
                // loadCallback below still runs when prodSubmit is null, after the dialog is gone.
                if (prodSubmit != null) {
                    view.loadSubmit(prodSubmit);
                    view.getBundleData().prodVOSubmit = prodSubmit;
                    view.postSubmitValue();
                }
                loadCallback.run();
            }
        };
        view.getProductLiveData().observe(parentFragment, productObserver);

        // Product cache sync runs once the product observer is in place.
        ProdCacheRepo.getInstance().syncCache(activity);
    }

    @Override
    protected void onSaveDone() {
        // Repeats the reload steps of finishWithResult after the parent's handling, but leaves
        // bundle data alone and shows no toast.
        super.onSaveDone();

        showDialog();
        view.loadShelfLifeFlag();
        if (productObserver != null) {
            view.getProductLiveData().removeObserver(productObserver);
        }
        productObserver = new Observer<ProdVOSubmit>() {
            @Override
            public void onChanged(ProdVOSubmit prodSubmit) {
                dismissDialog();
                if (prodSubmit != null) {
                    view.loadSubmit(prodSubmit);

                    view.getBundleData().prodVOSubmit = prodSubmit;
                    view.postSubmitValue();
                }
                loadCallback.run();
            }
        };
        view.getProductLiveData().observe(parentFragment, productObserver);

        ProdCacheRepo.getInstance().syncCache(activity);
    }

    @Override
    public void saveWithCallbacks(Runnable callback, Runnable errorCallback) {
        // Stored before the save starts, so reset can replay exactly this pair.
        lastCallback = callback;
        lastErrorCallback = errorCallback;
        super.saveWithCallbacks(callback, errorCallback);

        // Starts a new SKU check, which sets permitted back to false until it answers.
        loadPermission();
    }

    /**
     * 重设产品信息：放弃未保存的修改，按上次的回调重新加载商品
     */
    public void reset() {
        saveWithCallbacks(lastCallback, lastErrorCallback);
    }

    @Override
    protected void onProductChanged() {
        refreshAction.run();
    }

    public boolean isPermitted() {
        return permitted;
    }

    public void printBarCode() {
        // With no barcode only a hint toast is shown and no dialog opens.
        if (TextUtils.isEmpty(view.getBarcode())) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.bo_barcode_hint));
            return;
        }
        // The barcode and product name are read again when the user confirms, not when the dialog
        // opens.
        PrintCountDialog.create(activity, "", new PrintCountDialog.PrintCountListener() {
            @Override
            public void onConfirm(View action, int count) {
                PrintBarCodeParams printBarCodeParams = new PrintBarCodeParams();
                PrintBarCode4030Bean printBarCode4030Bean = new PrintBarCode4030Bean();
                printBarCode4030Bean.setBarcode(view.getBarcode());
                // The count chosen in the dialog becomes the number of labels to print.
                printBarCode4030Bean.setCount(count);
                printBarCode4030Bean.setProdName(view.getSubmit().getName());
                printBarCodeParams.setBarCode4030Bean(printBarCode4030Bean);
                BarCodeBluetoothDeviceActivity.startBarCodePrint(activity, printBarCodeParams);
            }
        }).show();
    }

    public void setSelectCallback(Runnable callback) {
        this.selectCallback = callback;
    }

    public void setLoadCallback(Runnable loadCallback) {
        this.loadCallback = loadCallback;
    }

}
