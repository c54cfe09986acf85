/*
 * Builds the table-style payment section of a bill in two steps. createPaymentTable makes a
 * header-only table whose title keys decide which columns appear and in what order.
 * fillPaymentTable then walks those titles and appends one content cell per title to a pad payment
 * row, reading the row's payment, the bill model's formatter and the owner's settings. The key
 * strings are the only link between the two methods, so a key added to one must also be handled by
 * the other.
 */
package com.dorbelia.pad.module.bill.adapter;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.module.bill.bean.BillAdapterPaymentTable;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.bean.PaymentTableItem;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;

/**
 * @Description; 构建表格式付款模块
 */

public class PaymentTableBuilder {

    //构建表格式付款相应的模板
    public static BillAdapterPaymentTable createPaymentTable(boolean isReceipt) {
        // Each table starts with an empty column list and holds only title items; the content rows
        // are separate PadBillAdapterPayment objects filled later.
        BillAdapterPaymentTable paymentTable = new BillAdapterPaymentTable(17);
        paymentTable.tableColumn = new ArrayList<>();
        // Receipts and payments share one column layout and differ only in key prefix and label:
        // date, amount, account, remark, then optionally the number.
        if (isReceipt) {
            //构建table标题
            PaymentTableItem timeTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_RECEIPT_DATE", "收款日期", null);
            paymentTable.tableColumn.add(timeTitle);
            PaymentTableItem amtTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_RECEIPT_AMT", "收款金额", null);
            paymentTable.tableColumn.add(amtTitle);
            PaymentTableItem accountTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_RECEIPT_ACCOUNT", "收款账户", null);
            paymentTable.tableColumn.add(accountTitle);
            PaymentTableItem remarkTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_RECEIPT_REMARK", "备注", null);
            paymentTable.tableColumn.add(remarkTitle);
            //保存后生成单号，不展示单号。
            if (!OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                PaymentTableItem receiptTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_RECEIPT_NUM", "收款单号", null);
                paymentTable.tableColumn.add(receiptTitle);
            }
        } else {
            PaymentTableItem timeTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_PAY_DATE", "付款日期", null);
            paymentTable.tableColumn.add(timeTitle);
            PaymentTableItem amtTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_PAY_AMT", "付款金额", null);
            paymentTable.tableColumn.add(amtTitle);
            PaymentTableItem accountTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_PAY_ACCOUNT", "付款账户", null);
            paymentTable.tableColumn.add(accountTitle);
            PaymentTableItem remarkTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_PAY_REMARK", "备注", null);
            paymentTable.tableColumn.add(remarkTitle);
            //保存后生成单号，不展示单号。
            if (!OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                PaymentTableItem receiptTitle = new PaymentTableItem(PaymentTableItem.TABLE_TITLE, "TABLE_PAY_NUM", "付款单号", null);
                paymentTable.tableColumn.add(receiptTitle);
            }
        }
        return paymentTable;
    }

    /**
     * Appends to pad_paymentTable rather than replacing its list, so a second call on the same row
     * doubles its cells. Cells follow the order of bill_paymentTable's titles, which keeps each
     * cell under its header. A title key missing from the switch gets no cell, and every later
     * cell shifts one column left.
     */
    public static void fillPaymentTable(PadBillAdapterPayment pad_paymentTable, BillAdapterPaymentTable bill_paymentTable, BillDetailModel billDetailModel) {
        if (pad_paymentTable.tableColumn == null) {
            pad_paymentTable.tableColumn = new ArrayList<>();
        }
        PaymentProxyVO paymentProxyVO = pad_paymentTable.paymentProxyVO;
        // The account comes from the owner's first configured pay way, not from the payment, so
        // every row shows the same account; with no pay ways a new PayWayVO is used.
        PayWayVO payWayVO = ParseUtils.isEmptyList(OwnerVO.getOwnerVO().getPayWayList()) ? new PayWayVO() : OwnerVO.getOwnerVO().getPayWayList().get(0);
        // Without a payment the row's column list is left as it was.
        if (paymentProxyVO != null) {
            //依照title生成付款内容
            for (PaymentTableItem titleItem : bill_paymentTable.tableColumn) {
                switch (titleItem.key) {
                    case "TABLE_RECEIPT_DATE":
                    case "TABLE_PAY_DATE":
                        // Keeps only the first ten characters, so the payment needs a non-null pay
                        // date at least ten characters long, or substring throws.
                        PaymentTableItem time =
                                new PaymentTableItem(PaymentTableItem.TABLE_PAYMENY, titleItem.key, paymentProxyVO.getPayDate().substring(0, 10), paymentProxyVO);
                        pad_paymentTable.tableColumn.add(time);
                        break;
                    case "TABLE_RECEIPT_AMT":
                    case "TABLE_PAY_AMT":
                        PaymentTableItem amt =
                                new PaymentTableItem(PaymentTableItem.TABLE_PAYMENY, titleItem.key, billDetailModel.dftwo.format(paymentProxyVO.getAmt()), paymentProxyVO);
                        pad_paymentTable.tableColumn.add(amt);
                        break;
                    case "TABLE_RECEIPT_ACCOUNT":
                    case "TABLE_PAY_ACCOUNT":
                        PaymentTableItem account =
                                new PaymentTableItem(PaymentTableItem.TABLE_PAYMENY, titleItem.key, payWayVO.getAccount(), paymentProxyVO);
                        pad_paymentTable.tableColumn.add(account);
                        break;
                    case "TABLE_RECEIPT_NUM":
                    case "TABLE_PAY_NUM":
                        // This cell only arises when createPaymentTable added the number title,
                        // which depends on the same preference flag.
                        PaymentTableItem receipt_num =
                                new PaymentTableItem(PaymentTableItem.TABLE_PAYMENY, titleItem.key, paymentProxyVO.getOrderNumber(), paymentProxyVO);
                        pad_paymentTable.tableColumn.add(receipt_num);
                        break;
                    case "TABLE_RECEIPT_REMARK":
                    case "TABLE_PAY_REMARK":
                        // remark
                        PaymentTableItem remark =
                                new PaymentTableItem(PaymentTableItem.TABLE_PAYMENY, titleItem.key, paymentProxyVO.getRemark(), paymentProxyVO);
                        pad_paymentTable.tableColumn.add(remark);
                        break;
                }
            }
        }
    }

}
