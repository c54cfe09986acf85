/*
 * A full-width search popup built around a TitleSimpleSelectView. The constructor sets the hint
 * from the type string, makes the popup focusable and lets it close on an outside touch. Tapping
 * the search button with non-empty text hands the keyword to the SearchListener and dismisses the
 * popup. showAtLocation and dismiss report to an optional PopupStateListener. setWindowAlpha dims
 * or restores the host activity's window, and restoreAlphaOnDismiss arranges the restore when the
 * popup closes.
 */
package com.dorbelia.biz.product.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorbelia.biz.product.R;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.utils.ToastUtils;

public class SearchPopupWindow extends PopupWindow implements View.OnClickListener {

    private SearchListener searchListener;
    private CancelListener cancelListener;
    private Context context;
    private PopupStateListener stateListener;
    public TitleSimpleSelectView searchView;
    private EditText searchInput;
    private String filter;

    public SearchPopupWindow(Context context, String type) {
        this.context = context;
        searchView = new TitleSimpleSelectView(context);
        searchInput = searchView.searchEditText;
        searchView.setBarcodeVisible(true);
        // For these five types the hint comes from ICommonUtilService.getPrinterName, found
        // through ServiceLocator. prodTraditional uses a fixed string, and any other type keeps
        // the view's own hint.
        if ("prod".equals(type) || "inventory".equals(type) || "saleProd".equals(type) || "purchaseProd".equals(type) || "transferProd".equals(type)) {
            ICommonUtilService commonUtilService = ServiceLocator.getInstance().getService(ICommonUtilService.class);
            String hint = commonUtilService.getPrinterName(context, type);
            searchView.setHint(hint);
        } else if("prodTraditional".equals(type)) {
            String hint = context.getResources().getString(R.string.str_input_product_name_label_prodTraditional);
            searchView.setHint(hint);
        }
        searchView.setSearchClickListener(this);
        this.setOutsideTouchable(true);
        this.setContentView(searchView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setAnimationStyle(R.style.search_pop_anim);
        // filter becomes an empty string only for the type prod with an Activity context; in every
        // other case it stays null until setFilter is called.
        if ("prod".equals(type) || "saleProd".equals(type) || "purchaseProd".equals(type) || "transferProd".equals(type)) {
            if (context instanceof Activity) {
                if ("prod".equals(type)) {
                    filter = "";
                }
            }
        }
    }

    /**
     * True only for the three listed models and false when the model string is empty;
     * setWindowAlpha uses it to leave the dim flag alone on those devices.
     */
    public static boolean isProblemDevice() {
        if (TextUtils.isEmpty(Build.MODEL)) return false;
        if ("ONEPLUS A5010".equals(Build.MODEL) || "MI 6X".equals(Build.MODEL) ||
                "V1818CA".equals(Build.MODEL))
            return true;
        return false;
    }

    public void refresh() {
        searchView.showProdType();
    }

    public void reset() {
        if (searchView != null) searchView.hideClearIcon();
    }

    public boolean isInputActive(){ return searchView.isProdTypeSelected(); }

    public interface CancelListener {
        void onCancel();
    }

    public interface SearchListener {
        void onSearch(String queryStr);
    }

    public interface PopupStateListener {
        void onShow();

        void onDismiss2();
    }

    @Override
    public void dismiss() {
        // The popup is closed before onDismiss2 is called.
        super.dismiss();
        if (null != stateListener) stateListener.onDismiss2();
    }

    public void dimBackground() {
        // Dims the host window to 40 percent alpha.
        setWindowAlpha(0.4f);
    }

    public void setWindowAlpha(float value) {
        // Does nothing unless the context is an Activity.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = value;

            // On the listed devices only the alpha changes. Elsewhere any value other than 1.0
            // adds FLAG_DIM_BEHIND, and 1.0 clears it.
            if (!isProblemDevice()) {
                if (value != 1.0f) {
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }

            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public void setSearchHint(String hint) {
        // A null hint is turned into an empty string before it reaches the view.
        if (TextUtils.isEmpty(hint)) hint = "";
        searchView.setHint(hint);
    }

    public SearchPopupWindow setCancelListener(final CancelListener listener) {
        cancelListener = listener;
        // The listener is tied to the barcode button's click, not to dismissal, and is called
        // directly, so it must not be null.
        searchView.setBarcodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        return this;
    }

    public void setSearchText(String text) {
        searchInput.setText(text);
        searchInput.setFocusable(true);
    }

    public SearchPopupWindow setSearchListener(SearchListener listener) {
        searchListener = listener;
        return this;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public SearchPopupWindow setStateListener(PopupStateListener listener) {
        stateListener = listener;
        return this;
    }

    public void restoreAlphaOnDismiss() {
        // PopupWindow holds one dismiss listener, so this replaces any earlier one; the overridden
        // dismiss still notifies stateListener separately.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            String keyword = searchInput.getText().toString();
            // Only an exactly empty string is refused, so text made only of spaces is still passed
            // to the listener.
            if (keyword.equals("")) {
                ToastUtils.showShortToast(context, context.getString(R.string.edit_if_contents));
            } else {
                if (null != searchListener)
                    searchListener.onSearch(keyword);

                // The popup closes after the listener has handled the keyword.
                this.dismiss();
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method notifies onShow; the other PopupWindow show methods are not
        // overridden here.
        if (null != stateListener) stateListener.onShow();
    }
}
