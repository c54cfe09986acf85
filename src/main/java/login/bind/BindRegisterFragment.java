/*
 * Hosts the bind-register page. newInstance puts the login type and refresh token in the arguments
 * bundle. onViewReady then passes them to BindRegisterController and calls bindViews.
 */
package login.bind;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz_login.controller.BindRegisterController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.biz_login.R;

public class BindRegisterFragment extends BaseFragment {

    public static BindRegisterFragment newInstance(String loginType, String refreshToken) {
        BindRegisterFragment fragment = new BindRegisterFragment();
        Bundle args = new Bundle();
        args.putString("loginType", loginType);
        args.putString("refreshToken", refreshToken);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindWithArguments(){
        BindRegisterController controller = getPageByClass(BindRegisterController.class);
        // With no controller found, the arguments are ignored and bindViews never runs.
        if (controller != null) {
            // Reads the same keys newInstance wrote; getArguments() assumes the fragment was
            // created through newInstance.
            controller.setLoginType(getArguments().getString("loginType"));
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
        return R.layout.fragment_bind_register;
    }
}
