/*
 * Fills a ListView with AccountProductVO rows: photo, selected check mark, name, deposit, monthly
 * amount, repair figure and either a description with a price or a single placeholder text. Rows
 * are recycled by keeping a ProductViewHolder in each view's tag, so the view lookups run only
 * when a row view is first created.
 */
package com.dorbelia.mobile.adapter.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.pay.bean.AccountProductVO;

import java.util.List;

public class AccountProductAdapter extends BaseListAdapter<AccountProductVO> {

    private Resources resources;

    public AccountProductAdapter(Context context, List<AccountProductVO> accountProducts) {
        super(context, accountProducts, -1);
        resources = context.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ProductViewHolder();
            // Inflated without a parent, so the root layout's own layout parameters are not
            // applied within the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_print_buy_pay, null);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_product_image);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_product_selected);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_product_desc);
            viewHolder.depositView = (TextView) convertView.findViewById(R.id.tv_product_yajin);
            viewHolder.monthlyView = (TextView) convertView.findViewById(R.id.tv_product_yuezujin);
            viewHolder.repairView = (TextView) convertView.findViewById(R.id.tv_product_baoxiu);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_product_price);

            // The holder is kept in the tag so a recycled convertView can reuse its looked-up
            // views.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        AccountProductVO account = getItem(position);
        ImageLoader.showImageWithPlaceholder(viewHolder.productImage, account.getProductPhoto(), R.mipmap.noimage);

        // Both branches set an image because recycled rows may still show the previous row's check
        // state.
        if (account.isSelected()) {
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
        viewHolder.nameView.setText(account.getProductName());
        // Amounts use "%.2f" with the default locale, so the decimal separator follows the device
        // setting. For example, 12.5 becomes "12.50".
        viewHolder.depositView.setText(resources.getString(R.string.buy_yajin) + CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", account.getDeposit()));
        viewHolder.monthlyView.setText(resources.getString(R.string.buy_yuezujin) + CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", account.getMouthAmt()));
        viewHolder.repairView.setText(resources.getString(R.string.buy_baoxiu, account.getNumber()));

        String desc = StringUtils.removeLineBreaks(account.getDescription());

        // When the description equals the wait_look string, the description line is hidden and
        // that text takes the price slot instead of an amount.
        if (context.getString(R.string.wait_look).equals(desc)) {
            viewHolder.descView.setVisibility(View.GONE);
            viewHolder.priceView.setText(desc);
        } else {
            // Visibility is restored explicitly, because a recycled row may have been hidden by
            // the other branch.
            viewHolder.descView.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(desc);
            double mouthlyAmt = account.getDeposit();
            String priceString = CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", mouthlyAmt);
            viewHolder.priceView.setText(priceString);
        }

        return convertView;
    }

    public class ProductViewHolder {
        ImageView productImage;
        ImageView selectedIcon;
        TextView nameView;
        TextView descView;
        TextView depositView;
        TextView monthlyView;
        TextView repairView;
        TextView priceView;
    }

}
