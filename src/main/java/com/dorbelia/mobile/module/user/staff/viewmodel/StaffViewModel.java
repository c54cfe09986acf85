/*
 * Sends staff-management requests to the backend through StaffApi: creating and updating users,
 * fetching a user or a page of users, loading branches and roles, reading and saving the role
 * permission matrix, and locking or unlocking accounts. Each request method builds an RxJava chain
 * that turns a seed value into a call on an io thread. The chain registers its subscription
 * through addDisposable and delivers the result on the main thread, either into a fresh LiveData
 * or to a caller-supplied HttpCallback. The LiveData methods post null on failure, and those given
 * a Message also show the error text on its view. Shared state is limited to pageQuery, whose page
 * number fetchUserPage moves forward, resets or rolls back under the instance lock, and a UserVO
 * held through getUser and setUser.
 */
package com.dorbelia.mobile.module.user.staff.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.OwnerBranchQueryVO;
import com.dorbelia.mobile.bean.me.StuffVO;
import com.dorbelia.mobile.bean.me.User;
import com.dorbelia.mobile.module.user.staff.api.StaffApi;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.dorbelia.mobile.module.user.staff.vo.SysUserRoleVO;
import com.dorbelia.mobile.module.user.staff.vo.UserVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StaffViewModel extends BasePresenter {
    /**
     * One query object is kept for the life of this presenter. fetchUserPage sends this same
     * instance, and getPageQuery hands out this same instance, so any field set on it by a caller
     * goes out with the next page request.
     */
    private PageListUserQueryVO pageQuery = new PageListUserQueryVO();
    /**
     * Held only for getUser and setUser. None of the request methods below read it: the
     * createShopOwner parameter of the same name shadows it.
     */
    private UserVO user = new UserVO();

    /**
     * When isRefresh is true, isMore is ignored and the page resets to 0. isMore alone advances
     * the page by one, and when both flags are false the page stays where it is. For example, page
     * 2 with isMore becomes 3, and any page with isRefresh becomes 0. The page size is forced to
     * 20 on every call. The method is synchronized on this instance, the same monitor that
     * fetchUserPage's failure rollback takes, because this runs on an io thread while the rollback
     * runs on the main thread.
     */
    private synchronized void updatePageParams(boolean isRefresh, boolean isMore) {
        if (isRefresh) {
            pageQuery.setPageNum(0);
        } else if (isMore) {
            pageQuery.setPageNum(pageQuery.getPageNum() + 1);
        }
        pageQuery.setPageSize(20);
    }

    /**
     * Posts the given user to the shop-owner create endpoint with a loading indicator shown for
     * the duration. The returned LiveData receives the server's UserVO on success, or null after
     * the error text is shown.
     */
    public LiveData<UserVO> createShopOwner(Message msg, UserVO user) {
        MutableLiveData<UserVO> liveData = new MutableLiveData<>();
        // The map step returns its input unchanged, so the request body is exactly the user passed
        // in.
        Observable.just(user)
                .map(new Function<UserVO, UserVO>() {
                    @Override
                    public UserVO apply(UserVO user) throws Exception {
                        return user;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UserVO, ObservableSource<HttpResponse<UserVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<UserVO>> apply(UserVO user) throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .createShopOwner(RequestHelper.getApiUrlWithToken("/sys/user/shopowner/create"), user);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Because of the mainThread subscribeOn that follows, this subscribe callback
                    // runs on the main thread, so showLoading touches the view from the UI thread.
                    // The io subscribeOn above it still moves the network call onto an io thread.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        msg.getView()
                                .showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // doFinally runs after success, after an error, or when the subscription is
                    // disposed, so the indicator is hidden on every path that showLoading started.
                    @Override
                    public void run() throws Exception {
                        msg.getView()
                                .hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<UserVO>() {
                    // The observer is typed on the payload rather than on the HttpResponse
                    // wrapper, so the value posted here is the response data itself.
                    @Override public void onSuccess(UserVO userVO) {
                        liveData.setValue(userVO);
                    }

                    // Null marks failure for observers, and it is posted only after the message
                    // has been shown.
                    @Override public void onFailure(Throwable e, int errorType) {
                        msg.getView()
                                .showMessage(Message.ofText(e.getMessage()));
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }

    /**
     * Loads the whole role permission matrix with a loading indicator shown. The seed value 1 only
     * starts the chain and is never sent. On failure null is posted and, unlike the other Message
     * methods, no error text is shown.
     */
    public LiveData<RolePermissionVO> getRolePermissionMatrix(Message msg) {
        MutableLiveData<RolePermissionVO> result = new MutableLiveData<>();
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<HttpResponse<RolePermissionVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<RolePermissionVO>> apply(Integer user) throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getRolePermissionMatrix(RequestHelper.getApiUrlWithToken("/sys/role/permission/matrix/get"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        msg.getView()
                                .showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        msg.getView()
                                .hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<RolePermissionVO>() {
                    @Override public void onFailure(Throwable e, int errorType) {
                        result.setValue(null);
                    }

                    @Override public void onSuccess(RolePermissionVO vo) {
                        result.setValue(vo);
                    }
                });

        return result;
    }

    /**
     * Loads one user by id without a loading indicator. The id travels as the only field set on a
     * new UserVO request body. Failures show the error text and post null.
     */
    public LiveData<UserVO> fetchUser(Message msg, long userId) {
        MutableLiveData<UserVO> result = new MutableLiveData<>();
        Observable.just(userId)
                .flatMap(new Function<Long, ObservableSource<HttpResponse<UserVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<UserVO>> apply(Long userId) throws Exception {
                        // A new UserVO is built for each request. The id is copied into it on the
                        // io thread, inside flatMap, when the chain is subscribed.
                        UserVO param = new UserVO();
                        param.setId(userId);
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getUser(RequestHelper.getApiUrlWithToken("/sys/user/get"), param);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<UserVO>() {
                    @Override public void onSuccess(UserVO userVO) {
                        result.setValue(userVO);
                    }

                    @Override public void onFailure(Throwable e, int errorType) {
                        msg.getView()
                                .showMessage(Message.ofText(e.getMessage()));
                        result.setValue(null);
                    }
                });

        return result;
    }

    /**
     * Returns the live shared query, not a copy, so edits made through it change later page
     * requests.
     */
    public PageListUserQueryVO getPageQuery() {
        return pageQuery;
    }

    public UserVO getUser() {
        return user;
    }

    /**
     * Loads the owner's branches sorted by seq in ascending order, without a loading indicator.
     * Observers see null for a failed request, a missing page, a missing list or an empty list
     * alike, and receive a list only when it has at least one entry.
     */
    public LiveData<List<BranchInfoListVO>> getBranchList(Message msg) {
        MutableLiveData<List<BranchInfoListVO>> result = new MutableLiveData<>();
        Observable.just(new OwnerBranchQueryVO())
                .flatMap(new Function<OwnerBranchQueryVO, ObservableSource<HttpResponse<PageVO<BranchInfoListVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<BranchInfoListVO>>> apply(OwnerBranchQueryVO pageVO)
                            throws Exception {
                        // The sort is added to a fresh OwnerBranchQueryVO created for each call,
                        // so sort entries never pile up across calls.
                        pageVO.addSortList(QuerySortVO.build()
                                .setSortColumn("seq")
                                .setSortOrder("asc"), true);
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getBranchPageList(RequestHelper.getApiUrlWithToken("/crm/owner/branch/pageList"), pageVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<PageVO<BranchInfoListVO>>() {
                    @Override public void onSuccess(PageVO<BranchInfoListVO> pageVO) {
                        // A page whose list has size 0 goes down the null branch, exactly as a
                        // missing page does.
                        if (pageVO == null || pageVO.getList() == null || pageVO.getList()
                                .size() == 0) {
                            result.setValue(null);
                        } else {
                            result.setValue(pageVO.getList());
                        }
                    }

                    @Override public void onFailure(Throwable e, int errorType) {
                        msg.getView()
                                .showMessage(Message.ofText(e.getMessage()));
                        result.setValue(null);
                    }
                });
        return result;
    }

    /**
     * Requests the cached username list and passes the raw HttpResponse stream straight to the
     * callback, so the callback handles success, error and completion itself. showAll is copied
     * into nobindingFlag before the request is sent. No loading indicator is shown.
     */
    public void listCachedUsers(HttpCallback<HttpResponse<List<UsernameVO>>> callback, boolean showAll) {
        Observable.just(new UsernameQueryVO())
                .map(new Function<UsernameQueryVO, UsernameQueryVO>() {
                    @Override
                    public UsernameQueryVO apply(UsernameQueryVO usernameQueryVO) throws Exception {
                        usernameQueryVO.setNobindingFlag(showAll);
                        return usernameQueryVO;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UsernameQueryVO, ObservableSource<HttpResponse<List<UsernameVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<UsernameVO>>> apply(UsernameQueryVO usernameQueryVO)
                            throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getUserCacheList(RequestHelper.getApiUrlWithToken("/sys/user/cacheList"), usernameQueryVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads the roles of one branch, with the branch id written as text into the branchId
     * placeholder of the path rather than sent in a body. The raw response goes straight to the
     * callback.
     */
    public void fetchRolesByBranch(HttpCallback<HttpResponse<List<RoleVO>>> callback, long branchId) {
        Observable.just(branchId)
                .flatMap(new Function<Long, ObservableSource<HttpResponse<List<RoleVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<RoleVO>>> apply(Long id) throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getBranchRoles(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/sys/role/list/{branchId}", String.valueOf(id))));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads the roles assigned to one user through a path built from the id. There is no Message
     * parameter, so a failure only posts null and shows no text.
     */
    public LiveData<List<RoleVO>> fetchUserRoles(long userId) {
        MutableLiveData<List<RoleVO>> result = new MutableLiveData<>();

        Observable.just(userId)
                .flatMap(new Function<Long, ObservableSource<HttpResponse<List<RoleVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<RoleVO>>> apply(Long user) throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getUserRoles(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/sys/user/role/{userId}/list", String.valueOf(user))));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<RoleVO>>() {
                    @Override public void onFailure(Throwable e, int errorType) {
                        result.setValue(null);
                    }

                    @Override public void onSuccess(List<RoleVO> roleVOS) {
                        result.setValue(roleVOS);
                    }
                });
        return result;
    }

    /**
     * Loads one page of users into the callback, which may be null. The page is moved inside map,
     * so the counter changes when the chain is subscribed on the io thread, not when this method
     * is called. Success sends the PageVO to onNext and completion calls onComplete. Failure sends
     * the error to onError after the rollback below.
     */
    public void fetchUserPage(HttpCallback<PageVO<PageListUserVO>> callback,
            boolean isRefresh,
            boolean isMore) {
        // The shared pageQuery is both the seed and the request body, so the page number sent is
        // the one updatePageParams has just set.
        Observable.just(pageQuery)
                .map(new Function<PageListUserQueryVO, PageListUserQueryVO>() {
                    @Override
                    public PageListUserQueryVO apply(PageListUserQueryVO pageListUserQueryVO) throws Exception {
                        updatePageParams(isRefresh, isMore);
                        return pageListUserQueryVO;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PageListUserQueryVO, ObservableSource<HttpResponse<PageVO<PageListUserVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<PageVO<PageListUserVO>>> apply(PageListUserQueryVO pageListUserQueryVO)
                            throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .getUserPageList(RequestHelper.getApiUrlWithToken("/sys/user/pageList"), pageListUserQueryVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<PageVO<PageListUserVO>>() {
                    // Only the unwrapped PageVO reaches the callback. It is forwarded even when it
                    // is null.
                    @Override public void onSuccess(PageVO<PageListUserVO> pageListUserVOPageVO) {
                        if (callback != null) {
                            callback.onNext(pageListUserVOPageVO);
                        }
                    }

                    // Completion is forwarded after the base observer's own handling. A failed
                    // request goes to onFailure instead.
                    @Override public void onComplete() {
                        super.onComplete();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override public void onFailure(Throwable e, int errorType) {
                        // a failed load-more steps the page back so the same page is requested again
                        if (!isRefresh && isMore) {
                            // The rollback takes the same lock as updatePageParams, which runs on
                            // another thread. For example, the page is at 3, a load-more moves it
                            // to 4, and the request fails, so the page returns to 3. A refresh
                            // failure is not rolled back, so the page stays at 0.
                            synchronized (StaffViewModel.this) {
                                pageQuery.setPageNum(pageQuery.getPageNum() - 1);
                            }
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });

    }

    /**
     * Saves an edited permission matrix with a loading indicator shown. The result is narrowed so
     * that observers see true only for an explicit true from the server. A false result, a null
     * result and a failure all post null, so false is never posted.
     */
    public LiveData<Boolean> updateRolePermission(Message msg, RolePermissionVO user) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        Observable.just(user)
                .flatMap(new Function<RolePermissionVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(RolePermissionVO rolePermissionVO) throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .updateRolePermissionMatrix(RequestHelper.getApiUrlWithToken("/sys/role/permission/matrix/update"), rolePermissionVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        msg.getView()
                                .showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        msg.getView()
                                .hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override public void onSuccess(Boolean aBoolean) {
                        if (aBoolean == null || !aBoolean) {
                            result.setValue(null);
                        } else {
                            result.setValue(true);
                        }
                    }

                    @Override public void onFailure(Throwable e, int errorType) {
                        msg.getView()
                                .showMessage(Message.ofText(e.getMessage()));
                        result.setValue(null);
                    }
                });
        return result;
    }

    /**
     * Saves a user and then that user's roles in up to three chained calls, under one loading
     * indicator. First, a user whose id is null or 0 has its username checked. Next, the user is
     * created or updated depending on that id. Last, the roles are written using the id the server
     * returns. Any error along the way shows its text and posts null.
     */
    public LiveData<Boolean> saveUserWithRoles(Message msg, UserVO userVO, List<RoleVO> roleVOS) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        Observable.just(userVO)
                .flatMap(new Function<UserVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(UserVO uservo) throws Exception {
                        // new users need a username availability check; existing users skip it
                        if (uservo.getUser().getId() == null || uservo.getUser().getId() == 0) {
                            return ApiClient.getInstance()
                                    .getService(StaffApi.class)
                                    .checkUsernameExist(RequestHelper.getApiUrlWithToken("/direct/sys/user/exist/check/" + uservo.getUser()
                                            .getUsername()));
                        } else {
                            // An existing user gets a synthetic response with data set to true.
                            // This lets the next step take its proceed branch without a network
                            // call.
                            HttpResponse<Boolean> rsp = new HttpResponse<>();
                            rsp.data = true;
                            return Observable.just(rsp);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        msg.getView()
                                .showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResponse<Boolean>, Observable<HttpResponse<UserVO>>>() {
                    @Override public Observable<HttpResponse<UserVO>> apply(HttpResponse<Boolean> aBoolean)
                            throws Exception {
                        // Only a check result whose data is exactly true lets the save go on. Null
                        // or false is treated as a username that is already taken.
                        if (aBoolean.data != null && aBoolean.data) {
                            // The same id test as the check step picks the endpoint: an id that is
                            // neither null nor 0 updates, and anything else creates.
                            if (userVO.getUser().getId() != null && userVO.getUser()
                                    .getId() != 0) {
                                return ApiClient.getInstance()
                                        .getService(StaffApi.class)
                                        .updateUser(RequestHelper.getApiUrlWithToken("/sys/user/update"), userVO);
                            } else {
                                return ApiClient.getInstance()
                                        .getService(StaffApi.class)
                                        .createUser(RequestHelper.getApiUrlWithToken("/sys/user/create"), userVO);
                            }

                        } else {
                            // A Context is taken from the view root, either the root itself when
                            // it is an Activity or the Fragment's context. It is used to load the
                            // localized username-taken text. Throwing here turns that text into
                            // the chain error that onFailure shows.
                            Context context = null;
                            if (msg.getView()
                                    .getRoot() instanceof Activity) {
                                context = (Activity) msg.getView()
                                        .getRoot();
                            } else if (msg.getView()
                                    .getRoot() instanceof Fragment) {
                                context = ((Fragment) msg.getView()
                                        .getRoot()).getContext();
                            }
                            if (context != null) {
                                throw new RuntimeException(context.getString(R.string.username_exist));
                            }
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<UserVO>, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(HttpResponse<UserVO> httpResponse) throws Exception {

                        if (httpResponse == null || httpResponse.data == null) {
                            return null;
                        }

                        // The role payload takes its id from the user the server returned, so a
                        // newly created user's new id is used. The branch id comes from the userVO
                        // passed in, and the role list is the roleVOS passed in.
                        SysUserRoleVO updateRoleVO = new SysUserRoleVO();
                        updateRoleVO.setId(httpResponse.data.getUser()
                                .getId());
                        updateRoleVO.setRole(roleVOS);
                        updateRoleVO.setBranchId(userVO.getUser()
                                .getBranchId());
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .updateUserRoles(RequestHelper.getApiUrlWithToken("/sys/user/role/update"), updateRoleVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        msg.getView()
                                .hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    // Unlike updateRolePermission, the server's Boolean is posted as-is, so false
                    // and null can both reach observers on success.
                    @Override public void onSuccess(Boolean aBoolean) {
                        result.setValue(aBoolean);
                    }

                    @Override public void onFailure(Throwable e, int errorType) {
                        msg.getView()
                                .showMessage(Message.ofText(e.getMessage()));
                        result.setValue(null);
                    }
                });
        return result;
    }

    /**
     * Replaces the held user and returns this presenter, so calls can be chained.
     */
    public StaffViewModel setUser(UserVO user) {
        this.user = user;
        return this;
    }

    /**
     * Locks or unlocks one account by sending a StuffVO whose User carries only the id, the branch
     * id and the lock flag. newStatus true sends "N" and false sends "Y", so passing true clears
     * the lock. The call goes to the same update path that saveUserWithRoles uses, with this
     * smaller body. The server's User is posted on success, and null is posted after the error
     * text on failure. The method returns the MutableLiveData type itself rather than LiveData.
     */
    public MutableLiveData<User> updateUserStatus(Message msg, final long userId, final long branchId, final boolean newStatus) {
        MutableLiveData<User> result = new MutableLiveData<>();
        Observable.just(new StuffVO())
                .map(new Function<StuffVO, StuffVO>() {
                    @Override
                    public StuffVO apply(StuffVO stuffVO) throws Exception {
                        // This local User is separate from the held UserVO field and is built new
                        // for each call, on the io thread when the chain is subscribed.
                        User user = new User();
                        user.setId(userId);
                        user.setLocked(newStatus ? "N" : "Y");
                        user.setBranchId(branchId);
                        stuffVO.setUser(user);
                        return stuffVO;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<StuffVO, ObservableSource<HttpResponse<User>>>() {
                    @Override
                    public ObservableSource<HttpResponse<User>> apply(StuffVO stuffVO) throws Exception {
                        return ApiClient.getInstance()
                                .getService(StaffApi.class)
                                .updateStuff(RequestHelper.getApiUrlWithToken("/sys/user/update"), stuffVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        msg.getView()
                                .showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        msg.getView()
                                .hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<User>() {
                    @Override public void onSuccess(User aBoolean) {
                        result.setValue(aBoolean);
                    }

                    @Override public void onFailure(Throwable e, int errorType) {
                        msg.getView()
                                .showMessage(Message.ofText(e.getMessage()));
                        result.setValue(null);
                    }
                });
        return result;
    }

}
