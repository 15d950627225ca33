/*
 * Loads a list of categories from a web endpoint with Volley, shows it in a ListView with a live
 * search filter and pull-to-refresh, and opens BusinessCategoryDetailActivity for a tapped row.
 * heroList holds every row from the last parsed response. filterList holds the current search
 * matches, or is null while the full list is shown. The click handler reads from whichever of the
 * two is current. A load starts when the view is created, five seconds after a pull-to-refresh,
 * and when the search box is emptied while no rows are loaded. Each load first checks connectivity
 * and shows an error dialog instead if there is none. One progress dialog is shown while a request
 * runs and dismissed in both the success and error callbacks.
 */
package com.altenor.checkndial.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.activity.BusinessCategoryDetailActivity;
import com.altenor.checkndial.adapter.ListViewAdapter;
import com.altenor.checkndial.models.SingleCategoryModel;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCategoryFragment extends Fragment {

    private String mParam2;
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in onCreateView before any listener or request is set up, so callbacks can use it
     * without a null check; each successful response clears and refills it.
     */
    List<SingleCategoryModel> heroList;
    ListView listView;
    /**
     * Holds the most recently tapped row.
     */
    SingleCategoryModel item;
    ProgressDialog progressDialog;
    List<SingleCategoryModel> filterList;
    LinearLayout noRecordFoundLayout;
    private ImageView clear;

    EditText searchKeyword;
    SwipeRefreshLayout swipeRefreshLayout;

    public BusinessCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them mParam2 stays null.
        if (getArguments() != null) {
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_business_category, container, false);


        heroList = new ArrayList<SingleCategoryModel>();

        // Built once per view and reused by every load; the show and dismiss calls check
        // isShowing, so a second load while one is pending does not show it twice.
        progressDialog = new ProgressDialog(getContext(), R.style.MyTheme);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(null);
        progressDialog.setMessage(getResources().getString(R.string.connecting));
        listView = view.findViewById(R.id.listView);
        searchKeyword = view.findViewById(R.id.searchKeyword);
        clear = view.findViewById(R.id.clear);
        noRecordFoundLayout = view.findViewById(R.id.noRecordFoundLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // While a search's list is shown, filterList is non-null and positions refer to
                // it; otherwise they refer to heroList. The adapter shown must be built from the
                // same list.
                if (filterList != null) {
                    item = filterList.get(position);
                } else {
                    item = heroList.get(position);
                }

                Intent in = new Intent(getActivity(), BusinessCategoryDetailActivity.class);
                // The detail activity receives the row's id under "cat_id" and its place name
                // under "name".
                in.putExtra("cat_id", item.getP_id());
                in.putExtra("name", item.getPlace_name());
                startActivity(in);
            }
        });

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // The refresh spinner stays up for 5000 ms before it is hidden and the
                        // load starts; the request itself then shows the progress dialog. For
                        // example, a swipe at 0 s starts the request at about 5 s.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);

                                if (AppUtil.isInternetAvailable(getActivity())) {
                                    loadOthersCatList();
                                } else {
                                    errorDialog("No Network Available");
                                }
                            }
                        }, 5000);

                    }
                }
        );


        if (AppUtil.isInternetAvailable(getActivity())) {
            loadOthersCatList();
        } else {
            errorDialog("No Network Available");
        }

        searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Once rows exist, every edit re-filters, including clearing the box. An empty
                // query matches at position 0 of every name, so clearing yields a filterList
                // holding all rows rather than null.
                if (heroList.size() > 0) {
                    setSearchKeyword(searchKeyword.getText().toString());
                } else {
                    // With no rows loaded, typed text is ignored and only an emptied box retries
                    // the load.
                    if (s.length() == 0) {
                        if (AppUtil.isInternetAvailable(getActivity())) {
                            hideKeyboard(searchKeyword);
                            loadOthersCatList();
                        } else {
                            errorDialog("No Network Available");
                        }
                    }
                }

                // The clear button is shown only while AppUtil.isNonEmptyStr accepts the current
                // text.
                if (AppUtil.isNonEmptyStr(s.toString())) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Setting empty text fires afterTextChanged above, which either re-filters to all
               // rows or retries the load.
               searchKeyword.setText("");
               clear.setVisibility(View.GONE);
                hideKeyboard(searchKeyword);
            }
        });

        return view;
    }

    private void loadOthersCatList() {

        if (progressDialog != null && (!progressDialog.isShowing())) {
            progressDialog.show();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://checkndial.example/api_pro/product-category.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list is cleared before parsing, so a response that fails to parse
                        // leaves no rows behind.
                        heroList.clear();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            // The response must be an object with a "Place_App" array. Each
                            // element needs the seven string keys read below. A missing key throws
                            // JSONException, which goes to the catch; rows added before it stay in
                            // heroList, and the adapter and visibility steps below are skipped.
                            JSONArray heroArray = obj.getJSONArray("Place_App");

                            for (int i = 0; i < heroArray.length(); i++) {
                                JSONObject catObj = heroArray.getJSONObject(i);

                                SingleCategoryModel model = new SingleCategoryModel(catObj.getString("id"),
                                        catObj.getString("name"),
                                        catObj.getString("photo"),
                                        catObj.getString("des"),
                                        catObj.getString("category_rate"),
                                        catObj.getString("premium"),
                                        catObj.getString("ratting"));


                                heroList.add(model);
                            }

                            ListViewAdapter adapter = new ListViewAdapter(heroList, getActivity(),true);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // The full list is now bound, so clicks must index heroList. Text
                            // already in the search box is not reapplied to the new rows.
                            filterList = null;

                            // An empty array swaps the list for the no-record layout.
                            if (heroList.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                noRecordFoundLayout.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                noRecordFoundLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A failed request keeps the rows from the last success; the visibility of
                        // the list and the no-record layout follows their count.
                        if (heroList.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            noRecordFoundLayout.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            noRecordFoundLayout.setVisibility(View.VISIBLE);
                        }

                        // networkResponse can be null when no HTTP reply arrived. In the
                        // ServerError branch a toast appears only for a reply with a status other
                        // than 404, so a 404 or a missing reply is silent. Error types matched by
                        // no branch also show no toast.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof NetworkError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            if (response != null && response.statusCode != 404) {
                                Toast.makeText(getActivity(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getActivity(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(getActivity(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getActivity(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // A 20000 ms timeout, 0 retries and a backoff multiplier of 1.0 mean a single attempt,
        // which reports TimeoutError after about 20 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0, 1.0f));
        // Responses are not cached, so every load, including a refresh, goes to the server.
        stringRequest.setShouldCache(false);

        //Singleton class to add request to queue
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Matches case-insensitively anywhere in the place name. For example, "caf" matches "Café
     * Royal" because "café royal" contains "caf".
     */
    public void setSearchKeyword(String newText) {
        // Rebuilt on every call. It stays non-null until the next load shows heroList, which
        // changes how item clicks index rows.
        filterList = new ArrayList<SingleCategoryModel>();
        for (int i = 0; i < heroList.size(); i++) {
            // the typed text is matched literally, not as a regular expression
            final Pattern p = Pattern.compile(Pattern.quote(newText.toLowerCase()));
            final Matcher m = p.matcher(heroList.get(i).getPlace_name().toLowerCase());

            if (m.find()) {
                filterList.add(heroList.get(i));
            }
        }

        // On no match the list is hidden but keeps its previous adapter; filterList is then empty,
        // and no row is visible to tap.
        if (filterList.size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noRecordFoundLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            ListViewAdapter adapter = new ListViewAdapter(filterList, getActivity(),true);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    private void hideKeyboard(View view) {
        // The keyboard is hidden through the window token of the given view, with no flags.
        InputMethodManager inputMethodManager =(InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public void errorDialog(String meg) {
        // The delayed refresh runnable or a network callback can arrive after the fragment is
        // detached; getActivity is then null and no dialog is built.
        if(getActivity()!=null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setMessage(meg);
            // OK only dismisses the dialog; it triggers no retry.
            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });

            alertDialogBuilder.show();
        }
    }
}
