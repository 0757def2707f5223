package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a device would. A device always has an ANDROID_ID, and analytics keeps the
 * first one it reads for the whole run, so every test puts this one.
 */
public final class AppStart {
    /**
     * A fixed value, so analytics sees the same ID whichever test runs first.
     */
    public static final String ANDROID_ID = "9774d56d682e549c";

    public static void putAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    public static ActivityController<AppActivity> start() {
        putAndroidId();
        // setup() takes the activity through create, start, resume and visible before returning.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Lets the main looper run, then forgets the screens the activity has opened so far. */
    public static void dropOpenedScreens(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one recorded screen, and the loop ends when none is left.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens opened before this point are not the caller's
        }
    }
}
