/*
 * Builds the top header of a bill list screen, showing either a single title bar or a two-tab bar
 * and sending taps to two callback interfaces. collectData must run before initView, because
 * initView reads the mode flag, bill type and fragment list it stores to pick a header, fill its
 * titles and find the back area inside it. Tab taps restyle the tabs through selectTab and report
 * the index as a view-pager change. The search icon opens a window-dimming SearchPopWin whose
 * search, clear and default-text requests go to searchRequest.
 */
package com.dorbelia.pad.module.base.viewbinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.bridge.IBillHeadVBindingRequest;
import com.dorbelia.pad.module.base.bridge.IBillSearchVBindingRequest;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;

import java.util.ArrayList;

/**
 * Description：单据列表 顶部header
 */
public class BillHeadViewBinding extends BaseBillView implements View.OnClickListener, BindingDataCollector {


    /**
     * Single-title bar, made visible only by showSingleHeader; in that mode its back_rela child
     * becomes backButton.
     */
    @BindView(R.id.header)
    protected View header;

    // 单据2种状态的 顶部菜单
    @BindView(R.id.header2)
    protected View header2;

    // 搜索按钮
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    /**
     * Title of the single bar, filled from getBillTitle(billType).
     */
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    /**
     * Left tab title in the double bar; selectTab sets the unselected title to alpha 0.5 and the
     * selected one to 1.
     */
    @BindView(R.id.report_text_left)
    protected TextView report_text_left;

    @BindView(R.id.report_text_right)
    protected TextView report_text_right;

    /**
     * Underline of the left tab; selectTab shows one indicator and makes the other INVISIBLE, so
     * the layout keeps its space.
     */
    @BindView(R.id.view_indicator1)
    protected View view_indicator1;

    @BindView(R.id.view_indicator2)
    protected View view_indicator2;

    /**
     * Left segment of the button pair in ll_buttons; it repeats the left tab title and also
     * switches to tab 0 when tapped.
     */
    @BindView(R.id.tv_left_button)
    protected TextView tv_left_button;

    @BindView(R.id.tv_right_button)
    protected TextView tv_right_button;

    /**
     * Button-pair container shown in double mode; ll_buttons2 is its single-mode counterpart, and
     * each show method makes one visible and the other gone.
     */
    @BindView(R.id.ll_buttons)
    protected LinearLayout ll_buttons;

    @BindView(R.id.ll_buttons2)
    protected LinearLayout ll_buttons2;

    // 双标题模式下的搜索按钮
    @BindView(R.id.income_expense_more)
    protected LinearLayout income_expense_more;

    // 双标题模式下的搜索图标
    @BindView(R.id.iv_income_expense_more)
    protected ImageView iv_income_expense_more;

    /**
     * Back area of the header that was shown, found by id rather than bound; it stays null when
     * initView configures no header, and then no back listener is attached.
     */
    protected LinearLayout backButton;
    protected boolean singleMode; // 是否是单一的模式
    /**
     * Bill type key such as "sales"; it picks the single-mode title and the list type handed to
     * the search popup.
     */
    protected String billType;

    /**
     * List kind handed to SearchPopWin, recomputed from billType each time the popup opens.
     */
    protected String listType;
    public SearchPopWin searchPopup;  //  search PopWindow

    /**
     * Pages of the screen; single mode needs at least one, double mode at least two, and then the
     * first two must be BaseNormalRefreshListFragment instances.
     */
    protected ArrayList<Fragment> fragments;

    private IBillHeadVBindingRequest headRequest;
    private IBillSearchVBindingRequest searchRequest;

    /**
     * Maps a type key to its localized bill title; a null, empty or unrecognised key yields an
     * empty string, so "salesRefund" gives the bill_sales_refund_order text while "other" gives a
     * blank title.
     */
    private String getBillTitle(String type) {
        String billTitle = "";
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "sales":
                    billTitle = getString(R.string.bill_sales_order);
                    break;
                case "purchase":
                    billTitle = getString(R.string.bill_buy_order);
                    break;
                case "delivery":
                    billTitle = getString(R.string.bill_send_order);
                    break;
                case "receive":
                    billTitle = getString(R.string.bill_accept_order);
                    break;
                case "salesRefund":
                    billTitle = getString(R.string.bill_sales_refund_order);
                    break;
                case "purchaseRefund":
                    billTitle = getString(R.string.bill_purchase_refund_order);
                    break;
            }
        }
        return billTitle;
    }



    /**
     * Switches to the two-tab bar and writes each title twice, once above the indicators and once
     * on the button pair.
     */
    private void showDoubleHeader(String title1, String title2) {
        ll_buttons.setVisibility(View.VISIBLE);
        ll_buttons2.setVisibility(View.GONE);
        header2.setVisibility(View.VISIBLE);
        header.setVisibility(View.GONE);
        // Looking up the back area here, rather than at bind time, lets initView attach the
        // listener to the header that is actually visible.
        backButton = (LinearLayout) header2.findViewById(R.id.back_rela);
        iv_income_expense_more.setImageResource(R.drawable.m_search_24);


        report_text_left.setText(title1);
        report_text_right.setText(title2);
        tv_left_button.setText(title1);
        tv_right_button.setText(title2);
    }

    /**
     * Switches to the single-title bar and makes its search button visible.
     */
    private void showSingleHeader(String title) {
        ll_buttons.setVisibility(View.GONE);
        ll_buttons2.setVisibility(View.VISIBLE);
        header2.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        backButton = (LinearLayout) header.findViewById(R.id.back_rela);
        title_txt.setText(title);
        iv_submit.setImageResource(R.drawable.m_search_24);
        ll_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a new popup on each call, dims the window to alpha 0.4 while it shows, and restores
     * alpha 1 when it is dismissed.
     */
    private void showSearchPopup() {
        // billType must be non-null here; "sales" and "delivery" share the list type "saleList",
        // "purchase" and "receive" share "purchaseList", and any other type is passed unchanged.
        if (billType.equals("sales") || billType.equals("delivery"))
            listType = "saleList";
        else if (billType.equals("purchase") || billType.equals("receive"))
            listType = "purchaseList";
        else
            listType = billType;
        searchPopup = new SearchPopWin(getActivity(), listType);
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 alpha set when the popup opened.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        });
        searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
            @Override
            public void onSearch(String text, OrderSearchVO orderSearchVO) {
                searchRequest.dispatchSearchAction(IBillSearchVBindingRequest.REQUEST_ACTION.SEARCH_CONTENT_ACTION, text);
            }
        });
        // Prefills the popup with the handler's current condition; the handler must return a
        // String or null, because the result is cast.
        String condition = (String) searchRequest.dispatchSearchAction(IBillSearchVBindingRequest.REQUEST_ACTION.GET_SEARCH_CONDITION_ACTION);
        searchPopup.setDefaultText(condition);
        searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                searchRequest.dispatchSearchAction(IBillSearchVBindingRequest.REQUEST_ACTION.CLEAR_TEXT_ACTION);
            }
        });
        // Anchors the popup to the top of the activity's fl_fragment container; the window is
        // dimmed only after the popup is shown.
        searchPopup.showAtLocation((View) mActivity.findViewById(R.id.fl_fragment), Gravity.TOP, 0, 0);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }


    /**
     * Stores what initView needs, in fixed order: params[0] is the single-mode flag, params[1] the
     * bill type and params[2] the fragment list; fewer than three arguments or other types throw
     * at the index or the cast.
     */
    @Override
    public void collectData(Object... params) {
        this.singleMode = (boolean) params[0];
        this.billType = (String) params[1];
        this.fragments = (ArrayList<Fragment>) params[2];
    }

    /**
     * Closes the most recently created popup if it is open; does nothing when none was created or
     * it is already closed.
     */
    public void dismissPopup() {
        if (searchPopup != null && searchPopup.isShowing())
            searchPopup.dismiss();
    }

    @Override
    public void initView() {
        super.initView();

        // The top line of the double bar is hidden in every mode.
        header2.findViewById(R.id.top_line).setVisibility(View.GONE);

        // With too few fragments neither show method runs, so both headers keep their layout
        // visibility and backButton stays null; for example, double mode with one fragment sets no
        // tab titles.
        if (singleMode) {
            if (fragments.size() > 0) {
                showSingleHeader(getBillTitle(billType));
            }
        } else {
            if (fragments.size() > 1) {
                // Each tab title is that fragment's search keyword passed through getBillTitle, so
                // a keyword of "purchase" labels the tab with the purchase bill title and an
                // unknown keyword leaves it blank.
                showDoubleHeader(getBillTitle(((BaseNormalRefreshListFragment) (fragments.get(0))).getSearchKeyword()),
                        getBillTitle(((BaseNormalRefreshListFragment) (fragments.get(1))).getSearchKeyword()));
            }
        }
        // back_rela is not in the @OnClick list, so this listener is the only path to the
        // PAGE_BACK_ACTION case in onClick.
        if (backButton != null)
            backButton.setOnClickListener(this);
    }

    /**
     * Restyles the tabs for a page: 0 highlights the left tab and any other value the right one;
     * for example, 1 sets the right title to alpha 1 and the left to 0.5, and shows only
     * view_indicator2.
     */
    public void selectTab(int position) {
        if (0 == position) {
            report_text_left.setAlpha(1f);
            report_text_right.setAlpha(0.5f);
            view_indicator1.setVisibility(View.VISIBLE);
            view_indicator2.setVisibility(View.INVISIBLE);
            tv_left_button.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tv_left_button.setBackgroundResource(R.drawable.rl_menu_left_selector2);
            tv_right_button.setTextColor(ContextCompat.getColor(mActivity, R.color.black70));
            tv_right_button.setBackgroundResource(R.drawable.rl_menu_right_selector);
        } else {
            report_text_left.setAlpha(0.5f);
            report_text_right.setAlpha(1f);
            view_indicator1.setVisibility(View.INVISIBLE);
            view_indicator2.setVisibility(View.VISIBLE);
            tv_right_button.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.rl_menu_right_selector2);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(ContextCompat.getColor(mActivity, R.color.black70));
        }
    }

    /**
     * Handles the bound views plus back_rela; a tab tap first restyles the tabs locally, then
     * reports index 0 or 1 to headRequest.
     */
    @OnClick({R.id.ll_submit, R.id.income_expense_more, R.id.tv_left_button, R.id.tv_right_button, R.id.report_text_left, R.id.report_text_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rela:
                headRequest.dispatchHeadAction(IBillHeadVBindingRequest.REQUSET_ACTION.PAGE_BACK_ACTION);
                break;
            case R.id.ll_submit:
            case R.id.income_expense_more:
                showSearchPopup();
                break;
            case R.id.tv_left_button:
            case R.id.report_text_left:
                selectTab(0);
                headRequest.dispatchHeadAction(IBillHeadVBindingRequest.REQUSET_ACTION.VIEWPAGER_CHANGE_ACTION, 0);
                break;
            case R.id.tv_right_button:
            case R.id.report_text_right:
                selectTab(1);
                headRequest.dispatchHeadAction(IBillHeadVBindingRequest.REQUSET_ACTION.VIEWPAGER_CHANGE_ACTION, 1);
                break;
        }
    }

    @Override
    protected int getBindViewID() {
        return R.layout.view_bill_head_fragment;
    }

    @Override
    protected String initBindViewTAG() {
        return BillHeadViewBinding.class.getSimpleName();
    }

    /**
     * The cast to Activity selects the Activity overload of the BaseBillView constructor, which a
     * bare null could not choose between the Activity and Fragment overloads.
     */
    protected BillHeadViewBinding() {
        super((Activity) null);
    }
}
