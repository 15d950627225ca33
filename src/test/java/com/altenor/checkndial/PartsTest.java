/*
 * Exercises the app's reusable UI pieces and helpers one at a time under Robolectric, against the
 * project's own layouts and resources. Several tests build a bare Activity with activity() so the
 * project's layouts have a context to inflate in. They then drive a part directly through calls
 * such as getView, instantiateItem, onScrolled or setSelection. Each test checks the views,
 * toasts, started intents or stored values that the call produces. Preferences and the application
 * object come from the base class's app, so the preference and application tests share that state
 * with the rest.
 */
package com.altenor.checkndial;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.adapter.NotificationAdapter;
import com.altenor.checkndial.adapter.RDRecyclerAdapter;
import com.altenor.checkndial.application.CNDApplication;
import com.altenor.checkndial.application.CNDApplicationHelper;
import com.altenor.checkndial.models.NotificationList;
import com.altenor.checkndial.util.EndlessScrollListener;
import com.altenor.checkndial.util.FontAwesomeField;
import com.altenor.checkndial.util.RDSpinner;
import com.altenor.checkndial.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The parts offered to callers, through the project's own layouts. */
public class PartsTest extends AppTestBase {

    /**
     * Runs the Activity through setup(), so it is created, started and resumed before adapters
     * inflate rows or start intents from it. Each call returns a new instance.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fills the fields the notification adapter branches on (type, discount, image) and fixes the
     * rest. In the test below, type "1" is a plain message and "0" is an offer.
     */
    private static NotificationList notification(String type, String discount, String image) {
        NotificationList n = new NotificationList();
        n.type = type;
        n.discount = discount;
        n.image = image;
        n.p_name = "Sharma Sweets";
        n.message = "Diwali offer";
        n.bk_date = "2026-12-01";
        return n;
    }

    /**
     * Row 0 is a message with an image. Row 1 is an offer with a discount of 15. Row 2 is an offer
     * whose discount is "0", which the adapter must treat as having no discount.
     */
    @Test
    public void notificationRowsByTypeWithTheDiscountBadge() {
        Activity activity = activity();
        NotificationAdapter adapter = new NotificationAdapter(Arrays.asList(notification("1", "", "p1.png"),
                notification("0", "15", ""), notification("0", "0", "")), activity);
        LinearLayout parent = new LinearLayout(activity);

        View message = adapter.getView(0, null, parent);
        assertTrue(shown(message.findViewById(R.id.notification_msg)));
        assertFalse(shown(message.findViewById(R.id.txt_name)));
        assertFalse(shown(message.findViewById(R.id.discount)));
        // Tapping noti_msg must start an ACTION_VIEW intent whose URL is the image file name
        // appended to the server's upload path.
        message.findViewById(R.id.noti_msg).performClick();
        Intent opened = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://directory-host.example/upload/p1.png", opened.getDataString());

        View offer = adapter.getView(1, null, parent);
        assertEquals("Sharma Sweets", ((TextView) offer.findViewById(R.id.txt_name)).getText().toString());
        // The badge text is the number, a percent sign and a line break before "off", so "15"
        // becomes "15%\n off".
        assertEquals("15%\n off", ((TextView) offer.findViewById(R.id.discount)).getText().toString());
        assertTrue(shown(offer.findViewById(R.id.discountImg)));
        assertFalse(shown(offer.findViewById(R.id.notification_msg)));
        assertFalse(shown(offer.findViewById(R.id.noti_msg)));

        // A "0" discount hides the badge image and shows following_offer in its place.
        View noDiscount = adapter.getView(2, null, parent);
        assertTrue(shown(noDiscount.findViewById(R.id.following_offer)));
        assertFalse(shown(noDiscount.findViewById(R.id.discountImg)));
    }

    /**
     * instantiateItem adds the page view to the container and returns it, so isViewFromObject must
     * match the container's only child. destroyItem must remove that child again.
     */
    @Test
    public void pagerAdapterPagesAndTapToast() {
        Activity activity = activity();
        MyCustomPagerAdapter adapter = new MyCustomPagerAdapter(activity, new ArrayList<>(Arrays.asList(11, 12)));
        LinearLayout container = new LinearLayout(activity);
        Object page = adapter.instantiateItem(container, 1);
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.isViewFromObject(container.getChildAt(0), page));
        ((View) page).findViewById(R.id.imageView).performClick();
        assertEquals("you clicked image 2", lastToast());
        adapter.destroyItem(container, 1, page);
        assertEquals(0, container.getChildCount());
    }

    /** A list whose size and last visible row the test sets. */
    static class FakeList extends LinearLayoutManager {
        /**
         * These are the values the overrides return. The test changes them between onScrolled
         * calls to simulate the list growing, emptying and scrolling.
         */
        int count, lastVisible;

        FakeList(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return lastVisible;
        }

        /**
         * Fixed at 0 so the listener's first-visible callback gets a stable value. The test never
         * checks it.
         */
        @Override
        public int findFirstCompletelyVisibleItemPosition() {
            return 0;
        }
    }

    /**
     * Pages passed to onLoadMore are collected in pages. With 20 items and row 3 as the last
     * visible row, nothing loads. Moving to row 16 loads page 1, and a second scroll at the same
     * total must not load again. Growing to 30 items with row 26 visible loads page 2.
     */
    @Test
    public void endlessScrollLoadsOncePerGrowthAndRestartsOnNewData() {
        Activity activity = activity();
        FakeList list = new FakeList(activity);
        final List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(list) {
            public void onLoadMore(int last, int threshold, int page, int total, RecyclerView view) {
                pages.add(page);
            }

            public void getFirstCompleteVisibleItemPosition(int position) {
            }

            public void getIsUserScrolled(boolean scrolled) {
            }
        };
        RecyclerView view = new RecyclerView(activity);
        list.count = 20;
        list.lastVisible = 3;
        listener.onScrolled(view, 0, 10);
        assertTrue(pages.isEmpty());
        list.lastVisible = 16;
        listener.onScrolled(view, 0, 10);
        listener.onScrolled(view, 0, 10);
        assertEquals(Collections.singletonList(1), pages);
        list.count = 30;
        list.lastVisible = 26;
        listener.onScrolled(view, 0, 10);
        assertEquals(Arrays.asList(1, 2), pages);
        // An empty list restarts the page count, so once 10 items arrive with row 9 visible, the
        // next load is page 1 again.
        list.count = 0;
        listener.onScrolled(view, 0, 10);
        list.count = 10;
        list.lastVisible = 9;
        listener.onScrolled(view, 0, 10);
        assertEquals(Arrays.asList(1, 2, 1), pages);
        // resetState also restarts paging, so the same 10 items with row 9 visible load page 1
        // once more.
        listener.resetState();
        list.count = 10;
        listener.onScrolled(view, 0, 10);
        assertEquals(Arrays.asList(1, 2, 1, 1), pages);

        // a grid counts its threshold in rows: 5 rows of 3
        GridLayoutManager grid = new GridLayoutManager(activity, 3) {
            public int getItemCount() {
                return 30;
            }

            public int findLastVisibleItemPosition() {
                return 16;
            }
        };
        // Here the collected value is the threshold argument, not the page number. With 3 spans,
        // the expected 15 is 5 rows of 3 items.
        final List<Integer> gridPages = new ArrayList<>();
        EndlessScrollListener gridListener = new EndlessScrollListener(grid) {
            public void onLoadMore(int last, int threshold, int page, int total, RecyclerView v) {
                gridPages.add(threshold);
            }

            public void getFirstCompleteVisibleItemPosition(int position) {
            }

            public void getIsUserScrolled(boolean scrolled) {
            }
        };
        gridListener.onScrolled(view, 0, 10);
        assertEquals(Collections.singletonList(15), gridPages);
    }

    /**
     * The curve must start at exactly 0 and end near 1. At t = π/20 it overshoots to about 1.456,
     * which is 1 + e^(-π/4), checked to within 0.01.
     */
    @Test
    public void bounceCurveStartsAtZeroOvershootsAndSettles() {
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(1.456f, bounce.getInterpolation((float) (Math.PI / 20)), 0.01);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01);
    }

    /**
     * The adapter filters into the same list it was given, so the test watches items itself.
     * Filter.filter works on a worker thread and publishes its result later, which is why each
     * step waits. "Coo" matches nothing because only whole matches are kept. An empty constraint
     * brings back all three entries, so the adapter must hold the full set elsewhere.
     */
    @Test
    public void recyclerFilterKeepsExactMatchesAndAnEmptyFilterRestoresAll() {
        final List<String> items = new ArrayList<>(Arrays.asList("Cook", "Sales", "Cook"));
        RDRecyclerAdapter adapter = new RDRecyclerAdapter(activity(), items, R.layout.spinner_item, null);
        adapter.setItems(items);
        adapter.getFilter().filter("Cook");
        waitFor("the filter", () -> items.size() == 2);
        assertEquals(Arrays.asList("Cook", "Cook"), items);
        adapter.getFilter().filter("Coo");
        waitFor("no match", items::isEmpty);
        adapter.getFilter().filter("");
        waitFor("everything back", () -> items.size() == 3);
    }

    /**
     * A stock Spinner calls its listener only when the position changes. RDSpinner must also
     * report selecting the current position again.
     */
    @Test
    public void spinnerReportsAReselectedItem() {
        Activity activity = activity();
        RDSpinner spinner = new RDSpinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, Arrays.asList("All", "Cook")));
        // Both selections happen before the listener is attached so the initial selection is
        // already in place. settle then lets any queued selection callback run, and clear discards
        // what it recorded.
        spinner.setSelection(0);
        spinner.setSelection(0, false);
        final List<Integer> selected = new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected.add(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        settle();
        selected.clear();
        // The animated form may report more than once, so only containment is checked. The
        // non-animated form must report exactly once.
        spinner.setSelection(0);
        assertTrue(selected.contains(0));
        selected.clear();
        spinner.setSelection(0, false);
        assertEquals(Collections.singletonList(0), selected);
    }

    @Test
    public void stringChecksAndAssetReading() {
        // The literal text "NULL" and a blank string count as empty, as do an empty map and an
        // empty array. The number 0 does not.
        assertTrue(StringUtil.isEmptyStr("NULL") && StringUtil.isEmptyStr("  "));
        assertTrue(StringUtil.isEmpty(new HashMap<>()));
        assertTrue(StringUtil.isEmpty(new String[0]));
        assertFalse(StringUtil.isEmpty(0));
        assertTrue(StringUtil.isValidEmail("a@b.co"));
        assertTrue(StringUtil.isNonValidEmail("a@b"));
        // Passwords need at least 8 characters: 7 is rejected and 8 is accepted.
        assertTrue(StringUtil.isNonValidPass("1234567"));
        assertFalse(StringUtil.isNonValidPass("12345678"));
        // An empty string counts as non-alphanumeric.
        assertTrue(StringUtil.isNonAlphaNumeric(""));
        assertTrue(StringUtil.isValidMobile("9876543210"));
        // A bare 10-digit mobile passes, while the same number with a country-code prefix is
        // refused.
        assertTrue(StringUtil.isNonValidMobile("+919876543210"));
        TextView view = new TextView(app);
        view.setText("  Pune ");
        // The text is trimmed. A view that is not a TextView yields an empty string.
        assertEquals("Pune", StringUtil.getTextFromView(view));
        assertEquals("", StringUtil.getTextFromView(new View(app)));
        final boolean[] closed = {false};
        // Whitespace around the line break is dropped, so "a \n b" reads as "ab". The overridden
        // close records that the helper closes the stream it was handed.
        assertEquals("ab", StringUtil.streamToString(new ByteArrayInputStream("a \n b".getBytes()) {
            public void close() {
                closed[0] = true;
            }
        }));
        assertTrue(closed[0]);

        // getFileContent reads assets through the application's current activity, so one must be
        // set first. A bundled font is found, while a missing or empty name gives null.
        CNDApplicationHelper.application().setActivity(Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).get());
        assertNotNull(StringUtil.getFileContent("fontawesome-webfont.ttf"));
        assertNull(StringUtil.getFileContent("missing.txt"));
        assertNull(StringUtil.getFileContent(""));
    }

    @Test
    public void preferencesStoreAndLogoutClearsThem() {
        // setIsLoggedIn(false) also empties the stored user id. clearPreferences empties the
        // remaining values, such as the plan id.
        CNDShearedPreference.setUserID(app, "7");
        CNDShearedPreference.setNotificationCount(app, 3);
        CNDShearedPreference.setIsLoggedIn(app, true);
        assertTrue(CNDShearedPreference.isLoggedIn(app));
        assertEquals("7", CNDShearedPreference.getUserID(app));
        assertEquals(3, CNDShearedPreference.getNotificationCount(app));
        CNDShearedPreference.setIsLoggedIn(app, false);
        assertFalse(CNDShearedPreference.isLoggedIn(app));
        assertEquals("", CNDShearedPreference.getUserID(app));
        CNDShearedPreference.setPlanId(app, "2");
        CNDShearedPreference.clearPreferences(app);
        assertEquals("", CNDShearedPreference.getPlanId(app));
    }

    @Test
    public void applicationLooksUpResourcesAndTheIconFont() {
        // The helper returns the same application instance the base class exposes as app.
        // getResourceId returns 0 for an empty or unknown name. The icon-font field must use the
        // exact Typeface instance the application holds.
        CNDApplication application = CNDApplicationHelper.application();
        assertSame(app, application);
        assertEquals(R.string.app_name, application.getResourceId("app_name", "string"));
        assertEquals(0, application.getResourceId("", "string"));
        assertEquals(0, application.getResourceId("no_such_string", "string"));
        assertEquals("Check N Dial", StringUtil.getStringForName("app_name"));
        assertNotNull(application.getTypeface());
        FontAwesomeField icon = new FontAwesomeField(app);
        assertSame(application.getTypeface(), icon.getTypeface());
    }
}
