/*
 * Hosts the three tabs and the menu. onCreate registers the activity with the application helper
 * and sets the toolbar. It loads HomeFragment only on a fresh start, because after a restore the
 * fragment manager brings back the previous fragment. Each tab choice builds a new fragment that
 * replaces the container's content. The menu reads the logged-in flag from CNDShearedPreference
 * each time it is prepared and each time an item is chosen, so logging out only clears the flag
 * and redraws the menu.
 */
package com.altenor.checkndial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.altenor.checkndial.BottomNavigationViewHelper;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.application.CNDApplicationHelper;
import com.altenor.checkndial.fragments.BusinessCategoryFragment;
import com.altenor.checkndial.fragments.HomeFragment;
import com.altenor.checkndial.fragments.JobsFragment;

/**
 * The launcher: Home, Categories and Jobs in a bottom navigation, My Business and log in/out in
 * the menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CNDApplicationHelper.application().setActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        BottomNavigationViewHelper.removeShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_categories:
                        setTitle(R.string.categories);
                        loadFragment(new BusinessCategoryFragment());
                        return true;
                    case R.id.navigation_jobs:
                        // The jobs tab leaves the title as the previous tab set it.
                        loadFragment(new JobsFragment());
                        return true;
                    // Any other item, the home tab included, lands here and shows HomeFragment
                    // under the app name.
                    default:
                        setTitle(R.string.app_name);
                        loadFragment(new HomeFragment());
                        return true;
                }
            }
        });
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }
    }

    private void loadFragment(Fragment fragment) {
        // replace is used with no back stack entry, so Back leaves the activity rather than
        // returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is shown and after invalidateOptionsMenu, so the item reads
        // Logout or Login according to the stored flag.
        menu.findItem(R.id.action_login).setTitle(CNDShearedPreference.isLoggedIn(this) ? R.string.logout : R.string.login);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean loggedIn = CNDShearedPreference.isLoggedIn(this);
        if (item.getItemId() == R.id.action_my_business) {
            // When not logged in, My Business leads to the login screen instead.
            startActivity(new Intent(this, loggedIn ? MyBusinessActivity.class : LoginActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_login) {
            if (loggedIn) {
                // Only the flag is cleared; the user fields written at login remain stored.
                CNDShearedPreference.setIsLoggedIn(this, false);
                invalidateOptionsMenu();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
