/*
 * Drives the cloud-warehouse package list. Each row is a MealType wrapper, and its type field
 * chooses which of five registered item providers draws it. getItemType reads that type for each
 * position, and MealType's getters never return null for the wrapped view objects.
 * setSubscribeRentalSetRstVO unpacks one subscription set into the title and four sub-objects, so
 * one set can feed rows of several types. Constructing the adapter also changes the rounding of
 * the shared static amount formatter.
 */
package com.dorbelia.mobile.module.user.meal.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.adapter.provider.CloudMealContainerCountProvider;
import com.dorbelia.mobile.module.user.meal.adapter.provider.MealVolumeProvider;
import com.dorbelia.mobile.module.user.meal.adapter.provider.CloudMealPackageProvider;
import com.dorbelia.mobile.module.user.meal.adapter.provider.CloudMealValueVolumeProvider;
import com.dorbelia.mobile.module.user.meal.adapter.provider.CloudMealContainerPackageProvider;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalContainerCountVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalContainerPackageVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalPackageGroupVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetRstVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalValueVolumeVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.List;

/**
 * 多种类型的云仓服务对象列表类型适配器
 */
public class CloudWarehouseMealAdapter extends BaseProviderMultiAdapter<CloudWarehouseMealAdapter.MealType> {

    public CloudWarehouseMealAdapter() {
        // Each provider handles one item type, and rows are routed by the value getItemType
        // returns, so every MealType's type must match one of these.
        addItemProvider(new CloudMealPackageProvider());
        addItemProvider(new MealVolumeProvider());
        addItemProvider(new CloudMealValueVolumeProvider());
        addItemProvider(new CloudMealContainerPackageProvider());
        addItemProvider(new CloudMealContainerCountProvider());
        // Registers these child views so that taps on them reach the adapter's item-child click
        // listener rather than only the row click.
        addChildClickViewIds(R.id.txv_nextAlter, R.id.txv_nextCancel, R.id.lay_nextGuaranteeFee, R.id.txv_nextStatus);
        // amountFormat is static, so HALF_UP applies to every later use, including
        // CurrentMealAdapter and ChangeLogAdapter. Under HALF_UP a value exactly halfway rounds
        // away from zero; for example, 2.345 kept to two decimals becomes 2.35.
        BigDecimalUtils.amountFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    protected int getItemType(List<? extends MealType> list, int position) {
        // A row whose type was never set has type 0 and goes to the provider for item type 0.
        return list.get(position).getItemType();
    }

    /**
     * <p>多种适配类型的对象
     */
    public static class MealType implements Serializable, MultiItemEntity {
        /**
         * Stays 0 until setType is called; getItemType and getType both return it.
         */
        private int type = 0;
        private String title;
        private long id;

        private boolean localCurrentMonth;
        private boolean showTitle = false;

        private SubscribeRentalSetRstVO subscribeRentalSetRstVO;
        private SubscribeRentalContainerCountVO containerCountVO;
        private SubscribeRentalContainerPackageVO containerPackageVO;
        private SubscribeRentalPackageGroupVO packageGroupVO;
        private SubscribeRentalValueVolumeVO valueVolumeVO;

        /**
         * The setters return this, so a row is built by chaining calls such as
         * MealType.build().setType(...).setSubscribeRentalSetRstVO(...).
         */
        public static MealType build() {
            return new MealType();
        }

        public SubscribeRentalContainerPackageVO getContainerPackageVO() {
            // Lazy creation means callers always get an object, even an empty one when nothing was
            // set or a null was set. The same pattern holds for the other sub-objects and the
            // subscription set.
            if (containerPackageVO == null) {
                containerPackageVO = new SubscribeRentalContainerPackageVO();
            }
            return containerPackageVO;
        }

        public MealType setContainerPackageVO(SubscribeRentalContainerPackageVO containerPackageVO) {
            this.containerPackageVO = containerPackageVO;
            return this;
        }

        public SubscribeRentalPackageGroupVO getPackageGroupVO() {
            if (packageGroupVO == null) {
                packageGroupVO = new SubscribeRentalPackageGroupVO();
            }
            return packageGroupVO;
        }

        public MealType setPackageGroupVO(SubscribeRentalPackageGroupVO packageGroupVO) {
            this.packageGroupVO = packageGroupVO;
            return this;
        }

        public SubscribeRentalSetRstVO getSubscribeRentalSetRstVO() {
            if (subscribeRentalSetRstVO == null) {
                subscribeRentalSetRstVO = new SubscribeRentalSetRstVO();
            }
            return subscribeRentalSetRstVO;
        }

        public MealType setSubscribeRentalSetRstVO(SubscribeRentalSetRstVO subscribeRentalSetRstVO) {
            this.subscribeRentalSetRstVO = subscribeRentalSetRstVO;
            // The argument must be non-null because its getters are called directly. The title
            // becomes the warehouse name, each sub-object replaces the one held before, and a null
            // sub-object is turned into an empty one by the matching getter on first read.
            setTitle(subscribeRentalSetRstVO.getWmsWarehouseName());
            setContainerCountVO(subscribeRentalSetRstVO.getContainerCountVO());
            setContainerPackageVO(subscribeRentalSetRstVO.getContainerPackageVO());
            setPackageGroupVO(subscribeRentalSetRstVO.getPackageGroupVO());
            setValueVolumeVO(subscribeRentalSetRstVO.getValueVolumeVO());
            return this;
        }

        public SubscribeRentalValueVolumeVO getValueVolumeVO() {
            if (valueVolumeVO == null) {
                valueVolumeVO = new SubscribeRentalValueVolumeVO();
            }
            return valueVolumeVO;
        }

        public MealType setValueVolumeVO(SubscribeRentalValueVolumeVO valueVolumeVO) {
            this.valueVolumeVO = valueVolumeVO;
            return this;
        }

        public boolean isLocalCurrentMonth() {
            return localCurrentMonth;
        }

        public MealType setLocalCurrentMonth(boolean localCurrentMonth) {
            this.localCurrentMonth = localCurrentMonth;
            return this;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public MealType setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public long getId() {
            return id;
        }

        public MealType setId(long id) {
            this.id = id;
            return this;
        }

        public SubscribeRentalContainerCountVO getContainerCountVO() {
            if (containerCountVO == null) {
                containerCountVO = new SubscribeRentalContainerCountVO();
            }
            return containerCountVO;
        }

        public MealType setContainerCountVO(SubscribeRentalContainerCountVO containerCountVO) {
            this.containerCountVO = containerCountVO;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public MealType setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public int getType() {
            return type;
        }

        public MealType setType(int type) {
            this.type = type;
            return this;
        }
    }
}
