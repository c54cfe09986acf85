/*
 * A PopupWindow subclass that declares nothing beyond what PopupWindow provides.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.widget.PopupWindow;

public class BasePopup extends PopupWindow {
}
