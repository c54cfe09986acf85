/*
 * Builds a header row as columns of text, each sized by a weight and followed by a divider.
 * loadDefaultProperties fills pageProperties with seven shown column names. refreshColumns then
 * empties both containers, lets the InventoryLogColumns helper filter and size that list, and
 * calls addColumnView once per recognised name in list order. The helper comes from onViewCreated
 * and the containers from view binding, so both must exist before refreshColumns does any work.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventoryLogColumns;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class StockDetailHeader extends BaseView implements View.OnClickListener {

    @BindView(R.id.horizontalScrollView)
    public PadLinkageHorizontalScrollView horizontalScrollView;
    @BindView(R.id.fixed_columns)
    public LinearLayout fixedContent;
    @BindView(R.id.slide_columns)
    public LinearLayout slideContent;
    /**
     * Column list read and replaced by refreshColumns; after a refresh it holds the helper's
     * filtered, sized list, which getPageProperties then returns.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties;
    private InventoryLogColumns helper;


    public StockDetailHeader(View view) {
        super(view);
    }

    @Override
    public void onViewCreated(View view) {
        helper = InventoryLogColumns.create();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getViewId() {
        return R.id.layout_stock_detail_header;
    }


    /**
     * Builds one header cell: a TextView inside a weight-1 column, wrapped in a frame sized by
     * vo's width and followed by a divider, then appends the frame to fixedContent or slideContent
     * according to fixed.
     */
    public void addColumnView(Context context, String label, int index, boolean fixed, UserPagePropertyCustomVO.PagePropertyVO vo) {
        LinearLayout columnLayout = new LinearLayout(context);
        // Zero width with weight 1 makes the column fill whatever space the frame leaves beside
        // the divider.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        columnLayout.setLayoutParams(params);
        columnLayout.setOrientation(LinearLayout.HORIZONTAL);
        columnLayout.setGravity(Gravity.CENTER_VERTICAL);


        // A single ellipsized line with 4 dp side padding keeps long titles from wrapping in a
        // narrow column.
        TextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setSingleLine();
        textView.setPadding(DensityUtils.dip2px(context, 4), 0, DensityUtils.dip2px(context, 4), 0);
        textView.setTextColor(context.getResources().getColor(2131099737));
        textView.setTextSize(13);

        // header title for each column key
        switch (label) {
            // A null label throws NullPointerException from the string switch; a name with no case
            // leaves the TextView without text, but the column is still built.
            case "date":
                textView.setText(context.getString(2131892118));
                break;

            case "event":
                textView.setText(context.getString(2131891382));
                break;

            case "in":
                textView.setText(context.getString(2131888100));
                break;
            case "out":
                textView.setText(context.getString(2131889179));
                break;
            case "create":
                textView.setText(context.getString(2131891475));
                break;

            case "qty":
                textView.setText(context.getString(2131891384));
                break;

            case "price":
                textView.setText(context.getString(2131891383));
                break;
        }

        // the first column gets a leading divider
        if (index == 0) {
            fixedContent.addView(helper.createDivider(context));
        }
        columnLayout.addView(textView);
        columnLayout.setTag(label);

        LinearLayout frameLayout = new LinearLayout(context);
        frameLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Frames share their container by weight: with widths 2, 1 and 1, the first frame gets 2/4
        // = half the row and the others a quarter each.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, vo.getWidth());
        frameLayout.setLayoutParams(params2);
        frameLayout.addView(columnLayout);
        frameLayout.addView(helper.createDivider(context));

        if (fixed) {
            fixedContent.addView(frameLayout);
        } else {
            slideContent.addView(frameLayout);
        }
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> getPageProperties() {
        return pageProperties;
    }

    /**
     * Seven entries in the order date, in, out, qty, price, event, create, all marked shown; no
     * width is set here, and sizing is left to applyWidths during refreshColumns.
     */
    public void loadDefaultProperties() {
        pageProperties = new ArrayList<>();
        UserPagePropertyCustomVO.PagePropertyVO dateVO = new UserPagePropertyCustomVO.PagePropertyVO();
        dateVO.setName("date");
        dateVO.setShow(true);
        pageProperties.add(dateVO);

        UserPagePropertyCustomVO.PagePropertyVO inVO = new UserPagePropertyCustomVO.PagePropertyVO();
        inVO.setName("in");
        inVO.setShow(true);
        pageProperties.add(inVO);

        UserPagePropertyCustomVO.PagePropertyVO outVO = new UserPagePropertyCustomVO.PagePropertyVO();
        outVO.setName("out");
        outVO.setShow(true);
        pageProperties.add(outVO);

        UserPagePropertyCustomVO.PagePropertyVO qtyVO = new UserPagePropertyCustomVO.PagePropertyVO();
        qtyVO.setName("qty");
        qtyVO.setShow(true);
        pageProperties.add(qtyVO);

        UserPagePropertyCustomVO.PagePropertyVO priceVO = new UserPagePropertyCustomVO.PagePropertyVO();
        priceVO.setName("price");
        priceVO.setShow(true);
        pageProperties.add(priceVO);

        UserPagePropertyCustomVO.PagePropertyVO eventVO = new UserPagePropertyCustomVO.PagePropertyVO();
        eventVO.setName("event");
        eventVO.setShow(true);
        pageProperties.add(eventVO);

        UserPagePropertyCustomVO.PagePropertyVO createVO = new UserPagePropertyCustomVO.PagePropertyVO();
        createVO.setName("create");
        createVO.setShow(true);
        pageProperties.add(createVO);

    }

    public void refreshColumns() {
        // Returns without change when the binding is missing, for example after unbind has nulled
        // both containers.
        if (fixedContent == null || slideContent == null) {
            return;
        }
        fixedContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both containers are emptied first so that repeated refreshes rebuild the row instead of
        // appending duplicate columns.
        fixedContent.removeAllViews();
        slideContent.removeAllViews();

        // Both helper results replace pageProperties, so a second refresh filters and sizes the
        // already processed list.
        pageProperties = helper.filterVisible(pageProperties, getView().getContext());
        pageProperties = helper.applyWidths(getView().getContext(), pageProperties);

        for (int i = 0; i < pageProperties.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO vo = pageProperties.get(i);
            // Each recognised name passes fixed as true, so every column lands in fixedContent and
            // slideContent stays empty after this loop. Names with no case add nothing but still
            // use up an index.
            switch (vo.getName()) {
                case "date":
                    addColumnView(getView().getContext(),"date", i, true, vo);
                    break;

                case "event":
                    addColumnView(getView().getContext(),"event", i, true, vo);

                    break;

                case "in":
                    addColumnView(getView().getContext(),"in", i, true, vo);

                    break;
                case "out":
                    addColumnView(getView().getContext(),"out", i, true, vo);
                    break;
                case "create":
                    addColumnView(getView().getContext(),"create", i, true, vo);

                    break;

                case "qty":
                    addColumnView(getView().getContext(),"qty", i, true, vo);

                    break;

                case "price":
                    addColumnView(getView().getContext(),"price", i, true, vo);

                    break;
            }
        }
    }
}
