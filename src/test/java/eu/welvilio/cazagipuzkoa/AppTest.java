package eu.welvilio.cazagipuzkoa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in backend, on a device whose ANDROID_ID is DEVICE.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEVICE = "device-1";
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /**
     * Runs the main looper, where Retrofit hands its answers, until the condition holds.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The view of a list's row, as the list builds it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Whether the list's answer has come: setListShown(true) puts its container back on screen. */
    protected static boolean shown(ListFragment list) {
        return ((View) list.getListView().getParent()).getVisibility() == View.VISIBLE;
    }

    /** Starts the screen and leaves it before the backend answers; gives the list that it had. */
    protected ListFragment leftBeforeTheAnswer(Class<? extends FragmentActivity> type, Intent intent) {
        synchronized (backend) {
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type, intent).setup();
            ListFragment list = (ListFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content);
            screen.destroy();
            return list;
        }
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
