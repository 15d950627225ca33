/*
 * Tests the my-businesses list, job posting and the jobs screens against the backend.
 * myBusinesses() opens the list and waits for rows. rowNamed() finds a row by its name and
 * answerYes() confirms the latest alert. Which rows and buttons appear depends on who logIn() sets
 * as the user. One test walks an owner through edit, claim, report, delete and add. Another checks
 * a volunteer's rights. A third posts a job and finds it under the business's jobs and in the main
 * screen's jobs tab.
 */
package com.altenor.checkndial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.altenor.checkndial.activity.AddEditBusinessActivity;
import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.activity.MyBusinessActivity;
import com.altenor.checkndial.activity.MyJobActivity;
import com.altenor.checkndial.activity.PostJobActivity;
import com.altenor.checkndial.models.MyBusiness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My businesses, posting a job, my jobs. */
public class MyBusinessJobsTest extends AppTestBase {

    private MyBusinessActivity myBusinesses() {
        // setup() starts the list's request, and the wait ends as soon as any row has arrived.
        MyBusinessActivity activity = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("my businesses", () -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Scans every position, laying each row out first. It returns null when no row has the name,
     * which the tests use to show that a business is absent.
     */
    private static View rowNamed(MyBusinessActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    private static void answerYes(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The full message is the failure text, so a wrong dialog shows what it actually said
        // before the positive button is pressed.
        assertTrue(shadowOf(dialog).getMessage().toString(), shadowOf(dialog).getMessage().toString().startsWith(message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void ownerRowsClaimableRowsAndTheirActions() throws Exception {
        logIn("1", "9876543210", "", "1");
        MyBusinessActivity activity = myBusinesses();
        // User 1's list leaves out City Dental Clinic, which the volunteer test finds under user
        // 2.
        assertNull(rowNamed(activity, "City Dental Clinic"));

        View owned = rowNamed(activity, "Sharma Sweets");
        // On a row the user owns, edit and delete are shown and claim is hidden.
        assertTrue(shown(owned.findViewById(R.id.editDeleteLayout)));
        assertTrue(shown(owned.findViewById(R.id.delete)));
        assertFalse(shown(owned.findViewById(R.id.claim)));
        owned.findViewById(R.id.edit).performClick();
        Intent edit = nextStarted(activity);
        assertEquals(AddEditBusinessActivity.class.getName(), edit.getComponent().getClassName());
        // The edit button passes the business inside a bundle, under the same keys the edit form
        // reads.
        assertEquals("1", ((MyBusiness) edit.getBundleExtra("bundle").getSerializable("MyBusiness")).productId);

        View claimable = rowNamed(activity, "Green Grocers");
        // Sharma Sweets' row reused for Green Grocers, which has no photo, keeps no photo
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Sharma Sweets' holder is bound directly to Green Grocers' position, then settling lets a
        // photo load that is still in flight land before the image is checked.
        RecyclerView.ViewHolder reused = list.getChildViewHolder(owned);
        list.getAdapter().bindViewHolder(reused, list.getChildAdapterPosition(claimable));
        settle();
        assertNull(((ImageView) owned.findViewById(R.id.image)).getDrawable());
        // Rebinding every row gives each its own data back, so the Green Grocers row is looked up
        // again.
        list.getAdapter().notifyDataSetChanged();
        claimable = rowNamed(activity, "Green Grocers");
        assertFalse(shown(claimable.findViewById(R.id.editDeleteLayout)));
        assertTrue(shown(claimable.findViewById(R.id.adminReport)));
        assertTrue(shown(claimable.findViewById(R.id.claim)));
        claimable.findViewById(R.id.adminReport).performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(report).getView()).setText("Wrong address");
        // The report dialog's custom view is an EditText that holds the reason; it is filled in
        // before the dialog is confirmed.
        answerYes("Report Green Grocers");
        waitFor("the report", () -> "Report sent to the admin".equals(lastToast()));
        claimable.findViewById(R.id.claim).performClick();
        // The claim prompt has to be confirmed before the backend is asked.
        answerYes("This business is listed with your phone number");
        waitFor("the claim", () -> "Business claimed".equals(lastToast()));
        // After the claim the list reloads, so the row is read again until it shows owner actions.
        waitFor("the claimed row", () -> shown(rowNamed(activity, "Green Grocers").findViewById(R.id.editDeleteLayout)));
        View claimed = rowNamed(activity, "Green Grocers");
        assertTrue(shown(claimed.findViewById(R.id.edit)));
        assertTrue(shown(claimed.findViewById(R.id.delete)));
        assertFalse(shown(claimed.findViewById(R.id.claim)));
        assertFalse(shown(claimed.findViewById(R.id.adminReport)));

        rowNamed(activity, "Old Bakery").findViewById(R.id.delete).performClick();
        answerYes("Do you want to delete Old Bakery?");
        waitFor("the row to go", () -> rowNamed(activity, "Old Bakery") == null);
        // Product 5 is gone from the backend as well as from the list.
        assertEquals("false", backend("http://checkndial.example/api_pro/place-detail.php?product_id=5", null).getString("success"));

        shadowOf(activity).clickMenuItem(R.id.action_add_business);
        Intent add = nextStarted(activity);
        assertEquals(AddEditBusinessActivity.class.getName(), add.getComponent().getClassName());
        // The add menu item passes on the plan id "1" that logIn stored.
        assertEquals("1", add.getStringExtra("Plan_ID"));
    }

    @Test
    public void aVolunteerMayEditButNotDelete() {
        // A volunteer ("Vol", user 2) sees user 2's businesses and none of user 1's.
        logIn("2", "9123456789", "Vol", "2");
        MyBusinessActivity activity = myBusinesses();
        View row = rowNamed(activity, "City Dental Clinic");
        assertTrue(shown(row.findViewById(R.id.edit)));
        // Delete is INVISIBLE, not GONE, and the test checks for that exact state.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.delete).getVisibility());
        assertNull(rowNamed(activity, "Sharma Sweets"));
    }

    @Test
    public void aPostedJobShowsUnderMyJobsAndInTheJobsTab() {
        logIn("1", "9876543210", "", "1");
        MyBusinessActivity activity = myBusinesses();
        View gym = rowNamed(activity, "Metro Gym");
        gym.findViewById(R.id.postJob).performClick();
        Intent post = nextStarted(activity);
        // The post-job button passes Metro Gym's id, "4", as a Serializable inside the bundle.
        assertEquals("4", post.getBundleExtra("bundle").getSerializable("BusinessId"));

        PostJobActivity form = Robolectric.buildActivity(PostJobActivity.class, post).setup().get();
        Spinner category = form.findViewById(R.id.category_spinner);
        // Four entries once the job categories arrive.
        waitFor("job categories", () -> category.getCount() == 4);
        assertEquals("Metro Gym", ((TextView) form.findViewById(R.id.business_name)).getText().toString());
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting an empty form stops at the job title, which shows the error on its field.
        assertEquals("Please Enter Job Title", ((EditText) form.findViewById(R.id.job_title)).getError().toString());
        ((EditText) form.findViewById(R.id.job_title)).setText("Yoga trainer");
        // Picks the entry at position 1.
        category.setSelection(1);
        ((EditText) form.findViewById(R.id.description)).setText("Morning yoga batches");
        ((EditText) form.findViewById(R.id.no_of_job)).setText("1");
        ((EditText) form.findViewById(R.id.contact)).setText("9000000004");
        ((EditText) form.findViewById(R.id.city)).setText("Pune");
        form.findViewById(R.id.btn_submit).performClick();
        // The form finishes itself after a successful post, so the wait ends when it is finishing.
        waitFor("the job to be posted", form::isFinishing);
        assertEquals("Job posted successfully", lastToast());

        // The Metro Gym row found earlier is reused, and the activity its button starts is run
        // here.
        gym.findViewById(R.id.myJob).performClick();
        MyJobActivity myJobs = Robolectric.buildActivity(MyJobActivity.class, nextStarted(activity)).setup().get();
        RecyclerView jobs = myJobs.findViewById(R.id.recyclerView);
        // At least two jobs are expected: the business's existing ones and the one just posted.
        waitFor("my jobs", () -> jobs.getAdapter().getItemCount() >= 2);
        boolean listed = false;
        for (int i = 0; i < jobs.getAdapter().getItemCount(); i++) {
            View row = row(jobs, i);
            assertEquals("Metro Gym", ((TextView) row.findViewById(R.id.business_name)).getText().toString());
            // Every row must belong to Metro Gym, and listed becomes true if any row is the new
            // job.
            listed |= ((TextView) row.findViewById(R.id.job_title)).getText().toString().equals("Yoga trainer");
        }
        assertTrue(listed);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_jobs);
        // Switching to the jobs tab loads its list, which is then waited for.
        settle();
        RecyclerView all = main.findViewById(R.id.recyclerView);
        waitFor("the jobs tab", () -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 4);
        ((EditText) main.findViewById(R.id.et_search)).setText("yoga trainer");
        // The lowercase search still finds "Yoga trainer" as the first row, so the filter ignores
        // case.
        assertEquals("Yoga trainer", ((TextView) row(all, 0).findViewById(R.id.job_title)).getText().toString());
    }
}
