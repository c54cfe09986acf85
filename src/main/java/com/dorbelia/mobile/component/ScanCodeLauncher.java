/*
 * Starts a barcode scanning screen and routes its outcome to a ScanResultListener. startScanWithId
 * chooses the Zbar or Zxing scan activity by device type and launches it through
 * SimpleActivityResultHelper only while the host activity is alive. On a result code of 21 with
 * data it first reports the raw barcode, then shows a loading dialog and asks ProdRepository for
 * the tag or products behind that barcode, scan type and id. The answer dismisses the dialog and
 * goes to one of three listener methods chosen by barcode source. startScan is the same call with
 * id 0.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ProdTagWithProductVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.mobile.activity.sales.SelectProductZbarActivity;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.util.DebounceTimer;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.util.List;

public class ScanCodeLauncher {
  /**
   * Host used to launch the scanner and to show the loading dialog; a null host makes
   * startScanWithId do nothing.
   */
  private Activity activity;

  public static ScanCodeLauncher create(Activity activity) {
    return new ScanCodeLauncher(activity);
  }

  public ScanCodeLauncher(Activity activity) {
    this.activity = activity;
  }

  public void startScanWithId(final boolean defaultScanType, final long id, final ScanResultListener listener) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent();

    // Special devices get the Zbar-based scanner, all others the Zxing-based one; both receive the
    // same extras.
    if (DeviceInfoUtils.isSpecialDevice()) {
      intent.setClass(activity, SelectProductZbarActivity.class);
    } else {
      intent.setClass(activity, SelectProductZxingActivity.class);
    }
    intent.putExtra("from", "salesSaoma");
    intent.putExtra("defaultScanType", defaultScanType);
    // A destroyed or finishing host gets no scan screen and no callback.
    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
      SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
        @Override
        public void onActivityResult(int resultCode, Intent data) {
          DebounceTimer.getInstance().markTime();

          // Any other result code, or null data, ends here with no listener call and no loading
          // dialog.
          if (data != null && 21 == resultCode) {
            String barcode = data.getStringExtra("result");
            boolean resultsTip = data.getBooleanExtra("resultsTip", false);
            // Scan type falls back to 1 when the scanner put none in the result.
            int resultScanType = data.getIntExtra("resultScanType", 1);
            if (listener != null) {
              listener.onScanResult(barcode, resultsTip);
            }
            DialogHelper.getInstance().showLoadingDialogOnActivity(false, activity);

            ProdRepository.getInstance().queryProdTagByBarcode(resultScanType, barcode, id)
                .observeForever(new Observer<ProdTagWithProductVO>() {
                  @Override
                  public void onChanged(ProdTagWithProductVO prodTagWithProductVO) {
                    DialogHelper.getInstance().dismissLoadingDialog();
                    // A null answer dismisses the dialog but reaches no listener method.
                    if (prodTagWithProductVO != null) {
                      // merchant yields product lists, mz a tag, and any other source, null
                      // included, goes to the serial-number callback.
                      if ("merchant".equals(prodTagWithProductVO.getBarcodeSource())) {
                        if (listener != null) {
                          listener.onProductsResult(prodTagWithProductVO.getProdVOs());
                        }
                      } else if ("mz".equals(prodTagWithProductVO.getBarcodeSource())) {
                        if (listener != null) {
                          listener.onTagResult(prodTagWithProductVO.getProdTagVO());
                        }
                      } else {
                        if (listener != null) {
                          listener.onSnResult(prodTagWithProductVO.getSnMessage(), prodTagWithProductVO.getScanCodeSnVOs());
                        }
                      }
                    }
                  }
                });
          }
        }
      });
    }
  }

  public void startScan(final boolean defaultScanType, final ScanResultListener listener) {
    // Id 0 is passed to the repository query when the caller has no id.
    startScanWithId(defaultScanType, 0, listener);
  }

  public interface ScanResultListener {
    void onSnResult(String snMessage, List<ScanCodeSnVO> scanCodeSnVOS);

    void onProductsResult(List<ProdVO> prodVOS);

    void onTagResult(ProdTagVO prodTagVO);

    void onScanResult(String barcode, boolean resultsTip);
  }
}
