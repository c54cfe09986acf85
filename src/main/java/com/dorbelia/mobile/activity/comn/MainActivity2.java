/*
 * Adds nothing to BaseMainActivity; all behaviour is inherited.
 */
package com.dorbelia.mobile.activity.comn;

public class MainActivity2 extends BaseMainActivity {

}
