// Stand-in for rxpermissions2 (com.tbruyelle.rxpermissions2), not the library: answers from Android's permission
// state (ContextCompat.checkSelfPermission) at the time of the call; a permission not yet granted is asked of the
// system (ActivityCompat.requestPermissions) and reported as not granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer per permission, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        Activity act = activity();
        List<Permission> answers = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = isGranted(name);
            if (!granted) missing.add(name);
            answers.add(new Permission(name, granted, ActivityCompat.shouldShowRequestPermissionRationale(act, name)));
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(act, missing.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.fromIterable(answers);
    }

    /** true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }
}
