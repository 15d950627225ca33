/*
 * Drives the category list, business detail, image gallery and login screens end to end against
 * the backend under Robolectric. restaurants() fakes a GPS fix and opens category 1. The tests
 * then tap rows, dialogs and buttons and build the next activity from each started intent, so data
 * passes from list to detail to gallery. Login state lives in the stored preferences: while logged
 * out, a tap asks the user to log in; after logIn or a successful form login, a tap opens the
 * business. The gallery test also feeds synthetic pinch gestures to the zoomable image and
 * measures where the picture is drawn.
 */
package com.altenor.checkndial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.activity.BusinessCategoryDetailActivity;
import com.altenor.checkndial.activity.BusinessDetailActivity;
import com.altenor.checkndial.activity.ImageActivity;
import com.altenor.checkndial.activity.LoginActivity;
import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.util.TouchImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's businesses, business detail, image gallery, log in. */
public class PlacesLoginTest extends AppTestBase {

    /**
     * Reads the text of the TextView with the given id inside a row or a window's decor view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Enables the GPS provider with a fixed last known location so rows can show distances. It
     * then opens category 1, titled Restaurants, and waits until the list holds at least two
     * businesses.
     */
    private BusinessCategoryDetailActivity restaurants() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6562);
        here.setLongitude(77.2300);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent intent = new Intent().putExtra("cat_id", "1").putExtra("name", "Restaurants");
        BusinessCategoryDetailActivity activity = Robolectric.buildActivity(BusinessCategoryDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the restaurants", () -> list.getAdapter().getItemCount() >= 2);
        return activity;
    }

    /**
     * The nearest row shows 0.0 km, a 10% badge, a 4.5 rating and both the verified and video
     * marks. The loop finds the row with no discount or marks and checks that each of those views
     * is hidden.
     */
    @Test
    public void categoryListsItsBusinessesWithDistanceAndMarks() {
        BusinessCategoryDetailActivity activity = restaurants();
        assertEquals("Restaurants", activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View nearest = row(list, 0);
        assertEquals("Sharma Sweets", text(nearest, R.id.name));
        assertEquals("Distance: 0.0 km", text(nearest, R.id.distance));
        assertEquals("10%\n off", text(nearest, R.id.discount));
        assertEquals(4.5f, ((RatingBar) nearest.findViewById(R.id.rb1)).getRating(), 0.01);
        assertTrue(shown(nearest.findViewById(R.id.verifiedImage)));
        assertTrue(shown(nearest.findViewById(R.id.youtube_icon)));
        int grocers = -1;
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.name).equals("Green Grocers")) {
                grocers = i;
                assertEquals("Distance: 9.9 km", text(row, R.id.distance));
                assertEquals("", text(row, R.id.discount));
                assertFalse(shown(row.findViewById(R.id.discount)));
                assertFalse(shown(row.findViewById(R.id.discountImg)));
                assertFalse(shown(row.findViewById(R.id.verifiedImage)));
                assertFalse(shown(row.findViewById(R.id.youtube_icon)));
            }
        }
        // Sharma Sweets' row reused for Green Grocers keeps neither its discount nor its photo
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(0);
        // Rebinding the first holder to the other position follows the recycling path. settle lets
        // pending image work finish, so a leftover photo would still be visible.
        list.getAdapter().bindViewHolder(reused, grocers);
        settle();
        assertFalse(shown(reused.itemView.findViewById(R.id.discount)));
        assertNull(((ImageView) reused.itemView.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void tappingWhileLoggedOutAsksToLogIn() {
        // While logged out, a row tap shows the login prompt. Its positive button must start
        // LoginActivity and finish the list.
        BusinessCategoryDetailActivity activity = restaurants();
        row((RecyclerView) activity.findViewById(R.id.recyclerView), 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login/Register now to access this section.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksLocallyThenAtTheBackendAndStoresTheUser() {
        // A 5-digit phone fails the local check: the field gets an error and no request is sent,
        // so no toast appears even after settle.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone), password = login.findViewById(R.id.password);
        phone.setText("98765");
        password.setText("password1");
        login.findViewById(R.id.login).performClick();
        assertEquals("Please enter a valid 10 digit phone no", phone.getError().toString());
        settle();
        assertNull(lastToast());

        // A well-formed number with the wrong password is refused by the backend. The refusal
        // appears as a toast and the user stays logged out.
        phone.setText("9876543210");
        password.setText("wrong-password");
        login.findViewById(R.id.login).performClick();
        waitFor("the refusal", () -> "Invalid phone number or password".equals(lastToast()));
        assertFalse(CNDShearedPreference.isLoggedIn(app));

        // Valid credentials store the returned user's id, name, phone, email, plan and volunteer
        // type, then start MainActivity.
        password.setText("password2");
        phone.setText("9123456789");
        login.findViewById(R.id.login).performClick();
        waitFor("the login", () -> CNDShearedPreference.isLoggedIn(app));
        assertEquals("2", CNDShearedPreference.getUserID(app));
        assertEquals("Sunita Rao", CNDShearedPreference.getUserName(app));
        assertEquals("9123456789", CNDShearedPreference.getPhone(app));
        assertEquals("sunita@example.com", CNDShearedPreference.getEmail(app));
        assertEquals("2", CNDShearedPreference.getPlanId(app));
        assertEquals("Vol", CNDShearedPreference.getVolunteerType(app));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void loggedInTapOpensThatBusinessAndItsGallerySwipesAndZooms() {
        // logIn stores a logged-in user, so the row tap opens the business instead of the prompt.
        // The opening intent must carry the category id.
        logIn("1", "9876543210", "", "1");
        BusinessCategoryDetailActivity activity = restaurants();
        row((RecyclerView) activity.findViewById(R.id.recyclerView), 0).performClick();
        Intent open = nextStarted(activity);
        assertEquals("1", open.getStringExtra("cat_id"));

        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, open).setup().get();
        // The detail loads asynchronously, and the title switching to the business name marks the
        // data as bound.
        waitFor("the business", () -> "Sharma Sweets".contentEquals(detail.getTitle()));
        assertEquals("Distance: 0.0 km", text(detail.getWindow().getDecorView(), R.id.distance));
        assertEquals("Phone: 9876543210", text(detail.getWindow().getDecorView(), R.id.phone));
        assertEquals("10% off: 10% off on all sweets", text(detail.getWindow().getDecorView(), R.id.offer));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.hours).contains("SUN: Closed"));
        // The gallery button passes the business's two images as a string list extra.
        detail.findViewById(R.id.gallery).performClick();
        Intent gallery = nextStarted(detail);
        assertEquals(2, gallery.getStringArrayListExtra("images").size());

        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, gallery).setup().get();
        ViewPager pager = images.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());

        // the page's 64 x 48 picture, wider than the page, is fitted to its width and centred
        TouchImageView page = (TouchImageView) pager.getChildAt(0);
        // The wait ends only when the 64-pixel-wide bitmap has reached the page, not a
        // placeholder.
        waitFor("the picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // Picasso hands on its answers in batches
            return page.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 64;
        });
        // The picture is 64 x 48, so when fitted to the page width its height is 0.75 x width.
        // Centred vertically, its top and bottom sit at half the page height minus and plus 0.375
        // x width.
        RectF fitted = shownRect(page);
        assertEquals(new RectF(0, page.getHeight() / 2f - 0.375f * page.getWidth(), page.getWidth(),
                page.getHeight() / 2f + 0.375f * page.getWidth()), fitted);

        // Each pinch widens the finger gap from 180 to 390, about 2.17x, which makes one pinch a
        // clear zoom in. Three pinches would pass 4x, and the scale must stop at exactly 4x the
        // fitted width. Three reverse pinches must stop at the fitted size.
        pinch(page, 180, 390);
        assertTrue("zoomed in: " + shownRect(page), shownRect(page).width() > 1.1f * fitted.width());
        pinch(page, 180, 390);
        pinch(page, 180, 390);
        assertEquals("at most 4x", 4 * fitted.width(), shownRect(page).width(), 0.01);
        for (int i = 0; i < 3; i++) pinch(page, 390, 180);
        assertEquals("back to the fitted size", fitted, shownRect(page));
    }

    /** Where the view draws its picture. */
    private static RectF shownRect(TouchImageView view) {
        // Starts from the drawable's intrinsic bounds and maps them through the image matrix the
        // view draws with, giving the rectangle in view coordinates.
        RectF rect = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    /** Two fingers moving apart from `from` to `to` pixels, centred on the view. */
    private static void pinch(View view, float from, float to) {
        // Every event shares this down time. Each of the 11 steps is stamped 20 ms later than the
        // one before, so the gesture spans 200 ms.
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer gets id 1 so the two fingers are told apart.
        props[1].id = 1;
        // Step 0 sends ACTION_DOWN for the first pointer, then ACTION_POINTER_DOWN with pointer
        // index 1 in the action's index bits. Steps 1 to 10 are moves. The gap changes linearly,
        // split evenly around x = 200 at y = 200. For example, step 5 of a 180 to 390 pinch puts
        // the fingers at 200 ∓ 142.5.
        for (int step = 0; step <= 10; step++) {
            float half = (from + (to - from) * step / 10f) / 2;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = 200 - half;
            coords[1].x = 200 + half;
            coords[0].y = coords[1].y = 200;
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            view.onTouchEvent(MotionEvent.obtain(down, down + step * 20, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
