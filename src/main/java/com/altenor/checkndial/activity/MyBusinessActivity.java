/*
 * Lists the logged-in user's businesses and acts on them. onResume reloads the list every time the
 * screen comes back, so changes made in another screen show on return. Every server call goes
 * through post, which sends form fields, parses the answer, calls the given listener on success
 * and otherwise toasts msg. The list object is shared with MyBusinessAdapter: loadList and the
 * delete callback change it in place, and showList tells the adapter. deleteDialog, claimDialog
 * and adminReportDialog are public; each asks for confirmation before posting the product id with
 * the stored user id.
 */
package com.altenor.checkndial.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.adapter.MyBusinessAdapter;
import com.altenor.checkndial.models.MyBusiness;
import com.altenor.checkndial.util.WrapContentLinearLayoutManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in user's businesses: those the user added and those listed with the user's phone.
 */
public class MyBusinessActivity extends AppCompatActivity {

    private static final String API = "http://checkndial.example/api_pro/";
    /**
     * Passed to the adapter in onCreate and only changed in place, never replaced, so the adapter
     * keeps seeing the current contents.
     */
    private List<MyBusiness> businessList = new ArrayList<>();
    private MyBusinessAdapter adapter;
    private TextView errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(R.string.my_business);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        errorMsg = findViewById(R.id.errorMsg);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new MyBusinessAdapter(this, businessList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first showing, so onCreate makes no request of its own.
        loadList();
    }

    private void loadList() {
        Map<String, String> params = new HashMap<>();
        // No network check is made here; offline, the request fails into the error toast.
        params.put("user_id", CNDShearedPreference.getUserID(this));
        params.put("phone", CNDShearedPreference.getPhone(this));
        post("my-business.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                businessList.clear();
                // optJSONArray gives null when data is missing or is not an array, and the loop
                // guard turns that into an empty list.
                JSONArray array = response.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    businessList.add(toBusiness(array.optJSONObject(i)));
                }
                showList();
            }
        });
    }

    private MyBusiness toBusiness(JSONObject object) {
        MyBusiness business = new MyBusiness();
        try {
            // Each public field of MyBusiness is filled from the JSON key of the same name using
            // optString, so a missing key gives an empty string. For example, a field named
            // productId reads the key productId.
            for (Field field : MyBusiness.class.getFields()) {
                field.set(business, object.optString(field.getName()));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // These three are set after the loop, so the stored user's values win over any same-named
        // key in the answer.
        business.currentUserPhone = CNDShearedPreference.getPhone(this);
        business.userId = CNDShearedPreference.getUserID(this);
        business.userType = CNDShearedPreference.getVolunteerType(this);
        return business;
    }

    private void showList() {
        // The whole list is redrawn, because both clear-and-refill and a single remove change it.
        adapter.notifyDataSetChanged();
        errorMsg.setVisibility(businessList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_business_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_business) {
            Intent intent = new Intent(this, AddEditBusinessActivity.class);
            // The stored plan id is passed along under Plan_ID.
            intent.putExtra("Plan_ID", CNDShearedPreference.getPlanId(this));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void deleteDialog(final MyBusiness myBusiness) {
        // A null view leaves the dialog with only the message and its two buttons.
        confirm("Do you want to delete " + myBusiness.name + "?", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                post("delete-business.php", businessParams(myBusiness), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On a success answer the business is removed from the local list; the
                        // list is not reloaded.
                        businessList.remove(myBusiness);
                        showList();
                    }
                });
            }
        });
    }

    public void claimDialog(final MyBusiness myBusiness) {
        confirm("This business is listed with your phone number. Do you want to claim " + myBusiness.name + "?", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        post("claim-business.php", businessParams(myBusiness), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Toast.makeText(MyBusinessActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                                // A successful claim toasts the server message and then reloads
                                // the whole list instead of editing it locally.
                                loadList();
                            }
                        });
                    }
                });
    }

    public void adminReportDialog(final MyBusiness myBusiness) {
        final EditText reason = new EditText(this);
        reason.setHint("Reason");
        confirm("Report " + myBusiness.name + " to the admin?", reason, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> params = businessParams(myBusiness);
                // The reason is read when Yes is pressed; an empty field is sent as an empty
                // string.
                params.put("reason", reason.getText().toString().trim());
                // With no listener the first branch in post cannot run, so any answer with a
                // non-empty msg is toasted, success included.
                post("report-business.php", params, null);
            }
        });
    }

    private void confirm(String message, View view, DialogInterface.OnClickListener onYes) {
        // Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setView(view)
                .setPositiveButton("Yes", onYes)
                .setNegativeButton("Cancel", null)
                .show();
    }

    private Map<String, String> businessParams(MyBusiness myBusiness) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", myBusiness.productId);
        // The user id is read from storage on each call.
        params.put("user_id", CNDShearedPreference.getUserID(this));
        return params;
    }

    /**
     * Posts to the server; a "success" answer goes to onSuccess, its message is shown otherwise.
     */
    private void post(String endpoint, final Map<String, String> params, final Response.Listener<JSONObject> onSuccess) {
        StringRequest request = new StringRequest(Request.Method.POST, API + endpoint, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    // Any parse failure is printed and the answer is dropped, with no toast.
                    object = new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Example: success TRUE with a listener calls the listener. Success false, or true
                // with no listener, falls through to the msg toast, which is skipped when msg is
                // empty.
                if (object.optString("success").equalsIgnoreCase("true") && onSuccess != null) {
                    onSuccess.onResponse(object);
                } else if (AppUtil.isNonEmptyStr(object.optString("msg"))) {
                    Toast.makeText(MyBusinessActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }, AppUtil.errorToast(MyBusinessActivity.this)) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the caller's map as it was built; Volley reads it when it writes the
                // body.
                return params;
            }
        };
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
