/*
 * Opens the process-out product screen with fromCache set before the parent's onCreate runs.
 */
package com.dorbelia.mobile.process.activity;

import android.os.Bundle;

public class NewProcessOutOrderProductActivity extends ProcessOutOrderProductActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromCache = true;
        super.onCreate(savedInstanceState);
    }
}
