/*
 * Shows one business. onCreate fills in the distance passed by the caller and wires the gallery
 * button; then, if a network is up, one GET fetches the record. A success answer goes to
 * showBusiness, which fills the name, address, phone, description, offer, the week's hours, the
 * main image and the gallery list; a failure answer toasts its msg. galleryList is shared:
 * showBusiness refills it and the gallery click passes it to ImageActivity. The click therefore
 * sends whatever the last answer left, which is empty before any answer arrives.
 */
package com.altenor.checkndial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One business (its id comes as cat_id, with the distance passed along); the gallery opens
 * ImageActivity.
 */
public class BusinessDetailActivity extends AppCompatActivity {

    /**
     * Each image name from the answer is joined to this prefix to form the URLs that Picasso and
     * ImageActivity load.
     */
    private static final String UPLOAD_URL = "http://directory-host.example/upload/";
    /**
     * Sets the order of the hours lines. Each name plus Start or End is the key read from the
     * answer, for example mondayStart and mondayEnd.
     */
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private ArrayList<String> galleryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String distance = getIntent().getStringExtra("distance");
        TextView distanceView = findViewById(R.id.distance);
        // A missing or empty distance extra leaves the field blank.
        distanceView.setText(AppUtil.isNonEmptyStr(distance) ? "Distance: " + distance : "");
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessDetailActivity.this, ImageActivity.class);
                intent.putStringArrayListExtra("images", galleryList);
                startActivity(intent);
            }
        });
        if (AppUtil.isInternetAvailable(this)) {
            // The product id arrives in the cat_id extra.
            requestBusiness(getIntent().getStringExtra("cat_id"));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void requestBusiness(String productId) {
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://checkndial.example/api_pro/place-detail.php?product_id=" + productId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Any success value other than true (in any case) toasts msg and fills
                    // nothing.
                    if (!object.getString("success").equalsIgnoreCase("true")) {
                        AppUtil.showToast(object.getString("msg"));
                        return;
                    }
                    showBusiness(object.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, AppUtil.errorToast(BusinessDetailActivity.this));
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void showBusiness(JSONObject business) throws JSONException {
        // Every key is read with getString, so a missing key throws to the caller's catch; views
        // filled before that point keep their values and the rest stay unfilled.
        setTitle(business.getString("name"));
        ((TextView) findViewById(R.id.name)).setText(business.getString("name"));
        ((TextView) findViewById(R.id.address)).setText(business.getString("address") + ", " + business.getString("city")
                + ", " + business.getString("state") + " - " + business.getString("pinCode"));
        ((TextView) findViewById(R.id.phone)).setText("Phone: " + business.getString("phone"));
        ((TextView) findViewById(R.id.description)).setText(business.getString("des"));
        TextView offer = findViewById(R.id.offer);
        String discount = business.getString("discount");
        // Example: discount 15 shows "15% off: " followed by offerDetailMsg. An empty discount, or
        // 0, hides the offer view.
        if (AppUtil.isNonEmptyStr(discount) && !discount.equals("0")) {
            offer.setText(discount + "% off: " + business.getString("offerDetailMsg"));
        } else {
            offer.setVisibility(View.GONE);
        }
        StringBuilder hours = new StringBuilder();
        for (String day : DAYS) {
            String start = business.getString(day + "Start"), end = business.getString(day + "End");
            hours.append(day.substring(0, 3).toUpperCase()).append(": ").append(start);
            // An empty end time, or the value Select, shows only the start: for example "MON:
            // 09:00" instead of "MON: 09:00 - 18:00".
            if (AppUtil.isNonEmptyStr(end) && !end.equalsIgnoreCase("Select")) hours.append(" - ").append(end);
            // The newline after the last day is removed by the trim when the text is set.
            hours.append('\n');
        }
        ((TextView) findViewById(R.id.hours)).setText(hours.toString().trim());
        if (AppUtil.isNonEmptyStr(business.getString("image"))) {
            Picasso.get().load(UPLOAD_URL + business.getString("image")).placeholder(R.drawable.loading_aa)
                    .into((ImageView) findViewById(R.id.image));
        }
        // The list is cleared first so a second answer does not add its images to those of the
        // first.
        galleryList.clear();
        // The gallery comes as comma-separated names; empty pieces, such as those from a trailing
        // comma, are skipped.
        for (String image : business.getString("hotel_gallery").split(",")) {
            if (AppUtil.isNonEmptyStr(image)) galleryList.add(UPLOAD_URL + image);
        }
        TextView gallery = findViewById(R.id.gallery);
        // The count shows next to the label, and the button hides when no image is listed.
        gallery.setText(getString(R.string.gallery) + " (" + galleryList.size() + ")");
        gallery.setVisibility(galleryList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
