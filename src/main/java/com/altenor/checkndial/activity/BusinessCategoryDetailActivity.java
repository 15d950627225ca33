/*
 * Lists the businesses of one category. onCreate sets up the list with an empty adapter and reads
 * the current position from GPSTracker when it can. If a network is up, it sends one GET; the
 * answer is parsed into PlacesModel beans, which go to the adapter. errorMsg shows when the parsed
 * list is empty. Without a network nothing is requested, the list stays empty and errorMsg stays
 * as the layout left it.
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
import com.altenor.checkndial.adapter.PlacesAdapter;
import com.altenor.checkndial.models.PlacesModel;
import com.altenor.checkndial.util.GPSTracker;
import com.altenor.checkndial.util.WrapContentLinearLayoutManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The businesses of one category (extras cat_id and name), nearest first when the current place
 * is known.
 */
public class BusinessCategoryDetailActivity extends AppCompatActivity {

    private PlacesAdapter placesAdapter = new PlacesAdapter();
    private RecyclerView recyclerView;
    private TextView errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("name"));
        errorMsg = findViewById(R.id.errorMsg);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(placesAdapter);

        // When no position is available these stay empty strings, and the request still goes out
        // with empty lat and lng.
        String lat = "", lng = "";
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.isCanGetLocation()) {
            lat = String.valueOf(gpsTracker.getLatitude());
            lng = String.valueOf(gpsTracker.getLongitude());
        }
        // The request is made only when isInternetAvailable is true; this screen never retries
        // later.
        if (AppUtil.isInternetAvailable(this)) {
            requestPlaces(getIntent().getStringExtra("cat_id"), lat, lng);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void requestPlaces(String catId, String lat, String lng) {
        StringRequest request = new StringRequest(Request.Method.GET, "http://checkndial.example/api_pro/category-business.php?cat_id="
                + catId + "&lat=" + lat + "&lng=" + lng, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A fresh model is built for each answer, so the adapter gets only this answer's
                // beans.
                PlacesModel placesModel = new PlacesModel();
                try {
                    // Every field is read with getString, so an entry missing any key throws
                    // JSONException. The loop stops there, and the beans parsed before it are
                    // kept.
                    JSONArray array = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        PlacesModel.DataBean bean = new PlacesModel.DataBean();
                        bean.product_id = object.getString("product_id");
                        bean.name = object.getString("name");
                        bean.des = object.getString("des");
                        bean.latitude = object.getString("latitude");
                        bean.longitude = object.getString("longitude");
                        bean.distance = object.getString("distance");
                        bean.discount = object.getString("discount");
                        bean.rate_avg = object.getString("rate_avg");
                        bean.photo = object.getString("photo");
                        bean.verified = object.getString("verified");
                        bean.youtubeUrl = object.getString("youtubeUrl");
                        placesModel.data.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the catch as well, so a broken answer still updates the adapter
                // with whatever was parsed (possibly nothing) and shows errorMsg when that is
                // empty.
                placesAdapter.update(placesModel.data, BusinessCategoryDetailActivity.this);
                errorMsg.setVisibility(placesModel.data.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, AppUtil.errorToast(BusinessCategoryDetailActivity.this));
        // Caching is off, so each opening asks the server again.
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
