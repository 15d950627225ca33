/*
 * Checks the launcher's navigation and menu under Robolectric. Each bottom-navigation selection
 * must replace the fragment in the container. The toolbar menu depends on the stored login: while
 * logged out, My Business leads to LoginActivity. After logIn and a menu rebuild, My Business
 * opens MyBusinessActivity and the login item reads Logout; choosing it clears the stored user and
 * restores Login.
 */
package com.altenor.checkndial;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.activity.LoginActivity;
import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.activity.MyBusinessActivity;
import com.altenor.checkndial.fragments.BusinessCategoryFragment;
import com.altenor.checkndial.fragments.HomeFragment;
import com.altenor.checkndial.fragments.JobsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher's tabs and its My Business and log in / out menu. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherSwapsTheThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle lets the initial fragment transaction commit before the container is read, and
        // each later tab switch waits the same way.
        settle();
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_categories);
        settle();
        assertTrue(shownFragment(activity) instanceof BusinessCategoryFragment);
        navigation.setSelectedItemId(R.id.navigation_jobs);
        settle();
        assertTrue(shownFragment(activity) instanceof JobsFragment);
    }

    /**
     * Reads the login item's current title from the toolbar's menu, which reflects the logged-in
     * state.
     */
    private static String loginItemTitle(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_login).getTitle().toString();
    }

    /**
     * Returns whichever fragment currently occupies the container, which is the shown tab.
     */
    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void menuOpensMyBusinessOnlyWhenLoggedInAndLogsOut() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(activity).clickMenuItem(R.id.action_my_business);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        logIn("1", "9876543210", "", "1");
        // logIn changes only the stored preferences, so the menu is invalidated and settled to
        // rebuild it with the new state.
        activity.invalidateOptionsMenu();
        settle();
        assertEquals("Logout", loginItemTitle(activity));
        shadowOf(activity).clickMenuItem(R.id.action_my_business);
        assertEquals(MyBusinessActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Choosing the login item while logged in logs out, clearing the stored state that the
        // following assertions read.
        shadowOf(activity).clickMenuItem(R.id.action_login);
        settle();
        assertFalse(CNDShearedPreference.isLoggedIn(activity));
        assertEquals("", CNDShearedPreference.getUserID(activity));
        assertEquals("Login", loginItemTitle(activity));
    }
}
