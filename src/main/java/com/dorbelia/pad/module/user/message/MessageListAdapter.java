/*
 * Binds a list of MessageVO items to ListView rows, choosing title, icon and buttons by the type
 * string given at construction: "normal" shows reminder messages keyed by message type, while
 * "cloud" and any other value show intelligent-entry messages with action buttons. Some clicks go
 * to OnItemActionListener through bindActionButton, which reads the row position and an action
 * code back from view tags. Others are handled here: the delete dialog's listener removes the row,
 * and confirmOcr sends a confirm request and navigates on success. The messages list is shared and
 * changed in place, and OnEmptyListener fires when a delete empties it. Navigation and the request
 * container cast the context to Activity, so it must be one.
 */
package com.dorbelia.pad.module.user.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.ocr.OcrProdVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so removals made here also change the caller's list; getCount and every
     * bind read it directly.
     */
    private List<MessageVO> messages;
    /**
     * Row layout inflated for each new row. For any type other than "normal" it must contain
     * confirm_button, reject_button, divider and ll_button, because getView calls methods on them.
     */
    private int layoutId;
    private HttpManager requestHelper;
    /**
     * Optional; when null, emptying the list by deletion notifies no one.
     */
    private OnEmptyListener emptyListener;
    /**
     * Receives confirm, reject and detail clicks from bindActionButton; when null, those clicks do
     * nothing.
     */
    private OnItemActionListener actionListener;
    /**
     * Row mode: "normal", "cloud", or any other value, which getView treats as the OCR entry mode
     * with delete and modify buttons.
     */
    private String type;

    public MessageListAdapter(Context context, List<MessageVO> messages, int layoutId, String type) {
        this.messages = messages;
        this.context = context;
        this.layoutId = layoutId;
        this.type = type;

        requestHelper = new HttpManager();
    }

    /**
     * 消息列表数据适配
     *
     * @param position listView中的绝对位置
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout_* attributes from the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);

            holder.timeView = (TextView) convertView.findViewById(R.id.time_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.hintView = convertView.findViewById(R.id.hint_text);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_text);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);

            // Button views are looked up only outside "normal" mode, so in "normal" mode those
            // holder fields stay null and the code below never touches them there.
            if (!"normal".equals(type)) {
                holder.confirmButton = (TextView) convertView.findViewById(R.id.confirm_button);
                holder.rejectButton = (TextView) convertView.findViewById(R.id.reject_button);
                holder.divider = convertView.findViewById(R.id.divider);
                holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_button);
            }

            // The holder is cached on the view so recycled rows skip the lookups; a recycled view
            // keeps the visibility and listeners set for its previous row unless a branch below
            // sets them again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.timeView.setText(messages.get(position).getTime());
        // 普通消息：按消息类型设置标题和图标
        if ("normal".equals(type)) {
            // Literal backslash-n pairs in the content become real line breaks.
            holder.contentView.setText(messages.get(position).getContent().replace("\\n", "\n"));
            // The type goes through String.valueOf, so a null type becomes "null" and matches no
            // branch, leaving the title and icon as the recycled row had them.
            if ("systemRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.cloud_warehouse_warning));
                holder.iconView.setImageResource(R.drawable.icon_system_stock_warning);
                // Stock warnings prefer the inventory content when it is non-null and non-empty,
                // replacing the general content set just above.
                if (messages.get(position).getInventoryContent() != null && !messages.get(position).getInventoryContent().equals("")) {
                    holder.contentView.setText(messages.get(position).getInventoryContent().replace("\\n", "\n"));
                }
            } else if ("collectionRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.check));
                holder.iconView.setImageResource(R.drawable.icon_remind_collection);
            } else if ("paymentRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.cloud_pay_warning));
                holder.iconView.setImageResource(R.drawable.icon_remind_payment);
            } else if ("deliveryRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.cloud_outwarehouse_warning));
                holder.iconView.setImageResource(R.drawable.icon_remind_delivery);
            } else if ("receivingRemind".equals(messages.get(position).getMessageType()) || "processReceivingRemind".equals(messages.get(position).getMessageType())) {
                holder.titleView.setText(context.getString(R.string.in_out_manage_payoff));
                holder.iconView.setImageResource(R.drawable.icon_receiving_remind);
            } else if ("logisticRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.logistic_order_tracking));
                holder.iconView.setImageResource(R.drawable.icon_logistic_remind);
            } else if ("compositeProcess".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.clooudplus_juhechanxian));
                holder.iconView.setImageResource(R.drawable.icon_zc);
            } else if ("cloudWarehouse".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.cloudwarehouse));
                holder.iconView.setImageResource(R.drawable.icon_yunshangcang);
            }

        } else {
            // 智能录单消息列表

            if ("cloud".equals(type)) {
                // In "cloud" mode the buttons read confirm and abandon; in the other mode they
                // read delete and modify, matching the handlers bound further down.
                holder.iconView.setImageResource(R.drawable.icon_cloud_app_message);
                holder.titleView.setText(context.getString(R.string.cloud_intelligent_entry));
                holder.confirmButton.setText(context.getString(R.string.confirm));
                holder.rejectButton.setText(context.getString(R.string.abandon));

            } else {
                holder.iconView.setImageResource(R.drawable.icon_message_ocr_promp);
                holder.titleView.setText(context.getString(R.string.intelligent_entry_successfu));
                holder.confirmButton.setText(context.getString(R.string.delete));
                holder.rejectButton.setText(context.getString(R.string.modify));
            }

            holder.contentView.setText(messages.get(position).getContent());

            // 识别成功没有需要按钮操作
            if (!TextUtils.isEmpty(messages.get(position).getContent()) && messages.get(position).getContent().startsWith(context.getString(R.string.ocr_success))
                    || "ocring".equals(messages.get(position).getBizType())) {
                // Because && binds tighter than ||, buttons are hidden when the content starts
                // with the success prefix, or whenever the biz type is "ocring" whatever the
                // content. This check comes before the mode check, so it also covers "cloud" rows,
                // which then get a plain row click instead of action codes.
                holder.divider.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.GONE);
                // Opens the unaccepted order detail screen with the biz id as orderId;
                // String.valueOf turns a null id into "null" rather than throwing.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle parameters = new Bundle();
                        parameters.putString("orderId", String.valueOf(messages.get(position).getBizId()));
                        NavigationManager.getInstance().bindActivity((Activity) context, R.id.content)
                                .navigateWithArgs(R.id.navigation_mes_order_detail_unaccept, parameters);
                    }
                });
            } else if ("cloud".equals(type)) {
                // The hint, buttons and divider show only when the biz data exists and its button
                // type is exactly "confirm"; otherwise all three are hidden.
                if(messages.get(position).getMessageBizDataJsonVO() != null && !TextUtils.isEmpty(messages.get(position).getMessageBizDataJsonVO().getMessageButtonType())
                        && "confirm".equals(messages.get(position).getMessageBizDataJsonVO().getMessageButtonType())) {
                    // Codes 1 and 2 reach onConfirm and onReject through bindActionButton, with
                    // the position stored on the button.
                    bindActionButton(holder.confirmButton, position, 1);
                    bindActionButton(holder.rejectButton, position, 2);
                    holder.hintView.setVisibility(View.VISIBLE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                }else {
                    holder.hintView.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                }

                // In "cloud" mode the row itself always reports code 3, onDetail, whether or not
                // the buttons are shown.
                bindActionButton(holder.itemLayout, position, 3);
            } else {
                // Remaining mode: buttons are always shown and handled by this adapter rather than
                // by actionListener.
                holder.divider.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The biz type is read at click time, not bind time; "ocring" shows a
                        // toast instead of opening the delete dialog.
                        if ("ocring".equals(messages.get(position).getBizType())) {
                            ToastUtils.showShortToast(context, context.getResources().getString(R.string.report_recognition_no_operation));
                        } else {
                            // Needs a non-null biz id, since toString is called on it.
                            showDeleteDialog(messages.get(position).getBizId().toString(), position);
                        }
                    }
                });
                holder.rejectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is made unclickable before the request so repeated taps do
                        // not send it again; the next bind makes it clickable again, because
                        // setOnClickListener sets a view clickable.
                        holder.rejectButton.setClickable(false);
                        confirmOcr(messages.get(position).getBizId().toString(), position);
                    }
                });

                // Row tap opens the add-customer screen as a sales order, with isOcrFlag true to
                // mark it as coming from OCR entry.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle parameters = new Bundle();
                        parameters.putString("orderId", String.valueOf(messages.get(position).getBizId()));
                        parameters.putString("orderType", "sales");
                        parameters.putBoolean("isOcrFlag", true);
                        NavigationManager.getInstance().bindActivity((Activity) context, R.id.content)
                                .navigateWithArgs(R.id.navigation_mes_add_customer_unaccept, parameters);
                    }
                });
            }

        }

        return convertView;
    }

    /**
     * 删除消息确认框
     *
     * @param messageId 消息id
     * @param position 列表绝对位置
     */
    private void showDeleteDialog(String messageId, final int position) {
        // This adapter's part is local: the listener shows a toast, removes the row at the given
        // position and refreshes the list.
        PadDialogFactory.createRejectDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast(context, context.getString(R.string.message_has_deleted));

                // Removes by index, using the position captured when the dialog was built.
                messages.remove(position);
                notifyDataSetChanged();
                // Size is checked after the removal, so the empty callback fires once the last row
                // is gone; a null listener just skips it.
                if (messages.size() == 0 && emptyListener != null) {
                    emptyListener.onEmpty();
                }

            }
        }, messageId).show();

    }

    /**
     * Sends the OCR confirm request for a sales order under the tag "ocrPass" and handles the
     * outcome in the callback: a tip keeps the row, success removes it and opens the order, and
     * error 4102 offers a recharge.
     */
    public void confirmOcr(String salesOrderId, int position) {
        // The path template is filled by UrlUtils.fillPathParam with salesOrderId as the only
        // argument.
        String url = UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/confirm/{flowId}", salesOrderId);
        // The message object is captured before the request so that success removes that exact
        // item even if list positions shift while the request runs.
        final MessageVO message = messages.get(position);
        HttpTask task = new HttpTask();
        task.withUrl(url).withResponseType(new TypeToken<HttpResult<OcrProdVO>>() {
        }.getType())
                .withTag("ocrPass").withForm(false);
        // The container runs the task and reports to the callback below.
        HttpContainerFactory.getActivityContainer((Activity) context, false)
                .addTask(task)
                .setCallback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // Only results tagged "ocrPass" are handled; any other tag falls through
                        // to return false.
                        if ("ocrPass".equals(requestInfo.tag)) {
                            // When the data carries a tip flag, only the tip is toasted and the
                            // row stays; a null result, null data or no tip flag all count as
                            // success.
                            if (null != result && result.getData() != null && ((OcrProdVO) result.getData()).isTipFlag()) {
                                ToastUtils.showShortToast(context, ((OcrProdVO) result.getData()).getTipContent());
                                // Rebinding the rows also makes the reject button clickable again
                                // through getView's setOnClickListener.
                                notifyDataSetChanged();
                            } else {
                                //核对成功
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.ocr_order_see_promp));

                                // Removes by object, using the message captured before the
                                // request, not by position.
                                messages.remove(message);
                                notifyDataSetChanged();

                                Bundle parameters =new Bundle();
                                parameters.putString("orderType", "sales");
                                parameters.putString("orderId", salesOrderId);
                                NavigationManager.getInstance().bindActivity((Activity) context, R.id.content)
                                        .navigateWithArgs(R.id.navigation_mes_add_customer_unaccept, parameters);
                            }
                        }
                        // Returns false for every result; what the container does with that value
                        // is up to HttpContainerCallback.
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // Refreshing first restores the reject button, which was made unclickable
                        // before the request; other error codes get only this refresh.
                        notifyDataSetChanged();
                        if ("4102".equals(requestInfo.eventParam)) {//如果错误代码为4102，弹框
                            MessageDialogFactory.newTitledNegativeDialog(context, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only a click on the view with id btn_ok opens the
                                            // charge screen with action "to_charge"; any other
                                            // button only dismisses.
                                            if (v.getId() == R.id.btn_ok) {
                                                Bundle parameters = new Bundle();
                                                parameters.putString("action", "to_charge");
                                                NavigationManager.getInstance().bindActivity((Activity) context, R.id.content)
                                                        .navigateWithArgs(R.id.navigation_personal_charge, parameters);
                                            }
                                        }
                                    }, context.getString(R.string.dialog_tips_btn_light), context.getString(R.string.ocr_not_enough),
                                    R.string.confirm, R.string.charge_now)
                                    .show();
                        }
                    }
                });
    }

    public void setOnItemActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for "cloud" rows: onConfirm and onReject come from the two buttons and onDetail
     * from the row, each given the position bound in getView.
     */
    public interface OnItemActionListener {
        void onConfirm(int position);

        void onReject(int position);

        void onDetail(int position);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids shift after a removal.
        return position;
    }


    /**
     * Caches one row's views; confirmButton, rejectButton, divider and buttonLayout are looked up
     * only outside "normal" mode.
     */
    public class ViewHolder {
        TextView timeView;
        ImageView iconView;
        TextView titleView;
        TextView hintView;
        TextView contentView;
        TextView confirmButton;
        TextView rejectButton;
        LinearLayout buttonLayout;
        LinearLayout itemLayout;
        View divider;
    }

    public void setOnEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Called after a delete removes the last message from the list.
     */
    public interface OnEmptyListener {
        void onEmpty();
    }

    /**
     * Stores the position and action code in the view's tags and reads them back at click time, so
     * a recycled view reports its latest bind. Codes 1, 2 and 3 map to onConfirm, onReject and
     * onDetail; any other code, or a null listener, does nothing.
     */
    public void bindActionButton(View button, int position, int action) {
        button.setTag(R.id.tag_first, position);
        button.setTag(R.id.tag_second, action);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.tag_first);
                int action = (Integer) v.getTag(R.id.tag_second);
                if (actionListener != null && action == 1) {
                    actionListener.onConfirm(position);
                } else if (actionListener != null && action == 2) {
                    actionListener.onReject(position);
                } else if (actionListener != null && action == 3) {
                    actionListener.onDetail(position);
                }
            }
        });
    }
}
