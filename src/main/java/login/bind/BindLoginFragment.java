/*
 * Hosts the bind-login page. newInstance puts the auth code and refresh token in the arguments
 * bundle. onViewReady then hands both to BindLoginController and calls bindViews.
 */
package login.bind;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz_login.controller.BindLoginController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.biz_login.R;

public class BindLoginFragment extends BaseFragment {

    public static BindLoginFragment newInstance(String authCode, String refreshToken) {
        BindLoginFragment fragment = new BindLoginFragment();
        Bundle args = new Bundle();
        // The auth code is stored under the key "loginType", and bindWithArguments reads that same
        // key, so the two must stay matched.
        args.putString("loginType", authCode);
        args.putString("refreshToken", refreshToken);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindWithArguments(){
        BindLoginController controller = getPageByClass(BindLoginController.class);
        // If no BindLoginController is found, nothing is bound and the page stays inert.
        if (controller != null) {
            controller.setAuthCode(getArguments().getString("loginType"));
            controller.setRefreshToken(getArguments().getString("refreshToken"));
            controller.bindViews();
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        bindWithArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_login;
    }
}
