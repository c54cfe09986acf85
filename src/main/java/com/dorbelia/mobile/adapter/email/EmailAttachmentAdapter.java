/*
 * Shows an e-mail's attachments in a ListView, one row per GetEmailFiles entry, with an icon for
 * the file kind and the file name. getView inflates listview_attachment, binds its views through
 * the ButterKnife-backed ViewHolder and reuses that holder through the row tag. Taps on the delete
 * icon and on the row are passed by position to the AttachmentActionListener. setListener must be
 * called before the user can tap, because both handlers call the listener without a null check.
 */
package com.dorbelia.mobile.adapter.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.email.GetEmailFiles;

import java.util.List;

/**
 * 邮件附件Adapter
 */

public class EmailAttachmentAdapter extends BaseAdapter {

    private Context context;
    private List<GetEmailFiles> attachments;
    /**
     * Null until setListener is called, while the click handlers dereference it directly.
     */
    private AttachmentActionListener listener = null;

    public EmailAttachmentAdapter(Context context, List<GetEmailFiles> files) {
        this.context = context;
        this.attachments = files;
    }

    public void setListener(AttachmentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //判断是否有缓存
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_attachment, null);
            viewHolder = new ViewHolder(convertView);
            //给view对象设置标签
            convertView.setTag(viewHolder);
        } else {
            //如果有缓存则直接获得
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the exact lowercase "pdf" gets the PDF icon; every other kind, "xlsx" or an unknown
        // value alike, gets the spreadsheet icon. kind must be non-null because equals is called
        // on it.
        String kind = attachments.get(position).getKind();
        if (kind.equals("pdf")) {
            viewHolder.iv_kind.setImageResource(R.drawable.pdf_2);
        } else {
            viewHolder.iv_kind.setImageResource(R.drawable.excel_2);
        }
        viewHolder.tv_name.setText(attachments.get(position).getFileName());
        // On a recycled row these new listeners replace the ones from the previous bind, so each
        // tap reports the position the row shows now.
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
        viewHolder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.iv_kind)
        ImageView iv_kind;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.rl_click)
        RelativeLayout rl_click;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive list positions. The adapter never removes items itself, so changing
     * the list and refreshing the adapter is up to the listener.
     */
    public interface AttachmentActionListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }
}
