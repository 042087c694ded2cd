// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2): the headless fragment that asks the system.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    Observable<Boolean> request(String[] permissions) {
        int requestCode = nextRequestCode;
        // The library's fragment asks with one fixed request code and reports each permission on
        // its own subject. This stub keeps one AsyncSubject per request and emits a single
        // all-granted value. Codes cycle 1 to 255, so 255 % 255 + 1 gives 1 again.
        nextRequestCode = nextRequestCode % 0xFF + 1;
        AsyncSubject<Boolean> result = AsyncSubject.create();
        pending.put(requestCode, result);
        requestPermissions(permissions, requestCode);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AsyncSubject<Boolean> result = pending.get(requestCode);
        if (result == null) return;
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        result.onNext(granted);
        result.onComplete();
    }
}
