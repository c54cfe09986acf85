/*
 * Lists sent mails in a ListView, showing recipients, send time, subject and the sender address in
 * brackets. getView inflates the given layout for new rows, caches six views in an
 * EmailHistoryViewHolder kept as the tag, and fills them from the SendMailVO at each position.
 * Recipients and the bracketed address are hidden with GONE when their strings are null or empty,
 * so a missing value leaves no gap in the row.
 */
package com.dorbelia.mobile.adapter.email;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.SendMailVO;
import com.zalvania.base.widget.view.DateView;

import java.util.List;

/**
 * 邮件历史Adapter
 */

public class EmailHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SendMailVO> emails;
    private int layoutId;

    public EmailHistoryAdapter(Context context, List<SendMailVO> emails, int layoutId ) {
        this.emails = emails;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getCount() {
        return emails.size();
    }

    @Override
    public Object getItem(int position) {
        return emails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each visibility is set in both branches on every call, so a recycled row never keeps the
     * shown or hidden state of the mail it held before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmailHistoryViewHolder viewHolder = null;

        //判断是否有缓存
        if (convertView == null) {
            viewHolder = new EmailHistoryViewHolder();

            convertView = LayoutInflater.from(context).inflate(layoutId, null);

            viewHolder.recipients = (TextView) convertView.findViewById(R.id.history_jieshou);
            viewHolder.sendDate = (DateView) convertView.findViewById(R.id.email_date);
            viewHolder.theme = (TextView) convertView.findViewById(R.id.history_zhuti);

            viewHolder.leftBracket = (TextView) convertView.findViewById(R.id.kuohu_left);
            viewHolder.emailAddress = (TextView) convertView.findViewById(R.id.emailAddress);
            viewHolder.rightBracket = (TextView) convertView.findViewById(R.id.kuohu_right);



            //给view对象设置标签
            convertView.setTag(viewHolder);
        } else {
            //如果有缓存则直接获得
            viewHolder = (EmailHistoryViewHolder) convertView.getTag();
        }

        // TextUtils.isEmpty already counts null as empty; the recipients view collapses for both
        // null and "".
        if( emails.get(position).getRecipients() != null && !TextUtils.isEmpty(emails.get(position).getRecipients())){
            viewHolder.recipients.setVisibility(View.VISIBLE);
        }else {
            viewHolder.recipients.setVisibility(View.GONE);
        }
            // The text is set even when the view is GONE, so an empty value simply stays out of
            // sight.
            viewHolder.recipients.setText(emails.get(position).getRecipients());

        viewHolder.sendDate.setTextHourMinSec(emails.get(position).getSendDateGongLi());
        viewHolder.theme.setText(emails.get(position).getTheme());

        viewHolder.emailAddress.setText(emails.get(position).getEmail());

        // The brackets follow the address. With an address, both brackets show around it; without
        // one, both are gone and only the empty address view remains.
        if( emails.get(position).getEmail() != null && !TextUtils.isEmpty(emails.get(position).getEmail())){
            viewHolder.leftBracket.setVisibility(View.VISIBLE);
            viewHolder.rightBracket.setVisibility(View.VISIBLE);
        }else {
            viewHolder.leftBracket.setVisibility(View.GONE);
                viewHolder.rightBracket.setVisibility(View.GONE);
        }

        return convertView;
    }

     class EmailHistoryViewHolder {
        TextView recipients;//收件人
        DateView sendDate;//发送时间
        TextView theme;//邮件主题


        TextView leftBracket;//邮箱名称左括号
        TextView emailAddress;//邮箱地址
        TextView rightBracket;//邮箱名称右括号
    }



}
