/*
 * Runs address requests through RxJava chains that show the host view's loading indicator when
 * subscribed and hide it in doFinally, registering each subscription with the presenter through
 * addDisposable. saveAddress wraps a detail string in an AddressVO, posts it to a URL the caller
 * supplies and hands the response to the caller's observer. loadAreaAddress fetches province, city
 * and region lists for a district key. It reshapes them into three index-aligned nested lists and
 * delivers the result through a LiveData that it returns at once and fills later.
 */
package com.zalvania.base.common.address;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvania.base.common.api.CommonApi;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.component.area.AreaAddress;
import com.zalvania.base.component.area.City;
import com.zalvania.base.component.area.Province;
import com.zalvania.base.component.area.ProvinceBean;
import com.zalvania.base.component.area.Region;
import com.zalvania.base.component.area.SelectAddress;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.util.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressService extends BasePresenter {

    /**
     * The request runs on the executor from SchedulerProvider because that subscribeOn sits
     * closest to the source. The later subscribeOn(mainThread) only decides where doOnSubscribe
     * runs, so showLoading is called on the main thread.
     */
    public void saveAddress(final Message message, final HttpResponseObserver<AddressVO> callback, final String url, String addressDetail) {
        Observable.just(addressDetail)
                .flatMap(new Function<String, ObservableSource<HttpResponse<AddressVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<AddressVO>> apply(String s) throws Exception {
                        // The body carries only the detail text; every other AddressVO field keeps
                        // its default.
                        AddressVO addressVO = new AddressVO();
                        addressVO.setAddressDetail(s);
                        return ApiClient.getInstance().getService(CommonApi.class)
                                .submitAddress(url, addressVO);
                    }
                })
                .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the disposable with the presenter lets this request be
                        // cancelled together with the presenter's other subscriptions.
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after completion, error or disposal, so the indicator is
                        // hidden on every outcome.
                        message.getView().hideLoading();
                    }
                })
                .subscribe(callback);
    }

    /**
     * An empty district returns a LiveData that never receives a value, with no request and no
     * loading indicator. municipalCityText must be non-null because the map step calls equals on
     * it; otherwise the mapping fails with an error instead of producing a value.
     */
    public LiveData<AreaAddress> loadAreaAddress(final Message message, String district, final String direction, final String municipalCityText) {
        final MutableLiveData<AreaAddress> result = new MutableLiveData<>();

        if (TextUtils.isEmpty(district)) {
            return result;
        }

        Observable.just(district)
                .flatMap(new Function<String, ObservableSource<HttpResponse<SelectAddress>>>() {
                    @Override
                    public ObservableSource<HttpResponse<SelectAddress>> apply(String s) throws Exception {
                        // The district string itself is passed as the request URL.
                        return ApiClient.getInstance().getService(CommonApi.class)
                                .fetchAddresses(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<SelectAddress>, AreaAddress>() {
                    @Override
                    public AreaAddress apply(HttpResponse<SelectAddress> response) throws Exception {
                        // If data or any of the three lists is missing, this empty AreaAddress is
                        // returned, so observers get an object whose lists were never set.
                        AreaAddress areaAddress = new AreaAddress();
                        if (response.data != null) {
                            List<Province> proList = response.data.getProvince();
                            List<City> cities = response.data.getCity();
                            List<Region> regions = response.data.getRegion();
                            if (proList != null && cities != null && regions != null) {
                                List<ProvinceBean> provinceBeanList = new ArrayList<>();
                                List<List<String>> cityList = new ArrayList<>();
                                List<List<List<String>>> districtList = new ArrayList<>();

                                // Index i in provinceBeanList, cityList and districtList always
                                // refers to the same province, and index j inside cityList[i] and
                                // districtList[i] to the same city. Example: province proID 1 has
                                // cities 10 and 11, and regions A and B have cityID 10. That gives
                                // cityList[0] = [name10, name11] and districtList[0] =
                                // [[direction, A, B], [direction]].
                                for (Province proItem : proList) {
                                    ProvinceBean provinceBean = new ProvinceBean(proItem.getName());
                                    provinceBeanList.add(provinceBean);
                                    List<String> cityIndex = new ArrayList<>();
                                    List<List<String>> districtIndex = new ArrayList<>();

                                    // Every city is scanned for every province, and every region
                                    // for every matching city, so the work grows with the product
                                    // of the list sizes.
                                    for (City cityItem : cities) {
                                        if (proItem.getProID() == cityItem.getProID()) {
                                            cityIndex.add(cityItem.getName());
                                            List<String> districts = new ArrayList<>();
                                            // For the province whose name equals
                                            // municipalCityText, each city gets an empty district
                                            // list: the index alignment is kept, but no districts
                                            // are offered.
                                            if (!municipalCityText.equals(proItem.getName())) {
                                                // direction is placed first in each non-empty
                                                // district list, ahead of the region names.
                                                districts.add(direction);
                                                for (Region region : regions) {
                                                    if (region.getCityID() == cityItem.getCityID()) {
                                                        districts.add(region.getDisName());
                                                    }
                                                }
                                            }
                                            // Added even when empty, so districtIndex stays
                                            // aligned with cityIndex.
                                            districtIndex.add(districts);
                                        }
                                    }

                                    districtList.add(districtIndex);
                                    cityList.add(cityIndex);
                                }

                                areaAddress.setProvinceBeanList(provinceBeanList);
                                areaAddress.setCityList(cityList);
                                areaAddress.setDistrictList(districtList);
                            }
                        }
                        return areaAddress;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpCallback<AreaAddress>() {
                    @Override
                    public void onNext(AreaAddress areaAddress) {
                        // Only onNext writes to this LiveData, so a failed request leaves it
                        // without a value.
                        result.postValue(areaAddress);
                    }
                });
        return result;
    }
}
