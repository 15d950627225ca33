/*
 * Shows server-fetched job listings with a category spinner, a text search and pull-to-refresh.
 * setOnData requests the category list and binds it to the spinner; the spinner's selection then
 * calls requestJobCategoryWise with the chosen category id, or an empty id for all jobs. Each job
 * response is parsed into jobDetailModelList and handed to a new RDRecyclerAdapter, which calls
 * back into createRecyclerRow to fill each row. Typing in the search box filters that in-memory
 * list into filterList without a network call. Rows offer a dialer, a WhatsApp chat and a link to
 * the business detail screen, with the call path going through the runtime CALL_PHONE permission
 * check.
 */
package com.altenor.checkndial.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.activity.BusinessDetailActivity;
import com.altenor.checkndial.adapter.RDRecyclerAdapter;
import com.altenor.checkndial.models.JobDetailModel;
import com.altenor.checkndial.util.FontAwesomeField;
import com.altenor.checkndial.util.RDSpinner;
import com.altenor.checkndial.util.StringUtil;
import com.altenor.checkndial.util.WrapContentLinearLayoutManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobsFragment extends BaseFragment implements RDRecyclerAdapter.RDRecyclerRowCreator {

    /**
     * Request code passed to requestPermissions in onCallBtnClick and matched again in
     * onRequestPermissionsResult.
     */
    private static final int CALL_MOBILE_PHONE_PERMISSION = 9;

    /**
     * Full result of the last job request; search filters it but never changes it, so clearing the
     * search can restore every entry.
     */
    private List<JobDetailModel> jobDetailModelList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RDRecyclerAdapter rdRecyclerAdapter;
    private ProgressDialog progressDialog;
    /**
     * Spinner labels, with the "Search by category" placeholder always at index 0, so it holds one
     * more entry than jobCategoryIdList and spinner position p maps to id index p - 1.
     */
    private List<String> jobCategoryList = new ArrayList<>();
    private List<String> jobCategoryIdList = new ArrayList<>();
    private TextView errorMsg;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText et_search;
    private ImageView clear;
    private LinearLayout noRecordFoundLayout;
    private ArrayAdapter jobCategoryAdapter;
    private RDSpinner category_spinner;
    /**
     * Name and id of the last category picked in the spinner, updated only when a real category
     * (position above 0) is chosen.
     */
    private String selectedJobCategory = "";
    private String selectedJobIdCategory = "";

    /**
     * Subset of jobDetailModelList currently shown while a search keyword is applied; rebuilt from
     * scratch on every call to setSearchKeyword.
     */
    private List<JobDetailModel> filterList;

    @Override
    protected void getArgs() {

    }

    @Override
    protected int layoutResource() {
        return R.layout.fragment_jobs;
    }

    @Override
    protected void init() {

        // Builds the progress dialog once so requestJobCategoryWise can show and dismiss the same
        // instance across requests.
        getActivity().setTitle("Jobs");

        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(null);
        progressDialog.setMessage(getResources().getString(R.string.connecting));

        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMsg = fragmentView.findViewById(R.id.errorMsg);
        swipeRefreshLayout = fragmentView.findViewById(R.id.swiperefresh);
        et_search = fragmentView.findViewById(R.id.et_search);
        clear = fragmentView.findViewById(R.id.clear);
        category_spinner = fragmentView.findViewById(R.id.category_spinner);

        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        // The recycler gets its layout manager here, while its adapter is created only when job
        // data or search results arrive.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void setClickOnListener() {

        // The fragment itself is the listener, so taps on the clear icon land in onClick at the
        // end of this class.
        clear.setOnClickListener(this);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reload jobs and categories after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        swipeRefreshLayout.setRefreshing(false);
                        // Emptying the list here also changes how afterTextChanged behaves until
                        // new jobs arrive, because it branches on whether the list has entries.
                        jobDetailModelList.clear();
                        if (AppUtil.isInternetAvailable(getActivity())) {
                            requestJobCategoryWise("");
                            requestJobCategory();
                        } else {
                            errorDialog("No Network Available");
                        }

                    }
                }, 5000);

            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // With jobs loaded, each edit filters locally; an empty keyword matches every job,
                // so erasing the text brings back the full list. Only when no jobs are loaded and
                // the box becomes empty does it close the keyboard and re-fetch the categories.
                if (jobDetailModelList.size() > 0) {
                    setSearchKeyword(et_search.getText().toString());
                } else if (s.length() == 0) {

                    if (AppUtil.isInternetAvailable(getActivity())) {
                        AppUtil.closeKeyboard(getActivity(), et_search);
                        requestJobCategory();
                    } else {
                        AppUtil.showToast("No Network Available");
                    }

                }

                // The clear icon is shown only while the box holds text, and hidden again once it
                // is emptied by typing or by onClick.
                if (AppUtil.isNonEmptyStr(s.toString())) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }

            }
        });

        category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {

                // Position 0 is the "Search by category" placeholder
                if (position > 0) {
                    selectedJobCategory = jobCategoryList.get(position);
                    selectedJobIdCategory = jobCategoryIdList.get(position - 1);
                    if (AppUtil.isInternetAvailable(getActivity())) {
                        requestJobCategoryWise(selectedJobIdCategory);
                    } else {
                        errorDialog("No Network Available");
                    }

                } else {
                    if (AppUtil.isInternetAvailable(getActivity())) {
                        requestJobCategoryWise("");
                    } else {
                        errorDialog("No Network Available");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void setOnData() {

        // The category request completes asynchronously, so the adapter created below is normally
        // in place before its response handler calls notifyDataSetChanged on it.
        if (AppUtil.isInternetAvailable(getActivity())) {
            requestJobCategory();
        } else {
            errorDialog("No Network Available");
        }

        // The adapter wraps jobCategoryList itself, so refilling that list and notifying the
        // adapter is enough to update the spinner.
        jobCategoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, jobCategoryList);
        jobCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category_spinner.setAdapter(jobCategoryAdapter);
    }

    @Override
    public <T> void createRecyclerRow(View viewItem, final T object, int position) {

        final JobDetailModel jobDetailModel = (JobDetailModel) object;

        TextView businessName = viewItem.findViewById(R.id.business_name);
        TextView jobTitle = viewItem.findViewById(R.id.job_title);
        TextView jobCategory = viewItem.findViewById(R.id.job_category);
        TextView no_of_job = viewItem.findViewById(R.id.no_of_job);
        TextView lastDateApply = viewItem.findViewById(R.id.lastDate_apply);
        TextView description = viewItem.findViewById(R.id.description);
        TextView address = viewItem.findViewById(R.id.address);
        FontAwesomeField salary = viewItem.findViewById(R.id.salary);
        FontAwesomeField contact = viewItem.findViewById(R.id.contact);
        FontAwesomeField whatsApp = viewItem.findViewById(R.id.whats_app);

        // Adds the underline flag to jobTitle's current paint flags and applies the result to the
        // business name, marking it as the tappable link set up further down.
        businessName.setPaintFlags(jobTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        businessName.setText(jobDetailModel.name);

        jobCategory.setText("(" + jobDetailModel.jobcategory + ")"); // job_category
        jobTitle.setText(jobDetailModel.job_title); // job_title
        no_of_job.setText(jobDetailModel.no_of_job); // no_of_job

        // Every optional field sets both visibility states because rows are recycled; setting only
        // VISIBLE would leave a reused row showing or hiding views according to the job it
        // displayed before.
        if (AppUtil.isNonEmptyStr(jobDetailModel.lastdateapply)) {
            lastDateApply.setText("Last Date of Apply : " + jobDetailModel.lastdateapply);
            lastDateApply.setVisibility(View.VISIBLE);
        } else {
            lastDateApply.setVisibility(View.GONE);
        }

        // Hiding the contact and WhatsApp buttons when their numbers are empty means their click
        // handlers below are only reachable for jobs that carry a number.
        if (AppUtil.isNonEmptyStr(jobDetailModel.contact)) {
            contact.setVisibility(View.VISIBLE);
        } else {
            contact.setVisibility(View.GONE);
        }

        if (AppUtil.isNonEmptyStr(jobDetailModel.whats_app)) {
            whatsApp.setVisibility(View.VISIBLE);
        } else {
            whatsApp.setVisibility(View.GONE);
        }

        if (AppUtil.isNonEmptyStr(jobDetailModel.description)) {
            description.setText(jobDetailModel.description);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        if (AppUtil.isNonEmptyStr(jobDetailModel.address)) {
            // Joins the location parts with " - ", e.g. address A, city C, state S and pin P give
            // "Address : A - C - S - P"; only the address field decides whether the line is shown.
            address.setText("Address : " + jobDetailModel.address + " - "
                    + jobDetailModel.city + " - " + jobDetailModel.state + " - " + jobDetailModel.pinCode);
            address.setVisibility(View.VISIBLE);
        } else {
            address.setVisibility(View.GONE);
        }

        if (AppUtil.isNonEmptyStr(jobDetailModel.salary)) {
            // Prefixes the amount with the currency icon string, which the FontAwesomeField is
            // expected to render as a glyph.
            salary.setText("Salary : " + StringUtil.getString(R.string.icon_inr) + " " + jobDetailModel.salary);
            salary.setVisibility(View.VISIBLE);
        } else {
            salary.setVisibility(View.GONE);
        }


        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a "tel:" URI so phoneCall can parse it straight into the dialer intent.
                String uri = "tel:" + jobDetailModel.contact;
                if (AppUtil.isNonEmptyStr(uri)) {
                    onCallBtnClick(uri);
                }
            }
        });

        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtil.isNonEmptyStr(jobDetailModel.whats_app)) {
                    openWhatsApp(jobDetailModel.whats_app);
                }

            }
        });

        businessName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                // Sends the job's business id under the extra key "cat_id", which is the name the
                // detail screen reads it back by.
                intent.putExtra("cat_id", jobDetailModel.bid);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens a chat for the given number after confirming the WhatsApp package is installed; when
     * it is missing, the lookup throws NameNotFoundException and the user gets a toast instead of
     * an intent that nothing could handle.
     */
    private void openWhatsApp(String whatsapp_number) {

        // The number is sent with "+91 " prepended to the stored value before it is placed in the
        // send URL's phone parameter.
        String whatsApp_Number = "+91 " + whatsapp_number;

        String uri = "https://api.whatsapp.com/send?phone=" + whatsApp_Number;
        try {
            // Throws NameNotFoundException when WhatsApp is not installed
            PackageManager pm = getActivity().getPackageManager();
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            startActivity(intent);

        } catch (PackageManager.NameNotFoundException e) {

            Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the call proceeds directly; from
     * API 23 on, a missing CALL_PHONE grant triggers the system prompt instead, and the grant
     * itself places no call, so the user taps the button again afterwards.
     */
    private void onCallBtnClick(String apiCallNumber) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneCall(apiCallNumber);
        } else {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                phoneCall(apiCallNumber);
            } else {
                final String[] PERMISSIONS_STORAGE = {Manifest.permission.CALL_PHONE};
                requestPermissions(PERMISSIONS_STORAGE, CALL_MOBILE_PHONE_PERMISSION);
            }
        }

    }

    /**
     * Checks CALL_PHONE again before opening the dialer pre-filled with the number via
     * ACTION_DIAL; without the grant it only shows a toast.
     */
    private void phoneCall(String phoneNumber) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(phoneNumber));
            startActivity(callIntent);
        } else {
            Toast.makeText(getActivity(), "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than CALL_MOBILE_PHONE_PERMISSION leaves granted false, so it
        // also ends in the toast; an empty grantResults array, as on a cancelled prompt, counts as
        // denied.
        boolean granted = false;
        switch (requestCode) {
            case CALL_MOBILE_PHONE_PERMISSION:
                granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
        }
        if (!granted) {
            Toast.makeText(getActivity(), "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a category id and fills the job list from the response; an empty jcatid asks for all
     * jobs. The progress dialog is shown only if it is not already up, so overlapping requests
     * share one dialog, and both callbacks dismiss it.
     */
    private void requestJobCategoryWise(final String jcatid) {

        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/api_pro/Jobsget.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        // Clearing before parsing means a reply whose success is not "true" leaves
                        // the list empty and falls through to the no-jobs message rather than
                        // keeping stale jobs.
                        jobDetailModelList.clear();
                        try {
                            JSONObject logJson = new JSONObject(response);
                            String success = logJson.getString("success");
                            logJson.getString("msg");

                            // The success flag arrives as a string and is compared without regard
                            // to case, so "true" and "TRUE" both count.
                            if (success.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = logJson.getJSONArray("data");
                                // getString throws JSONException when a key is absent, which ends
                                // the loop and skips the visibility update below; the key names,
                                // such as "tittle" and "whataspp", must match the server's fields
                                // exactly as written.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    JobDetailModel jobDetailModel = new JobDetailModel();
                                    jobDetailModel.jobid = jsonObject.getString("jobid");
                                    jobDetailModel.bid = jsonObject.getString("bid");
                                    jobDetailModel.jcatid = jsonObject.getString("jcatid");
                                    jobDetailModel.job_title = jsonObject.getString("tittle");
                                    jobDetailModel.description = jsonObject.getString("descrip");
                                    jobDetailModel.no_of_job = jsonObject.getString("noofvacancy");
                                    jobDetailModel.name = jsonObject.getString("name");
                                    jobDetailModel.contact = jsonObject.getString("contact");
                                    jobDetailModel.whats_app = jsonObject.getString("whataspp");
                                    jobDetailModel.state = jsonObject.getString("state");
                                    jobDetailModel.city = jsonObject.getString("city");
                                    jobDetailModel.pinCode = jsonObject.getString("pinCode");
                                    jobDetailModel.address = jsonObject.getString("address");
                                    jobDetailModel.jobcategory = jsonObject.getString("jobcategory"); // job_category

                                    jobDetailModel.userid = jsonObject.getString("userid");
                                    jobDetailModel.lastdateapply = jsonObject.getString("lastdateapply");
                                    jobDetailModelList.add(jobDetailModel);
                                }

                                // A new adapter is attached on each response, which also replaces
                                // any search-result adapter that setSearchKeyword put in place.
                                rdRecyclerAdapter = new RDRecyclerAdapter(getActivity(), jobDetailModelList,
                                        R.layout.job_detail_row, JobsFragment.this);
                                recyclerView.setAdapter(rdRecyclerAdapter);
                                rdRecyclerAdapter.notifyDataSetChanged();
                            }

                            // Switches between the list and the empty-state layout, setting the
                            // shared errorMsg text to the no-jobs message.
                            if (jobDetailModelList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noRecordFoundLayout.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noRecordFoundLayout.setVisibility(View.VISIBLE);
                                errorMsg.setText(R.string.no_jobs_available);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        NetworkResponse response = error.networkResponse;
                        // A 404 server error is dropped silently, while any other server status
                        // shows the retry toast; the remaining branches pick a toast by the Volley
                        // error type.
                        if (error instanceof ServerError && response != null) {
                            switch (response.statusCode) {
                                case 404:
                                    break;
                                default:
                                    Toast.makeText(getActivity(), "The server could not be found." +
                                            " Please try again after some time!!", Toast.LENGTH_SHORT).show();
                            }

                        } else if (error instanceof NetworkError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getActivity(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getActivity(), "Connection TimeOut! Please check your internet connection."
                                    , Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("jcatid", jcatid);
                // flg is "1" when a category id is sent and "0" when it is empty, telling the
                // server whether to filter; userid and bid are always sent empty from this screen.
                String flag = AppUtil.isNonEmptyStr(jcatid) ? "1" : "0";
                params.put("flg", flag);
                params.put("userid", "");
                params.put("bid", "");

                return params;
            }
        };

        // 30 000 ms initial timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    public void errorDialog(String message) {

        // getActivity returns null once the fragment is detached, which can happen before
        // callbacks such as the delayed refresh run, so the dialog is only built while attached.
        if (getActivity() != null) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Fetches the categories with a GET and rebuilds both spinner lists; the placeholder is always
     * re-added first so the index offset used by the spinner listener stays one.
     */
    private void requestJobCategory() {

        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://api.example/api_pro/Jobscat.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        jobCategoryList.clear();
                        jobCategoryIdList.clear();

                        jobCategoryList.add("Search by category");

                        try {
                            JSONObject logJson = new JSONObject(response);
                            String success = logJson.getString("success");
                            logJson.getString("msg");

                            if (success.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = logJson.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    jobCategoryList.add(jsonObject.getString("category"));
                                    // Label and id are appended in the same iteration, keeping
                                    // jobCategoryList index i + 1 paired with jobCategoryIdList
                                    // index i.
                                    jobCategoryIdList.add(jsonObject.getString("Jcatid"));

                                }
                                // The spinner is notified only on a successful reply.
                                jobCategoryAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        // Same error handling as the job request, except that there is no progress
                        // dialog to dismiss here.
                        if (error instanceof ServerError && response != null) {
                            switch (response.statusCode) {
                                case 404:
                                    break;
                                default:
                                    Toast.makeText(getActivity(), "The server could not be found." +
                                            " Please try again after some time!!", Toast.LENGTH_SHORT).show();
                            }

                        } else if (error instanceof NetworkError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getActivity(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getActivity(), "Connection TimeOut! Please check your internet connection."
                                    , Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        ) {
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    /**
     * Keeps each job in which the keyword appears, ignoring case, in any of eight text fields, and
     * shows that subset through a fresh adapter; jobDetailModelList itself is never changed.
     * Example: "dev" keeps a job titled "Android Developer", and an empty keyword matches at index
     * 0 of every field, so it keeps all jobs.
     */
    public void setSearchKeyword(String keyword) {

        filterList = new ArrayList<>();
        for (int i = 0; i < jobDetailModelList.size(); i++) {

            // Match the keyword as plain text, not as a regular expression
            Pattern pattern = Pattern.compile(Pattern.quote(keyword.toLowerCase()));

            Matcher matcher_name = pattern.matcher(jobDetailModelList.get(i).name.toLowerCase());
            Matcher matcher_tittle = pattern.matcher(jobDetailModelList.get(i).job_title.toLowerCase());
            Matcher matcher_descrip = pattern.matcher(jobDetailModelList.get(i).description.toLowerCase());
            Matcher matcher_category = pattern.matcher(jobDetailModelList.get(i).jobcategory.toLowerCase());
            Matcher matcher_address = pattern.matcher(jobDetailModelList.get(i).address.toLowerCase());
            Matcher matcher_city = pattern.matcher(jobDetailModelList.get(i).city.toLowerCase());
            Matcher matcher_state = pattern.matcher(jobDetailModelList.get(i).state.toLowerCase());
            Matcher matcher_pinCode = pattern.matcher(jobDetailModelList.get(i).pinCode.toLowerCase());

            // The || chain stops at the first field that matches, so a job is added at most once
            // whatever number of its fields contain the keyword.
            if (matcher_name.find() || matcher_tittle.find() || matcher_descrip.find()
                    || matcher_category.find() || matcher_address.find() || matcher_city.find() ||
                    matcher_state.find() || matcher_pinCode.find()) {
                filterList.add(jobDetailModelList.get(i));
            }
        }

        // With no matches the list is hidden and the shared errorMsg shows the no-result text,
        // replacing any no-jobs message set by the job request.
        if (filterList.size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMsg.setText(R.string.sorry_no_result);
            recyclerView.setVisibility(View.GONE);
        } else {
            noRecordFoundLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            rdRecyclerAdapter = new RDRecyclerAdapter(getActivity(), filterList,
                    R.layout.job_detail_row, this);
            recyclerView.setAdapter(rdRecyclerAdapter);
            rdRecyclerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Emptying the box fires afterTextChanged, which either restores the full job list
                // through setSearchKeyword("") or, with no jobs loaded, re-fetches the categories;
                // the icon and keyboard are then hidden.
                et_search.setText("");
                clear.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), clear);
                break;
        }
    }
}
