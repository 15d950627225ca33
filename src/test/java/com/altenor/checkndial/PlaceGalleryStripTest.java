/*
 * Checks that the horizontal scroll screen loads place 1's gallery from the backend into its
 * lnr_hor_img strip, with one child per image. When the request fails, the strip stays empty and
 * an error toast appears.
 */
package com.altenor.checkndial;

import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Place 1's gallery as a horizontal strip. */
public class PlaceGalleryStripTest extends AppTestBase {

    @Test
    public void showsOneImagePerGalleryImageOfPlaceOne() {
        ExampScrollview activity = Robolectric.buildActivity(ExampScrollview.class).setup().get();
        LinearLayout strip = activity.findViewById(R.id.lnr_hor_img);
        // Loading is asynchronous, so the test waits for the first child before counting all of
        // them.
        waitFor("the gallery", () -> strip.getChildCount() > 0);
        assertEquals(2, strip.getChildCount());
    }

    @Test
    public void aFailedRequestShowsAToast() {
        // every http connection goes to a closed port on this machine
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            ExampScrollview activity = Robolectric.buildActivity(ExampScrollview.class).setup().get();
            waitFor("the error toast", () -> lastToast() != null);
            assertTrue(lastToast(), lastToast().contains("Connect"));
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.lnr_hor_img)).getChildCount());
        } finally {
            // Cleared in finally so later tests in the same JVM reach the backend again, even when
            // an assertion fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
