/*
 * Lists the jobs of one business. onCreate reads BusinessId from the bundle extra and sets up an
 * RDRecyclerAdapter over jobList, with this activity as the row creator. It posts one request only
 * when a bundle is present and a network is up. The answer is parsed into MyJobModel objects in
 * jobList, the adapter is told, and errorMsg shows the no-jobs text when the list is empty.
 * createRecyclerRow fills each row from its job and hides the salary, contact and whats_app views.
 */
package com.altenor.checkndial.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.adapter.RDRecyclerAdapter;
import com.altenor.checkndial.models.MyJobModel;
import com.altenor.checkndial.util.WrapContentLinearLayoutManager;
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
 * The jobs of the business in the bundle (BusinessId).
 */
public class MyJobActivity extends AppCompatActivity implements RDRecyclerAdapter.RDRecyclerRowCreator {

    /**
     * The adapter holds this list; requestJobs clears and refills it in place.
     */
    private List<MyJobModel> jobList = new ArrayList<>();
    private TextView errorMsg;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(R.string.my_jobs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        errorMsg = findViewById(R.id.errorMsg);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(new RDRecyclerAdapter(this, jobList, R.layout.job_detail_row, this));
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null && AppUtil.isInternetAvailable(this)) {
            // BusinessId is read with getSerializable and cast to String, so it must have been
            // stored as a String.
            requestJobs((String) bundle.getSerializable("BusinessId"));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public <T> void createRecyclerRow(View rowView, T itemObj, int itemPosition) {
        // Items arrive as T; the cast holds as long as the list given to the adapter contains only
        // MyJobModel objects.
        MyJobModel job = (MyJobModel) itemObj;
        ((TextView) rowView.findViewById(R.id.business_name)).setText(job.businessName);
        ((TextView) rowView.findViewById(R.id.job_title)).setText(job.jobTitle);
        ((TextView) rowView.findViewById(R.id.job_category)).setText("(" + job.jobCategory + ")");
        ((TextView) rowView.findViewById(R.id.no_of_job)).setText(job.noOfJob);
        ((TextView) rowView.findViewById(R.id.lastDate_apply)).setText("Last Date of Apply : " + job.lastDateOfApply);
        ((TextView) rowView.findViewById(R.id.description)).setText(job.jobDescription);
        ((TextView) rowView.findViewById(R.id.address)).setText("Address : " + job.address + " - " + job.city + " - "
                + job.state + " - " + job.pinCode);
        // These three views are hidden on every row, whatever the job holds.
        rowView.findViewById(R.id.salary).setVisibility(View.GONE);
        rowView.findViewById(R.id.contact).setVisibility(View.GONE);
        rowView.findViewById(R.id.whats_app).setVisibility(View.GONE);
    }

    private void requestJobs(final String businessId) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/api_pro/Jobsget.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list is cleared before parsing, so a failed or unsuccessful answer
                        // leaves it empty and shows the no-jobs message.
                        jobList.clear();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Data is read only when success is true (in any case); any other
                            // value leaves the list empty, with no toast.
                            if (object.getString("success").equalsIgnoreCase("true")) {
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    MyJobModel job = new MyJobModel();
                                    // All keys are read with getString, so one missing key throws,
                                    // ending the loop and keeping the jobs added before it.
                                    job.jobid = jsonObject.getString("jobid");
                                    job.bid = jsonObject.getString("bid");
                                    job.jcatid = jsonObject.getString("jcatid");
                                    // The key names must match the answer exactly and differ from
                                    // the model's field names; for example, jobTitle reads tittle.
                                    job.jobTitle = jsonObject.getString("tittle");
                                    job.jobDescription = jsonObject.getString("descrip");
                                    job.noOfJob = jsonObject.getString("noofvacancy");
                                    job.businessName = jsonObject.getString("name");
                                    job.contact = jsonObject.getString("contact");
                                    job.whataspp = jsonObject.getString("whataspp");
                                    job.state = jsonObject.getString("state");
                                    job.city = jsonObject.getString("city");
                                    job.pinCode = jsonObject.getString("pinCode");
                                    job.address = jsonObject.getString("address");
                                    job.jobCategory = jsonObject.getString("jobcategory");
                                    job.lastDateOfApply = jsonObject.getString("lastdateapply");
                                    jobList.add(job);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after the catch as well, so the list redraws even when parsing
                        // failed partway.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // Set on each answer, replacing the text that the shared list layout
                        // provides.
                        errorMsg.setText(R.string.no_jobs_available);
                        errorMsg.setVisibility(jobList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, AppUtil.errorToast(MyJobActivity.this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only bid carries the caller's value; the other three fields are sent with the
                // same fixed values (empty or 0) on every call.
                params.put("jcatid", "");
                params.put("flg", "0");
                params.put("userid", "");
                params.put("bid", businessId);
                return params;
            }
        };
        // Caching is off, so each opening asks the server again.
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
