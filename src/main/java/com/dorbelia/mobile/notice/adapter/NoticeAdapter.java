/*
 * Binds MessageVO notices to list rows in one of three modes chosen by viewType. "normal" shows a
 * typed notice with icon and title; "cloud" shows cloud shop notices whose buttons and detail tap
 * go to an OnOcrActionListener through bindAction; any other value shows OCR order returns whose
 * reject, pass and detail actions are handled here. Passing an OCR order calls confirmOcr, which
 * sends the confirm request through an activity-scoped HTTP container. On success it toasts and
 * finishes the hosting activity; on failure it re-enables the pass button and, for one event code,
 * offers a recharge dialog. The context is cast to Activity for the request and for finishing, and
 * viewType is set only in the constructor.
 */
package com.dorbelia.mobile.notice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.notify.OcrRejectActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.bean.order2.ocr.OcrProdVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private int layoutRes;
    private List<MessageVO> messages;
    /**
     * "normal", "cloud" or any other value for the OCR mode; it decides which views getView looks
     * up and how rows are bound.
     */
    private String viewType;
    private HttpManager httpClient;

    public NoticeAdapter(Context context, List<MessageVO> messages, int layoutRes,String viewType) {
        this.messages = messages;
        this.context = context;
        this.layoutRes = layoutRes;
        this.viewType = viewType;
        httpClient = HttpManager.getInstance();
    }

    /**
     * 确认ocr传递的订单
     */
    public void confirmOcr(String id, final NoticeViewHolder holder){
        // The two placeholders are filled with the order id and "0" as the flow id.
        String url = "/order/ocr/{salesOrderId}/confirm/{flowId}";
        url = UrlUtils.fillTwoPathParams(url, id, "0");
        HttpTask task = new HttpTask();
        // The anonymous TypeToken subclass keeps the generic type HttpResult<OcrProdVO> so the
        // response can be parsed into it. The tag set here is what onResult checks.
        task.withUrl(url)
                .withResponseType(new TypeToken<HttpResult<OcrProdVO>>() {
                }.getType())
                .withTag("ocrPass")
                .withForm(false);

        // The context must be an Activity, or this cast throws ClassCastException.
        HttpContainerFactory.getActivityContainer((Activity) context, false).addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // Only the "ocrPass" request is handled. The tip content is appended on a
                        // new line when tipFlag is set and the tip is non-empty, then the hosting
                        // activity is finished.
                        if ("ocrPass".equals(requestInfo.tag)){
                            OcrProdVO  ocrProdVO = (OcrProdVO) result.getData();
                            if (ocrProdVO != null && ocrProdVO.isTipFlag() && !TextUtils.isEmpty(ocrProdVO.getTipContent())){
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.ocr_pass_saleOrder) + "\n" + ocrProdVO.getTipContent());
                            } else {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.ocr_pass_saleOrder));
                            }
                            ((Activity)context).finish();
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // The pass button was disabled when tapped, so it is re-enabled here to
                        // allow a retry after any failure.
                        holder.viaView.setClickable(true);
                        // Only the event param "4102" opens the recharge dialog; other failures
                        // just re-enable the button.
                        if ("4102".equals(requestInfo.eventParam)){
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            //预置的AlertDialog布局
                            int resLayout = R.layout.dialog_select_recharge;
                            FrameLayout mLayout = (FrameLayout) inflater.inflate(resLayout, null);
                            dialog.setView(mLayout);
                            // Not cancelable, so only the confirm or cancel button closes it.
                            dialog.setCancelable(false);
                            // show() runs before the window content is replaced, because
                            // AlertDialog installs its own content when first shown. The buttons
                            // are then found on the window, not on mLayout.
                            dialog.show();
                            //设置布局
                            Window window = dialog.getWindow();
                            window.setContentView(resLayout);

                            holder.viaView.setClickable(true);
                            final TextView title = (TextView) window.findViewById(R.id.title);
                            final Button confirm = (Button) window.findViewById(R.id.confirm);
                            final Button cancel = (Button) window.findViewById(R.id.cancel);

                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissing before starting the recharge screen keeps the
                                    // dialog from staying open over it.
                                    dialog.dismiss();
                                    Activity activity = (Activity) context;
                                    //点击去充值
                                    RechargeActivity.startRecharge(activity, null, -1);
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listeners created below can capture it.
        final NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);

            holder.timeView  = (DateView) convertView.findViewById(R.id.notice_currenttime);//时间
            holder.iconView = (ImageView) convertView.findViewById(R.id.ocr_system);
            holder.titleView = (TextView) convertView.findViewById(R.id.ocr_system_cn);
            holder.tipView = (TextView) convertView.findViewById(R.id.tv_cloud_tip);
            holder.ocrInfoView = (TextView) convertView.findViewById(R.id.ocrinfo);//内容区
            holder.ocrInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_ocrinfo);//内容区块

            // The reject, pass, divider and button-bar views are looked up only outside "normal"
            // mode, so in that mode they stay null and must not be touched.
            if (!("normal".equals(viewType))){
                holder.rejectView = (TextView) convertView.findViewById(R.id.reject);//拒绝
                holder.viaView = (TextView) convertView.findViewById(R.id.via);//通过
                holder.noticeView = convertView.findViewById(R.id.view_notice);//中间分隔线
                holder.selectButtonLayout = (LinearLayout) convertView.findViewById(R.id.selectButton);
            }
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        // The time is set in every mode.
        holder.timeView.setText(messages.get(position).getTime());
        if ("normal".equals(viewType)) {
            holder.ocrInfoView.setText(messages.get(position).getContent().replace("\n","\n"));
            // Each branch sets both title and icon. A message type not listed leaves a recycled
            // row's previous title and icon in place.
            if ("systemRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.system_notice));
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_sys_notices);
                // For system notices only, non-empty inventory content replaces the content set
                // above, with literal backslash-n turned into line breaks.
                if (messages.get(position).getInventoryContent() != null && !messages.get(position).getInventoryContent().equals("")) {
                    holder.ocrInfoView.setText(messages.get(position).getInventoryContent().replace("\\n", "\n"));
                }
            } else if ("collectionRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.collections_remind));
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_collection_amt);
            } else if ("paymentRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.pay_remind));
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_pay_amt);
            } else if ("deliveryRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.delivery_remind));
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_delivery_remind);
            } else if ("receivingRemind".equals(messages.get(position).getMessageType()) ||
                    "processReceivingRemind".equals(messages.get(position).getMessageType())) {
                holder.titleView.setText(context.getString(R.string.revice_remind));
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_receive_remind);
            } else if ("logisticRemind".equals(String.valueOf(messages.get(position).getMessageType()))) {
                holder.titleView.setText(context.getString(R.string.logistic_info));
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_logistic);
            } else if ("compositeProcess".equals(String.valueOf(messages.get(position).getMessageType()))){
                holder.titleView.setText(context.getString(R.string.company_setting_biz_compositeProcessingFlag));
                holder.iconView.setImageResource(R.mipmap.process_notice_icon);
            }else if ("cloudWarehouse".equals(String.valueOf(messages.get(position).getMessageType()))){
                holder.titleView.setText(context.getString(R.string.cloud_warehouse_notification));
                holder.iconView.setImageResource(R.mipmap.cloud_order_add_round);
            }else if ("branchMessage".equals(String.valueOf(messages.get(position).getMessageType()))){
                holder.titleView.setText(context.getString(R.string.company_setting_biz_branchMessageFlag));
                holder.iconView.setImageResource(R.mipmap.branch_message_round);
            }else if ("approveMessage".equals(String.valueOf(messages.get(position).getMessageType()))){
                holder.titleView.setText(context.getString(R.string.company_setting_biz_approveMessage));
                holder.iconView.setImageResource(R.mipmap.approve_message_round);
            }
        } else {
            // "cloud" gets the cloud shop icon and cancel/ok labels; every other non-normal
            // viewType gets the OCR return icon and refuse/pass labels.
            if("cloud".equals(viewType)){
                holder.iconView.setImageResource(R.mipmap.v34_icon_notice_cloud_shop);
                holder.titleView.setText(context.getString(R.string.me_yundian));
                holder.rejectView.setText(context.getString(R.string.cancel));
                holder.viaView.setText(context.getString(R.string.ok));
            }else {
                holder.iconView.setImageResource(R.mipmap.v34_notice_icon_ocr_return);
                holder.titleView.setText(context.getString(R.string.order_return));
                holder.rejectView.setText(context.getString(R.string.ocr_refuse));
                holder.viaView.setText(context.getString(R.string.ocr_pass));
            }

            holder.ocrInfoView.setText(messages.get(position).getContent());
            // && binds tighter than ||. The row takes this branch when the content is non-empty
            // and starts with the "very sorry" string, or when bizType is "ocring" whatever the
            // content.
            if (!TextUtils.isEmpty(messages.get(position).getContent()) &&
                    messages.get(position).getContent().startsWith(context.getString(R.string.very_sorry)) ||
                    "ocring".equals(messages.get(position).getBizType())) {
                // The action buttons and divider are hidden, leaving only a tap on the content
                // area, which opens the quick sales detail for the bizId.
                holder.noticeView.setVisibility(View.GONE);
                holder.selectButtonLayout.setVisibility(View.GONE);
                // tipView is only hidden in cloud mode here.
                if ("cloud".equals(viewType)) {
                    holder.tipView.setVisibility(View.GONE);
                }
                holder.ocrInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuickSalesDetailActivity3_N.class);
                        Bundle bundle = new Bundle();
                        // String.valueOf turns a null bizId into the text "null" rather than
                        // throwing.
                        bundle.putString("orderId", String.valueOf(messages.get(position).getBizId()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {

                if("cloud".equals(viewType)){
                    // Reject and pass are shown and bound as actions 1 and 2 only when the
                    // message's button type is "confirm"; otherwise the tip, buttons and divider
                    // are hidden.
                    if (messages.get(position).getMessageBizDataJsonVO()!=null && !TextUtils.isEmpty(messages.get(position).getMessageBizDataJsonVO().getMessageButtonType()) && "confirm".equals(messages.get(position).getMessageBizDataJsonVO().getMessageButtonType())) {
                        bindAction(holder.rejectView,position,1);
                        bindAction(holder.viaView,position,2);
                        holder.tipView.setVisibility(View.VISIBLE);
                        holder.selectButtonLayout.setVisibility(View.VISIBLE);
                        holder.noticeView.setVisibility(View.VISIBLE);
                    }else{
                        holder.tipView.setVisibility(View.GONE);
                        holder.selectButtonLayout.setVisibility(View.GONE);
                        holder.noticeView.setVisibility(View.GONE);
                    }
                    // In cloud mode a tap on the content always goes to the listener as action 3,
                    // whether or not the buttons are shown.
                    bindAction(holder.ocrInfoLayout,position,3);
                }else {
                    // Visibility is restored here because a recycled row may have had these hidden
                    // by the branch above.
                    holder.noticeView.setVisibility(View.VISIBLE);
                    holder.selectButtonLayout.setVisibility(View.VISIBLE);
                    holder.rejectView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While bizType is "ocring", rejecting only shows a toast.
                            if ("ocring".equals(messages.get(position).getBizType())){
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.ocring_not_refuse));
                            } else {
                                // Opens the reject screen with the bizId, bizType and an OCR flag.
                                Intent intent = new Intent(context, OcrRejectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", String.valueOf(messages.get(position).getBizId()));
                                bundle.putString("ocrType", messages.get(position).getBizType());
                                bundle.putBoolean("isOCRFlag", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                    final NoticeViewHolder finalHolder = holder;
                    holder.viaView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is disabled before the request so repeated taps don't
                            // send duplicate confirms. The failure callback re-enables it, and on
                            // success the activity finishes.
                            finalHolder.viaView.setClickable(false);
                            // toString is called directly on bizId, so it must be non-null here,
                            // unlike the String.valueOf calls elsewhere.
                            confirmOcr(messages.get(position).getBizId()
                                    .toString(), finalHolder);
                        }
                    });

                    holder.ocrInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the sales order detail in OCR mode with the order id and
                            // bizType.
                            Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
                            intent.putExtra("orderType", "sales");
                            intent.putExtra("isOcrFlag", true);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", String.valueOf(messages.get(position).getBizId()));
                            bundle.putString("ocrType", messages.get(position).getBizType());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }

            }
        }
        return convertView;
    }


    /**
     * Receives cloud-mode actions. While it is null, taps bound through bindAction do nothing.
     */
    private OnOcrActionListener listener;

    public void setActionListener(OnOcrActionListener listener){
        this.listener = listener;
    }


    /**
     * The position and action code are stored in view tags and read back at click time, so a
     * recycled view that was rebound dispatches for its current row. Codes 1, 2 and 3 call
     * onReject, onPass and onDetail; any other code does nothing.
     */
    public void bindAction(View view, int position, int actionType) {
        view.setTag(R.id.tag_first, position);
        view.setTag(R.id.tag_second, actionType);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag(R.id.tag_first);
                int actionType = (Integer) view.getTag(R.id.tag_second);
                if (listener != null && actionType == 1) {
                    listener.onReject(position);
                } else if (listener != null && actionType == 2) {
                    listener.onPass(position);
                }else if (listener != null && actionType == 3) {
                    listener.onDetail(position);
                }
            }
        });
    }

    /**
     * Each callback receives the adapter position of the tapped row.
     */
    public interface OnOcrActionListener{
        void onReject(int position);
        void onPass(int position);
        void onDetail(int position);
    }

    /**
     * rejectView, viaView, noticeView and selectButtonLayout stay null in "normal" mode.
     */
    public class NoticeViewHolder {
        DateView timeView;

        ImageView iconView;
        TextView titleView;
        TextView ocrInfoView;
        LinearLayout ocrInfoLayout;
        View noticeView;
        LinearLayout selectButtonLayout;

        TextView rejectView;
        TextView viaView;
        TextView tipView;
    }
}
