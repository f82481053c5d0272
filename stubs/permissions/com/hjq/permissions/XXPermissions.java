// A small stand-in for the runtime-permission library, written for this project.
package d.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A permission request. The permissions not yet granted are asked of the system through the
 * activity's result registry (the activity is an AndroidX ComponentActivity), and the system's
 * answer is reported. A refused permission is "never" when the activity says no rationale should
 * be shown for it; one such permission makes the whole refusal "never".
 */
public final class j0 {
    private static int requests;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private e interceptor;
    private ActivityResultLauncher<String[]> launcher;

    private j0(Activity activity) {
        this.activity = activity;
    }

    public static j0 l(Activity activity) {
        return new j0(activity);
    }

    public j0 i(String[]... groups) {
        for (String[] group : groups) {
            for (String p : group) {
                permissions.add(p);
            }
        }
        return this;
    }

    public j0 c(e interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void j(k callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            // Nothing to ask for: answer at once.
            callback.a(new ArrayList<>(permissions), true);
        } else if (interceptor == null) {
            ask(denied, callback);
        } else {
            interceptor.a(activity, () -> ask(denied, callback), () -> callback.b(denied, false));
        }
    }

    private void ask(List<String> denied, k callback) {
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "d.d.a.j0#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(),
                answer -> {
                    launcher.unregister();
                    report(denied, answer, callback);
                });
        launcher.launch(denied.toArray(new String[0]));
    }

    /** A permission that was asked for and that the answer does not grant counts as refused. */
    private void report(List<String> asked, Map<String, Boolean> answer, k callback) {
        List<String> refused = new ArrayList<>();
        for (String p : asked) {
            if (!Boolean.TRUE.equals(answer.get(p))) {
                refused.add(p);
            }
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(refused);
        if (!granted.isEmpty()) {
            callback.a(granted, refused.isEmpty());
        }
        if (refused.isEmpty()) {
            return;
        }
        boolean never = false;
        for (String p : refused) {
            never |= !activity.shouldShowRequestPermissionRationale(p);
        }
        callback.b(refused, never);
    }
}
