package com.dorbelia.pad.login;

import com.dorbelia.mobile.activity.comn.LoginActivity;

/**
 * The tablet's login page. AccountSession.openEntryPage and LoginSession.reset() open it by name on a
 * tablet; it is the app's login screen (a LoginActivity, which the login's own "quitApp" event leaves
 * open, see MZService.postEvent; the "inLogin" flag it keeps is read on phones only).
 */
public class PadLoginActivity extends LoginActivity {
}
