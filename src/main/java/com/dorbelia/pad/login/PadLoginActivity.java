package com.dorbelia.pad.login;

import com.dorbelia.biz_login.ui.activity.BaseLoginActivity2;

/**
 * The tablet's login page. AccountSession.openEntryPage and LoginSession.reset() open it by name on a
 * tablet; it is the shared login screen (unlike the phone's LoginActivity, it keeps no "inLogin" flag,
 * which tablets never read).
 */
public class PadLoginActivity extends BaseLoginActivity2 {
}
