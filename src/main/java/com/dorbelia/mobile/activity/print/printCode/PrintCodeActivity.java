/*
 * Hosts the bar code settings screen: onCreate builds the view binding, which loads the stored
 * settings, and then the presenter. The binding reports a save through savePrintCode, which
 * forwards it to the presenter. After the server accepts it, the presenter calls onPrintFinished
 * and the screen closes. onDestroy releases the presenter's HTTP client and unbinds the views.
 */
package com.dorbelia.mobile.activity.print.printCode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.PrintBarCodeVO;

public class PrintCodeActivity extends BaseActivity implements PrintFinishListener, PrintCodeSaver {
    private PrintCodeVBinding binding;
    private PrintCodePresenter printPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrintCodeActivity.class));
    }

    private void initPresenter() {
        printPresenter = PrintCodePresenter.create(this);
        printPresenter.init(this);
    }

    private void initBinding() {
        binding = PrintCodeVBinding.create(this);
        binding.bindActivity(this);
        binding.loadData();
    }

    @Override
    public void onPrintFinished() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printPresenter.release();
        binding.unbind();
    }

    @Override
    public void savePrintCode(PrintBarCodeVO barCodeVO) {
        printPresenter.savePrintBarCode(barCodeVO);
    }
}
