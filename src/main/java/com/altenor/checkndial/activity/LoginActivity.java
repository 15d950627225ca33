/*
 * Logs a user in. The button's click closes the keyboard, checks the phone and then the password
 * with StringUtil, and calls login only when both pass and a network is up. login shows the
 * progress dialog and POSTs the two fields. On a success answer the user's fields are written to
 * CNDShearedPreference, and MainActivity opens in place of this screen.
 */
package com.altenor.checkndial.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.Dialogs;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.util.StringUtil;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone and password, checked here, then by the server; the user is stored on success.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText phone, password;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        // Each screen gets one dialog: login shows it, and whichever Volley listener runs
        // dismisses it.
        progressDialog = Dialogs.getProgressDialog(this);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.closeKeyboard(LoginActivity.this, v);
                // The checks stop at the first failure: an invalid phone gets the error and focus,
                // and the password is not checked.
                if (StringUtil.isNonValidMobile(StringUtil.getTextFromView(phone))) {
                    phone.setError("Please enter a valid 10 digit phone no");
                    phone.requestFocus();
                } else if (StringUtil.isNonValidPass(StringUtil.getTextFromView(password))) {
                    password.setError("Password must be 8 to 32 characters");
                    password.requestFocus();
                } else if (AppUtil.isInternetAvailable(LoginActivity.this)) {
                    login();
                } else {
                    // No request is made offline, so no progress dialog appears.
                    AppUtil.showToast("No Network Available");
                }
            }
        });
    }

    private void login() {
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "http://checkndial.example/api_pro/login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a JSON failure below does not leave the
                        // dialog showing.
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any success value other than true (in any case) leaves the stored
                            // user as it was and shows the server's msg.
                            if (!object.getString("success").equalsIgnoreCase("true")) {
                                Toast.makeText(LoginActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject user = object.getJSONObject("data");
                            // The values are stored in this order. A missing key throws at its
                            // line, so the values written before it stay written and MainActivity
                            // does not open.
                            CNDShearedPreference.setIsLoggedIn(LoginActivity.this, true);
                            CNDShearedPreference.setUserID(LoginActivity.this, user.getString("user_id"));
                            CNDShearedPreference.setUserName(LoginActivity.this, user.getString("name"));
                            CNDShearedPreference.setPhone(LoginActivity.this, user.getString("phone"));
                            CNDShearedPreference.setEmail(LoginActivity.this, user.getString("email"));
                            CNDShearedPreference.setPlanId(LoginActivity.this, user.getString("plan_id"));
                            CNDShearedPreference.setVolunteerType(LoginActivity.this, user.getString("volunteer_type"));
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // CLEAR_TOP with NEW_TASK, together with the finish below, puts
                            // MainActivity on top of the task without this login screen behind it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed here too, so a failed request does not leave the dialog showing.
                progressDialog.dismiss();
                AppUtil.showVolleyError(LoginActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it writes the body, so the fields are read at
                // sending time.
                Map<String, String> params = new HashMap<>();
                params.put("phone", StringUtil.getTextFromView(phone));
                params.put("password", StringUtil.getTextFromView(password));
                return params;
            }
        };
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
