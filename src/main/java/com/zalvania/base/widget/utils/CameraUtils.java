/*
 * Answers whether the device has a back or front camera by scanning every camera the
 * android.hardware.Camera API reports and comparing its facing value. The two public checks only
 * choose the facing constant for the shared private scan. No camera is opened; only camera info is
 * read.
 */
package com.zalvania.base.widget.utils;

import android.hardware.Camera;

/**
 * Description：相机相关的工具类
 */
public class CameraUtils {
    /**
     * 是否存在指定朝向的摄像头
     *
     * @param cameraFacing 朝向id
     */
    private static boolean hasCameraFacing(int cameraFacing) {
        int phoneSdkVersion = DeviceInfoUtils.getSdkVersion();
        // API level 9 is where Camera.getNumberOfCameras and getCameraInfo appear, so older
        // devices report no camera of either facing.
        if (phoneSdkVersion < 9) {//2.3版本之前不支持查询摄像头信息
            return false;
        }
        int cameraCount = Camera.getNumberOfCameras();//获得手机摄像头数
        if (cameraCount >= 1) {
            // One CameraInfo is reused because getCameraInfo overwrites its fields for each index,
            // and the loop stops at the first match.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraFacing == cameraInfo.facing) {
                    return true;
                }
            }
        }
        return false;//没有指定朝向的摄像头
    }

    /**
     * 后置摄像头是否存在
     */
    public static boolean hasBackCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * 前置摄像头是否存在
     */
    public static boolean hasFrontCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
}
