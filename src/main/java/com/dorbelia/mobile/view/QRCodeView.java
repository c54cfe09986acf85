/*
 * A SurfaceView shows the back camera's preview, with a tip text along the bottom. startScan opens
 * the camera, starts the preview once the surface exists, then asks for one frame at a time. Each
 * frame is decoded on a background HandlerThread, and the outcome is handled on the main thread. A
 * miss requests the next frame; a hit clears scanning before the callback. stopScan releases the
 * camera, and destroy also ends the decode thread.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbelia.mobile.activity.zxing.ScanResult;
import com.dorbelia.mobile.utility.camera.ScanCallback;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;

/**
 * The scan screen's camera: a preview of the back camera whose frames are decoded with zxing
 * (bar codes and QR codes). Each code read goes once to the ScanCallback; decoding then waits for
 * continueScan or startScan.
 */
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** The tip shown over the preview. */
    public static class ScanBoxView extends TextView {
        public ScanBoxView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xFFFFFFFF);
        }

        /**
         * All three tip setters do the same thing: they replace the shown text.
         */
        public void setTipText(String text) {
            setText(text);
        }

        public void setBarCodeTipText(String text) {
            setText(text);
        }

        public void setQRCodeTipText(String text) {
            setText(text);
        }
    }

    private final SurfaceView surfaceView;
    private final ScanBoxView mScanBoxView;
    /**
     * Decode outcomes are posted here, so the callback and the camera calls that follow run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader is shared by every decode; it is only used from the decode thread.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private ScanCallback scanCallback;
    /**
     * Set by the surface callbacks; the preview can start only once the surface exists.
     */
    private boolean surfaceReady;
    /**
     * Gates every step of the frame loop; clearing it stops the loop at its next check.
     */
    private boolean scanning;
    private boolean flashEnabled;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        surfaceView.getHolder().addCallback(this);
    }

    public ScanBoxView getmScanBoxView() {
        return mScanBoxView;
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /** Opens the camera if needed, starts the preview and decodes until a code is read. */
    public void startScan() {
        scanning = true;
        if (camera == null) {
            try {
                // Camera.open throws when the camera is missing or busy. The view then stays idle,
                // with scanning still set.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        if (camera == null) {
            return;
        }
        // The decode thread is made once and kept across stops until destroy.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        applyFlash();
        // Without a surface yet, surfaceCreated starts the preview later, because scanning is
        // already set.
        if (surfaceReady) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (Exception e) {
                return;
            }
        }
        requestFrame();
    }

    /** Decodes again after a read, with the preview still running. */
    public void continueScan() {
        // Falls back to a full start after stopScan has released the camera.
        if (camera == null) {
            startScan();
            return;
        }
        scanning = true;
        requestFrame();
    }

    /** Stops decoding and the preview, and lets the camera go. */
    public void stopScan() {
        // Cleared first, so a decode result already queued is dropped when it reaches the main
        // thread.
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void destroy() {
        stopScan();
        scanCallback = null;
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        applyFlash();
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // A mode is set only if the camera lists it, so a camera without a torch keeps its
            // flash mode.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void requestFrame() {
        if (camera != null && scanning) {
            // One-shot: the camera delivers a single frame, so every further frame needs another
            // call.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        if (!scanning || decodeHandler == null || data == null) {
            return;
        }
        // The size is read here and carried into the decode task together with the frame bytes.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because stopScan may have run while the frame was being
                        // decoded.
                        if (!scanning) {
                            return;
                        }
                        if (text == null) {
                            requestFrame();
                        } else {
                            // Cleared before the callback, so no further frame is requested until
                            // the caller resumes.
                            scanning = false;
                            if (scanCallback != null) {
                                scanCallback.onScanResult(new ScanResult(text));
                            }
                        }
                    }
                });
            }
        });
    }

    /** The code in an NV21 preview frame, or null when none is found. */
    private String decode(byte[] data, int width, int height) {
        try {
            // Uses the whole frame as the scan area, with no crop to a box and no rotation.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // Reset after every attempt, so no state carries into the next frame.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Resumes a scan that was started before the surface existed.
        if (camera != null && scanning) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                requestFrame();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera keeps running until stopScan.
        surfaceReady = false;
    }
}
