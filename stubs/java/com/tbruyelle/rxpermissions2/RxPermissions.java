// Working replacement for RxPermissions (not served by the registry), written for this app from its callers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks for runtime permissions on behalf of a fragment. request(...) emits once whether all of
 * them are granted, then completes: at once if they already are, otherwise after the user
 * answers the system dialog that the fragment's activity shows.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Fragment fragment;
    /** The answer each permission that is being asked is waiting for. */
    private final Map<String, AsyncSubject<Boolean>> pending = new HashMap<>();
    private boolean logging;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Subscribe on the main thread while the fragment is attached. A permission that is still
     * being asked is not asked again: the request joins the open one and gets its answer.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Boolean>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(true));
                    continue;
                }
                AsyncSubject<Boolean> answer = pending.get(permission);
                if (answer == null) {
                    answer = AsyncSubject.create();
                    pending.put(permission, answer);
                    toAsk.add(permission);
                }
                answers.add(answer);
            }
            if (!toAsk.isEmpty()) {
                ask(toAsk.toArray(new String[0]));
            }
            return Observable.merge(answers).all(granted -> granted).toObservable();
        });
    }

    private void ask(String[] permissions) {
        log("asking");
        // A registration without a lifecycle may be made at any time; it is dropped once the
        // answer comes.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(fragment.requireActivity().getActivityResultRegistry().register(
                TAG + "#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    for (String permission : permissions) {
                        boolean granted = Boolean.TRUE.equals(result.get(permission));
                        log(permission + " answered, granted: " + granted);
                        AsyncSubject<Boolean> answer = pending.remove(permission);
                        answer.onNext(granted);
                        answer.onComplete();
                    }
                }));
        launcher.get().launch(permissions);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
