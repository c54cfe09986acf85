/*
 * Shows a delivery or receiving flow report as a full-screen sortable table, switched by the
 * intent's activityType. createColumns picks the columns from owner settings, the SN flag, the
 * amount permission and branch mode. getResponseType drives parsing of the paged response.
 * extractList keeps the per-branch totals and extractResults keeps the grand total and the
 * per-date order groups. convertList turns those groups into one row per order, with one sub-row
 * per product and an optional subtotal sub-row. The cell renderers read branchTotals and total by
 * index, so both extract methods must run before the table draws its totals.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.DeliveryFullLookItem;
import com.dorbelia.mobile.bean.DeliveryFullLookSubItem;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowSnDetailVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.SortColumn;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.item.RowItem;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.row.RowComparator;
import com.dorbelia.table.format.cell.RowValueFormatter;
import com.dorbelia.table.format.draw.HeaderIconRenderer;
import com.dorbelia.table.listener.HeaderClickListener;
import com.dorbelia.table.utils.DensityUtils;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeliveryReportFullScreenActivity
        extends FullScreenLookActivity2<DeliveryFullLookItem,
        PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>> {

    /**
     * Grand-total row, replaced by extractResults. It starts as an empty object rather than null,
     * so totalValue in the quantity and amount columns gets past its null check and falls back to
     * "-" or "0.00" when the fields are empty.
     */
    private ReportDetailVO total = new ReportDetailVO();
    BigDecimal zero = BigDecimal.ZERO;
    /**
     * Per-branch totals kept by extractList; renderers index into it with the row index they are
     * given, so it must be the same list extractList returned.
     */
    private List<ReportDetailVO> branchTotals;
    /**
     * This flag and the next are read from intent extras and stay false when the extra is absent;
     * convertList passes both to ReportUtil.applyContrastColor when building product text.
     */
    private boolean selectColorFlag;
    private boolean selectColorNumFlag;
    /**
     * Taken from pageParams only when it is a ReportQueryVO; it decides whether createColumns
     * inserts the SN column and whether convertList attaches SN lists.
     */
    private boolean snFlag;// 是否显示SN码
    /**
     * When false, createColumns drops the amount column from whichever column set it chose.
     */
    private boolean showAmountFlag;// 金额权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // containsKey is checked so that a missing extra leaves the field at its default false
        // instead of overwriting it.
        if (extras != null && extras.containsKey("selectColorFlag")) {
            selectColorFlag = extras.getBoolean("selectColorFlag");
        }

        if (extras != null && extras.containsKey("selectColorNumFlag")) {
            selectColorNumFlag = extras.getBoolean("selectColorNumFlag");
        }

        if (pageParams instanceof ReportQueryVO) {
            ReportQueryVO queryVO = (ReportQueryVO) pageParams;
            snFlag = queryVO.isSnFlag();
        }

        // Any activityType other than "deliveryDetail", including null, takes the receiving branch
        // and its purchase permissions. Inside each branch, the role chosen through RoleManager
        // decides between a delivery-money permission and a product price view permission.
        if ("deliveryDetail".equals(activityType)) {
            if (RoleManager.getInstance().isCangGuanType()) {
                showAmountFlag = canSubmit("biz:salesdelivery:money", null, false);
            } else {
                showAmountFlag = canSubmit("biz:prod:view:salesPrice", null, false);
            }
        } else {
            if (RoleManager.getInstance().isCangGuanType()) {
                showAmountFlag = canSubmit("biz:purchasedelivery:money", null, false);
            } else {
                showAmountFlag = canSubmit("biz:prod:view:purchasePrice", null, false);
            }
        }
    }

    /**
     * Formats amounts for display: null or zero gives "0.00", and any other value gets exactly two
     * decimals before formatOperatorName is applied.
     */
    protected ValueFormatter<BigDecimal> amountFormatter = new ValueFormatter<BigDecimal>() {
        @Override
        public String format(BigDecimal value) {
            // compareTo is used instead of equals, so 0, 0.0 and 0.000 all count as zero whatever
            // their scale.
            if (value != null && value.compareTo(BigDecimal.ZERO) != 0) {
                // The pattern has no grouping separator and fixes two fraction digits, so 1234.5
                // becomes "1234.50". DecimalFormat rounds half-even by default, so 2.345 becomes
                // "2.34".
                String amount = new DecimalFormat("################0.00").format(value);
                return formatOperatorName(amount);
            } else {
                return "0.00";
            }
        }
    };

    @Override
    protected SortHeader[] createColumns() {
        // activityType is read from the intent here; every later equals call on it depends on that
        // extra being present.
        activityType = getIntent().getStringExtra("activityType");

        String dateStr = activityType.equals("deliveryDetail") ? "送货日期" : "收货日期";

        // The key "date" matches an order-level field of DeliveryFullLookItem. Columns built with
        // SortColumn use "subItems." keys that address fields of each DeliveryFullLookSubItem
        // instead.
        final SortHeader date = new SortHeader<>(dateStr, "date");
        date.setSortable(true);
        // Row cells take the branch name from branchTotals at the row index, and the total row
        // shows the label "总计". In branch mode this renderer is replaced further down.
        date.setCellRenderer(new RowValueFormatter<String>(date) {
            @Override
            public String cellValue(int index) {
                return branchTotals.get(index).getBranchName();
            }

            @Override
            public String totalValue() {
                return "总计";
            }
        });
        // Raw date strings are re-rendered through DateUtils with its hour-minute formats, the
        // same conversion convertList applies to each order date.
        date.setValueFormatter(new ValueFormatter<String>() {
            @Override
            public String format(String value) {
                return DateUtils.convertDateFormat(DeliveryReportFullScreenActivity.this, value,
                        DateUtils.withHourMinuteFormats());
            }
        });

        // Stays null for any activityType other than the two known ones; the column sets then omit
        // the name column, and the SN insertion point shifts from index 3 to 2.
        SortHeader name = null;

        if (activityType.equals("deliveryDetail")) {
            name = new SortHeader<>("客户名称", "name");
        } else if (activityType.equals("ReceivingDetail")) {
            name = new SortHeader<>("供应商名称", "name");
        }

        if (name != null) {
            name.setCellRenderer(new RowValueFormatter<String>(name) {
                @Override
                public String totalValue() {
                    return "";
                }
            });
        }

        // A blank totalValue keeps the total row empty in text columns; every other text column
        // below follows the same rule.
        final SortHeader products = new SortColumn<>("产品", "subItems.product");
        products.setCellRenderer(new RowValueFormatter<String>(products) {
            @Override
            public String totalValue() {
                return "";
            }
        });


        String countStr = activityType.equals("deliveryDetail") ? "送货数量" : "收货数量";
        // The header label follows activityType. Values come from the sub-item "sum" string that
        // convertList prepares, and the renderer builds the row and total cells from branchTotals
        // and total.
        final SortHeader number = new SortColumn<>(countStr, "subItems.sum");
        number.setCellRenderer(new RowValueFormatter<String>(number) {

            @Override
            public String cellValue(int index) {
                // A null entry in branchTotals shows "-" instead of building a quantity.
                if (branchTotals.get(index) == null) {
                    return "-";
                } else {
                    // The filler adds display pieces to list, build wraps them in a
                    // ThousandsEntity, and formatAmount turns that into the cell text. An empty
                    // display quantity becomes "-".
                    return formatAmount(ThousandsEntity.build(list -> {
                        String displayQty;
                        if (TextUtils.isEmpty(branchTotals.get(index).getDisplayQty())) {
                            displayQty = "-";
                        } else {
                            displayQty = branchTotals.get(index).getDisplayQty();
                        }
                        // With a parallel multi-unit quantity present, the pieces come from
                        // ReportUtil.getCurrentDisplay() right after buildDisplayQty. The two
                        // calls must stay together and in this order, or the list would hold
                        // another call's display.
                        if (branchTotals.get(index).getParallelMultiUnitDisplayQty() != null) {
                            displayQty = ReportUtil.buildDisplayQty(activity, displayQty, branchTotals.get(index).getParallelMultiUnitDisplayQty());
                            list.addAll(ReportUtil.getCurrentDisplay().getDataList());
                        } else {
                            list.add(new ThousandsEntity.InnerTData(displayQty, 1));
                        }
                        // The piece-count suffix is added only when the owner uses yards and a
                        // real quantity exists. A quantity of "0" or the "-" placeholder never
                        // gets one.
                        if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty) && !"-".equals(displayQty)) {
                            list.add(new ThousandsEntity.InnerTData("(" + branchTotals.get(index).getPieceQty() + getResources().getString(R.string.pi), 1));
                        }
                    }));
                }
            }

            @Override
            public String totalValue() {
                // Builds the total row like a branch cell, reading from the grand total kept by
                // extractResults.
                if (total == null) {
                    return "-";
                } else {
                    return formatAmount(ThousandsEntity.build(list -> {
                        String displayQty;
                        if (TextUtils.isEmpty(total.getDisplayQty())) {
                            displayQty = "-";
                        } else {
                            displayQty = total.getDisplayQty();
                        }
                        if (total.getParallelMultiUnitDisplayQty() != null) {
                            displayQty = ReportUtil.buildDisplayQty(activity, displayQty, total.getParallelMultiUnitDisplayQty());
                            list.addAll(ReportUtil.getCurrentDisplay().getDataList());
                        } else {
                            list.add(new ThousandsEntity.InnerTData(displayQty, 1));
                        }
                        if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty) && !"-".equals(displayQty)) {
                            list.add(new ThousandsEntity.InnerTData("(" + total.getPieceQty() + getResources().getString(R.string.pi), 1));
                        }

                    }));
                }
            }
        });

        String amountStr = activityType.equals("deliveryDetail") ? "送货金额" : "收货金额";
        // Sub-item amounts are BigDecimal values; gift lines hold null, which formatAmountText
        // shows as "-".
        final SortHeader amount = new SortColumn<>(amountStr, "subItems.amount");
        amount.setValueFormatter((ValueFormatter<BigDecimal>) value -> formatAmountText(value));
        // Row and total cells use the raw total amount string from branchTotals or total, passed
        // through formatOperatorName. A null entry or an empty string shows "0.00".
        amount.setCellRenderer(new DecimalCell<BigDecimal>(this) {
            @Override
            public String cellValue(int index) {
                if (branchTotals.get(index) == null) {
                    return "0.00";
                }
                return !TextUtils.isEmpty(branchTotals.get(index).getRawTotalAmt()) ? formatOperatorName(branchTotals.get(index).getRawTotalAmt()) : "0.00";
            }

            @Override
            public String totalValue() {
                if (total == null) {
                    return "0.00";
                }
                return !TextUtils.isEmpty(total.getRawTotalAmt()) ? formatOperatorName(total.getRawTotalAmt()) : "0.00";
            }
        });

        final SortHeader store = new SortColumn<>("仓库", "subItems.warehouse");
        store.setCellRenderer(new RowValueFormatter<String>(store) {
            @Override
            public String totalValue() {
                return "";
            }
        });

        final SortHeader remark = new SortColumn<>("备注", "subItems.remark");
        remark.setCellRenderer(new RowValueFormatter<String>(remark) {
            @Override
            public String totalValue() {
                return "";
            }
        });

        String locateStr = activityType.equals("deliveryDetail") ? "送货地址" : "收货地址";
        // The address is an order-level field; convertList fills it with the last non-empty
        // address of the order.
        final SortHeader address = new SortHeader<>(locateStr, "address");
        address.setCellRenderer(new RowValueFormatter<String>(address) {
            @Override
            public String totalValue() {
                return "";
            }
        });

        // Holds the related order number that convertList stores with setAs.
        final SortHeader as = new SortHeader<>("关联业务", "as");
        as.setCellRenderer(new RowValueFormatter<String>(as) {
            @Override
            public String totalValue() {
                return "";
            }
        });

        final SortHeader produceDate = new SortColumn<>("生产日期", "subItems.produceDate");
        produceDate.setCellRenderer(new RowValueFormatter<String>(produceDate) {
            @Override
            public String totalValue() {
                return "";
            }
        });

        final SortHeader expireDay = new SortColumn<>("保质期(天)", "subItems.expireDay");
        expireDay.setCellRenderer(new RowValueFormatter<String>(expireDay) {
            @Override
            public String totalValue() {
                return "";
            }
        });
        // Expiry days go through formatOperatorName, like the amount strings.
        expireDay.setValueFormatter(new ValueFormatter<String>() {
            @Override
            public String format(String value) {
                return formatOperatorName(value);
            }
        });

        // The key reaches into each sub-item's SN list, which convertList fills only when snFlag
        // is on.
        final SortHeader sn = new SortColumn<>("SN码", "subItems.sn.snNumber");
        sn.setCellRenderer(new RowValueFormatter<String>(sn) {
            @Override
            public String totalValue() {
                return "";
            }
        });

        SortHeader[] columns;

        // The column set is chosen from four conditions: name present, shelf life, separate
        // warehouses and remark. Shelf life adds produce date and expiry days after products.
        // Separate warehouses add the warehouse after amount. The remark flag adds remark before
        // address. Every set contains amount exactly once, which the removal step relies on.
        if (name != null) {
            // Only this first test checks OwnerVO.getOwnerVO() for null; the nested tests and the
            // else branch call it directly.
            if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, name, products, produceDate, expireDay, number, amount, store, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, name, products, produceDate, expireDay, number, amount, store, address, as};
                    }
                } else {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, name, products, produceDate, expireDay, number, amount, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, name, products, produceDate, expireDay, number, amount, address, as};
                    }
                }
            } else {
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, name, products, number, amount, store, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, name, products, number, amount, store, address, as};
                    }
                } else {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, name, products, number, amount, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, name, products, number, amount, address, as};
                    }
                }
            }

            // The SN column goes directly after products. For {date, name, products, number,
            // amount, address, as} the new array has 8 slots: indexes 0 to 2 are copied, sn goes
            // at 3, and number onward fill 4 to 7.
            if (snFlag) {
                SortHeader[] vos = new SortHeader[columns.length + 1];
                System.arraycopy(columns, 0, vos, 0, 3);
                System.arraycopy(new SortHeader[]{sn}, 0, vos, 3, 1);
                System.arraycopy(columns, 3, vos, 4, columns.length - 3);
                columns = vos;
            }
        } else {
            if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, products, produceDate, expireDay, number, amount, store, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, products, produceDate, expireDay, number, amount, store, address, as};
                    }
                } else {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, products, produceDate, expireDay, number, amount, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, products, produceDate, expireDay, number, amount, address, as};
                    }
                }
            } else {
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, products, number, amount, store, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, products, number, amount, store, address, as};
                    }
                } else {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag()) {
                        columns = new SortHeader[]{date, products, number, amount, remark, address, as};
                    } else {
                        columns = new SortHeader[]{date, products, number, amount, address, as};
                    }
                }
            }
            // Without a name column, products sits at index 2, so SN is inserted at index 2 and
            // the rest shift from index 3.
            if (snFlag) {
                SortHeader[] vos = new SortHeader[columns.length + 1];
                System.arraycopy(columns, 0, vos, 0, 2);
                System.arraycopy(new SortHeader[]{sn}, 0, vos, 2, 1);
                System.arraycopy(columns, 2, vos, 3, columns.length - 2);
                columns = vos;
            }
        }

        // Removes amount by identity. Columns before it keep their index and those after it move
        // down one. With amount at index 4 of 8, indexes 5 to 7 land at 4 to 6 of the 7-slot
        // result.
        if (!showAmountFlag) {
            SortHeader[] tempVos = new SortHeader[columns.length - 1];
            int count = -1;
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] == amount) {
                    count = i;
                } else if (count == -1) {
                    tempVos[i] = columns[i];
                } else {
                    tempVos[i - 1] = columns[i];
                }
            }
            columns = tempVos;
        }

        // In branch mode a branch column is put first, and configTable freezes it. The date column
        // loses its "总计" label and its sortability so that the branch column carries both.
        if (showBranch) {
            final int start = DensityUtils.dpToPx(this, 16);
            final int end = DensityUtils.dpToPx(this, 34);
            String branchStr = getResources().getString(R.string.branch_name);
            final SortHeader head = new SortHeader<>(branchStr, "branchName");
            date.setCellRenderer(new RowValueFormatter<String>(date) {
                @Override
                public String totalValue() {
                    return "";
                }
            });
            date.setSortable(false);
            head.setSortable(true);
            head.setCellRenderer(new RowValueFormatter<String>(head) {

                @Override
                public String cellValue(int index) {
                    return branchTotals.get(index).getBranchName();
                }

                @Override
                public String totalValue() {
                    return "总计";
                }
            });

            // Header clicks on the branch column go to onHeaderClick, which re-installs the header
            // icon with this same padding.
            final int finalEnd = DensityUtils.dpToPx(this, 32);
            head.setHeaderClickListener((HeaderClickListener<String>) (header, SelectColumnName, unSelectColumnName, sort) ->
                    onHeaderClick(head, start, finalEnd, header, SelectColumnName, unSelectColumnName, sort)
            );
            // The first renderer uses indicator true, so the plain icon shows until a click
            // switches to the ascending or descending icon.
            setHeaderIcon(head, start, finalEnd, true);

            // The branch column is prepended, so all later columns shift right by one.
            SortHeader[] vos = new SortHeader[columns.length + 1];
            vos[0] = head;

            System.arraycopy(columns, 0, vos, 1, columns.length);
            columns = vos;
        }

        return columns;
    }


    /**
     * Keeps the branch total list in branchTotals and returns it, so the rows and the renderers'
     * index lookups use the same list. A null result or null data returns null and leaves
     * branchTotals unchanged.
     */
    @Override
    protected List extractList(HttpResult result) {
        if (result != null) {
            PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>> dateList = (PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>) result.getData();
            if (dateList != null) {
                branchTotals = dateList.getBranchTotalList();
                return dateList.getBranchTotalList();
            }
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the full nested generic type at runtime so Gson can
     * build the paged list with its element types, which erasure would otherwise lose.
     */
    @Override
    protected Type getResponseType() {
        return new TypeToken<HttpResult<PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>>>() {
        }.getType();
    }

    /**
     * Keeps the grand total for the total row and returns the per-date order groups that
     * convertList flattens. Null data returns null and leaves total unchanged.
     */
    @Override
    protected List extractResults(HttpResult result) {
        PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>> dateList = (PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>) result.getData();
        if (dateList != null) {
            total = dateList.getTotal();
            return dateList.getDateVOs();
        }
        return null;
    }

    @Override
    protected void configTable(TableRenderer render) {
        super.configTable(render);
        render.setHeaderFixed(true);
        // The comparator returns -1 for every row, whatever its content.
        render.setRowComparator(new RowComparator<RowItem>() {
            @Override
            public int compare(RowItem r) {
                return -1;
            }
        });
        // Freezes the first column only in branch mode, which is the branch column createColumns
        // put at index 0.
        render.setFirstColumnFrozen(showBranch);
    }

    /**
     * Entries that are ReportDetailVO become branch rows holding only a name, or "" when it is
     * null. Every other entry is treated as a DateResultListVO, and each of its orders becomes one
     * row.
     */
    @Override
    protected List<DeliveryFullLookItem> convertList(List entities) {
        List<DeliveryFullLookItem> items = new ArrayList<>();
        // The color and spec settings are read once here and apply to every product line below.
        boolean colorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();
        boolean specFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag();

        for (int i = 0; i < entities.size(); i++) {
            Object object = entities.get(i);
            if (object instanceof ReportDetailVO) {
                ReportDetailVO reportDetailVO = (ReportDetailVO) object;
                DeliveryFullLookItem item = new DeliveryFullLookItem();
                item.setBranchName(reportDetailVO.getBranchName() != null ? reportDetailVO.getBranchName() : "");
                items.add(item);

            } else {

                final List<DeliveryFlowOrderVO> dateVos = ((DateResultListVO) object).getOrderVOs();

                for (DeliveryFlowOrderVO _data : dateVos) {

                    DeliveryFullLookItem item = new DeliveryFullLookItem();

                    item.setDate(DateUtils.convertDateFormat(this, _data.getDate(), DateUtils.withHourMinuteFormats()));
                    item.setName(_data.getClientName());

                    // With several addresses the loop keeps overwriting, so the last non-empty one
                    // wins. An empty or null list leaves the address unset.
                    if (_data.getAddressVOs() == null || _data.getAddressVOs().size() == 0) {
                    } else {
                        for (String data : _data.getAddressVOs()) {
                            if (!TextUtils.isEmpty(data)) {
                                item.setAddress(data);
                            }
                        }
                    }

                    item.setAs(_data.getOrderNumber());
                    if (showBranch) {
                        item.setBranchName(_data.getBranchName());
                    }

                    // Detail lines with an empty product name are skipped entirely and give no
                    // sub-row.
                    for (ReportDetailVO data : _data.getDetailVOs()) {

                        String text = "";

                        if (!TextUtils.isEmpty(data.getProductName())) {

                            DeliveryFullLookSubItem subItem = new DeliveryFullLookSubItem();
                            String color = "";
                            String spec = "";

                            if (colorFlag) {
                                color = ReportUtil.applyContrastColor(data.getProdColorName(), data.getColorNumber(), selectColorFlag, selectColorNumFlag);
                            }

                            if (specFlag) {
                                spec = data.getProdSpecName();
                            }

                            // Spec and color are each appended with "-" only when non-empty. For
                            // example, "Shirt" with spec "L" and color "Red" gives "Shirt-L-Red",
                            // and without a spec it gives "Shirt-Red".
                            text = data.getProductName()
                                    + (TextUtils.isEmpty(spec) ? "" : "-" + spec)
                                    + (TextUtils.isEmpty(color) ? "" : "-" + color);
                            subItem.setProduct(text);
                            // Empty remarks show "-", while an empty warehouse or expiry shows
                            // "--".
                            subItem.setRemark(TextUtils.isEmpty(data.getProdRemark()) ? "-" : data.getProdRemark());
                            subItem.setWarehouse(TextUtils.isEmpty(data.getProdWHName()) ? "--" : data.getProdWHName());
                            subItem.setExpireDay(TextUtils.isEmpty(data.getExpireDay()) ? "--" : data.getExpireDay());
                            String s = "--";
                            // A value longer than 3 characters is cut to at most its first 10, so
                            // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". Shorter non-null values
                            // are kept as they are.
                            if (data.getProduceDate() != null && data.getProduceDate().length() > 3) {
                                s = data.getProduceDate().substring(0, Math.min(10, data.getProduceDate().length()));
                            } else if (data.getProduceDate() != null) {
                                s = data.getProduceDate();
                            }
                            subItem.setProduceDate(s);
                            // SN data is attached only with snFlag on and a non-empty list, so
                            // other sub-rows keep their default SN value.
                            if (snFlag && data.getDeliveryFlowSnDetailVOList() != null && !data.getDeliveryFlowSnDetailVOList().isEmpty()) {
                                subItem.setSn(data.getDeliveryFlowSnDetailVOList());
                            }

                            // The quantity text is built by addQtyEntries, whose rules differ from
                            // the quantity column's: the default is "0" instead of "-", and the
                            // parallel-unit display needs extra conditions.
                            subItem.setSum(formatAmount(ThousandsEntity.build(list -> addQtyEntries(data, list))));
                            // Gift lines get a null amount, which the amount column's
                            // formatAmountText shows as "-" rather than "0.00".
                            if (data.isGift()) {
                                subItem.setAmount(null);
                            } else {
                                // An empty raw amount becomes zero. A non-numeric string makes the
                                // BigDecimal constructor throw NumberFormatException.
                                subItem.setAmount(new BigDecimal(TextUtils.isEmpty(data.getRawTotalAmt()) ? "0" : data.getRawTotalAmt()));
                            }

                            item.addSubItem(subItem);
                        }
                    }

                    // Adds a "合计" subtotal sub-row per order when the order carries a sum. Its
                    // placeholders are "--" and no remark is set.
                    if (_data.getSum() != null) {
                        DeliveryFullLookSubItem subItem = new DeliveryFullLookSubItem();
                        subItem.setProduct("合计");
                        subItem.setExpireDay("--");
                        subItem.setProduceDate("--");
                        subItem.setWarehouse("--");
                        subItem.setAmount(TextUtils.isEmpty(_data.getSum().getRawTotalAmt()) ? BigDecimal.ZERO : new BigDecimal(_data.getSum().getRawTotalAmt()));

                        String sumDisplayQty = formatAmount(ThousandsEntity.build(new ThousandsEntity.DataFiller() {
                            @Override
                            public void fill(List<ThousandsEntity.InnerTData> list) {
                                String displayQty;
                                // Here an empty quantity becomes "0", so a zero subtotal gets no
                                // piece-count suffix; the "-" exclusion used in the column
                                // renderers is not needed.
                                if (TextUtils.isEmpty(_data.getSum().getDisplayQty())) {
                                    displayQty = "0";
                                } else {
                                    displayQty = _data.getSum().getDisplayQty();
                                }
                                if (_data.getSum().getParallelMultiUnitDisplayQty() != null) {
                                    displayQty = ReportUtil.buildDisplayQty(activity, displayQty, _data.getSum().getParallelMultiUnitDisplayQty());
                                    list.addAll(ReportUtil.getCurrentDisplay().getDataList());
                                } else {
                                    list.add(new ThousandsEntity.InnerTData(displayQty, 1));
                                }
                                if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
                                    list.add(new ThousandsEntity.InnerTData("(" + _data.getSum().getPieceQty() + getResources().getString(R.string.pi), 1));
                                }

                            }
                        }));
                        subItem.setSum(sumDisplayQty);
                        // With SN on, the subtotal row gets a single SN entry "--" carrying the
                        // subtotal quantity.
                        if (snFlag) {
                            List<DeliveryFlowSnDetailVO> vos = new ArrayList<>();
                            DeliveryFlowSnDetailVO vo = new DeliveryFlowSnDetailVO();
                            vo.setSnNumber("--");
                            vo.setDisplayQty(sumDisplayQty);
                            vos.add(vo);
                            subItem.setSn(vos);
                        }
                        item.addSubItem(subItem);
                    }

                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Fills the quantity pieces for one detail line. The parallel multi-unit display is used only
     * when a valuation unit is set, a parallel quantity exists and the parallel flag is true;
     * otherwise the plain quantity, or "0" when empty, is added as one piece.
     */
    private void addQtyEntries(ReportDetailVO data, List list) {
        String displayQty = "0";
        if (!TextUtils.isEmpty(data.getDisplayQty())) {
            displayQty = data.getDisplayQty();
        }
        // As in the renderers, the pieces come from ReportUtil.getCurrentDisplay() right after
        // buildParallelDisplay, so the two calls must stay in this order.
        if (data.getValuationUnitId() != 0 && data.getParallelMultiUnitDisplayQty() != null && data.isParallUnitFlag()) {
            displayQty = ReportUtil.buildParallelDisplay(displayQty, data.getParallelMultiUnitDisplayQty(), data.isParallUnitFlag(), data.isYardsFlag(), false, true);
            list.addAll(ReportUtil.getCurrentDisplay().getDataList());
        } else {
            list.add(new ThousandsEntity.InnerTData(displayQty, 0));
        }
        // Compares the possibly rebuilt display string with "0", so only a plain zero quantity
        // skips the piece suffix.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
            list.add(new ThousandsEntity.InnerTData("(" + data.getPieceQty() + getResources().getString(R.string.pi), 1));
        }
    }

    /**
     * @return 返回格式化后的金额, 为空时返回"-"
     */
    private String formatAmountText(BigDecimal value) {
        // Unlike amountFormatter, null gives "-" while zero still gives "0.00"; zero is tested
        // with compareTo, so its scale does not matter.
        if (value == null) {
            return "-";
        }
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00";
        } else {
            String amount = new DecimalFormat("################0.00").format(value);
            return formatOperatorName(amount);
        }
    }

    /**
     * Installs a new header renderer each time it is called. indicator true always shows the plain
     * icon when rows exist, and false picks the icon from the current sort direction.
     */
    private void setHeaderIcon(final SortHeader head, final int start, final int end, boolean indicator) {
        head.setHeaderRenderer(new HeaderIconRenderer<String>(start, start, 2, end) {
            @Override
            protected Context getContext() {
                return DeliveryReportFullScreenActivity.this;
            }

            @Override
            protected int getIconRes(String value, String units, int type) {
                // Returns no icon until table data exists.
                if (tableData == null) {
                    return 0;
                }
                // Only type -1 gets an icon, and only when the table has items; every other case
                // returns 0.
                switch (type) {
                    case -1:
                        boolean isListEmpty = CollectionUtils.isListNullOrEmpty(tableData.getItems());
                        if (indicator) {
                            if (!isListEmpty) {
                                return R.mipmap.icon_pull_multi_price;
                            }
                        } else {
                            if (!isListEmpty) {
                                if (!tableData.isAscending()) {
                                    return R.mipmap.icon_pull_multi_price;
                                } else {
                                    return R.mipmap.icon_pull_multi_price_up;
                                }
                            }
                        }

                        return 0;
                }
                return 0;
            }
        });
    }

    /**
     * Toggles the sort direction of the branch column and redraws the table. It does nothing while
     * the table is busy, for any click type other than -1, or when there are no branch totals.
     */
    private void onHeaderClick(SortHeader head, final int start, final int end, SortHeader headerClicked, String selectColumnName, String unSelectColumnName, int type) {
        if (mzTable.isBusy()) {
            return;
        }
        if (type != -1) {
            return;
        }
        if (branchTotals == null || branchTotals.isEmpty()) {
            return;
        }
        // Both branches re-install the icon with indicator false, so after the first click the
        // icon follows isAscending.
        if (!tableData.isAscending()) {
            tableData.setAscending(true);
            setHeaderIcon(head, start, end, false);
        } else {
            tableData.setAscending(false);
            setHeaderIcon(head, start, end, false);
        }
        mzTable.refresh();
    }

    /**
     * Picks the paging endpoint from activityType; any other value uses the parent's query key.
     */
    @Override
    protected String getQueryKey() {
        if ("deliveryDetail".equals(activityType)) {
            return "/report/flow/delivery/pageList";
        } else if ("ReceivingDetail".equals(activityType)) {
            return "/report/flow/receive/pageList";
        } else {
            return super.getQueryKey();
        }
    }


}
