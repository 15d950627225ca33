package com.altenor.checkndial;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeWithBottomNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HomeFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertTrue(navigation.getMenu().size() == 3);
    }
}
