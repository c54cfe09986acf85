// Stand-in for rxpermissions2 (com.tbruyelle.rxpermissions2), not the library: answers from Android's permission
// state (ContextCompat.checkSelfPermission); permissions not yet granted are asked of the system through a headless
// fragment (RxPermissionsFragment), and their answers come when the person has answered the system's prompt.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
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

    private FragmentActivity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer per permission, in order; those not granted yet once the system's prompt is answered. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (isGranted(name)) {
                answers.add(new Permission(name, true, false));
            } else {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(answers);
        }
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RxPermissionsFragment asker = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new RxPermissionsFragment();
            manager.beginTransaction().add(asker, TAG).commitNow();
        }
        return Observable.fromIterable(answers).concatWith(asker.ask(missing.toArray(new String[0])));
    }

    /** true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }
}
