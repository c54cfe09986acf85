// Stand-in for rxpermissions2's headless fragment (not the library): asks the system for permissions and hands each
// answer on when the person has answered the prompt.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private ReplaySubject<Permission> answers;

    Observable<Permission> ask(String[] permissions) {
        // kept until subscribed: the system may answer before the caller subscribes
        ReplaySubject<Permission> asked = ReplaySubject.create();
        answers = asked;
        requestPermissions(permissions, REQUEST_CODE);
        return asked;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || answers == null) {
            return;
        }
        ReplaySubject<Permission> subject = answers;
        answers = null;
        for (int i = 0; i < permissions.length; i++) {
            subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i])));
        }
        subject.onComplete();
    }
}
