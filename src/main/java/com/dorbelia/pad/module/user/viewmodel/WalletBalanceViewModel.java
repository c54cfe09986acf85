package com.dorbelia.pad.module.user.viewmodel;

import androidx.lifecycle.o;

import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.module.user.api.ValueApi;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.u.f_2;
import io.reactivex.u.h;

public class WalletBalanceViewModel extends BasePresenter {

    /**
     * The holder is returned at once and filled later from the callbacks: the balance on success,
     * null on failure. Callers must observe it rather than read it right away, and must treat null
     * as a failed lookup.
     */
    public o<Double> getWalletBalance(){
        o<Double> o = new o<Double>();
        // The seed value 0.0 is ignored by apply; it only serves to start the balance request.
        i.B(0.0)
                .r(new h<Double, l<HttpResponse<Double>>>() {
                    @Override
                    public l<HttpResponse<Double>> apply(Double o) throws Exception {
                        return ApiClient.getInstance()
                                .getService(ValueApi.class)
                                .queryDouble(RequestHelper.getApiUrlWithToken("/bss/account/wallet/balance/get"));
                    }
                })
                .N(io.reactivex.z.a_2.c())
                .m(new f_2<io.reactivex.s.b_2>() {
                    @Override
                    public void accept(io.reactivex.s.b_2 disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .N(io.reactivex.r.b.a_2.a())
                .F(io.reactivex.r.b.a_2.a())
                .k(new io.reactivex.u.a_2() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .b(new HttpResponseObserver<Double>() {
                    @Override
                    public void onFailure(Throwable e, int errCode) {
                        // fail
                        o.m(null);
                    }

                    @Override
                    public void onSuccess(Double d) {
                        o.m(d);
                    }
                });
        return o;
    }
}
