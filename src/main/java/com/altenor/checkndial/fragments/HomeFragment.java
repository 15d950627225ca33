/*
 * Home screen built on BaseFragment's hooks: init wires the views and adapters, setClickOnListener
 * handles suggestion taps, and setOnData loads recent offers. The suggestion adapter and the
 * offers adapter each share a list with this fragment. Server replies clear and refill those lists
 * in place, then notify, so the adapters must keep the same list objects.
 * lookingForAutoCompleteRequest is public and the suggestion adapter is handed this fragment. A
 * tapped suggestion opens BusinessCategoryDetailActivity with its id and name.
 */
package com.altenor.checkndial.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.activity.BusinessCategoryDetailActivity;
import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.adapter.LookingForAutoCompleteAdapter;
import com.altenor.checkndial.adapter.RecentSearchAdapter;
import com.altenor.checkndial.models.CountryModel;
import com.altenor.checkndial.models.MyOffer;
import com.altenor.checkndial.util.WrapContentLinearLayoutManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home: a "looking for" box whose suggestions are business categories from the server, and the
 * recent offers below it.
 */
public class HomeFragment extends BaseFragment {

    private AutoCompleteTextView lookingFor;
    /**
     * Holds category suggestions despite its name; it is the same list given to lookingForAdapter.
     */
    private ArrayList<CountryModel> countryList = new ArrayList<>();
    private LookingForAutoCompleteAdapter lookingForAdapter;
    private List<MyOffer> offerList = new ArrayList<>();
    private RecentSearchAdapter recentSearchAdapter;

    /**
     * This screen reads no arguments.
     */
    @Override
    protected void getArgs() {

    }

    @Override
    protected int layoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        lookingFor = fragmentView.findViewById(R.id.lookingFor);
        // The adapter gets this fragment and the very list that the keyword replies refill.
        lookingForAdapter = new LookingForAutoCompleteAdapter(this, R.layout.looking_auto_complete_layout, countryList);
        lookingFor.setAdapter(lookingForAdapter);

        RecyclerView recyclerView = fragmentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // Requires the hosting activity to be MainActivity; any other host makes this cast throw.
        recentSearchAdapter = new RecentSearchAdapter((MainActivity) getActivity(), offerList);
        recyclerView.setAdapter(recentSearchAdapter);
    }

    @Override
    protected void setClickOnListener() {
        // Uses lookingFor and lookingForAdapter, so init must have run first.
        lookingFor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is within the adapter's current suggestions, so the item is read
                // from the adapter rather than from the list directly.
                CountryModel model = lookingForAdapter.getItem(position);
                lookingFor.setText(model.getName());
                Intent intent = new Intent(getActivity(), BusinessCategoryDetailActivity.class);
                // The detail screen receives the category by the extras "cat_id" and "name".
                intent.putExtra("cat_id", model.id);
                intent.putExtra("name", model.getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setOnData() {
        // When offline, no request is made and the offers list stays as it was, empty on first
        // load.
        if (AppUtil.isInternetAvailable(getActivity())) {
            requestRecentOffers();
        }
    }

    /**
     * Runs on the filter's thread; the answer refills the suggestion list on the main thread.
     */
    public void lookingForAutoCompleteRequest(String keyword) {
        // The keyword is URL-encoded, so "car wash" is sent as "car%20wash".
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://checkndial.example/api_pro/looking-for.php?keyword=" + Uri.encode(keyword),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONObject(response).getJSONArray("Place_App");
                            // The clear runs only after "Place_App" has been read, so a reply
                            // without that array leaves the previous suggestions. Each good reply
                            // replaces the old ones instead of appending.
                            countryList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                CountryModel model = new CountryModel();
                                model.id = array.getJSONObject(i).getString("id");
                                model.name = array.getJSONObject(i).getString("name");
                                countryList.add(model);
                            }
                            // Tells the dropdown to redraw from the refilled list.
                            lookingForAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, AppUtil.errorToast(getActivity()));
        // Caching is turned off so that a repeated keyword is always asked of the server again.
        request.setShouldCache(false);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    private void requestRecentOffers() {
        StringRequest request = new StringRequest(Request.Method.GET, "http://checkndial.example/api_pro/recent-offers.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Uses the same "Place_App" key as the suggestions reply, with offer
                            // fields in each entry.
                            JSONArray array = new JSONObject(response).getJSONArray("Place_App");
                            offerList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                MyOffer offer = new MyOffer();
                                // Every field is read with getString, so an entry missing any of
                                // these keys ends the loop through the catch.
                                offer.productId = object.getString("product_id");
                                offer.name = object.getString("name");
                                offer.message = object.getString("message");
                                offer.discount = object.getString("discount");
                                offer.date = object.getString("date");
                                offer.image = object.getString("image");
                                offerList.add(offer);
                            }
                            // Redraws the offers list from its refilled contents.
                            recentSearchAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, AppUtil.errorToast(getActivity()));
        // Caching is turned off so that each visit fetches current offers.
        request.setShouldCache(false);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }
}
