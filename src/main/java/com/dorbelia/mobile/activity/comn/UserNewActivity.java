/*
 * Runs a five-page first-use guide. A ViewPager shows full-screen images, a row of outline dots
 * marks the pages, and a red dot slides along them as the pager scrolls. Previous and Next move
 * the pager and change button visibility and position per page, while Know posts the guide-status
 * update request. onResult moves on to MainActivity2, carrying the msgList from the launching
 * intent, only when the response text recorded by isEventCodeAllowed contains the update URL.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.widget.utils.DensityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserNewActivity extends BaseHttpActivity {
    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.iv_red)
    ImageView iv_red;
    @BindView(R.id.rl_new_button)
    RelativeLayout rl_new_button;
    @BindView(R.id.tv_know)
    TextView tv_know;
    @BindView(R.id.tv_last)
    TextView tv_last;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Despite the name, this holds the page images shown by the pager, one per entry in
     * guideImages; the dots go only into ll_container.
     */
    private ArrayList<ImageView> indicatorViews;
    private List<Integer> guideImages = new ArrayList<>();
    /**
     * The last response text seen by isEventCodeAllowed, read later by onResult.
     */
    protected String responseText;
    private int guideOffset;/* 滑动一页需要滚动的距离 */
    protected boolean guideShown = false;

    private TMsgList msgList;

    /**
     * On the last page Know becomes the filled blue button and Next the outlined one; on every
     * other page the two styles are swapped.
     */
    private void updateButtonBackground(boolean isLast) {
        if (isLast) {
            tv_next.setBackground(getResources().getDrawable(R.drawable.shape_rec_white_stroke));
            tv_know.setBackground(getResources().getDrawable(R.drawable.shape_rec_blue));
        } else {
            tv_next.setBackground(getResources().getDrawable(R.drawable.shape_rec_blue));
            tv_know.setBackground(getResources().getDrawable(R.drawable.shape_rec_white_stroke));
        }
    }

    @Override
    protected void onResult(com.zalvania.base.http.bean.HttpResult result) {
        // Relies on isEventCodeAllowed having stored responseText first; other responses are
        // ignored here.
        if (responseText.contains(UrlUtils.fillPathParam("/sys/common/status/guide/prompt/{tipType}/update", "1"))) {
            clearData();
            goToMain();
        }
    }

    /**
     * Meant to run once: each run appends one page image and one outline dot per guide image to
     * both lists.
     */
    public void initGuideImages() {
        guideImages.add(R.mipmap.guide1);
        guideImages.add(R.mipmap.guide2);
        guideImages.add(R.mipmap.guide3);
        guideImages.add(R.mipmap.guide4);
        guideImages.add(R.mipmap.guide5);
        indicatorViews = new ArrayList<>();
        for (int i = 0; i < guideImages.size(); i++) {
            ImageView view = new ImageView(this);
            view.setBackgroundResource(guideImages.get(i));
            indicatorViews.add(view);
            ImageView circleFrameImageView = new ImageView(this);
            circleFrameImageView.setImageResource(R.drawable.shape_round_white_stroke);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // 从第二个圆点开始设置左边距
                params.leftMargin = 20;
            }
            circleFrameImageView.setLayoutParams(params);
            ll_container.addView(circleFrameImageView);
        }
    }

    public void initGuidePager() {
        initGuideImages();
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        vp_guide.setAdapter(adapter);
        // Dot spacing is only known after layout, so it is measured in a one-shot global layout
        // listener that removes itself on its first call. The measurement needs at least two dots
        // in ll_container.
        iv_red.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        iv_red.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        guideOffset = ll_container.getChildAt(1).getLeft()
                                - ll_container.getChildAt(0).getLeft();
                    }
                });
        vp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("state:" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The red dot's offset is the whole pages passed plus the fraction of the current
                // one. For example, guideOffset 40, position 1 and positionOffset 0.5 give 40 + 20
                // = 60 pixels. The offset stays 0 until the layout listener has set guideOffset.
                int leftMargin = (int) (guideOffset * positionOffset)
                        + position * guideOffset;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_red
                        .getLayoutParams();
                params.leftMargin = leftMargin;
                iv_red.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                updateButtonPosition(position);
                updateButtonVisibility(position);
            }
        });
        // The pager starts on the first page, so Next gets the filled style here; position and
        // visibility updates only run on later page changes.
        guideShown = true;
        updateButtonBackground(false);
    }

    protected void goToMain() {

        // msgList from readIntentData is forwarded unchanged, and finish takes the guide off the
        // back stack.
        Intent intent = new Intent(activity, MainActivity2.class);
        intent.putExtra("msgList", msgList);

        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    public void readIntentData() {
        msgList = (TMsgList) getIntent().getSerializableExtra("msgList");
    }

    /**
     * All three buttons are made visible first; then Previous is hidden on the first page and Next
     * on the last, where Know is highlighted.
     */
    public void updateButtonVisibility(int position) {
        showAllButtons();
        if (position == 0) {
            tv_last.setVisibility(View.GONE);
            updateButtonBackground(false);
        } else if (position == guideImages.size() - 1) {
            tv_next.setVisibility(View.GONE);
            updateButtonBackground(true);
        } else {
            updateButtonBackground(false);
        }
    }

    public void updateButtonPosition(int position) {
        // Both alignment rules are removed before one is added, so the button is never pinned to
        // top and bottom at once. Margins are converted from dp: pages 0, 2 and 3 sit 26 dp above
        // the bottom, page 1 sits 26 dp below the top, and page 4 sits 220 dp below the top.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_new_button.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.rightMargin = DensityUtils.dip2px(activity, 12f);
        switch (position) {
            case 0:
                layoutParams.bottomMargin = DensityUtils.dip2px(activity, 26f);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 1:
                layoutParams.topMargin = DensityUtils.dip2px(activity, 26f);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 2:
            case 3:
                layoutParams.bottomMargin = DensityUtils.dip2px(activity, 26f);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 4:
                layoutParams.topMargin = DensityUtils.dip2px(activity, 220f);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            default:
                break;
        }
        rl_new_button.setLayoutParams(layoutParams);
    }

    public void showAllButtons() {
        tv_know.setVisibility(View.VISIBLE);
        tv_last.setVisibility(View.VISIBLE);
        tv_next.setVisibility(View.VISIBLE);
    }

    /**
     * onStart2 runs before the request, and name, set in onCreate, is passed with it; the success
     * path continues in isEventCodeAllowed and onResult.
     */
    public void requestUpdateGuideStatus() {
        onStart2();
        String url = UrlUtils.fillPathParam("/sys/common/status/guide/prompt/{tipType}/update", "1");
        Type type = new TypeToken<com.zalvania.base.http.bean.HttpResult<Boolean>>() {
        }.getType();
        httpClient.request(url, type, name);
    }

    @OnClick({R.id.tv_know, R.id.tv_last, R.id.tv_next})
    protected void buttonClick(View v) {
        int viewId = v.getId();
        // A throttled repeat tap on the same button is ignored.
        if (throttler.check(viewId)) {
            return;
        }
        if (viewId == R.id.tv_know) {
            requestUpdateGuideStatus();
        } else if (viewId == R.id.tv_last) {
            // ViewPager clamps the target index to its pages, so stepping past either end leaves
            // the pager where it is.
            vp_guide.setCurrentItem(vp_guide.getCurrentItem() - 1, true);
        } else if (viewId == R.id.tv_next) {
            vp_guide.setCurrentItem(vp_guide.getCurrentItem() + 1, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before anything else, so it is already set during the base onCreate and
        // for any later request.
        name = UserNewActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        // Binding must come before initGuidePager, which uses the bound views; readIntentData
        // fills msgList for goToMain.
        ButterKnife.bind(this);
        readIntentData();
        initGuidePager();
        setAnimationEnabled(false);

    }

    @Override
    protected boolean isEventCodeAllowed(String responseText) {

        // Every response text is stored for onResult, whatever this method returns.
        this.responseText = responseText;
        return responseText.contains(UrlUtils.fillPathParam("/sys/common/status/guide/prompt/{tipType}/update", "1"));
    }

    /**
     * Pages are the prebuilt ImageViews from indicatorViews. Each is added to the container when
     * instantiated and removed when destroyed, so each instance is reused and every item is its
     * own view.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return indicatorViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = indicatorViews.get(position);
            container.addView(imageView);
            return imageView;
        }
    }
}
