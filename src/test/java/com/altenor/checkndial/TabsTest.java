/*
 * Robolectric tests that build MainActivity before each test, switch the bottom navigation to one
 * tab, wait until that tab's adapter holds data, and then check row text, search filtering,
 * empty-result views and the intents that taps start. All tests share the `activity` field, which
 * `start()` replaces before every test. The helpers inherited from AppTestBase (`settle`,
 * `waitFor`, `row`, `shown`, `nextStarted`, `lastToast`, `app`) drive the waiting and capture.
 * Within a test, the steps depend on their order: later asserts rely on the filters, permissions
 * and installed packages that earlier steps set.
 */
package com.altenor.checkndial;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.altenor.checkndial.activity.BusinessCategoryDetailActivity;
import com.altenor.checkndial.activity.BusinessDetailActivity;
import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.adapter.LookingForAutoCompleteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Jobs, Categories and Home tabs of the launcher. */
public class TabsTest extends AppTestBase {

    /**
     * A fresh instance is built by start() before each test, so no test sees views or adapters
     * left over from another.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible, so its views are attached before the test looks them up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * setSelectedItemId goes through the navigation's selection listener, just as a tap does;
     * callers look up the tab's views only after settle() returns.
     */
    private void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        settle();
    }

    /**
     * This throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void jobsListFilterSearchAndRowActions() {
        tab(R.id.navigation_jobs);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Spinner categories = activity.findViewById(R.id.category_spinner);
        // The adapter is checked for null first, and the && skips getItemCount while the list has
        // no adapter yet.
        waitFor("all jobs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals("Jobs", activity.getTitle());

        // The spinner has four entries; index 2 is the third, which the test expects to narrow the
        // list to exactly one Cook job.
        waitFor("job categories", () -> categories.getCount() == 4);
        categories.setSelection(2);
        waitFor("the Cook jobs", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Sweet maker", text(row, R.id.job_title));
        assertEquals("(Cook)", text(row, R.id.job_category));
        assertEquals("Sharma Sweets", text(row, R.id.business_name));
        assertEquals("Last Date of Apply : 31-12-2026", text(row, R.id.lastDate_apply));
        assertTrue(shown(row.findViewById(R.id.lastDate_apply)));

        // Without CALL_PHONE, the first tap only requests the permission; granting it before the
        // second tap is what makes that tap start ACTION_DIAL.
        row.findViewById(R.id.contact).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.contact).performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());

        // With no com.whatsapp package installed, the tap shows a toast. Installing a PackageInfo
        // in the shadow package manager makes the next tap start the api.whatsapp.com link
        // instead.
        row.findViewById(R.id.whats_app).performClick();
        assertEquals("Whatsapp app not installed in your phone", lastToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        row.findViewById(R.id.whats_app).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+91 9876543210", nextStarted(activity).getDataString());

        row.findViewById(R.id.business_name).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("cat_id"));

        // No waitFor follows setText, so the search filter must apply synchronously. "MEMBERSHIP"
        // matching "Membership sales" shows that the match ignores case.
        categories.setSelection(0);
        waitFor("all jobs again", () -> list.getAdapter().getItemCount() >= 3);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("MEMBERSHIP");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Membership sales", text(row(list, 0), R.id.job_title));
        search.setText("no such work");
        assertTrue(shown(activity.findViewById(R.id.noRecordFoundLayout)));
        // The message is looked up from the decor view, that is, across the whole window rather
        // than inside one row.
        assertEquals("Sorry, no result found.", text(activity.getWindow().getDecorView(), R.id.errorMsg));
        activity.findViewById(R.id.clear).performClick();
        assertTrue(shown(list));
        assertTrue(list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void categoriesListNarrowAndOpen() throws Exception {
        tab(R.id.navigation_categories);
        ListView list = activity.findViewById(R.id.listView);
        waitFor("the categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        EditText search = activity.findViewById(R.id.searchKeyword);
        // Upper-case "DOC" still leaves one category, and any non-empty text shows the clear
        // button.
        search.setText("DOC");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shown(activity.findViewById(R.id.clear)));
        search.setText("plumbers");
        assertTrue(shown(activity.findViewById(R.id.noRecordFoundLayout)));
        assertFalse(shown(list));
        search.setText("doc");
        // Position 0 is read from the filtered adapter, so the intent carries Doctors with cat_id
        // "2", not the first unfiltered category.
        list.performItemClick(null, 0, 0);
        Intent opened = nextStarted(activity);
        assertEquals(BusinessCategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("cat_id"));
        assertEquals("Doctors", opened.getStringExtra("name"));
        activity.findViewById(R.id.clear).performClick();
        assertEquals(4, list.getAdapter().getCount());

        // pull to refresh during a search shows the whole list again, and a tap opens its row
        search.setText("doc");
        // The filtered adapter is kept so the wait below can tell when the refresh has installed a
        // different adapter.
        ListAdapter searched = list.getAdapter();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swiperefresh);
        // The private mListener field is read by reflection so the refresh runs as a pull gesture
        // would. If the support library renames the field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Advancing the main looper's clock by five seconds runs any posts delayed up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Both conditions are needed: a new adapter alone could still be filtered, and a count of
        // 4 alone could still be the old adapter.
        waitFor("the reloaded categories", () -> list.getAdapter() != searched && list.getAdapter().getCount() == 4);
        // Position 2 of the full, unfiltered list is expected to be Fitness.
        list.performItemClick(null, 2, 2);
        assertEquals("Fitness", nextStarted(activity).getStringExtra("name"));
    }

    @Test
    public void homeSuggestsCategoriesAndShowsRecentOffers() {
        // No tab() call comes first, so this reads the recyclerView id on the tab MainActivity
        // opens with.
        RecyclerView offers = activity.findViewById(R.id.recyclerView);
        waitFor("the recent offers", () -> offers.getAdapter().getItemCount() >= 2);
        // The offers' order is not fixed, so the loop searches for Metro Gym and only asserts that
        // it was seen.
        boolean sawGym = false;
        for (int i = 0; i < offers.getAdapter().getItemCount(); i++) {
            View row = row(offers, i);
            if (text(row, R.id.name).equals("Metro Gym")) {
                sawGym = true;
                assertEquals("20%\n off", text(row, R.id.discount));
                assertTrue(shown(row.findViewById(R.id.discountImg)));
            }
        }
        assertTrue(sawGym);

        AutoCompleteTextView lookingFor = activity.findViewById(R.id.lookingFor);
        LookingForAutoCompleteAdapter adapter = (LookingForAutoCompleteAdapter) lookingFor.getAdapter();
        lookingFor.setText("fit");
        // AutoCompleteTextView filters through its adapter's Filter, which runs off the main
        // thread, so the count is polled rather than read at once.
        waitFor("suggestions", () -> adapter.getCount() == 1);
        assertEquals("Fitness", adapter.getItem(0).getName());
        // The listener gets null for the parent and the view, so it must work from the position
        // alone.
        lookingFor.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent opened = nextStarted(activity);
        assertEquals(BusinessCategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("cat_id"));
    }
}
