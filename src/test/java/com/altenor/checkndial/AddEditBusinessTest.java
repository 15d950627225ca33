/*
 * Robolectric tests that drive the add and edit business form against the live backend. open()
 * builds the activity and waits until the category and state spinners are filled from the network.
 * The tests then fill fields, pick spinner items by label, and feed camera, crop and gallery
 * results back through the activity's shadow. They submit with the ripple view and check toasts,
 * field errors and what the backend then stores. The Places shadow answers every Geocoder lookup
 * with one fixed Delhi address and records whether any lookup ran on the main looper.
 */
package com.altenor.checkndial;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.altenor.checkndial.activity.AddEditBusinessActivity;
import com.altenor.checkndial.models.MyBusiness;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a business and editing one. */
@Config(shadows = AddEditBusinessTest.Places.class)
public class AddEditBusinessTest extends AppTestBase {

    /** This machine has no geocoder: every place is in Delhi, and each lookup notes its thread. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static so that the shadow and the test share it; because the shadow only ever ORs true
         * into it, a test must reset it to false before opening the form.
         */
        static boolean askedOnMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // One lookup on the main looper is enough to leave the flag true for the rest of the
            // test.
            askedOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.getDefault());
            address.setLocality("New Delhi");
            address.setPostalCode("110001");
            address.setAdminArea("Delhi");
            return Collections.singletonList(address);
        }
    }

    private AddEditBusinessActivity activity;

    @Before
    public void setUp() {
        // The arguments are user id, phone, volunteer type and plan id; user 1 is the id checked
        // later as addedBy and used to look up the business being edited.
        logIn("1", "9876543210", "", "1");
        // The camera step copies its picture under the external storage directory, which needs the
        // storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.23);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // An enabled GPS provider with this last known fix is what the latitude and longitude
        // buttons must later show, as 28.61 and 77.23.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private void open(Intent intent) {
        ActivityController<AddEditBusinessActivity> controller = Robolectric.buildActivity(AddEditBusinessActivity.class, intent);
        // setup() runs the activity through create, start and resume, so its network requests are
        // already in flight when the wait begins.
        activity = controller.setup().get();
        // More than one entry in each spinner is taken to mean that the fetched lists have
        // arrived; select() on either spinner before that would find nothing to pick.
        waitFor("categories and states", () -> spinner(R.id.spinn_pl_Category).getCount() > 1
                && spinner(R.id.stateSpinner).getCount() > 1);
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Compares each item's toString() with the label, so it works for any adapter whose items
     * print as their labels; a label that is missing fails the test with its name.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                // Settling lets a selection's follow-up requests answer, such as the district list
                // after a state is picked.
                settle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private Spinner daySpinner(int day, int id) {
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // Only rows that are laid out have a view holder; for any other day this call returns null
        // and the chained call throws a NullPointerException.
        return days.findViewHolderForAdapterPosition(day).itemView.findViewById(id);
    }

    /** A 120 x 80 picture, as a camera or gallery would leave it. */
    private static File picture(String name) throws Exception {
        // Each call gets its own temporary directory, so two pictures never collide even when they
        // share a name.
        File file = new File(Files.createTempDirectory("pictures").toFile(), name);
        // A real PNG file that an image decoder can read, even though every pixel is black.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Chooses "gallery" (0) or "camera" (1) in the picture dialog that the tapped view opens. */
    private Intent pickPicture(int viewId, int choice) {
        activity.findViewById(viewId).performClick();
        settle();
        // The chooser is the support library's AlertDialog, not the framework one, so the latest
        // dialog is cast to that type.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Clicks the list child at the chosen index, passing the same number as both position and
        // id, so the list must already have its rows as children.
        list.performItemClick(list.getChildAt(choice), choice, choice);
        settle();
        // Taken from the shadow's queue of started activities, so each call returns the intent
        // that this choice has just started.
        return nextStarted(activity);
    }

    @Test
    public void addingABusinessStoresItWithBothPhotosAndClearsTheForm() throws Exception {
        Places.askedOnMainThread = false;
        open(new Intent().putExtra("Plan_ID", "1"));
        // The pin code 110001 can only come from the Places shadow, so seeing it proves the form
        // ran its own location lookup; the next assertion shows that lookup ran off the main
        // looper.
        waitFor("this place's pin code", () -> "110001".equals(field(R.id.pinCode).getText().toString()));
        assertFalse(Places.askedOnMainThread);
        field(R.id.pName).setText("Tiwari Tea Stall");
        field(R.id.contactPersonName).setText("Mohan Tiwari");
        select(spinner(R.id.spinn_pl_Category), "Restaurants");
        field(R.id.pdescription).setText("Masala chai all day");
        field(R.id.paddress).setText("3 Ring Road");
        field(R.id.pacity).setText("New Delhi");
        select(spinner(R.id.stateSpinner), "Delhi");
        // The district spinner holds three entries once Delhi's districts arrive, a count set by
        // the backend's data.
        waitFor("districts", () -> spinner(R.id.districtSpinner).getCount() == 3);
        select(spinner(R.id.districtSpinner), "South Delhi");
        field(R.id.pinCode).setText("110017");
        field(R.id.pnumber).setText("9811100001");
        field(R.id.whatsAppNumber).setText("9811100001");
        field(R.id.pemail).setText("tea@example.com");
        field(R.id.pdiscount).setText("5");
        field(R.id.offerDetail).setText("5% off on snacks");
        field(R.id.et_youtube_url).setText("https://youtube.example/tea");

        // Each button copies one coordinate of the GPS fix planted in setUp into its field.
        activity.findViewById(R.id.btn_lat).performClick();
        activity.findViewById(R.id.btn_long).performClick();
        assertEquals("28.61", field(R.id.platitude).getText().toString());
        assertEquals("77.23", field(R.id.plogitude).getText().toString());

        select(daySpinner(0, R.id.dayStartDateSpinner), "08:00 AM");
        select(daySpinner(0, R.id.dayEndDateSpinner), "08:00 PM");
        // "Closed" clears the end time on screen as in the form; a time again asks for an end
        select(daySpinner(0, R.id.dayStartDateSpinner), "Closed");
        select(daySpinner(0, R.id.dayStartDateSpinner), "08:00 AM");
        // Choosing a start time again leaves the end spinner on "Select", so an end time has to be
        // picked again.
        assertEquals("Select", daySpinner(0, R.id.dayEndDateSpinner).getSelectedItem());
        select(daySpinner(0, R.id.dayEndDateSpinner), "08:00 PM");
        ((CheckBox) activity.findViewById(R.id.selectAll)).setChecked(true);
        // Lets select-all copy day 0's start and end times into the other six rows before they are
        // checked.
        settle();
        for (int day = 1; day < 7; day++) {
            assertEquals("08:00 AM", daySpinner(day, R.id.dayStartDateSpinner).getSelectedItem());
            assertEquals("08:00 PM", daySpinner(day, R.id.dayEndDateSpinner).getSelectedItem());
        }

        // a camera closed without a picture leaves the form without its feature photo
        shadowOf(activity).receiveResult(pickPicture(R.id.select_img, 1), AddEditBusinessActivity.RESULT_CANCELED, null);
        // With the camera cancelled there is no feature image yet, so submitting stops at that
        // check and shows a toast.
        activity.findViewById(R.id.ripple).performClick();
        assertEquals("Please Upload Feature Image", lastToast());

        // feature photo from the camera, cropped
        Intent camera = pickPicture(R.id.select_img, 1);
        // The camera intent names its output URI; the test puts a picture at that file name under
        // the app's images folder, as a camera would, before answering RESULT_OK.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(Environment.getExternalStorageDirectory(), "Check N Dial/media/CheckNDial Images/" + output.getLastPathSegment());
        Files.copy(picture("shot.png").toPath(), shot.toPath());
        shadowOf(activity).receiveResult(camera, AddEditBusinessActivity.RESULT_OK, null);
        // After a good camera result the form starts the cropper, and the cropper runs for real so
        // that its result code and intent can be handed back to the form.
        Intent crop = nextStarted(activity);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        File compressed = new File(Environment.getExternalStorageDirectory(), "Check N Dial/media/CheckNDial Images");
        // The folder already holds the copied shot, so a second entry marks the compressed feature
        // photo.
        waitFor("the compressed feature photo", () -> compressed.list().length == 2);
        settle();

        // gallery photo from the gallery
        Intent gallery = pickPicture(R.id.uploadGalleryImages, 0);
        // The gallery is opened with ACTION_PICK, and the test answers it with a file URI in place
        // of a picked item.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, AddEditBusinessActivity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("gallery.png"))));
        RecyclerView photos = activity.findViewById(R.id.galleryRecyclerView);
        waitFor("the gallery photo", () -> photos.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.ripple).performClick();
        // An emptied name field signals a successful submit; the toast and the emptied gallery
        // list are checked only after it.
        waitFor("the form to clear", () -> field(R.id.pName).length() == 0);
        assertEquals("Business add Successfully", lastToast());
        assertEquals(0, photos.getAdapter().getItemCount());

        // The add returns no id to the test, so the new business is found by its phone number and
        // the first row of that search is taken as the one just added.
        JSONObject found = backend("http://directory-api.example/api_pro/mobilesearch.php", "mobile=9811100001");
        String id = found.getJSONArray("data").getJSONObject(0).getString("product_id");
        JSONObject stored = backend("http://checkndial.example/api_pro/place-detail.php?product_id=" + id, null).getJSONObject("data");
        assertEquals("Tiwari Tea Stall", stored.getString("name"));
        assertEquals("Restaurants", stored.getString("productCategory"));
        assertEquals("South Delhi", stored.getString("district"));
        // Select-all gave every day the same hours, so the week's first start time and last end
        // time both carry them.
        assertEquals("08:00 AM", stored.getString("sundayStart"));
        assertEquals("08:00 PM", stored.getString("saturdayEnd"));
        assertEquals("28.61", stored.getString("latitude"));
        assertEquals("1", stored.getString("addedBy"));
        // The stored image names must be downloadable from the upload host, which shows that the
        // feature photo and the gallery photo were both uploaded.
        assertTrue(fetch("http://directory-host.example/upload/" + stored.getString("image"), null).length() > 0);
        assertTrue(fetch("http://directory-host.example/upload/" + stored.getString("hotel_gallery"), null).length() > 0);
    }

    @Test
    public void anEmptyRequiredFieldShowsItsErrorAndSendsNothing() {
        // the category list could not be fetched: no category is chosen
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Plain-HTTP requests now go to port 9 on the loopback address instead of the backend, so
        // the form's opening requests for categories and states fail.
        System.setProperty("http.proxyPort", "9");
        try {
            activity = Robolectric.buildActivity(AddEditBusinessActivity.class, new Intent().putExtra("Plan_ID", "1")).setup().get();
            // Two toasts, one for each list that failed to load.
            waitFor("the failed category and state lists", () -> ShadowToast.shownToastCount() == 2);
        } finally {
            // Cleared in finally, even when the wait times out, so later tests reach the backend
            // again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        field(R.id.pName).setText("Half Filled");
        field(R.id.contactPersonName).setText("Someone");
        // Name and contact are filled so that validation gets past them and stops at the empty
        // category.
        activity.findViewById(R.id.ripple).performClick();
        assertEquals("Please Select Your Business Categories", lastToast());

        // Reopened with the network working; the field activity now points at the new form.
        open(new Intent().putExtra("Plan_ID", "1"));
        activity.findViewById(R.id.ripple).performClick();
        // The empty name is reported as an error on its field rather than as a toast.
        assertEquals("Please Enter Your Business Name", field(R.id.pName).getError().toString());

        field(R.id.pName).setText("Half Filled");
        field(R.id.contactPersonName).setText("Someone");
        activity.findViewById(R.id.ripple).performClick();
        assertEquals("Please Select Your Business Categories", lastToast());
        select(spinner(R.id.spinn_pl_Category), "Doctors");
        activity.findViewById(R.id.ripple).performClick();
        assertEquals("Please Enter Your Business Description", field(R.id.pdescription).getError().toString());
        settle();
        // No dialog is left showing once pending answers have arrived, which is taken to mean that
        // nothing was sent.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void typingAStoredPhoneListsTheBusinessesThatUseIt() {
        open(new Intent().putExtra("Plan_ID", "1"));
        field(R.id.pnumber).setText("98765");
        // A partial number raises no error and starts no lookup yet.
        assertNull(field(R.id.pnumber).getError());
        field(R.id.pnumber).setText("9876543210");
        // The full stored number triggers a lookup, and the dialog lists the businesses that use
        // it, numbered from 1.
        waitFor("the phone dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "This mobile no. already exists in following business".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. Sharma Sweets\n2. Green Grocers", shadowOf(dialog).getMessage().toString());
        field(R.id.pnumber).setText("98765x");
        // A non-digit character brings up the invalid phone error.
        assertEquals("Please enter valid PhoneNo", field(R.id.pnumber).getError().toString());
    }

    @Test
    public void editingShowsTheBusinessPrefilledAndSendsTheChangedName() throws Exception {
        JSONObject row = null;
        // The scan has no upper bound; if no row has productId 6, getJSONObject throws when it
        // runs past the end, and the test fails there.
        for (int i = 0; row == null; i++) {
            JSONObject candidate = backend("http://checkndial.example/api_pro/my-business.php", "user_id=1&phone=")
                    .getJSONArray("data").getJSONObject(i);
            if (candidate.getString("productId").equals("6")) row = candidate;
        }
        MyBusiness business = new MyBusiness();
        // Sets every public field of MyBusiness from the JSON key of the same name. optString
        // gives "" for a missing key. A public field that is not a String makes set() throw.
        for (Field f : MyBusiness.class.getFields()) f.set(business, row.optString(f.getName()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("MyBusiness", business);
        // The same extras that the list's edit button sends: the MyBusiness object inside a bundle
        // stored under "bundle".
        open(new Intent().putExtra("Plan_ID", "1").putExtra("bundle", bundle));
        // The district is waited for as the last prefilled value, because it can only be set after
        // the state's districts arrive.
        waitFor("the district", () -> "New Delhi".equals(spinner(R.id.districtSpinner).getSelectedItem()));

        assertEquals("Update Business", activity.getTitle().toString());
        assertEquals("Royal Tailors", field(R.id.pName).getText().toString());
        assertEquals("Fitness", spinner(R.id.spinn_pl_Category).getSelectedItem());
        assertEquals("Delhi", spinner(R.id.stateSpinner).getSelectedItem());
        assertEquals("06:00 AM", daySpinner(0, R.id.dayStartDateSpinner).getSelectedItem());
        assertEquals("Closed", daySpinner(6, R.id.dayStartDateSpinner).getSelectedItem());
        RecyclerView photos = activity.findViewById(R.id.galleryRecyclerView);
        // The business's existing gallery image is downloaded into the gallery list.
        waitFor("the downloaded gallery image", () -> photos.getAdapter().getItemCount() == 1);

        field(R.id.pName).setText("Royal Tailors and Sons");
        activity.findViewById(R.id.ripple).performClick();
        waitFor("the update", () -> "Business updated successfully".equals(lastToast()));
        JSONObject stored = backend("http://checkndial.example/api_pro/place-detail.php?product_id=6", null).getJSONObject("data");
        assertEquals("Royal Tailors and Sons", stored.getString("name"));
        // Days that were not changed keep their stored values, so Sunday is still "Closed".
        assertEquals("Closed", stored.getString("sundayStart"));
        assertTrue(fetch("http://directory-host.example/upload/" + stored.getString("hotel_gallery"), null).length() > 0);
    }
}
