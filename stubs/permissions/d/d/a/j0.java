// A small stand-in for the runtime-permission library, written for this project.
package d.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission request. It asks the system nothing: it reads what has been granted already.
 * A refused permission is "never" when the activity says no rationale should be shown for it;
 * one such permission makes the whole refusal "never".
 */
public final class j0 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private e interceptor;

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
        List<String> denied = denied();
        // Nothing to ask for, or no one to ask first: answer at once.
        if (denied.isEmpty() || interceptor == null) {
            report(callback);
            return;
        }
        interceptor.a(activity, () -> report(callback), () -> callback.b(denied, false));
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    private void report(k callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.a(granted, denied.isEmpty());
        }
        if (denied.isEmpty()) {
            return;
        }
        boolean never = false;
        for (String p : denied) {
            never |= !activity.shouldShowRequestPermissionRationale(p);
        }
        callback.b(denied, never);
    }
}
