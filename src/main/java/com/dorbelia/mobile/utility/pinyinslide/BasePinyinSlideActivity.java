/*
 * Base screen for a letter-indexed list of national calling codes, made of a RecyclerView, a
 * header text, a pinyin side bar and a popup letter. Touching a letter shows it in the popup and
 * scrolls the list so that the first non-common item with that first pinyin sits at the top; "↑"
 * goes to position 0. Targets below the visible range take two steps: scrollToPosition brings them
 * into view, then the scroll listener finishes the move through pendingScroll. initRecyclerView
 * must run before any letter is chosen, because scrollToPosition reads layoutManager. Subclasses
 * fill nationalCodes and may override onFirstVisibleItemChanged, which receives the first visible
 * position on each scroll event.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.NationalCodeVO;
import com.zalvania.base.util.pinyinslide.PinYinSlideView;

import java.util.ArrayList;
import java.util.List;

public class BasePinyinSlideActivity<T extends NationalCodeVO> extends BaseActivity {

    @BindView(R.id.rv_international_call_prefix)
    protected RecyclerView rv_international_call_prefix;
    @BindView(R.id.tv_call_prefix_header)
    protected TextView tv_call_prefix_header;
    @BindView(R.id.slide_view_pinyin)
    protected PinYinSlideView slide_view_pinyin;
    @BindView(R.id.tv_slide_view_letter)
    protected TextView tv_slide_view_letter;

    /**
     * Items in list order; common entries are skipped when searching for a letter.
     */
    protected List<T> nationalCodes = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    // 标志是否需要继续移动滚动位置
    private boolean pendingScroll;
    private int pendingScrollPosition; // 继续需要滚动到的位置

    private void scrollToPosition(int position) {
        // 验证传入的位置是否有效
        if (position < 0 || position > nationalCodes.size() - 1) {
            return;
        }

        // 获取当前可见的第一个位置和最后一个位置
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // For a target above the view, scrollToPosition already leaves it at the top edge.
        if (position <= firstVisibleItem) {
            // 目标位置在当前可见范围之前
            rv_international_call_prefix.scrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            // 目标位置在当前可见范围内
            int movePosition = position - firstVisibleItem;
            View view = rv_international_call_prefix.getChildAt(movePosition);
            int top = view.getTop();
            rv_international_call_prefix.scrollBy(0, top);
        } else {
            // 目标位置在当前可见范围之后
            rv_international_call_prefix.scrollToPosition(position);

            // 设置需要继续滚动的标志和位置
            pendingScrollPosition = position;
            // scrollToPosition only brings a lower item to the bottom edge, so the scroll listener
            // completes the move once layout has run.
            pendingScroll = true;
        }
    }


    protected void setupListeners() {
        slide_view_pinyin.setOnShowTextListener(new PinYinSlideView.OnShowTextListener() {
            @Override
            public void onTouchDown() {
                tv_slide_view_letter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLetterChanged(String selectedLetter) {

                // The popup text is set before the null check, so a null letter clears it.
                tv_slide_view_letter.setText(selectedLetter);

                if (selectedLetter != null) {
                    if (selectedLetter.equals("↑")) {
                        scrollToPosition(0);
                        return;
                    }

                    boolean isFound = false;
                    int position = 0;

                    // find the index of the first matching selected letter
                    for (int i = 0; i < nationalCodes.size(); i++) {
                        T nationCodeVO = nationalCodes.get(i);
                        if (nationCodeVO.getFirstPinyin().equals(selectedLetter) &&
                                !nationCodeVO.isCommon()) {
                            isFound = true;
                            position = i;
                            break;
                        }
                    }

                    if (isFound) {
                        scrollToPosition(position);
                    }
                }
            }

            @Override
            public void onTouchUp() {
                tv_slide_view_letter.setVisibility(View.GONE);
            }

            @Override
            public void onTouchMove() {
                tv_slide_view_letter.setVisibility(View.VISIBLE);
            }
        });

        rv_international_call_prefix.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // 获取第一个可见条目位置
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    onFirstVisibleItemChanged(firstVisiblePosition);


                    // 继续滚动
                    if (pendingScroll) {
                        // The flag is cleared before scrollBy, whose own onScrolled callback would
                        // otherwise repeat this step.
                        pendingScroll = false;
                        int movePosition = pendingScrollPosition - firstVisiblePosition;
                        // If the target is not among the attached children, no extra scroll
                        // happens.
                        if (movePosition >= 0 && movePosition < rv_international_call_prefix.getChildCount()) {
                            int top = rv_international_call_prefix.getChildAt(movePosition).getTop();
                            rv_international_call_prefix.scrollBy(0, top);
                        }
                    }
                }


            }
        });

    }


    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(BasePinyinSlideActivity.this, LinearLayoutManager.VERTICAL, false);

        // 设置布局管理器
        rv_international_call_prefix.setLayoutManager(layoutManager);
        // 设置分隔线颜色
        int grayColor = getResources().getColor(R.color.color_EBEAF2);
        // HORIZONTAL selects DividerItemDecoration's drawVertical branch, which paints a 2 px
        // full-width line under each row.
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 2, grayColor);
        rv_international_call_prefix.addItemDecoration(decoration);
    }

    protected void updateHeader(String header, char c) {
        // 头部国际冠码更新
        tv_call_prefix_header.setText(header);
        // invalidate and requestLayout make the side bar redraw with the newly highlighted letter.
        slide_view_pinyin.setSelectedLetter(c);
        slide_view_pinyin.invalidate();
        slide_view_pinyin.requestLayout();
    }

    protected void onFirstVisibleItemChanged(int position) {

    }
}
