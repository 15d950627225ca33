/*
 * Requests one place record over HTTP with Volley, then fills a horizontal LinearLayout with one
 * fixed-size ImageView per gallery entry, each loaded through Picasso. onCreate must set the
 * content view and find the container before loadHeroList runs, because the response listener adds
 * views to that field. JSON errors are only printed and network errors are shown as a toast, so
 * either leaves the strip empty or partly filled. A separate static helper downloads and decodes a
 * bitmap synchronously and returns null on I/O failure.
 */
package com.altenor.checkndial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.models.ProdectITemModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExampScrollview extends AppCompatActivity {
    /**
     * Receives every gallery ImageView; it is assigned in onCreate before the request is queued,
     * and only the response listener writes to it.
     */
    private LinearLayout lnr_hor_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examp_scrollview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lnr_hor_img= findViewById(R.id.lnr_hor_img);
        loadHeroList();
    }

    private void loadHeroList() {


        final ProgressBar pb = findViewById(R.id.progressBar);

        //creating volley string request
        String url = "http://api.app.example/api_pro/place-prt-id.php?place_id=1";
        // Volley delivers both the response and the error callbacks on the main thread, so the
        // listener can create and add views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                //converting response to json object
                try {

                    JSONObject obj = new JSONObject(response);
                    // Expects a top-level object holding a Place_App array; a missing key throws
                    // JSONException, which is caught below, and nothing is added.
                    JSONArray jsonArray = obj.getJSONArray("Place_App");
                    //now looping through all the elements of the json array
                    for (int i = 0; i < jsonArray.length(); i++) {
                        //getting the json object of the particular index inside the array
                        ProdectITemModel prodectITem = new ProdectITemModel();
                       JSONObject proJsonObject = jsonArray.getJSONObject(i);


                        // Each place carries its own gallery array, and the nested loops append
                        // images from all places to the same strip, in array order.
                        JSONArray jsonArray1 =proJsonObject.getJSONArray("gallery");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject proJsonObject1 = jsonArray1.getJSONObject(j);
                            String imageUrl = proJsonObject1.getString("image_name");
                            final ImageView iv = new ImageView(ExampScrollview.this);
                            // Fixed 500 by 400 pixel size, and FIT_XY stretches each image to fill
                            // it whatever its aspect ratio; the 16 px right padding separates
                            // neighbouring images.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500, 400);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setPadding(0, 10, 16, 10);
                            iv.setLayoutParams(layoutParams);
                            // Each image_name is appended to the upload base path, so the name
                            // a.jpg is fetched from upload/a.jpg; the placeholder shows until the
                            // download finishes.
                            Picasso.get().load("http://images.app.example/upload/"+imageUrl).placeholder(R.drawable.loading_aa)
                                   .into(iv, new Callback() {
                                       @Override
                                       public void onSuccess() {
                                           // Replaces the drawable Picasso set with its underlying
                                           // bitmap; the cast requires the loaded drawable to be a
                                           // BitmapDrawable.
                                           Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                                           iv.setImageBitmap(bitmap);
                                       }

                                       @Override
                                       public void onError(Exception e) {

                                       }
                                   });



                            // Added at once, before the download completes, so the strip shows the
                            // placeholder at full size while loading.
                            lnr_hor_img.addView(iv);


                        }
                    }
                } catch (JSONException e) {
                    // A malformed element stops both loops at that point, and images added before
                    // it stay in the layout.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the Volley error text briefly; the request is not retried.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );

        //adding the string request to the app's request queue
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Opens the connection and decodes on the calling thread, so Android rejects a call from the
     * main thread. Any IOException, including a malformed URL, returns null, and decodeStream also
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
