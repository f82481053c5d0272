/*
 * Drives PermissionHelper.request under Robolectric with the camera already granted and the
 * microphone not, so the microphone is the only permission left to ask for. Each test answers the
 * rationale AlertDialog, then plays the system by delivering a permission result to the activity,
 * and counts which callback fired. A refusal counts as permanent or not according to
 * shouldShowRequestPermissionRationale, which a test sets on the shadow package manager.
 */
package com.melrivel.pickmedialib.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Lives through create, start and resume, so it can show the dialog and receive the permission
     * result.
     */
    private AppCompatActivity activity;
    /**
     * Callback counters; JUnit builds a new test instance for each test, so every test starts them
     * at zero.
     */
    private int denied;
    private int permanentlyDenied;

    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onPermanentlyDenied() {
            permanentlyDenied++;
        }

        @Override
        public void onDenied() {
            denied++;
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before the test uses it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The camera is granted in every test; the microphone stays ungranted unless a test grants
        // it.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
    }

    /** Requests camera (granted) and microphone, then answers the rationale with the given button. */
    private AlertDialog requestAndAnswer(int button) {
        PermissionHelper.request(activity, "用于拍照录像", callback, CAMERA, RECORD_AUDIO);
        // The rationale that request has just shown, read from the shadow because the test holds
        // no reference to it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work the click posted, such as the system request or a callback.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Plays the system: checks that only the microphone was asked for and answers with the given result. */
    private void systemAnswers(int microphone) {
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The camera, already granted, must have been left out of the system request.
        assertArrayEquals(new String[]{RECORD_AUDIO}, asked.requestedPermissions);
        // Passes the result with the same request code, as the system would deliver it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{microphone});
    }

    @Test
    public void grantedOnAsking_callsNeither() {
        requestAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // Granted before the reply, so any check of the microphone permission made on the result
        // finds it granted.
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        systemAnswers(PackageManager.PERMISSION_GRANTED);
        assertEquals(0, denied + permanentlyDenied);
    }

    @Test
    public void refusalThatMayBeAskedAgain_goesToOnDenied() {
        AlertDialog dialog = requestAndAnswer(DialogInterface.BUTTON_POSITIVE);
        String message = shadowOf(dialog).getMessage().toString();
        // The message joins the reason given to request with the names of both requested
        // permissions, not only the ungranted one.
        assertTrue(message, message.contains("用于拍照录像") && message.contains("相机、麦克风"));
        // Nothing is reported before the system answers.
        assertEquals(0, denied + permanentlyDenied);

        // A true rationale flag means the user may still be asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        systemAnswers(PackageManager.PERMISSION_DENIED);
        assertEquals(1, denied);
        assertEquals(0, permanentlyDenied);
    }

    @Test
    public void refusalWithoutRationale_goesToOnPermanentlyDenied() {
        requestAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // The rationale flag is left false here, so the denial is treated as permanent.
        systemAnswers(PackageManager.PERMISSION_DENIED);
        assertEquals(0, denied);
        assertEquals(1, permanentlyDenied);
    }

    @Test
    public void cancelledRationale_countsAsRefusalAndAsksNothing() {
        requestAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling skips the system request entirely and reports the refusal through onDenied.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, denied);
        assertEquals(0, permanentlyDenied);
    }

    @Test
    public void fullGrant_callsNeitherAndAsksNothing() {
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        PermissionHelper.request(activity, "用于拍照录像", callback, CAMERA, RECORD_AUDIO);
        // With nothing left to ask, neither the rationale nor a system request appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, denied + permanentlyDenied);
    }
}
