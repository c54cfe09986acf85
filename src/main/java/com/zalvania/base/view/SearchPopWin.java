/*
 * Shows a full-width drop-down popup holding a search bar for list screens, with an optional
 * filter picker whose labels and submitted values depend on the page type string. The constructor
 * loads the option arrays, inflates the layout, and wires the search button, the keyboard search
 * action, the barcode button and the filter tap. It creates an OrderSearchController only when
 * extra is non-empty. A search tap checks the trimmed text, resets the controller and reads its
 * OrderSearchVO, passes the text and VO to the listeners, then dismisses. dimBackground lowers the
 * host activity window's alpha, and the dismiss listener set up in the constructor restores it to
 * 1.
 */
package com.zalvania.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.search.OrderSearchController;
import com.zalvania.base.view.search.SearchCallback;
import com.zalvania.base.view.search.SearchPresenter;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe：列表界面类用于显示界面下拉出现的列表搜索popwindow
 */
public class SearchPopWin extends PopupWindow implements View.OnClickListener {

    /**
     * Picker display names; in showOptions and its item handler, each names array is paired by
     * index with a value array chosen by page type.
     */
    private String[] normalNames;
    private String[] flowTypeValues;
    private String[] deliveryDetailsNames;
    private String[] deliveryDetailsValues;
    private String[] deliveryStatusValues;
    private String[] receivingNames;
    private String[] receivingValues;
    private String[] receivingStatusValues;
    private String[] clientAccountNames;
    private String[] clientAccountValues;
    private String[] clientPaidValues;
    private String[] supplierAccountNames;
    private String[] supplierAccountValues;
    private String[] supplierPaidValues;
    private String[] expenseAccountNames;
    private String[] incomeAccountNames;
    private String[] pickerItems;


    /**
     * Picker content and the DropPopup that hosts it; both are rebuilt on each showOptions and
     * cleared once an option is chosen.
     */
    private PopWinView popWinView;
    private DropPopup popupDialog;


    private LinearLayout filterLayout;
    private TextView filterText;

    public interface OptionSelectListener {
        void onOptionSelected(String typeValue);
    }

    public interface SearchListener {
        void onSearch(String input, OrderSearchVO vo);
    }

    public interface OrderSelectListener {
        void onOrderSelected(OrderSearchVO vo);
    }

    public interface TagClickListener {
        void onTagSelected(String from);
    }

    private String pageType;
    private String extra;
    private String selectedType = null;
    private String searchText = "";
    private String defaultText;

    private Context context;
    private View contentView;
    private EditText searchEdit;
    public TitleNormalSelectView titleSelectView;

    /**
     * Set once setOrderResult hands a VO to the controller; while it is false, each show first
     * clears the controller's selection.
     */
    private boolean hasResult;


    private SearchListener searchListener;
    private SearchPopWin.OrderSelectListener orderListener;
    private SearchPopWin.TagClickListener tagListener;
    private OptionSelectListener optionListener;
    private OrderSearchController searchHelper;

    /**
     * Compares Build.MODEL against three fixed model strings; a match makes setWindowAlpha skip
     * all window changes.
     */
    public static boolean isSpecialDevice() {
        String curModel = Build.MODEL;
        if (TextUtils.isEmpty(curModel)) {
            return false;
        }
        return "ONEPLUS A5010".equals(curModel) || "MI 6X".equals(curModel) || "V1818CA".equals(curModel);
    }

    public SearchPopWin(Context context, String type) {
        this(context, type, "");
    }

    /**
     * Returns true when the search must be blocked, that is, on empty text or text with a
     * character from the pattern's ranges, and shows a toast in each case. Returns false, letting
     * the search go on, when context is null or the text passes.
     */
    private boolean checkInput(String searchText) {
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(searchText)) {
            ToastUtils.showShortToast(context, context.getString(R.string.str_please_input_search_content));
            return true;
        }

        // find() blocks the text if a single matching character appears anywhere, not only when
        // the whole text matches.
        Matcher matcher = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(searchText);

        if (matcher.find()) {
            ToastUtils.showShortToast(context, context.getString(R.string.edit_fine_words));
            return true;
        }

        return false;
    }

    public SearchPopWin(Context context, String type, String extra) {
        // Resource arrays are read through AppContextHolder's context, not the constructor's. The
        // hard-coded value arrays below are indexed by the same picker position.
        normalNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_normalNameArray);
        deliveryDetailsNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_DeliveryDetailsReportArray);
        deliveryDetailsValues = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_DeliveryDetailsReportSelectArray);
        // The delivery picker position indexes these four values, so the delivery names resource
        // must list its options in this order and count.
        deliveryStatusValues = new String[]{"unDelivered", "allDelivered", "partialDelivered", ""};
        receivingNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_ReceivingDetailsReportNameArray);
        receivingValues = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_ReceivingDetailsReportNameSelectArray);
        receivingStatusValues = new String[]{"unReceived", "allReceived", "partialReceived", ""};
        clientAccountNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_ClientAccountArray);
        clientAccountValues = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_ClientAccountSelectArray);
        clientPaidValues = new String[]{"", "noSalesPaid", "someSalesPaid", "allSalesPaid", "overchargeSalesPaid"};
        supplierAccountNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_SupplierAccountArray);
        supplierAccountValues = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_SupplierAccountSelectArray);
        supplierPaidValues = new String[]{"", "noPurchasePaid", "somePurchasePaid", "allPurchasePaid", "overchargePurchasePaid"};

        expenseAccountNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_ExpenseAccountArray);
        incomeAccountNames = AppContextHolder.getContext(null).getResources().getStringArray(R.array.SearchPopWin_IncomeAccountArray);
        flowTypeValues = new String[]{"", "cashFlow", "businessModule", "bankpay", "wechatpay", "bankpayonline", "cash", "alipay", "cheque"};

        this.context = context;
        // Inflated with no parent; every view used later comes from the embedded
        // TitleNormalSelectView.
        contentView = LayoutInflater.from(context).inflate(R.layout.common_search_layout, null, false);
        titleSelectView = contentView.findViewById(R.id.select_view);
        filterText = titleSelectView.selectTitleText;
        searchEdit = titleSelectView.searchEditText;
        filterLayout = titleSelectView.selectContainer;

        filterLayout.setVisibility(View.GONE);

        titleSelectView.setBarcodeVisible(false);
        // The barcode button, hidden until showClearButton, sends the constructor's type to the
        // tag listener and closes the popup; with no tag listener the tap does nothing.
        titleSelectView.setBarcodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tagListener != null) {
                    tagListener.onTagSelected(type);
                    SearchPopWin.this.dismiss(); // 关闭 PopupWindow
                }
            }
        });

        // The three list page types get a 12sp input, while the filter-capable page types start
        // their filter label on the "all" string.
        if ("saleList".equals(type) || "purchaseList".equals(type) || "requisitionList".equals(type)) {

            searchEdit.setTextSize(12);
        } else if ("Income".equals(type) || "Expense".equals(type) ||
                "DeliveryDetailsReportActivity".equals(type) || "ReceivingDetailsReportActivity".equals(type)
                || "clientAccount".equals(type) || "supplierAccount".equals(type)) {

            filterText.setText(R.string.all);
        }
        // The hint is whatever the common util service returns for this page type.
        setHint(ServiceLocator.getInstance().getService(ICommonUtilService.class).getPrinterName(context, type));//传入的type为约定的值

        titleSelectView.setSearchClickListener(this);



        searchEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        // Routes the keyboard search action through a search-button click so it goes through the
        // same onClick checks. Returning true consumes every editor action, not only search.
        titleSelectView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //进行搜索的操作
                    titleSelectView.searchButton.performClick();
                }
                return true;
            }

        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions();
            }
        });


        pageType = type;
        this.extra = extra;
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A fully transparent background drawable, set together with outside-touchable so a tap
        // outside closes the popup.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.search_pop_anim);
        // Without extra there is no controller; every controller call below is null-guarded, so
        // the listeners then receive a null VO.
        if (!TextUtils.isEmpty(extra)) {
            searchHelper = new SearchPresenter(context, contentView, this);
        }
        setupDismissListener();
    }

    /**
     * Picks the names array by page type, builds a fresh picker and shows it in a dimmed DropPopup
     * anchored to the filter row with offsets 66 and 200. Any earlier DropPopup is dismissed
     * first.
     */
    private void showOptions() {
        if ("Income".equals(pageType)) {
            pickerItems = incomeAccountNames;
        } else if ("Expense".equals(pageType)) {
            pickerItems = expenseAccountNames;
        } else if ("clientAccount".equals(pageType)) {
            pickerItems = clientAccountNames;
        } else if ("supplierAccount".equals(pageType)) {
            pickerItems = supplierAccountNames;
        } else if ("DeliveryDetailsReportActivity".equals(pageType)) {
            pickerItems = deliveryDetailsNames;
        } else if ("ReceivingDetailsReportActivity".equals(pageType)) {
            pickerItems = receivingNames;
        } else {
            pickerItems = normalNames;
        }
        popWinView = new PopWinView(context);

        popWinView.setItems(pickerItems, new PopWinView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The position selects both the value sent to the option listener and the filter
                // label, which may come from a separate array; on clientAccount, position 2 sends
                // someSalesPaid and shows clientAccountValues[2].
                String realVal = "";
                String[] displayVal = pickerItems;
                if ("Income".equals(pageType) || "Expense".equals(pageType)) {
                    realVal = flowTypeValues[position];
                } else if ("clientAccount".equals(pageType)) {
                    realVal = clientPaidValues[position];
                    displayVal = clientAccountValues;
                } else if ("supplierAccount".equals(pageType)) {
                    realVal = supplierPaidValues[position];
                    displayVal = supplierAccountValues;
                } else if ("DeliveryDetailsReportActivity".equals(pageType)) {
                    realVal = deliveryStatusValues[position];
                    displayVal = deliveryDetailsValues;
                } else if ("ReceivingDetailsReportActivity".equals(pageType)) {
                    realVal = receivingStatusValues[position];
                    displayVal = receivingValues;
                } else {
                    // For any other page type, the displayed name itself is sent.
                    realVal = normalNames[position];
                }
                filterText.setText(displayVal[position]);
                if (optionListener != null) {
                    optionListener.onOptionSelected(realVal);
                }
                // Closes the picker, then the search popup itself, since popWinView is still set
                // at this point.
                dismissPopup();
                closePopWin();
            }
        });
        dismissPopup();
        popupDialog = new DropPopup.Builder(context)
                .setContentView(popWinView)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAsDropDown(filterLayout, 66, 200);
    }

    private void dismissPopup() {
        if (popupDialog!=null){
            popupDialog.dismiss();
            popupDialog=null;
        }
    }

    /**
     * Dismisses the search popup only while a picker exists, then drops the picker.
     */
    private void closePopWin(){
        if(popWinView !=null){
            this.dismiss();
            popWinView =null;
        }
    }

    public boolean canSearch() {
        return titleSelectView.isProdTypeSelected();
    }

    /**
     * 用于设置popwindow弹出时候背景变半透明
     */
    public void dimBackground() {
        setWindowAlpha(0.4f);
    }

    /**
     * Does nothing unless the context is an Activity and the model check fails. Any alpha other
     * than 1 also adds FLAG_DIM_BEHIND, and exactly 1 clears it, which the dismiss listener relies
     * on.
     */
    public void setWindowAlpha(float alpha) {

        final Context context = this.context;
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity act = (Activity) context;
        if (isSpecialDevice()) {
            return;
        }
        WindowManager.LayoutParams layoutParams = act.getWindow()
                .getAttributes();
        layoutParams.alpha = alpha;
        if (alpha != 1) {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        act.getWindow().setAttributes(layoutParams);
    }

    public void showClearButton() {
        titleSelectView.setBarcodeVisible(true);
    }

    public void setOrderFilter(SearchCallback resultListener){
        if(searchHelper !=null){
            searchHelper.setResultListener(resultListener);
        }
    }

    public void setHint(String hint) {
        titleSelectView.setHint(hint);
    }

    /**
     * Ignored when there is no controller; otherwise marks hasResult so later shows keep this
     * selection instead of clearing it.
     */
    public void setOrderResult(OrderSearchVO searchVO){
        if(searchHelper !=null){
            hasResult=true;
            searchHelper.setSearchVO(searchVO);
        }
    }

    public SearchPopWin setOptionListener(OptionSelectListener listener) {
        optionListener = listener;
        return this;
    }

    public SearchPopWin setTagListener(TagClickListener listener) {
        tagListener = listener;
        return this;
    }

    /**
     * Only null text hides the clear icon; an empty string leaves the icon's visibility unchanged.
     */
    public void setDefaultText(String text) {
        defaultText = text;
        searchEdit.setText(text);
        searchEdit.setFocusable(true);
        if (text == null) {
            titleSelectView.clearIcon.setVisibility(View.GONE);
        }
    }

    public SearchPopWin setSearchListener(SearchListener listener) {
        searchListener = listener;
        return this;
    }

    /*设置窗口隐藏时背景颜色变回*/
    public void setupDismissListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search button's id is handled. Empty trimmed input shows a toast and keeps the
        // popup open.
        if (v.getId() == R.id.tv_search) {
            String searchText = searchEdit.getText().toString().trim();

            if (searchText.equals("")) {
                ToastUtils.showShortToast(v.getContext(), v.getContext().getString(R.string.edit_if_contents));
                return;
            }
            if(searchHelper !=null){
                // The controller is reset before its VO is read, so both listeners get the VO as
                // it stands after the reset.
                searchHelper.reset();
                if(orderListener !=null){
                    orderListener.onOrderSelected(searchHelper.getSearchVO());
                }
            }

            if (searchListener != null) {
                OrderSearchVO vo = null;
                if(searchHelper !=null){
                    vo=searchHelper.getSearchVO();
                }

                // Only the client and supplier pages run checkInput; if it blocks, no search is
                // sent, but the popup still dismisses below.
                if ("ClientActivity".equals(pageType) || "SupplierActivity".equals(pageType)) {
                    if (!checkInput(searchText)) {
                        searchListener.onSearch(searchText, vo);
                    }
                } else {
                    searchListener.onSearch(searchText, vo);
                }
            }
            this.dismiss(); // 关闭 PopupWindow
        }
    }

    /**
     * Unless a result has been set, clears the controller's selection before the platform shows
     * the popup.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if(searchHelper !=null && !hasResult){
            searchHelper.clearSelection();
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if(searchHelper !=null && !hasResult){
            searchHelper.clearSelection();
        }
        // On tablets the controller gets the parent's measured width, which is 0 if the parent has
        // not been measured yet.
        if(DeviceInfoUtils.isPad() && searchHelper!=null){
            int width=parent.getMeasuredWidth();
            searchHelper.selectIndex(width);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void hideKeyboard() {
        titleSelectView.hideProdType();
    }

    public void resetSearch() {
        titleSelectView.showProdType();
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns the raw text, untrimmed, unlike the value onClick sends.
     */
    public String getInputText() {
        return searchEdit.getText().toString();
    }

    public void hideClearButton() {
        titleSelectView.setBarcodeVisible(false);
    }

    public void clearInput() {
        titleSelectView.resetProdType();
    }
}
