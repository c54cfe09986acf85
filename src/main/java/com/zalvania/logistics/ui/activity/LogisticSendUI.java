/*
 * Activity with no members of its own; all behavior comes from LogisticsBaseActivity.
 */
package com.zalvania.logistics.ui.activity;

public class LogisticSendUI extends LogisticsBaseActivity {
}
