/*
 * Lets a user post a job for the business whose id and name arrive in the intent's "bundle" extra.
 * The category spinner is filled from the server, and a first placeholder entry keeps spinner
 * positions one ahead of categoryList. On submit, readJob checks the fields in a fixed order and
 * either builds a JobDetailModel or marks the first bad field. postJob then sends the model as
 * form params and closes the screen only when the server answers success.
 */
package com.altenor.checkndial.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.models.JobCategoryModel;
import com.altenor.checkndial.models.JobDetailModel;
import com.altenor.checkndial.util.StringUtil;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a job for the business in the bundle (BusinessId, BusinessName).
 */
public class PostJobActivity extends AppCompatActivity {

    /**
     * Parallel to categoryNames but shifted by one: categoryNames.get(i + 1) is the name of
     * categoryList.get(i), because of the placeholder at index 0.
     */
    private List<JobCategoryModel> categoryList = new ArrayList<>();
    /**
     * Backing list of the spinner adapter, so rows added here appear after notifyDataSetChanged.
     */
    private List<String> categoryNames = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;
    private Spinner categorySpinner;
    private EditText jobTitle, description, noOfJob, salary, contact, whatsApp, address, city, state, pinCode, lastDate;
    /**
     * Stays empty when no bundle is passed, and is then sent as an empty bid.
     */
    private String businessId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_job);
        setTitle(R.string.post_job);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // When the bundle is absent, businessId keeps its empty value and the business name view
        // keeps its layout text.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            businessId = (String) bundle.getSerializable("BusinessId");
            ((TextView) findViewById(R.id.business_name)).setText((String) bundle.getSerializable("BusinessName"));
        }
        categorySpinner = findViewById(R.id.category_spinner);
        jobTitle = findViewById(R.id.job_title);
        description = findViewById(R.id.description);
        noOfJob = findViewById(R.id.no_of_job);
        salary = findViewById(R.id.salary);
        contact = findViewById(R.id.contact);
        whatsApp = findViewById(R.id.whats_app);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        pinCode = findViewById(R.id.pinCode);
        lastDate = findViewById(R.id.lastDate_apply);

        // The placeholder must go in before any category arrives, so that server rows start at
        // position 1 and readJob can reject position 0.
        categoryNames.add("Select job category");
        categoryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, categoryNames);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        // Asynchronous: until the reply lands, only the placeholder can be chosen, so readJob
        // refuses to build a job.
        requestJobCategory();

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.closeKeyboard(PostJobActivity.this, v);
                JobDetailModel job = readJob();
                // A null job means readJob has already shown the problem. The connection check
                // runs only after validation, so field errors still show when offline.
                if (job != null && AppUtil.isInternetAvailable(PostJobActivity.this)) {
                    postJob(job);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The form as a job, or null after showing what is missing.
     */
    private JobDetailModel readJob() {
        // Position 0 is the placeholder, and the spinner reports -1 when nothing is selected; the
        // `< 1` test catches both.
        int position = categorySpinner.getSelectedItemPosition();
        // The checks run in this order and only the first failing one marks its field, so the user
        // fixes one field per tap.
        if (StringUtil.isEmptyView(jobTitle)) {
            jobTitle.setError("Please Enter Job Title");
            jobTitle.requestFocus();
        } else if (position < 1) {
            Toast.makeText(this, "Please Select Job Category", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyView(description)) {
            description.setError("Please Enter Job Description");
            description.requestFocus();
        } else if (StringUtil.isEmptyView(noOfJob)) {
            noOfJob.setError("Please Enter No. of Vacancies");
            noOfJob.requestFocus();
        } else if (StringUtil.isNonValidMobile(StringUtil.getTextFromView(contact))) {
            contact.setError("Please Enter Valid Contact No");
            contact.requestFocus();
        } else if (StringUtil.isNonEmpty(whatsApp) && !AppUtil.isMobileValid(StringUtil.getTextFromView(whatsApp))) {
            whatsApp.setError("Please Enter Your Valid WhatsAppNo");
            whatsApp.requestFocus();
        } else {
            JobDetailModel job = new JobDetailModel();
            job.bid = businessId;
            // Undoes the placeholder offset: for example, spinner position 3 maps to
            // categoryList.get(2), the third category from the server.
            job.jcatid = categoryList.get(position - 1).categoryId;
            job.job_title = StringUtil.getTextFromView(jobTitle);
            job.description = StringUtil.getTextFromView(description);
            job.no_of_job = StringUtil.getTextFromView(noOfJob);
            job.salary = StringUtil.getTextFromView(salary);
            job.contact = StringUtil.getTextFromView(contact);
            job.whats_app = StringUtil.getTextFromView(whatsApp);
            job.address = StringUtil.getTextFromView(address);
            job.city = StringUtil.getTextFromView(city);
            job.state = StringUtil.getTextFromView(state);
            job.pinCode = StringUtil.getTextFromView(pinCode);
            job.lastdateapply = StringUtil.getTextFromView(lastDate);
            // The user id is read from stored preferences at submit time, not when the screen
            // opens.
            job.userid = CNDShearedPreference.getUserID(this);
            return job;
        }
        // Reached by every branch that set an error or showed a toast.
        return null;
    }

    private void requestJobCategory() {
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.example/api_pro/Jobscat.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects an object whose "data" array holds "Jcatid" and "category"
                            // per entry. A missing key throws and jumps to the catch, which skips
                            // the notify below.
                            JSONArray array = new JSONObject(response).getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JobCategoryModel category = new JobCategoryModel();
                                category.categoryId = array.getJSONObject(i).getString("Jcatid");
                                category.categoryName = array.getJSONObject(i).getString("category");
                                // Both lists grow together, which keeps the one-position offset
                                // between spinner and categoryList.
                                categoryList.add(category);
                                categoryNames.add(category.categoryName);
                            }
                            // Without this, the spinner keeps showing only the placeholder.
                            categoryAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, AppUtil.errorToast(PostJobActivity.this));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void postJob(final JobDetailModel job) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/api_pro/Jobspost.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The server's "msg" is shown whether or not the post succeeded.
                            Toast.makeText(PostJobActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            // "success" is compared as text, ignoring case, so "TRUE" also counts.
                            // On any other value the form stays open for correction.
                            if (object.getString("success").equalsIgnoreCase("true")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, AppUtil.errorToast(PostJobActivity.this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("bid", job.bid);
                params.put("jcatid", job.jcatid);
                params.put("tittle", job.job_title);
                params.put("descrip", job.description);
                params.put("noofvacancy", job.no_of_job);
                params.put("salary", job.salary);
                params.put("contact", job.contact);
                params.put("whataspp", job.whats_app);
                params.put("address", job.address);
                params.put("city", job.city);
                params.put("state", job.state);
                params.put("pinCode", job.pinCode);
                params.put("lastdateapply", job.lastdateapply);
                params.put("userid", job.userid);
                return params;
            }
        };
        // Caching is turned off so a post's reply is never kept in Volley's cache.
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
