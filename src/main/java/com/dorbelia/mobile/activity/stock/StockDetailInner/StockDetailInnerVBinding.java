/*
 * Drives the views of the inventory detail screen: pull-to-refresh, the order list, the bottom
 * totals row, the title and the hint with its icon. Each totals cell is built from an inventory
 * record and an order summary. The text branches on owner settings: per-unit lists when parallel
 * units are on, piece counts when the yards flag is on, an extra branch-own amount for
 * sub-branches, and thousands separators when the global flag is set. The refreshing flag lets
 * only one refresh request through until finishRefresh runs, and updateBottomVisibility calls
 * finishRefresh. Clicks and item taps are forwarded to the StockDetailActions listener given to
 * create().
 */
package com.dorbelia.mobile.activity.stock.StockDetailInner;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.stock.StockDetailInnerAdapter;
import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockDetailInnerVBinding extends BaseViewDelegate {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.client_header)
  RelativeLayout clientHeader;
  @BindView(R.id.slide_title_view)
  SlideTitleView slideTitleView;
  @BindView(R.id.layout_total_info)
  TotalInfoView layoutTotalInfo;
  @BindView(R.id.lv_data)
  SwipeMenuRecyclerView lvData;
  @BindView(R.id.srv_list_container)
  SwipeRefreshView srvListContainer;
  @BindView(R.id.tv_more)
  TextView tvMore;
  @BindView(R.id.tv_more_hint)
  TextView tvMoreHint;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  @BindView(R.id.iv_no_data)
  ImageView ivNoData;
  @BindView(R.id.rl_no_data)
  RelativeLayout rlNoData;
  @BindView(R.id.pop_main_view)
  LinearLayout popMainView;


  private StockDetailInnerAdapter adapter;
  private StockDetailActions listener;
  /**
   * Reused by every showTotalInfo call, which clears it first.
   */
  private List<TotalInfoBean> totalInfoList = new ArrayList<>();
  /**
   * Prints up to six fractional digits and drops trailing zeros: 12.50 gives "12.5" and 3.0 gives
   * "3". new BigDecimal(0.1) is the exact binary value 0.1000000000000000055…, which rounds back
   * to "0.1" here.
   */
  DecimalFormat decimalFormat = new DecimalFormat("0.######");

  /**
   * True from the moment a pull triggers listener.onRefresh until finishRefresh; while true,
   * further pulls are ignored.
   */
  private boolean refreshing = false;

  /**
   * Private, so instances come only from create().
   */
  private StockDetailInnerVBinding(StockDetailActions listener) {
    this.listener = listener;
  }

  /**
   * 生成ViewBinding.
   *
   * @param listener 用户行为
   * @return ViewBinding
   */
  public static StockDetailInnerVBinding create(StockDetailActions listener) {
    return new StockDetailInnerVBinding(listener);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_stock_detail_inner;
  }

  @Override
  public void loadData() {
    super.loadData();

    // The four colours are the colours of the refresh spinner.
    srvListContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light);
    //设置手指上下滑动刷新的距离
    srvListContainer.setDistanceToTriggerSync(200);
    //设置下拉出现小圆圈的背景颜色
    srvListContainer.setProgressBackgroundColorSchemeColor(Color.WHITE);
    //设置小圆圈的大小
    srvListContainer.setSize(SwipeRefreshLayout.LARGE);
    //设置下拉监听函数
    srvListContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Drops a second pull while the first reload is still pending; finishRefresh resets the
        // flag.
        if (!refreshing) {
          refreshing = true;
          listener.onRefresh();
        }
      }
    });
  }


  /**
   * In place, adds three segments to the entity: "(", the formatted piece count, then the
   * piece-unit text with ")". Only the count segment carries 1 as its second value. A null entity
   * is returned as null with nothing added.
   */
  private ThousandsEntity appendPieceUnit(ThousandsEntity entity, double pieceQty) {
    if (null != entity) {
      entity.sourceData.add(new ThousandsEntity.InnerTData("(", 0));
      entity.sourceData.add(new ThousandsEntity.InnerTData(decimalFormat.format(new BigDecimal(pieceQty)), 1));
      entity.sourceData.add(new ThousandsEntity.InnerTData(ResourceUtils.getAppString(R.string.text_piece_unit) + ")", 0));
    }

    return entity;
  }

  /**
   * 构建Item
   *
   * @param label   标签内容
   * @param content 内容
   * @return Item
   */
  private TotalInfoBean createTotalInfo(String label, String content) {
    TotalInfoBean totalInfoBean = new TotalInfoBean();
    totalInfoBean.setLabel(label);
    totalInfoBean.setContent(content);
    return totalInfoBean;
  }

  /**
   * Joins each unit's in-transit quantity and unit name with no separator. Units (3.0, "box") and
   * (1.5, "pc") give "3box1.5pc" before thousands formatting; an empty list gives "".
   */
  private String buildUnitQtyText(OrderListOutVO orderListOutVO, List<InventoryUnitVO> list) {
    String unitQtyText = "";
    for (InventoryUnitVO inventoryUnitVO : list) {
      double transportationQty = inventoryUnitVO.getTransportationQty();
      String tmpQtyText = formatQty(decimalFormat.format(new BigDecimal(transportationQty)));
      unitQtyText += tmpQtyText + inventoryUnitVO.getUnitName();
    }

    return unitQtyText;
  }


  /**
   * Builds the undelivered text in three stages: the base amount, an optional branch-own part for
   * sub-branches, and an optional piece count when the yards flag is on. The three are
   * concatenated with nothing between them.
   */
  private String getUndeliveredText(OrderListOutVO orderListOutVO, InventoryListVO inventoryListVO) {
    String undeliveredText = "";

    // 获取未发数量
    String undeliveredQty = "";

    if (!OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
      // 非辅助单位

      // 计算未发数量
      double undeliveredDouble = inventoryListVO.getQty() - inventoryListVO.getAvailableQty();

      // Single-unit mode uses the inventory's ready-made display string as the base amount.
      undeliveredQty = inventoryListVO.getShowUnDeltQty();

    } else {
      // 辅助单位

      // 计算未发数量
      if (!ParseUtils.isEmptyList(inventoryListVO.getInventoryUnitList())) {
        for (InventoryUnitVO inventoryUnitVO : inventoryListVO.getInventoryUnitList()) {

          // Per unit, undelivered is qty minus available. For example, 10 and 7.5 give "2.5"
          // followed by the unit name, and each unit's text is appended in list order.
          double tmpQty = inventoryUnitVO.getQty() - inventoryUnitVO.getAvailableQty();

          String tmpQtyText = formatQty(decimalFormat.format(new BigDecimal(tmpQty)));

          undeliveredQty += tmpQtyText + inventoryUnitVO.getUnitName();

        }
      }

    }


    // Sub-branches append their own undelivered amount through the undelivery_self_format pattern.
    // The branch's display string is preferred, and in single-unit mode the plain number is used
    // when that string is empty.
    if (OwnerVO.getOwnerVO().isSubBranch()) {
      // 分支机构的时候需要考虑到调拨在途数量
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
        //判断是否启用双单位
        //辅助单位
        // 总部是否显示数量，站在分支角度
        if (!TextUtils.isEmpty(orderListOutVO.getCurrBranchUnDelyShowQty())) {
          undeliveredQty += String.format(context.getString(R.string.undelivery_self_format), orderListOutVO.getCurrBranchUnDelyShowQty());

        }
      } else {
        //不启用时取非辅助单位显示
        if (!TextUtils.isEmpty(orderListOutVO.getCurrBranchUnDelyMulUnitShowQty())) {
          undeliveredQty += String.format(context.getString(R.string.undelivery_self_format), orderListOutVO.getCurrBranchUnDelyMulUnitShowQty());
        } else {
          String unDelyQty = formatQty(decimalFormat.format(orderListOutVO.getCurrBranchUnDelyQty()));
          if (!TextUtils.isEmpty(unDelyQty)) {
            undeliveredQty += String.format(context.getString(R.string.undelivery_self_format), unDelyQty);
          }

        }
      }
    }


    // 计算未发匹数
    String unDelyPieceQty = "";
    if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
      // A piece count of 4 becomes "(4" + piece unit + ")". The whole bracket then passes through
      // formatQty at the join below.
      unDelyPieceQty = "(" + decimalFormat.format(new BigDecimal(orderListOutVO.getUnDelyPieceQty()))
          + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
    }

    // 未发数量 + 未发匹数
    undeliveredText = String.format("%s%s", undeliveredQty
        , formatQty(unDelyPieceQty));

    return undeliveredText;
  }


  /**
   * Builds one totals cell for the available, in-transit or actual type. A null inventory returns
   * a bean with no label or content. In parallel-unit mode, the available and actual cells keep
   * their quantities in a rich ThousandsEntity and leave needThousands untouched. Otherwise the
   * content is plain text with needThousands false. An unmatched type gets the label and empty
   * content.
   */
  private TotalInfoBean createInventoryInfo(String label, String type, InventoryListVO inventoryListVO, OrderListOutVO orderListOutVO) {
    TotalInfoBean totalInfoBean = new TotalInfoBean();
    if (inventoryListVO == null) {
      return totalInfoBean;
    }
    ThousandsEntity thousandsEntity = null;
    String content = "";
    if (InventoryTextFormatter.availableQtyType.equals(type)) {
      String qtyText = "";
      // 可销售数量
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
        //判断是否启用了双单位
        //辅助单位
        thousandsEntity = InventoryTextFormatter.unitQtyEntity(inventoryListVO.getInventoryUnitList(), InventoryTextFormatter.availableQtyType);
      } else {
        //不启用时取非辅助单位显示
        qtyText = TextUtils.isEmpty(inventoryListVO.getShowAvailableQty()) ? "" : inventoryListVO.getShowAvailableQty();
        totalInfoBean.setNeedThousands(false);
      }

      // 计算可销售匹数
      String availablePieceText = "";
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
          // The piece count goes into the entity, and the same count is also placed in the plain
          // content text.
          thousandsEntity = appendPieceUnit(thousandsEntity, inventoryListVO.getAvailablePieceQty());
        }
        availablePieceText = formatPieceQty(inventoryListVO.getAvailablePieceQty());
      }

      content = String.format("%s%s", qtyText
          , availablePieceText);

    } else if (InventoryTextFormatter.transportQtyType.equals(type)) {
      String qtyText = "";
      // 获取在途数量
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
        //判断是否启用了双单位
        //辅助单位
        qtyText = buildUnitQtyText(orderListOutVO, inventoryListVO.getInventoryUnitList());
      } else {
        //不启用时取非辅助单位显示
        qtyText = TextUtils.isEmpty(inventoryListVO.getShowTransportationQty()) ? "" : inventoryListVO.getShowTransportationQty();
      }
      totalInfoBean.setNeedThousands(false);
      // Sub-branches append the branch's own transfer amount through transf_self_format, choosing
      // the source the same way as getUndeliveredText.
      if (OwnerVO.getOwnerVO().isSubBranch()) {
        // 分支机构的时候需要考虑到调拨在途数量
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
          //判断是否启用双单位
          //辅助单位
          // 总部是否显示数量，站在分支角度
          if (!TextUtils.isEmpty(orderListOutVO.getCurrBranchUnDelyShowQty())) {
            qtyText += String.format(activity.getString(R.string.transf_self_format), orderListOutVO.getCurrBranchUnDelyShowQty());

          }
        } else {
          //不启用时取非辅助单位显示
          if (!TextUtils.isEmpty(orderListOutVO.getCurrBranchUnDelyMulUnitShowQty())) {
            qtyText += String.format(context.getString(R.string.transf_self_format), orderListOutVO.getCurrBranchUnDelyMulUnitShowQty());
          } else {
            String unDelyQty = formatQty(decimalFormat.format(orderListOutVO.getCurrBranchUnDelyQty()));
            if (!TextUtils.isEmpty(unDelyQty)) {
              qtyText += String.format(activity.getString(R.string.transf_self_format), unDelyQty);
            }
          }
        }
      }
      // 计算在途匹数
      String currPieceQty = "";
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
          //判断是否启用双单位
          //辅助单位
          //适用换算单位

        } else {
          //不启用时取非辅助单位显示
          //适用基本单位
        }
        // The in-transit piece count is added whenever the yards flag is on, whatever the unit
        // mode.
        currPieceQty = formatPieceQty(inventoryListVO.getTransportationPieceQty());
      }

      content = String.format("%s%s", qtyText, currPieceQty);

    } else if (InventoryTextFormatter.qtyType.equals(type)) {
      String qtyText = "";
      // 封装实际数量
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
        //判断是否启用了双单位
        //辅助单位
        thousandsEntity = InventoryTextFormatter.unitQtyEntity(inventoryListVO.getInventoryUnitList(), InventoryTextFormatter.qtyType);
      } else {
        //不启用时取非辅助单位显示
        qtyText = TextUtils.isEmpty(inventoryListVO.getShowQty()) ? "" : inventoryListVO.getShowQty();
        totalInfoBean.setNeedThousands(false);
      }

      // 计算实际匹数
      String pieceQty = "";
      if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
          //判断是否启用了双单位
          //辅助单位
          thousandsEntity = appendPieceUnit(thousandsEntity, inventoryListVO.getPieceQty());
        }
        pieceQty = formatPieceQty(inventoryListVO.getPieceQty());
      }

      content = String.format("%s%s", qtyText, pieceQty);

    }


    totalInfoBean.setLabel(label);
    totalInfoBean.setContent(content);
    // thousandsEntity is still null for single-unit cells and for every in-transit cell when it is
    // marked and attached here.
    ReportUtil.markRichFlagSingle(thousandsEntity);
    totalInfoBean.setThousandData(thousandsEntity);


    return totalInfoBean;
  }


  /**
   * Number text passes through unchanged unless the global show flag is on. In that case
   * ThousandsFormatUtils rewrites the numbers inside the string with -1 as its last argument.
   */
  private String formatQty(String qty) {
    {
      String strReportQty = qty;
      if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
        strReportQty = ThousandsFormatUtils.formatNumbersInText(context, strReportQty, -1);
      }
      return strReportQty;
    }
  }

  /**
   * A count of 3.0 becomes "(3" + piece unit + ")", and the digits get separators when formatQty
   * applies them.
   */
  private String formatPieceQty(double pieceQty) {
    return "(" + formatQty(decimalFormat.format(new BigDecimal(pieceQty))) +
        ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
  }

  /**
   * 显示列表.
   */
  public void showList(List<OrderListVO> orderList, String type) {
    // The no-data placeholder shows exactly when the list is empty.
    rlNoData.setVisibility(ParseUtils.isEmptyList(orderList) ? View.VISIBLE : View.GONE);

    // Each call builds a new adapter and layout manager, replacing the previous list entirely.
    adapter = new StockDetailInnerAdapter(context);
    adapter.setOrderList(orderList);
    adapter.setStockType(type);
    adapter.setOnItemClickListener(adapterListener);
    lvData.setLayoutManager(new LinearLayoutManager(getActivity()));
    lvData.setAdapter(adapter);
  }


  private StockDetailInnerAdapter.ItemClickListener adapterListener = new StockDetailInnerAdapter.ItemClickListener() {
    @Override
    public void onItemClick(int position) {
      // Forwards the raw adapter position; the activity passes it to the presenter as a status id.
      listener.onItemSelected(position);
    }
  };


  /**
   * 显示底部总库存
   */
  public void showTotalInfo(String type, OrderListOutVO orderListOutVO, InventoryListVO inventoryListVO, boolean isCached) {

    // Cleared first, so a second refresh does not stack duplicate cells.
    totalInfoList.clear();
    // "available" yields up to three cells: available, undelivered and actual. Any other type
    // yields actual plus, if permitted, in-transit.
    if (type.equals("available")) {
      // 可销售库存
      TotalInfoBean availableQty = createInventoryInfo(ResourceUtils.getAppString(R.string.available_inventory_no_dot),
          InventoryTextFormatter.availableQtyType, inventoryListVO, orderListOutVO);
      availableQty.setFontFormat("font_format_bebas_inventory");
      // 未发总数
      TotalInfoBean totalInfoBean = createTotalInfo(ResourceUtils.getAppString(R.string.not_delivery_sum_tip_no_dot), getUndeliveredText(orderListOutVO, inventoryListVO));
      totalInfoBean.setNeedThousands(false);
      totalInfoBean.setFontFormat("font_format_bebas_inventory");

      // 实际库存
      TotalInfoBean stockQty = createInventoryInfo(ResourceUtils.getAppString(R.string.stock_number),
          InventoryTextFormatter.qtyType, inventoryListVO, orderListOutVO);
      stockQty.setFontFormat("font_format_bebas_inventory");

      String role = PrefUtils.getStoredString(getActivity(), "roleName");
      // The available cell is dropped when the stored role may not view it; the undelivered and
      // actual cells are always shown.
      if (InventoryUtil.canViewAvailableQtyByOwner(activity, OwnerVO.getOwnerVO(), role)) {
        totalInfoList.add(availableQty);

      }
      totalInfoList.add(totalInfoBean);
      totalInfoList.add(stockQty);

    } else {
      // 实际库存
      TotalInfoBean stockQty = createInventoryInfo(ResourceUtils.getAppString(R.string.stock_number),
          InventoryTextFormatter.qtyType, inventoryListVO, orderListOutVO);
      stockQty.setFontFormat("font_format_bebas_inventory");

      // 在途数量
      TotalInfoBean transportationStockQty = createInventoryInfo(ResourceUtils.getAppString(R.string.transportation_inventory_no_dot),
          InventoryTextFormatter.transportQtyType, inventoryListVO, orderListOutVO);
      transportationStockQty.setFontFormat("font_format_bebas_inventory");



      totalInfoList.add(stockQty);


      String role = PrefUtils.getStoredString(getActivity(), "roleName");
      if (InventoryUtil.canViewTransportQtyByOwner(activity, OwnerVO.getOwnerVO(), role)) {
        totalInfoList.add(transportationStockQty);

      }
    }

    layoutTotalInfo.setListData(totalInfoList);
    // The column count follows the cells actually added: 2 or 3 for "available", 1 or 2 otherwise.
    layoutTotalInfo.setColumns(totalInfoList.size());
    layoutTotalInfo.setBackgroundColor(context.getResources().getColor(R.color.color_EFEFF4));
  }

  /**
   * 显示推荐标示.
   */
  public void showMoreHint(String type) {
    // The icon is sized from the width of one CJK character: 1.2 times that width wide and 1.0
    // times tall. A 40px character gives a 48×40 icon.
    int left = Math.round(tvMoreHint.getPaint().measureText("字") * 1.2f);
    int right = Math.round(tvMoreHint.getPaint().measureText("字") * 1.0f);
    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_inventory_noti);
    drawable.setBounds(0, 0, left, right);
    String hint = ResourceUtils.getAppString("available".equals(type) ? R.string.see_more_hint_available : R.string.see_more_hint_transportation);
    SpannableString imageSpan = new SpannableString(hint);
    int START = 0;
    // The image span replaces the first seven characters of the hint, so both hint strings need at
    // least seven characters or setSpan throws.
    int END = 7;
    int FLAG = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    HintImageSpan span = new HintImageSpan(drawable);
    imageSpan.setSpan(span, START, END, FLAG);
    tvMoreHint.setText(imageSpan);
  }

  /**
   * 显示底部详情.
   */
  public void updateBottomVisibility(double count) {
    // The bottom bar appears only for totals above 50: 50 hides it and 51 shows it. Ending the
    // refresh here ties the spinner to the arrival of list data.
    llBottom.setVisibility(count > 50 ? View.VISIBLE : View.GONE);
    finishRefresh();
  }

  /**
   * 显示标题.
   */
  public void showTitle(String type) {
    // Any type other than "available" gets the in-transit title.
    tvTitle.setText(ResourceUtils.getAppString("available".equals(type) ? R.string.available_inventory_detail : R.string.transportation_inventory_detail));
  }

  /**
   * 停止刷新.
   */
  public void finishRefresh() {
    // Touches the view only when a refresh was started through the pull listener.
    if (refreshing) {
      srvListContainer.setRefreshing(false);
      refreshing = false;
    }
  }

  @OnClick({R.id.tv_more, R.id.stocklist_title_back_img})
  protected void billClick(View v) {
    // Clicks that the shared helper reports as too quick for this view id are ignored.
    if (helper.isFastClick(v.getId())) {
      return;
    }
    switch (v.getId()) {
      case R.id.tv_more:
        // The "more" text calls onBack, which the activity maps to opening the order list; the
        // back image calls onDetailClick, which finishes the activity.
        listener.onBack();
        break;
      case R.id.stocklist_title_back_img:
        listener.onDetailClick();
        break;
    }
  }
}
