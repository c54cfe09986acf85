/*
 * Shows the disabled specs and colors of one product and lets the user enable them again.
 * onViewReady sets up the view binding with two grid lists, reads the product id and the
 * in-progress ProdVOSubmit from the arguments and TransferStore, then asks ProdRepository for the
 * disabled entries and splits them by type into specList and colorList. Enable actions arrive
 * through request() from the binding. After a duplicate-name check against the submit object, the
 * repository call runs. On success the entry moves from the local list into the submit object's
 * spec or color list, an EventBus refresh event is posted, and the grids and empty view are
 * updated.
 */
package com.dorbelia.pad.module.product.details.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz.product.bean.ProdColorVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.pad.module.product.bridge.IProdForbidVBindingRequest;
import com.dorbelia.pad.module.product.details.PadProdDimRefreshEvent;
import com.dorbelia.pad.module.product.details.viewbinding.ProductForbidHistoryViewBinding;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProductForbidHistoryFragment extends BaseFragment implements IProdForbidVBindingRequest {
    private ProductForbidHistoryViewBinding binding;
    private ProdRepository requestHelper;

    /**
     * Both lists are only cleared, refilled or shrunk in place and never reassigned, so they stay
     * the instances passed to bindGridAdapters in onViewReady.
     */
    protected List<ProdSpecColorVO> specList = new ArrayList<>(); // 规格禁用列表
    protected List<ProdSpecColorVO> colorList = new ArrayList<>(); // 颜色禁用列表
    /**
     * Stays "0" when the fragment has no arguments, because readArguments returns early;
     * loadForbidHistory then queries with that value.
     */
    protected String prodId = "0";
    /**
     * Replaced in readArguments by whatever TransferStore returns, which may be null; every later
     * use checks for null first.
     */
    protected ProdVOSubmit prodSubmit = new ProdVOSubmit();
    private boolean changed = false;

    /**
     * Builds the argument bundle for this fragment; the "prodId" key must match the one read in
     * readArguments.
     */
    public static Bundle newInstance(String prodId) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putSerializable("prodId", prodId);
        return fragmentArgs;
    }

    @Override
    public int getLayoutId() {
        return 2131494014;
    }

    @Override
    public void onViewReady(View view, Bundle fragmentArgs) {
        binding = ProductForbidHistoryViewBinding.newInstance(this, this);
        binding.initView();
        binding.bindGridAdapters(specList, colorList);
        requestHelper = ProdRepository.getInstance();

        // Must run before loadForbidHistory, which queries with the prodId this sets.
        readArguments();

        loadForbidHistory(prodId);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        prodId = bundle.getString("prodId");
        // Enabled entries are appended to the object returned here and its disable flag is
        // recomputed on it, so the edits land on this object rather than on a new one.
        prodSubmit = TransferStore.getInstance(false).getData(ProdVOSubmit.class);
    }

    /**
     * 查询禁用的规格（色）列表
     *
     * @param prodId 商品ID
     */
    private void loadForbidHistory(String prodId) {
        // The result is delivered to onHistoryLoaded through an observer registered with this
        // fragment as owner.
        requestHelper.getSpecColors(prodId)
                .observe(this, this::onHistoryLoaded);
    }

    @Override
    public Object request(REQUEST_ACTION action, Object... args) {
        Context mContext = getContext();
        switch (action) {
            case ENABLE_SPEC:
                ProdSpecColorVO specBean = (ProdSpecColorVO) args[0];
                if (prodSubmit != null) {
                    List<ProdSpecVOSubmit> prodSpecListData = prodSubmit.getSpecList();
                    if (prodSpecListData != null) {
                        for (ProdSpecVOSubmit item : prodSpecListData) {
                            // An entry whose name already exists in the submit object's spec list
                            // is refused with a toast and no request is sent; for example, an
                            // enabled spec named "M" blocks enabling a disabled "M". Names are
                            // compared exactly with equals.
                            if (item != null && item.getName() != null && item.getName().equals(specBean.getName())) {
                                ToastUtils.showShortToast(mContext, getString(2131889971));
                                return null;
                            }
                        }
                    }
                }
                enableSpec(specBean);

                break;
            case ENABLE_COLOR:
                ProdSpecColorVO colorBean = (ProdSpecColorVO) args[0];
                if (prodSubmit != null) {
                    List<ProdSpecVOSubmit> prodColorListData = prodSubmit.getColorList();
                    if (prodColorListData != null) {
                        for (ProdSpecVOSubmit item : prodColorListData) {
                            // Same duplicate-name guard as for specs, checked against the submit
                            // object's color list.
                            if (item != null && item.getName() != null && item.getName().equals(colorBean.getName())) {
                                ToastUtils.showShortToast(mContext, getString(2131890036));
                                return null;
                            }
                        }
                    }
                }
                enableColor(colorBean);

                break;
            case BACK:
                NavigationManager.getInstance().popBack();
                break;
        }
        return null;
    }

    /**
     * 启用颜色
     */
    private void enableColor(ProdSpecColorVO prodColorVO) {
        requestHelper.enableColor(String.valueOf(prodColorVO.getId()))
                .observe(this, isSuccess -> onColorEnabled(prodColorVO, isSuccess));
    }

    /**
     * 启用规格
     */
    private void enableSpec(ProdSpecColorVO prodSpecVO) {
        requestHelper.enableSpec(String.valueOf(prodSpecVO.getId()))
                .observe(this, isSuccess -> onSpecEnabled(prodSpecVO, isSuccess));
    }

    /**
     * 颜色启用完成回调
     *
     * @param prodColorVO 颜色VO
     * @param isSuccess   操作是否成功
     */
    private void onColorEnabled(ProdSpecColorVO prodColorVO, Boolean isSuccess) {
        changed = true;
        if (ParseUtils.unboxBoolean(isSuccess)) {
            // A zero id or zero photo from the VO is sent as null rather than 0, so the new submit
            // entry carries no id or photo in that case.
            Long colorId = null;
            if (prodColorVO.getId() != 0) {
                colorId = prodColorVO.getId();
            }
            Long colorPhoto = null;
            if (prodColorVO.getPhoto() != 0) {
                colorPhoto = prodColorVO.getPhoto();
            }
            ProdSpecVOSubmit prodColor = new ProdColorVOSubmit();
            prodColor.setColorNumber(false, prodColorVO.getColorNumber());
            prodColor.setName(prodColorVO.getName());
            prodColor.setPhoto(colorPhoto);
            prodColor.setBizFlag(true);
            prodColor.setId(colorId);
            prodColor.setSeq(prodColorVO.getSeq());
            prodColor.setLabelId(prodColorVO.getLabelId());
            prodColor.setTmplId(prodColorVO.getTmplId());
            // Removed before the flag is computed, so the flag sees colorList without the entry
            // just enabled.
            colorList.remove(prodColorVO);
            if (prodSubmit != null) {
                if (prodSubmit.getColorList() == null) {
                    prodSubmit.setColorList(new ArrayList<>());
                }
                prodSubmit.getColorList().add(prodColor);
                // The flag stays true while either list still holds a disabled entry; for example,
                // enabling the last color while one spec remains leaves it true, and it turns
                // false only when both lists are empty.
                prodSubmit.setSpecColorDisableFlag(colorList.isEmpty() && specList.isEmpty() ? false : true);
            }

            // Notifies other subscribers of the change so they can refresh their views.
            EventBus.getDefault().post(new PadProdDimRefreshEvent());
            binding.notifyColorChanged();
            refreshEmptyView();
        } else {
            // A failed request leaves the entry in the disabled list and only shows a toast.
            ToastUtils.showShortToast(getActivity(), getString(2131887770));
        }
    }

    /**
     * 规格启用完成回调
     *
     * @param prodSpecVO SpecColorVO
     * @param isSuccess  操作是否成功
     */
    private void onSpecEnabled(ProdSpecColorVO prodSpecVO, Boolean isSuccess) {
        changed = true;
        if (ParseUtils.unboxBoolean(isSuccess)) {
            ProdSpecVOSubmit prodSpec = new ProdSpecVOSubmit();
            prodSpec.setName(prodSpecVO.getName());
            // Same zero-to-null rule for the id as for colors; a spec entry gets no photo.
            prodSpec.setId(prodSpecVO.getId() == 0 ? null : prodSpecVO.getId());
            prodSpec.setSeq(prodSpecVO.getSeq());
            prodSpec.setLabelId(prodSpecVO.getLabelId());
            prodSpec.setTmplId(prodSpecVO.getTmplId());
            specList.remove(prodSpecVO);
            if (prodSubmit != null) {
                if (prodSubmit.getSpecList() == null) {
                    prodSubmit.setSpecList(new ArrayList<>());
                }
                prodSubmit.getSpecList().add(prodSpec);
                // Recomputed with the same rule as after enabling a color, so it is true while
                // either list is non-empty.
                prodSubmit.setSpecColorDisableFlag(colorList.isEmpty() && specList.isEmpty() ? false : true);
            }

            EventBus.getDefault().post(new PadProdDimRefreshEvent());
            binding.notifySpecChanged();
            refreshEmptyView();
        } else {
            ToastUtils.showShortToast(getActivity(), getString(2131887770));
        }
    }

    /**
     * 刷新空余View
     */
    private void refreshEmptyView() {
        // Hides the content area only when both the color and spec lists are empty.
        binding.setContentHidden(ParseUtils.isEmptyList(colorList) && ParseUtils.isEmptyList(specList));
    }

    /**
     * 禁用列表加载结果回调
     *
     * @param prodSpecColorVOList 禁用列表
     */
    private void onHistoryLoaded(List prodSpecColorVOList) {
        // Clearing first makes each load replace the previous result instead of adding to it.
        specList.clear();
        colorList.clear();
        // Null entries and entries whose type is neither "color" nor "spec" are dropped.
        for (ProdSpecColorVO vo : (List<ProdSpecColorVO>) prodSpecColorVOList) {
            if (vo == null) continue;
            if (vo.getType().equals("color")) {
                colorList.add(vo);
            } else if (vo.getType().equals("spec")) {
                specList.add(vo);
            }
        }

        binding.notifyColorChanged();
        binding.notifySpecChanged();
        refreshEmptyView();
    }
}
