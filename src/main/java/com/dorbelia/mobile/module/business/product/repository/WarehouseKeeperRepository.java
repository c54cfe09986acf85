/*
 * Loads the users who can act as warehouse keepers and hands them back through a LiveData that
 * starts empty and is set once when the request ends. The query asks for users by role. It adds
 * the caller's branch ids only when the account is multi-branch and the global show-all-store-data
 * setting is off. The request runs on an io thread and its disposable goes to addDisposable.
 * Results and failure messages are delivered on the main thread, and empty results and failures
 * both reach observers as null.
 */
package com.dorbelia.mobile.module.business.product.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.module.business.product.api.WarehouseKeeperApi;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 仓管员 Repository
 */
public class WarehouseKeeperRepository extends BasePresenter {

    /**
     * 加载用户数据
     */
    public LiveData<List<EmployUserVO>> loadUsers(Message message, List<Long> branchIds) {
        // Returned right away; observers see a value only after the request completes.
        final MutableLiveData<List<EmployUserVO>> liveData = new MutableLiveData<>();
        // Wrapping the query in just plus flatMap defers the settings checks and request creation
        // until subscription, so they run on the io scheduler.
        Observable.just(new UsernameQueryVO())
                .flatMap(new Function<UsernameQueryVO, ObservableSource<HttpResponse<List<EmployUserVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<EmployUserVO>>> apply(UsernameQueryVO usernameQueryVO) throws Exception {
                        usernameQueryVO.setSearchNameByRole("Y"); // 根据角色查询用户数据
                        // For example, a multi-branch account with show-all off sends branchIds; a
                        // single-branch account, or one with show-all on, sends no branch filter
                        // and ignores branchIds.
                        if (PrintDataManager.getInstance().isMultiBranch() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
                            usernameQueryVO.setBranchIds(branchIds);
                        }
                        return ApiClient.getInstance().create(WarehouseKeeperApi.class).queryUsers(RequestHelper.getApiUrlWithToken("/sys/user/cacheList"), usernameQueryVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This callback runs on the main thread, where the outer subscribeOn
                        // places the subscription, while the request itself stays on io because
                        // the subscribeOn nearest the source takes effect.
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<EmployUserVO>>() {
                    @Override
                    public void onSuccess(List<EmployUserVO> userVOS) {
                        // An empty list becomes null, the same value a failure sets, so observers
                        // cannot tell "no users" from an error.
                        if (null == userVOS || userVOS.size() == 0) {
                            liveData.setValue(null);
                        } else {
                            liveData.setValue(userVOS);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The error text is shown through the message host before null is posted;
                        // observeOn keeps both on the main thread, which setValue requires.
                        message.getHost().showMessage(Message.text(e.getMessage()));
                        liveData.setValue(null);
                    }

                });
        return liveData;
    }

}
