/*
 * Runs a four-page image guide when the stored flag read by PrefUtils.isLoggedIn is false, and
 * otherwise calls onSkipGuide. showGuide inflates the layout and looks up its views, then
 * initIndicators builds one full-page ImageView and one grey dot for each drawable, and
 * GuidePagerAdapter serves those prebuilt pages. A one-shot layout listener measures the gap
 * between the first two dots, and onPageScrolled uses that gap to slide the red indicator across
 * them. Tapping the start button or the skip text stores the flag and calls enterApp, so later
 * launches go straight to onSkipGuide.
 */
package com.dorbelia.biz_login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.biz_login.R;

import java.util.ArrayList;

/**
 * 基础启动页
 */
public class BaseGuideActivity extends BaseLoginActivity implements View.OnClickListener {

    /**
     * Set to true at the end of showGuide, once the pager and its listeners are in place.
     */
    protected boolean guideShown = false;
    /**
     * Holds the value read from PrefUtils.isLoggedIn in onCreate; the guide is shown only when it
     * is false.
     */
    protected boolean firstLaunch = true;
    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private ImageView redIndicator;
    private Button startButton;
    private TextView jumpTextView;
    private int[] guideImageIds = new int[4];
    private ArrayList<ImageView> pageImages;
    /**
     * Pixel distance between the left edges of two neighbouring dots. It stays 0 until the first
     * layout pass, so the red indicator does not move before then.
     */
    private int dotSpacing;

    /**
     * Clock value of the previous logTiming call. On the first call the difference is taken from 0
     * unless a subclass sets this field first.
     */
    protected long lastTimestamp = 0;

    /**
     * Needs indicatorContainer to be looked up already, and must run before the adapter is
     * attached, because getCount reads pageImages.
     */
    private void initIndicators() {
        guideImageIds[0] = R.drawable.startone;
        guideImageIds[1] = R.drawable.starttwo;
        guideImageIds[2] = R.drawable.startthree;
        guideImageIds[3] = R.drawable.startfour;

        pageImages = new ArrayList<>();

        for (int i = 0; i < guideImageIds.length; i++) {

            ImageView imgageView = new ImageView(this);
            imgageView.setBackgroundResource(guideImageIds[i]);
            pageImages.add(imgageView);
            //===============  图标显示 ==============//
            ImageView greyImageView = new ImageView(this);
            // Each page gets a grey dot in the container, so the number of dots always matches the
            // number of pages.
            greyImageView.setImageResource(R.drawable.shape_gray);

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the dots after the first get a 20 px left margin. With dots of width w,
            // neighbouring left edges are therefore w + 20 px apart, which becomes dotSpacing.
            if (i > 0) {
                layoutParams.leftMargin = 20;
            }
            greyImageView.setLayoutParams(layoutParams);
            indicatorContainer.addView(greyImageView);
        }
    }

    @Override
    public void onClick(View v) {

        // The start button and the skip text share this handler, and both end the guide in the
        // same way.
        if (v.getId() == R.id.start_btn ||
                v.getId() == R.id.tv_jump_guide) {

            // Stores the flag before leaving, so the next onCreate reads it as true and skips the
            // guide.
            PrefUtils.setLoggedIn(this);
            enterApp();
        }
    }

    /**
     * Pages are the ImageViews built in advance, not new views made on demand. Each page object is
     * the view itself.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removing the view lets instantiateItem add the same instance again when the page
            // comes back into range.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {

            return pageImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = pageImages.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // An identity check is enough, because instantiateItem returns the view it added.
            return arg0 == arg1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the inherited skipInit flag is set, none of the guide setup below runs.
        if (skipInit) return;

        logTiming("sp start");
        // 登录首页只在第一次安装应用的时候出现
        firstLaunch = PrefUtils.isLoggedIn(this);
        logTiming("sp end");
        initImmersiveBar();
        // False shows the guide; true hands off to the onSkipGuide hook. Both run after
        // initImmersiveBar.
        if (!firstLaunch) {
            showGuide();
        } else {
            onSkipGuide();
        }
    }

    protected void logTiming(String tag) {
        LogUtils.logTaggedEvent("ch_start", tag + " - take: " + (System.currentTimeMillis() - lastTimestamp));
        lastTimestamp = System.currentTimeMillis();
    }

    protected void showGuide() {

        setContentView(R.layout.activity_welcome);

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        indicatorContainer = (LinearLayout) findViewById(R.id.ll_container);

        redIndicator = (ImageView) findViewById(R.id.iv_red);
        startButton = (Button) findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);
        jumpTextView = (TextView) findViewById(R.id.tv_jump_guide);
        jumpTextView.setOnClickListener(this);

        initIndicators();

        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        // The dot positions are known only after layout. The listener removes itself so the
        // spacing is measured once. It reads the first two children, which exist because
        // initIndicators adds four.
        redIndicator.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        redIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        dotSpacing = indicatorContainer.getChildAt(1).getLeft()
                                - indicatorContainer.getChildAt(0).getLeft();
                    }
                });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //如果点击到了最后一个页面
                if (position == pageImages.size() - 1) {
                    // The start button shows only on the last page, index size − 1, which is 3 for
                    // four images.
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.INVISIBLE);
                }
            }

            // Worked example: with dotSpacing 40, position 1 and offset 0.5, the left margin is
            // (int)(40 × 0.5) + 1 × 40 = 60 px, halfway between the second and third dots.
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //leftMargin=position*dotSpace+offset*dotSpace
                int pixel = (int) (dotSpacing * positionOffset) + position * dotSpacing;
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) redIndicator.getLayoutParams();
                layoutParams.leftMargin = pixel;
                redIndicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                System.out.println("state:" + state);
            }
        });

        guideShown = true;
    }

    protected void onGuideStart() {
    }

    /**
     * Empty here; onCreate calls it instead of showGuide when the stored flag is true.
     */
    protected void onSkipGuide() {
    }

    /**
     * Only applies the display locale. onCreate calls it before showGuide inflates the layout.
     */
    public void initImmersiveBar() {

        LocaleUtils.applyDisplayLocale(this);
    }
}
