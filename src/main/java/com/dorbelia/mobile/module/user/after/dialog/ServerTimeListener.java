/*
 * Callback that receives the service time chosen in a picker.
 */
package com.dorbelia.mobile.module.user.after.dialog;

import com.dorbelia.mobile.module.user.after.vo.ServerTimeVo;

public interface ServerTimeListener {

    void onServerTimeSelected(ServerTimeVo serverTimeVo);
}
