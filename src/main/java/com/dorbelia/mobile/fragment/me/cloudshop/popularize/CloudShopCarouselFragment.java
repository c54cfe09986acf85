/*
 * Shows and edits the cloud shop's carousel: a draggable list of slides, an on/off switch for the
 * carousel, and a banner that opens payment when the service has expired. onCreateView binds the
 * views and builds the adapter over slideshowList, with this fragment as the adapter's click
 * interceptor. applyCloudShop then loads a CloudShopVO, pads the slides to five and fetches
 * product names for slides that point to a product. payFlag and overdueFlag gate both the switch
 * and interceptClick. configureImagePickerForCarousel sets the picker for 3:1 cropping and
 * resetImagePicker restores it when the view goes away.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.popularize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.adapter.me.SlideshowAdapter;
import com.dorbelia.mobile.utility.pinyinslide.DividerItemDecoration;
import com.dorbelia.mobile.view.popupWindow.ExampleLoopPopup;
import com.zalvania.base.bean.CloudPromoteVO;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SlideshowVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*************************************************************************
 * <pre>
 * Description:云店推广 功能二：轮播广告
 * </pre>
 **************************************************************************/
public class CloudShopCarouselFragment extends BaseHttpFragment implements SlideSwitch.SlideListener, SlideshowAdapter.ClickInterceptor {
    /**
     * Request code for the pay screen; static, so shared by all instances, and -1 from the static
     * block.
     */
    public static int payRequestCode;
    /**
     * Matched in onActivityResult to write a picked product into a slide; public and non-final, so
     * other code can change it.
     */
    public static int prodPickRequestCode;
    /**
     * Crop frame in dp, 351 by 117, which is exactly 3:1; configureImagePickerForCarousel converts
     * both to pixels.
     */
    private final int cropWidth = 351;
    private final int cropHeight = 117;
    @BindView(R.id.rl_service_expire)
    RelativeLayout rl_service_expire;

    @BindView(R.id.rl_loop_switch)
    RelativeLayout rl_loop_switch;

    @BindView(R.id.tv_example)
    TextView tv_example;

    @BindView(R.id.tv_loop_tip)
    TextView tv_loop_tip;

    @BindView(R.id.rv_upload_cloud_shop_img)
    RecyclerView rv_update_img;

    @BindView(R.id.switch_loop_img)
    SlideSwitch switch_loop_img;

    private SlideshowAdapter adapter;
    /**
     * Backing list of the adapter; created in initViews, so it is null until onCreateView has run.
     * Drag reordering and product picks change it in place.
     */
    private List<SlideshowVO> slideshowList;
    private CloudPromoteVO cloudPromoteVO;
    private ExampleLoopPopup examplePopup;
    /**
     * Copied from CloudShopVO.isPayFlag; with overdueFlag it decides whether interceptClick blocks
     * the user.
     */
    private boolean payFlag;
    private boolean overdueFlag;

    static {
        prodPickRequestCode = 100;
        payRequestCode = -1;
    }

    private void showExamplePopup() {
        // The popup is built once and reused, centred over the switch row.
        if (examplePopup == null) {
            examplePopup = new ExampleLoopPopup(getActivity());
        }
        examplePopup.showCenter(rl_loop_switch);
    }

    /**
     * Must run after onCreateView, since it uses slideshowList, adapter and the bound views set up
     * there. The flags are stored first so the switch and banner below use the new values.
     */
    public void applyCloudShop(CloudShopVO cloudShopVO) {
        payFlag = cloudShopVO.isPayFlag();
        overdueFlag = cloudShopVO.isOverdueFlag();
        cloudPromoteVO = cloudShopVO.getCloudPromoteVO();

        // 先初始化UI
        if (cloudPromoteVO == null) {
            // With no promote data yet, a new VO with five blank slides is made and attached to
            // cloudShopVO, so later edits land on an object the caller holds.
            cloudPromoteVO = new CloudPromoteVO();
            slideshowList.clear();
            slideshowList.add(new SlideshowVO());
            slideshowList.add(new SlideshowVO());
            slideshowList.add(new SlideshowVO());
            slideshowList.add(new SlideshowVO());
            slideshowList.add(new SlideshowVO());
            cloudShopVO.setCloudPromoteVO(cloudPromoteVO);
        } else {
            // If the VO has no slide list, slideshowList keeps what it held and is only padded
            // below.
            if (cloudPromoteVO.getSlideshowList() != null) {
                slideshowList.clear();

                //是否需要补全商品名称
                List<Long> prodIds = new ArrayList<>();
                for (int i = 0; i < cloudPromoteVO.getSlideshowList().size(); i++) {
                    SlideshowVO slideshowVO = cloudPromoteVO.getSlideshowList().get(i);
                    // Slides whose prodId is not positive have no product and are left out of the
                    // name lookup.
                    if (slideshowVO.getProdId() > 0) {
                        prodIds.add(slideshowVO.getProdId());
                    }
                }
                if (!prodIds.isEmpty()) {
                    ProdQueryVO queryVO = new ProdQueryVO();
                    // A single request for the first page of up to 20 available products, filtered
                    // to the collected ids.
                    queryVO.setPageNum(0);
                    queryVO.setPageSize(20);
                    queryVO.setAvailable(true);
                    queryVO.setProdIds(prodIds);
                    // The tag is what onResult checks to recognise this reply.
                    HttpTask httpTask = new HttpTask<>().withUrl("/prod/pageList").withTag("/prod/pageList").withResponseType(new TypeToken<HttpResult<PageVO<ProdListVO>>>() {
                    }.getType()).withBody(queryVO);
                    HttpContainerFactory.getFragmentContainer(CloudShopCarouselFragment.this, false).addTask(httpTask)
                            .execute(new HttpContainerCallback() {

                                @Override
                                public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                                    if (requestInfo.tag.contains("/prod/pageList")) {
                                        //更新轮播条的产品
                                        PageVO<ProdListVO> pageVO = (PageVO<ProdListVO>) result.getData();
                                        List<ProdListVO> prodListVOS = pageVO.getList();
                                        if (!ParseUtils.isEmptyList(prodListVOS)) {
                                            for (ProdListVO prodListVO : prodListVOS) {
                                                // Names are matched by id onto the VO's slides;
                                                // these are the same SlideshowVO objects that addAll
                                                // places into slideshowList, so the adapter shows
                                                // the names after the refresh.
                                                for (SlideshowVO slideshowVO : cloudPromoteVO.getSlideshowList()) {
                                                    if (slideshowVO.getProdId() == prodListVO.getId()) {
                                                        slideshowVO.setProdName(prodListVO.getName());
                                                    }
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                    return true;
                                }

                                @Override
                                public void onFailure(RequestInfo info) {

                                }
                            });
                }
                slideshowList.addAll(cloudPromoteVO.getSlideshowList());
            }
            // Pads to at least five slots: e.g. three saved slides get two blank ones, giving
            // five, and six or more are left as they are. size is read once because the loop grows
            // the list.
            if (slideshowList.size() < 5) {
                int size = slideshowList.size();
                for (int i = 0; i < 5 - size; i++) {
                    SlideshowVO ss = new SlideshowVO();
                    slideshowList.add(ss);
                }
            }
        }
        // The VO receives the fragment's list, padding included, before the switch reads its flag.
        cloudPromoteVO.setSlideshowList(slideshowList);
        switch_loop_img.setState(cloudPromoteVO.isSlideshowFlag());
        adapter.notifyDataSetChanged();

        // Unpaid or expired service overrides the saved flag and shows the switch off.
        if (!payFlag || overdueFlag) {
            switch_loop_img.setState(false);
        }
        // The renewal banner depends on overdueFlag alone.
        if (overdueFlag) {
            rl_service_expire.setVisibility(View.VISIBLE);
        } else {
            rl_service_expire.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only the flags and banner; slides and switch keep their state, but the next
     * interceptClick uses the new flags.
     */
    public void updateOverdueState(CloudShopVO cloudShopVO) {
        payFlag = cloudShopVO.isPayFlag();
        overdueFlag = cloudShopVO.isOverdueFlag();
        if (overdueFlag) {
            rl_service_expire.setVisibility(View.VISIBLE);
        } else {
            rl_service_expire.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true, meaning blocked, when the service is unpaid or expired. With interceptAction
     * true it also shows a dialog whose btn_sure button opens the pay screen; with false the
     * caller only learns the answer.
     */
    @Override
    public boolean interceptClick(boolean interceptAction) {
        if (!payFlag || overdueFlag) {
            if (interceptAction) {
                MessageDialogFactory.newAlertNegativeDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId()== R.id.btn_sure){
                            PayActivity2.startPayActivity(getActivity(), null, payRequestCode);
                        }
                    }
                },getString(R.string.str_pay_appreciation_tip),R.string.cancel,R.string.quick_buy).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onOpen(SlideSwitch view) {
        // A blocked open is undone by forcing the switch back off, so the VO flag is not set; the
        // null check covers the switch moving before applyCloudShop has loaded a VO.
        if (interceptClick(true)) {
            // 未开通或已过期的用户，打开轮播开关，要弹框提示
            switch_loop_img.setState(false);
        } else if (cloudPromoteVO != null) {
            cloudPromoteVO.setSlideshowFlag(true);
        }
    }

    @Override
    public void onClose(SlideSwitch view) {
        // Closing is never blocked; it only clears the flag when a VO is loaded.
        if (cloudPromoteVO != null) {
            cloudPromoteVO.setSlideshowFlag(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 101 are handed to the adapter's image picker.
        if (requestCode == 101) {
            adapter.getImagePicker().onActivityResult2(requestCode, resultCode, data);
        }

        // The picked product arrives with its slide index in position; -1, the default when the
        // extra is missing, means no slot is updated. A null name is stored as "".
        if (resultCode == Activity.RESULT_OK && requestCode == prodPickRequestCode) {
            int position = data.getExtras().getInt("position", -1);
            long prodId = data.getLongExtra("singleChecked_id", 0L);
            String prodName = data.getStringExtra("singleChecked_name");

            if (position > -1) {
                slideshowList.get(position).setProdId(prodId);
                slideshowList.get(position).setProdName(TextUtils.isEmpty(prodName) ? "" : prodName);
                adapter.notifyItemChanged(position);
            }
        }
    }


    @OnClick({R.id.tv_example, R.id.rl_service_expire})
    protected void onClick(View view) {
        if (view.getId() == R.id.tv_example) {
            // 查看示例
            showExamplePopup();
        } else if (view.getId() == R.id.rl_service_expire) {
            // 去开通
            PayActivity2.startPayActivity(getActivity(), null, payRequestCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind must come before initViews, which uses the
        // bound views.
        View view = View.inflate(getActivity(), R.layout.fragment_cloud_shop_carousel, null);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImagePicker.getInstance();
        // The adapter is created in initViews, so this relies on the view having been created.
        adapter.getImagePicker().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // configureImagePickerForCarousel changes settings on the same getInstance() object, so
        // they are put back when the view goes away.
        resetImagePicker();
    }


    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    @Override
    protected boolean isMyEvent(String s) {
        return false;
    }

    /**
     * Builds a fresh list and adapter each time the view is created; the cast holds because
     * slideshowList is made as an ArrayList just above. Attaching itemTouchHelper enables
     * long-press reordering.
     */
    public void initViews(View root) {
        tv_loop_tip.getPaint().setFakeBoldText(true);
        tv_example.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_example.getPaint().setAntiAlias(true);
        slideshowList = new ArrayList<>();
        adapter = new SlideshowAdapter((ArrayList<SlideshowVO>) slideshowList, getActivity());
        adapter.setClickInterceptor(this);
        rv_update_img.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_update_img.addItemDecoration(new DividerItemDecoration(getActivity(), 0, 2, getResources().getColor(R.color.color_EFEFF4)));
        rv_update_img.setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(rv_update_img);
        switch_loop_img.setSlideListener(this);
    }

    //重置拍 照配置
    public void resetImagePicker() {
        //关闭裁切
        com.lzy.imagepicker.ImagePicker.getInstance().setCrop(false);
        // 恢复多选模式
        com.lzy.imagepicker.ImagePicker.getInstance().setMultiMode(true);
        //设置图片选择器中选择图片的尺寸
        com.lzy.imagepicker.ImagePicker.getInstance().setFocusWidth(280);
        // Default settings: a 280 by 280 focus frame and 800 by 800 output, with multi-select on
        // and no crop.
        com.lzy.imagepicker.ImagePicker.getInstance().setFocusHeight(280);

        com.lzy.imagepicker.ImagePicker.getInstance().setOutPutX(800);
        com.lzy.imagepicker.ImagePicker.getInstance().setOutPutY(800);
    }

    //拍照尺寸配置
    public void configureImagePickerForCarousel() {
        // Skipped when no Context is attached, since dip2px needs one. Both sides go through the
        // same conversion, so the 3:1 ratio holds up to rounding, and single select is needed for
        // crop.
        if (getContext() != null) {
            //开启裁切
            com.lzy.imagepicker.ImagePicker.getInstance().setCrop(true);

            // 设置单选，可以设置裁切
            com.lzy.imagepicker.ImagePicker.getInstance().setMultiMode(false);
            //设置图片裁切 焦距尺寸
            com.lzy.imagepicker.ImagePicker.getInstance().setFocusWidth(DensityUtils.dip2px(getContext(), cropWidth));
            com.lzy.imagepicker.ImagePicker.getInstance().setFocusHeight(DensityUtils.dip2px(getContext(), cropHeight));
            //设置裁切配置
            com.lzy.imagepicker.ImagePicker.getInstance().setOutPutX(DensityUtils.dip2px(getContext(), cropWidth));
            com.lzy.imagepicker.ImagePicker.getInstance().setOutPutY(DensityUtils.dip2px(getContext(), cropHeight));
        }
    }

    /**
     * A field initializer, so the helper exists before initViews attaches it to the RecyclerView.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        /**
         * 只允许上下拖动，不可滑动
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag up and down only; the swipe flags are 0, so rows cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        /**
         * 拖动
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves one item by adjacent swaps so the list matches the adapter's move; e.g. from 1
            // to 3: swap(1,2) then swap(2,3), so the dragged slide ends at 3 and the two it passed
            // shift up by one.
            final int fromPos = viewHolder.getAdapterPosition();
            final int toPos = target.getAdapterPosition();

            if (fromPos < toPos) {
                //向下拖动
                for (int i = fromPos; i < toPos; i++) {
                    Collections.swap(slideshowList, i, i + 1);
                }
            } else {
                for (int i = fromPos; i > toPos; i--) {
                    Collections.swap(slideshowList, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPos, toPos);
            return true;
        }

        /**
         * 滑动
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts on a long press of any row.
            return true;
        }
    });
}
