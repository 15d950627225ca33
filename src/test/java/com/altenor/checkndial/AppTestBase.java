/*
 * Base for every test: the Robolectric runner, a fresh Application with Picasso's provider set up
 * before each test, and Volley's singleton dropped after it. Real HTTP runs on background threads
 * while the tests run on the main looper. waitFor and settle therefore alternate idling that
 * looper with short sleeps. backend and fetch query the server directly for a test's own checks.
 * logIn writes the session into preferences without any request.
 */
package com.altenor.checkndial;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.android.volley.RequestQueue;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the app against the replacement backend (stubs/start.sh), answers
 * awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Picasso takes its context from this provider, so image loads need it set up for each new
        // application.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void dropQueue() throws Exception {
        // the next test has a new application: it gets a new queue, and this one's threads stop
        Field instance = VolleySingleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object singleton = instance.get(null);
        if (singleton != null) {
            Field queue = VolleySingleton.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(singleton)).stop();
        }
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling runs every task posted to the main looper, including network answers
                // delivered there; the sleep gives the network threads time between rounds.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(40);
            }
        } catch (Exception e) {
            // An exception thrown by the condition, such as a NullPointerException while a view is
            // not ready yet, fails at once with this description instead of being retried.
            throw new AssertionError(what, e);
        }
        fail("Timed out waiting for " + what);
    }

    /** Lets answers that must not change anything arrive. */
    public static void settle() {
        // About one second in all: 25 rounds of idling and a 40 ms sleep.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt ends the settling early without failing.
                return;
            }
        }
    }

    /** A list row, laid out on a tall screen first. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out at 1080 by 4000 pixels so that enough rows are bound; a position
        // beyond what fits still has no holder, and the call below then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static boolean shown(View view) {
        // Null counts as not shown, so callers can pass the result of findViewById or rowNamed
        // directly.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asks the backend directly (form may be null for a GET), for a test's own checks. */
    public static JSONObject backend(String url, String form) throws Exception {
        return new JSONObject(fetch(url, form));
    }

    public static String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With a form the request becomes a POST of the already URL-encoded body; without one it
        // stays a GET.
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        // A non-2xx answer makes getInputStream throw an IOException, which fails the calling
        // test.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body a single token; an empty body returns "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    protected void logIn(String userId, String phone, String volunteerType, String planId) {
        CNDShearedPreference.setIsLoggedIn(app, true);
        CNDShearedPreference.setUserID(app, userId);
        CNDShearedPreference.setPhone(app, phone);
        CNDShearedPreference.setVolunteerType(app, volunteerType);
        CNDShearedPreference.setPlanId(app, planId);
    }
}
