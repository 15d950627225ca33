/*
 * Drives a form that creates or edits a business listing: it loads categories, states and
 * districts from the server into spinners, collects text fields, weekly opening hours, a cover
 * image and gallery images, validates them, and posts one multipart request to either an add or an
 * update endpoint. A serialized MyBusiness in the launching intent's "bundle" extra switches the
 * screen to edit mode, pre-filling the fields and selecting spinner entries once their lists
 * arrive. A Google API client, connected in onStart and disconnected in onStop, supplies
 * coordinates and a reverse-geocoded city, pin code and state. Picked or captured images pass
 * through ImageCompressionAsyncTask, whose type routes each result to the cover or to the gallery
 * list.
 */
package com.altenor.checkndial.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.SharedPreferences.VolleySingleton;
import com.altenor.checkndial.adapter.ImageAdapter;
import com.altenor.checkndial.adapter.WorkingDayAdapter;
import com.altenor.checkndial.application.CNDApplicationHelper;
import com.altenor.checkndial.models.MyBusiness;
import com.altenor.checkndial.models.WorkingDayModel;
import com.altenor.checkndial.util.GPSTracker;
import com.altenor.checkndial.util.MultipartMultipleEvidence;
import com.altenor.checkndial.util.RealFilePath;
import com.altenor.checkndial.util.SearchableSpinner;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.iceteck.silicompressorr.SiliCompressor;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Google API connection callback, connection-failure listener and fused
 * location listener, so onConnected, the failure and suspension callbacks and onLocationChanged
 * below are all driven by googleApiClient and by the updates requested in getCurrentLocation.
 */
public class AddEditBusinessActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request codes shared by startActivityForResult and onActivityResult: 100 marks a gallery
     * pick meant for the gallery list and 200 a camera shot meant for it. Code 100 is also reused
     * as a permission request code in choosePhotoFromGallary and getLocation, and as the request
     * code of the location settings screen in getLocation, where onActivityResult finds no data
     * and does nothing.
     */
    private static final int SELECT_MULTIPLE_GALLERY_IMAGE = 100;
    private static final int SELECT_MULTIPLE_CAMERA_IMAGE = 200;
    /**
     * 51 and 52 mark a cover image picked from the gallery or taken with the camera; their results
     * end up in compressImageFile rather than in photoList.
     */
    private static final int GALLERY = 51;
    private static final int CAMERA = 52;
    /**
     * Built in onCreate, connected in onStart, disconnected in onStop;
     * displayLocationSettingsRequest also calls connect() when it finds the client disconnected.
     */
    private GoogleApiClient googleApiClient;
    /**
     * High-accuracy updates every 10 seconds, no faster than every second; used only when
     * getCurrentLocation finds no last known location and has to subscribe to updates.
     */
    private LocationRequest mLocationRequest;
    /**
     * One dialog shared by the category load, the add and the update; each caller shows it only if
     * it is not already showing and dismisses it only if it is, so overlapping requests never
     * stack dialogs, but the first reply to arrive hides it for all of them.
     */
    private ProgressDialog progressDialog;
    public Location location;
    /**
     * latitute and longitude hold the newest fix from getLastLocation or onLocationChanged; both
     * stay 0.0 until a fix arrives, and the latitude and longitude buttons copy whatever is here
     * into the text fields.
     */
    private double latitute;
    private double longitude;

    private TextView btn;
    private TextView btn_submit;
    private LinearLayout submitLayout;
    private ImageView imageView_1;
    private ImageView imageView_2;
    private EditText pname;
    private EditText contactPersonName;
    private EditText pdiscount;
    private EditText pemail;
    private EditText pphone;
    private EditText pgstno;
    private EditText paadhaar;
    private EditText pwebsite;
    private EditText pDes;
    private EditText psb_name;
    private Button btn_lat, btn_long;
    private EditText plat, plong;
    private EditText padd, pacity;
    private LinearLayout llat;
    private LinearLayout llong;
    private EditText offerDetail;
    private EditText pinCode;
    private TextView uploadGalleryImages;
    private RecyclerView galleryRecyclerView;
    private EditText whatsAppNumber;
    private WorkingDayAdapter workingDayAdapter;

    /**
     * Source file for the cover image: the path a camera shot is written to (set before the camera
     * starts, so onActivityResult can find it without result data), a gallery pick resolved to a
     * path, or the cropped result.
     */
    private File cameraImageFile;
    /**
     * The file actually uploaded as the cover; null until the user chooses one, which blocks a new
     * listing in addRecordFieldError, and the only image path kept across recreation by
     * onSaveInstanceState.
     */
    private File compressImageFile;
    /**
     * Same role as cameraImageFile but for an image headed for the gallery list: the camera output
     * path, the picked file, or the cropped result.
     */
    private File multipleImageFile;
    private MyBusiness myBusiness;

    /**
     * arrlist_cat1 holds category names with a "Select Business Categories" placeholder at index
     * 0, while arrlist_cat_id holds the ids without it, so name index i pairs with id index i-1.
     */
    private ArrayList<String> arrlist_cat1 = new ArrayList<>();
    private ArrayList<String> arrlist_cat_id = new ArrayList<>();
    private SearchableSpinner spinn_category;
    private String data_cat_id;
    private String data_cat;
    private ArrayAdapter categoryAdpter;
    private String TAG = "";
    private String spin_cat;

    /**
     * Set only in edit mode from the MyBusiness being edited and sent as product_id by
     * updateBusiness.
     */
    private String productId = "";
    /**
     * These strings are a snapshot of the form taken in addRequestbusplan just before validation;
     * addBusiness and updateBusiness read them rather than the views, so the snapshot must be
     * refreshed before every send.
     */
    private String str_name = "";
    private String str_add = "";
    private String str_city = "";
    private String str_state = "";
    private String str_email = "";
    private String str_phone = "";
    private String str_gst = "";
    private String str_web = "";
    private String str_lat = "";
    private String str_long = "";
    private String str_des = "";
    private String str_disc = "";
    private String str_contact_person_name = "";
    private String str_youtube_url = "";
    private String str_district = "";
    private String offer_Detail = "";
    private String pin_code = "";
    private String str_wAppNumber = "";
    private String str_workingDay = "";
    private String str_referral_code = "";

    /**
     * Comes from the "Plan_ID" intent extra; it decides which fields onCreate makes visible and is
     * sent with both the add and the update request.
     */
    private String plan_id = "";
    private String str_aadhaar = "";
    private String lat = "";
    private String lng = "";
    private SearchableSpinner stateSpinner;
    private ArrayAdapter stateAdapter;
    /**
     * stateArrayList carries a "Select State" placeholder at index 0 while stateArrayListId has
     * none, so spinner position p maps to the state code at p-1.
     */
    private ArrayList<String> stateArrayList = new ArrayList<>();
    private ArrayList<String> stateArrayListId = new ArrayList<>();
    private SearchableSpinner districtSpinner;
    private ArrayAdapter districtAdapter;
    private ArrayList<String> districtArrayList = new ArrayList<>();
    private String selectedState = "";
    private String selectedDistrict = "";
    /**
     * Gallery images shown by imageAdapter, which is bound to this very list; entries are local
     * file paths or, in edit mode, server URLs whose files already exist in the local images
     * folder.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Server URLs of the edited listing's gallery images that have no local copy yet; downloadFile
     * fetches them and appends the local results to photoList.
     */
    private List<String> notDownloadedImageList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Receives the plan_id echoed back by a successful add or update response.
     */
    private String splan_id = "";

    private String user_id;
    private String user_name;
    private RecyclerView recyclerView;
    private CheckBox selectAll;
    /**
     * One WorkingDayModel per day in the order MON, TUE, WED, THU, FRI, SAT, SUN, built by
     * selectOperationTime; index 0 (Monday) is the source for the select-all box, and isWorkingDay
     * relies on this order when it maps indexes to days.
     */
    private List<WorkingDayModel> workingDayModelList = new ArrayList<>();
    /**
     * Per-day opening and closing times sent with both requests; isWorkingDay fills them only
     * after every day has passed its checks, so until the first successful validation they are
     * empty strings.
     */
    private String sundayStart = "", sundayEnd = "", mondayStart = "", mondayEnd = "", tuesdayStart = "", tuesdayEnd = "";
    private String wednesdayStart = "", wednesdayEnd = "", thursdayStart = "", thursdayEnd = "", fridayStart = "", fridayEnd = "";
    private String saturdayStart = "", saturdayEnd = "";
    /**
     * Administrative area and sub-area from reverse geocoding the current location; requestState
     * uses currentState to preselect a state for a new listing when the geocode finishes before
     * the state list arrives.
     */
    private String currentState = "";
    private String currentDistrict = "";

    private EditText referral_code;
    private EditText et_youtube_url;
    /**
     * Tells the crop result which flow launched the crop: true after a camera shot meant for the
     * gallery list, false after one meant for the cover.
     */
    private boolean isMultipleGalleryImages = false;
    /**
     * Numbered business names gathered by checkMobile and the newline-joined text built from them
     * for the duplicate-phone dialog.
     */
    private List<String> phoneMsgList = new ArrayList<>();
    private String phoneMsg = "";

    /**
     * Wires views, adapters and listeners, starts the server lookups, then applies edit-mode data.
     * Volley delivers responses on the main thread, so the state and category replies cannot be
     * handled until onCreate returns; by then myBusiness and the adapters are set, even though the
     * requests are issued before them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_business);
        CNDApplicationHelper.application().setActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // On Lollipop and later the theme's action bar is used and the layout toolbar hidden; on
        // older versions the toolbar is installed as the support action bar. Either way the title
        // starts as "Add Business" and is replaced later when an existing listing is being edited.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Add Business");
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Add Business");
        }

        // Location Services client whose callbacks go to this activity, so onConnected runs only
        // after the connect() issued in onStart succeeds.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Used only as the fallback when no last known location exists;
        // displayLocationSettingsRequest builds its own request for the settings check.
        mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10 * 1000).setFastestInterval(1000);

        // Indeterminate, themed progress dialog with the "connecting" message, created once and
        // reused by every request that shows progress.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(null);
        progressDialog.setMessage(getResources().getString(R.string.connecting));
        btn = findViewById(R.id.select_img);
        btn_lat = findViewById(R.id.btn_lat);
        btn_long = findViewById(R.id.btn_long);
        imageView_1 = findViewById(R.id.img_1);
        imageView_1.setVisibility(View.VISIBLE);
        imageView_2 = findViewById(R.id.img_2);
        pname = findViewById(R.id.pName);
        contactPersonName = findViewById(R.id.contactPersonName);
        pdiscount = findViewById(R.id.pdiscount);
        pDes = findViewById(R.id.pdescription);
        padd = findViewById(R.id.paddress);
        pacity = findViewById(R.id.pacity);
        stateSpinner = findViewById(R.id.stateSpinner);
        districtSpinner = findViewById(R.id.districtSpinner);
        pemail = findViewById(R.id.pemail);
        pphone = findViewById(R.id.pnumber);
        pgstno = findViewById(R.id.pgst_no);
        paadhaar = findViewById(R.id.paadharno);
        pwebsite = findViewById(R.id.pwebsite);
        plat = findViewById(R.id.platitude);
        plong = findViewById(R.id.plogitude);
        psb_name = findViewById(R.id.sb_name);
        llat = findViewById(R.id.llat);
        llong = findViewById(R.id.llong);
        offerDetail = findViewById(R.id.offerDetail);
        pinCode = findViewById(R.id.pinCode);
        btn_submit = findViewById(R.id.btn_submit);
        uploadGalleryImages = findViewById(R.id.uploadGalleryImages);
        galleryRecyclerView = findViewById(R.id.galleryRecyclerView);
        whatsAppNumber = findViewById(R.id.whatsAppNumber);
        referral_code = findViewById(R.id.referral_code);
        recyclerView = findViewById(R.id.recyclerView);
        selectAll = findViewById(R.id.selectAll);
        et_youtube_url = findViewById(R.id.et_youtube_url);

        // The weekly hours list uses a vertical WrapContentLinearLayoutManager and the gallery
        // strip a horizontal one; imageAdapter receives photoList itself, so later additions to
        // that list need only notifyDataSetChanged.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        galleryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(this, photoList);
        galleryRecyclerView.setAdapter(imageAdapter);

        spinn_category = findViewById(R.id.spinn_pl_Category);
        // States are requested only when online; offline the state spinner stays empty, because
        // stateArrayList starts empty, and no retry is made later in this class.
        if (AppUtil.isInternetAvailable(this)) {
            requestState();
        }
        // stateAdapter wraps stateArrayList directly, which is why requestState only has to refill
        // the list and notify the adapter.
        stateAdapter = new ArrayAdapter(this, R.layout.spinner_item, stateArrayList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        // Position 0 is the "Select State" placeholder and loads nothing, so any district list
        // from an earlier state stays; position p loads districts for the code at p-1. Example:
        // the third entry (p = 2) sends the code at index 1. Selections made by requestState fire
        // this too, which is how edit mode gets its districts.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedState = adapterView.getItemAtPosition(position).toString();
                if (position > 0) {
                    if (stateArrayListId != null && StringUtil.isNonEmptyStr(stateArrayListId.get(position - 1))) {
                        requestDistrict(stateArrayListId.get(position - 1));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        districtAdapter = new ArrayAdapter(this, R.layout.spinner_item, districtArrayList);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);
        // Stores the chosen district text, placeholder included; addRecordFieldError rejects
        // "Select District" when it is still selected at submit time.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedDistrict = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Plan "1" shows the cover image, website, coordinates and image button and hides the
        // second image view; "2", "3" and "4" show the same fields but leave the second image view
        // as the layout sets it. Any other value, or a missing extra, changes no visibility.
        if (getIntent() != null) {
            plan_id = getIntent().getStringExtra("Plan_ID");
            if (StringUtil.isNonEmptyStr(plan_id)) {
                if (plan_id.equals("1")) {
                    imageView_1.setVisibility(View.VISIBLE);
                    imageView_2.setVisibility(View.GONE);
                    pwebsite.setVisibility(View.VISIBLE);
                    plat.setVisibility(View.VISIBLE);
                    plong.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    llat.setVisibility(View.VISIBLE);
                    llong.setVisibility(View.VISIBLE);
                } else if (plan_id.equals("3") || plan_id.equals("4") || plan_id.equals("2")) {
                    imageView_1.setVisibility(View.VISIBLE);
                    pwebsite.setVisibility(View.VISIBLE);
                    plat.setVisibility(View.VISIBLE);
                    plong.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    llat.setVisibility(View.VISIBLE);
                    llong.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Toast.makeText(this, "plan id empty", Toast.LENGTH_LONG).show();
        }

        // user_id is captured once here and sent as user_id, while vadded_by is read from
        // preferences again at send time.
        user_name = CNDShearedPreference.getUserName(AddEditBusinessActivity.this);
        user_id = CNDShearedPreference.getUserID(AddEditBusinessActivity.this);

        // Position 0 is the placeholder and is ignored, leaving data_cat and data_cat_id
        // unchanged; position p takes the name at p and the id at p-1. Example: p = 3 gives
        // arrlist_cat1[3] and arrlist_cat_id[2]. In edit mode data_cat_id is set only when
        // loadProductItemList selects the saved category.
        spinn_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    data_cat = arrlist_cat1.get(position);
                    data_cat_id = arrlist_cat_id.get(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cover image button: shows the gallery-or-camera picker with type 0 only when camera,
        // storage and fine-location permissions are all granted; otherwise it asks for all three
        // and the user must tap again afterwards.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView_1.setVisibility(View.VISIBLE);
                if (checkForPermissions()) {
                    showPictureDialog(0);
                } else {
                    requestForPermissions();
                }
            }
        });

        // Copies the latest fix into the field as a decimal string, for example "0.0" before any
        // fix has arrived, and clears an error left by a failed validation.
        btn_lat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plat.setText(String.valueOf(latitute));
                plat.setError(null);
            }
        });

        btn_long.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plong.setText(String.valueOf(longitude));
                plong.setError(null);
            }
        });

        submitLayout = findViewById(R.id.ripple);
        // Submit: snapshots and validates the form, sends an add or an update, then hides the
        // keyboard using the submit layout's window.
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addRequestbusplan();
                closeKeyboard(AddEditBusinessActivity.this, submitLayout);
            }
        });

        // Categories load behind the progress dialog; offline the user sees the no-network dialog
        // instead and the category spinner stays without entries.
        if (AppUtil.isInternetAvailable(this)) {
            loadProductItemList();
        } else {
            errorDialog("No Network Available");
        }

        // Gallery-list button: same permission gate as the cover button but passes type 1, so the
        // picked or captured image ends up in photoList instead of becoming the cover.
        uploadGalleryImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForPermissions()) {
                    showPictureDialog(1);
                } else {
                    requestForPermissions();
                }
            }
        });

        // Edit mode is a MyBusiness stored under "MyBusiness" in the "bundle" extra. The referral
        // code is hidden because updateBusiness does not send it, and all fields are filled before
        // the phone and WhatsApp watchers are added below, so pre-filling triggers neither
        // validation errors nor checkMobile.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                myBusiness = (MyBusiness) bundle.getSerializable("MyBusiness");
            }
            if (myBusiness != null) {
                referral_code.setVisibility(View.GONE);
                btn_submit.setText("Update");
                setTitle("Update Business");
                productId = myBusiness.productId;
                pname.setText(myBusiness.name);
                contactPersonName.setText(myBusiness.contactPersonName);
                padd.setText(myBusiness.address);
                pacity.setText(myBusiness.city);
                // A saved discount of "0" (any case) is left blank; with the field blank, the rule
                // in addRecordFieldError that a discount needs an offer detail does not apply to
                // it.
                if (AppUtil.isNonEmptyStr(myBusiness.discount)) {
                    if (!myBusiness.discount.equalsIgnoreCase("0")) {
                        pdiscount.setText(myBusiness.discount);
                    }
                }
                pemail.setText(myBusiness.email);
                pphone.setText(myBusiness.phone);
                pgstno.setText(myBusiness.gst_no);
                paadhaar.setText(myBusiness.aadhaar_no);
                pwebsite.setText(myBusiness.website);
                plat.setText(myBusiness.latitude);
                plong.setText(myBusiness.longitude);
                et_youtube_url.setText(myBusiness.youtubeUrl);

                // A hotelFeature of "1" locks the name and description against editing; their
                // existing values are still read and sent by updateBusiness.
                if (AppUtil.isNonEmptyStr(myBusiness.hotelFeature) && myBusiness.hotelFeature.equalsIgnoreCase("1")) {
                    pDes.setEnabled(false);
                    pname.setEnabled(false);
                } else {
                    pDes.setEnabled(true);
                    pname.setEnabled(true);
                }
                pDes.setText(myBusiness.des);
                offerDetail.setText(myBusiness.offerDetailMsg);
                pinCode.setText(myBusiness.pinCode);
                whatsAppNumber.setText(myBusiness.whatsAppNumber);
                // Shows the existing cover from the server's upload folder at 300x300;
                // compressImageFile stays null, so an update without a new pick passes a null
                // cover file, which validation allows only in edit mode.
                Picasso.get().load("http://directory-api.example/upload/" + myBusiness.image).resize(300, 300).into(imageView_1, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // After Picasso fills the view, its bitmap is read back and set directly
                        // on the same view; this relies on the drawable Picasso placed being a
                        // BitmapDrawable.
                        Bitmap pimage = ((BitmapDrawable) imageView_1.getDrawable()).getBitmap();
                        imageView_1.setImageBitmap(pimage);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // hotel_gallery is a comma-separated list of file names; blank pieces, such as the
                // middle of "a.jpg,,b.jpg", are skipped. A name already present in the fixed local
                // images folder goes into photoList as its server URL, which updateBusiness later
                // maps back to that local file; a missing one is queued for download and sets
                // isAlreadyExist.
                String[] imageArray = myBusiness.hotel_gallery.split(",");
                boolean isAlreadyExist = false;
                for (String image : imageArray) {
                    if (AppUtil.isNonEmptyStr(image)) {
                        File file1 = new File("/storage/emulated/0/Check N Dial/media/CheckNDial Images/" + image);
                        if (file1.exists()) {
                            photoList.add("http://directory-api.example/upload/" + image);
                        } else {
                            notDownloadedImageList.add("http://directory-api.example/upload/" + image);
                            isAlreadyExist = true;
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                // Missing images are downloaded only when online; otherwise they stay out of the
                // gallery strip and are not re-sent by an update.
                if (isAlreadyExist) {
                    if (AppUtil.isInternetAvailable(this)) {
                        downloadFile();
                    }
                }
            } else {
                btn_submit.setText("Submit");
                setTitle("Add Business");
                referral_code.setVisibility(View.VISIBLE);
            }
        }

        // Builds workingDayModelList and its adapter; it must run before the loop below, which
        // writes the saved hours into those models.
        selectOperationTime();

        // Matches models by day name rather than by index, so the saved hours land on the right
        // day regardless of list order.
        if (myBusiness != null) {
            for (WorkingDayModel workingDayModel : workingDayModelList) {
                if (workingDayModel.dayName.equalsIgnoreCase("SUN")) {
                    workingDayModel.dayStart = myBusiness.sundayStart;
                    workingDayModel.dayEnd = myBusiness.sundayEnd;
                } else if (workingDayModel.dayName.equalsIgnoreCase("MON")) {
                    workingDayModel.dayStart = myBusiness.mondayStart;
                    workingDayModel.dayEnd = myBusiness.mondayEnd;
                } else if (workingDayModel.dayName.equalsIgnoreCase("TUE")) {
                    workingDayModel.dayStart = myBusiness.tuesdayStart;
                    workingDayModel.dayEnd = myBusiness.tuesdayEnd;
                } else if (workingDayModel.dayName.equalsIgnoreCase("WED")) {
                    workingDayModel.dayStart = myBusiness.wednesdayStart;
                    workingDayModel.dayEnd = myBusiness.wednesdayEnd;
                } else if (workingDayModel.dayName.equalsIgnoreCase("THU")) {
                    workingDayModel.dayStart = myBusiness.thursdayStart;
                    workingDayModel.dayEnd = myBusiness.thursdayEnd;
                } else if (workingDayModel.dayName.equalsIgnoreCase("FRI")) {
                    workingDayModel.dayStart = myBusiness.fridayStart;
                    workingDayModel.dayEnd = myBusiness.fridayEnd;
                } else if (workingDayModel.dayName.equalsIgnoreCase("SAT")) {
                    workingDayModel.dayStart = myBusiness.saturdayStart;
                    workingDayModel.dayEnd = myBusiness.saturdayEnd;
                }
            }
        }

        // Validates on every edit; a valid number of exactly 10 characters calls checkMobile, so
        // typing the tenth digit sends one lookup, and every later edit that keeps the text valid
        // at 10 characters sends another.
        pphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!AppUtil.isAddBusinessPhoneNoValid(editable.toString())) {
                    pphone.setError("Please enter valid PhoneNo");
                    pphone.requestFocus();
                } else {
                    if (editable.toString().length() == 10) {
                        checkMobile();
                    } else {
                        pphone.setError(null);
                    }
                }
            }
        });

        // Marks the field with an error and moves focus to it whenever AppUtil.isMobileValid
        // rejects the text; addRecordFieldError does not check this field, so the error warns but
        // does not block submission.
        whatsAppNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!AppUtil.isMobileValid(editable.toString())) {
                    whatsAppNumber.setError("Please Enter Your Valid WhatsAppNo");
                    whatsAppNumber.requestFocus();
                } else {
                    whatsAppNumber.setError(null);
                }
            }
        });

        // Checked: each day after Monday whose start is still "Select" copies Monday's start and
        // end, days already set keep their values, and a null start is skipped by isNonEmptyStr.
        // Unchecked: every day after Monday goes back to "Select", including ones set by hand.
        // Monday itself is never changed by this box.
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (workingDayModelList != null) {
                        for (int i = 1; i < workingDayModelList.size(); i++) {
                            if (StringUtil.isNonEmptyStr(workingDayModelList.get(i).dayStart) && workingDayModelList.get(i).dayStart.equalsIgnoreCase("Select")) {
                                workingDayModelList.get(i).dayStart = workingDayModelList.get(0).dayStart;
                                workingDayModelList.get(i).dayEnd = workingDayModelList.get(0).dayEnd;
                            }
                        }
                        workingDayAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (workingDayModelList != null) {
                        for (int i = 1; i < workingDayModelList.size(); i++) {
                            workingDayModelList.get(i).dayStart = "Select";
                            workingDayModelList.get(i).dayEnd = "Select";
                        }
                        workingDayAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Snapshots every field into the string fields, then, when online and validation passes,
     * chooses an add or an update by whether myBusiness is set. The snapshot must come first,
     * because addRecordFieldError reads spin_cat and both send methods read the snapshot strings.
     */
    private void addRequestbusplan() {
        str_name = pname.getText().toString();
        str_add = padd.getText().toString();
        str_city = pacity.getText().toString();
        str_state = selectedState;
        str_disc = pdiscount.getText().toString();
        str_email = pemail.getText().toString();
        str_phone = pphone.getText().toString();
        str_gst = pgstno.getText().toString();
        str_aadhaar = paadhaar.getText().toString();
        str_web = pwebsite.getText().toString();
        str_lat = plat.getText().toString();
        str_long = plong.getText().toString();
        str_des = pDes.getText().toString();
        offer_Detail = offerDetail.getText().toString();
        pin_code = pinCode.getText().toString();
        str_wAppNumber = whatsAppNumber.getText().toString();
        str_referral_code = referral_code.getText().toString();

        // With no categories loaded the spinner has no selected item, so the placeholder text is
        // used and validation then rejects it as no category chosen.
        spin_cat = spinn_category.getSelectedItem() != null ? spinn_category.getSelectedItem().toString() : "Select Business Categories";
        str_district = selectedDistrict;
        str_contact_person_name = contactPersonName.getText().toString();
        str_youtube_url = et_youtube_url.getText().toString().trim();

        if (AppUtil.isInternetAvailable(this)) {
            if (addRecordFieldError()) {
                if (myBusiness == null) {
                    addBusiness();
                } else {
                    updateBusiness();
                }
            }
        } else {
            errorDialog("No Network Available");
        }
    }

    /**
     * Modal message with a single OK button that only dismisses it; used for the no-network case
     * at start-up and on submit.
     */
    public void errorDialog(String str) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder1.setMessage(str);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder1.show();
    }

    /**
     * GETs the category list; the "Place_App" array of name and id objects rebuilds both category
     * lists with the placeholder first and installs a fresh adapter. In edit mode the entry whose
     * name equals myBusiness.productCategory, ignoring case, is selected, which fires the spinner
     * listener and sets data_cat_id; if several match, the last one wins.
     */
    private void loadProductItemList() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest request = new StringRequest(Request.Method.GET, "http://directory-api.example/api_pro/product-category.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed before parsing, so a malformed reply still
                // hides it; a JSONException leaves the lists as far as they were filled and no
                // adapter is installed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray productArray = jsonObject.getJSONArray("Place_App");
                    arrlist_cat1.clear();
                    arrlist_cat_id.clear();
                    arrlist_cat1.add("Select Business Categories");

                    for (int i = 0; i < productArray.length(); i++) {
                        JSONObject object = productArray.getJSONObject(i);
                        arrlist_cat1.add(object.getString("name"));
                        arrlist_cat_id.add(object.getString("id"));
                    }

                    if (arrlist_cat1 != null) {
                        categoryAdpter = new ArrayAdapter(AddEditBusinessActivity.this, R.layout.spinner_item, arrlist_cat1);
                        categoryAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinn_category.setAdapter(categoryAdpter);
                    }
                    // Selection has to wait for this reply, because before it the spinner has no
                    // entries to select.
                    if (myBusiness != null) {
                        for (int i = 0; i < arrlist_cat1.size(); i++) {
                            if (arrlist_cat1.get(i).equalsIgnoreCase(myBusiness.productCategory)) {
                                spinn_category.setSelection(i);
                                categoryAdpter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Volley error mapping repeated in every request here: network, auth and
                // no-connection errors show the connection toast, parse errors and timeouts their
                // own toasts, and a server error shows the server toast unless its status is 404
                // or it carries no response. Other error types show nothing.
                NetworkResponse response = error.networkResponse;
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    if (response != null) {
                        if (response.statusCode == 404) {

                        } else {
                            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Thirty-second timeout with Volley's default retry count and backoff multiplier; every
        // request in this class uses the same policy before joining the shared VolleySingleton
        // queue.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

     /**
      * Item 0 opens the gallery and item 1 the camera; type passes through unchanged, 0 meaning
      * the cover and 1 the gallery list, and decides the request code used later.
      */
     private void showPictureDialog(final int type) {
        android.support.v7.app.AlertDialog.Builder pictureDialog = new android.support.v7.app.AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary(type);
                                break;
                            case 1:
                                cameraIntent(type);
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Needs READ_EXTERNAL_STORAGE; if it is missing the permission is requested with code 100,
     * which onRequestPermissionsResult does not act on, so the user taps again after granting.
     * Otherwise ACTION_PICK on external images starts with code 100 for the gallery list or 51 for
     * the cover.
     */
    public void choosePhotoFromGallary(int type) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission has not been granted, request it
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SELECT_MULTIPLE_GALLERY_IMAGE);
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (type == 1) {
                startActivityForResult(galleryIntent, SELECT_MULTIPLE_GALLERY_IMAGE);
            } else {
                startActivityForResult(galleryIntent, GALLERY);
            }
        }
    }

    /**
     * The toolbar's Up arrow behaves exactly like the Back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Routes gallery, camera and crop results. A cancel returns before any branch for every
     * request code, so a cancelled camera shot leaves the preset file path in its field but
     * compressImageFile untouched. Codes without a branch, such as 5 from the location settings
     * dialog, pass through with no effect here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Cover from the gallery: the content URI is resolved to a file path through RealFilePath.
        // Lollipop and later compress it as type 1 into the app_name media folder; older versions
        // show the original file and upload it uncompressed.
        if (requestCode == GALLERY) {   //------------------ choose from gallery -----------------

            if (data != null) {
                Uri contentURI = data.getData();
                if (contentURI != null) {
                    cameraImageFile = new File(RealFilePath.getPath(this, contentURI));
                    if (cameraImageFile != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            new ImageCompressionAsyncTask(AddEditBusinessActivity.this, 1).execute(
                                    cameraImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                            + getResources().getString(R.string.app_name)
                                            + "/media/CheckNDial Images");
                        } else {
                            Picasso.get().load(cameraImageFile).resize(300, 300).into(imageView_1, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    Bitmap bitmap = ((BitmapDrawable) imageView_1.getDrawable()).getBitmap();
                                    imageView_1.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                            compressImageFile = cameraImageFile;
                        }
                    }
                }
            }
        } else if (requestCode == CAMERA) {  //----------------- choose from camera -----------------

            // Cover from the camera: the shot was written to cameraImageFile through EXTRA_OUTPUT,
            // so no result data is needed; the file goes to the cropper with the flag marking this
            // as a cover crop.
            if (cameraImageFile != null) {
                CropImage.activity(Uri.fromFile(cameraImageFile)).start(this);
                isMultipleGalleryImages = false;
            }
        } else if (requestCode == SELECT_MULTIPLE_GALLERY_IMAGE) {
            if (data != null) {
                Uri contentURI = data.getData();
                if (contentURI != null) {
                    multipleImageFile = new File(RealFilePath.getPath(this, contentURI));
                    if (multipleImageFile != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            new ImageCompressionAsyncTask(AddEditBusinessActivity.this, 3).execute(multipleImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/media/CheckNDial Images");
                        } else {
                            photoList.add(multipleImageFile.getPath());
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (requestCode == SELECT_MULTIPLE_CAMERA_IMAGE) {
            // Gallery-list camera shot: cropped first, with the flag set so the crop result is
            // routed to photoList.
            if (multipleImageFile != null) {
                CropImage.activity(Uri.fromFile(multipleImageFile)).start(this);
                isMultipleGalleryImages = true;
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (isMultipleGalleryImages) {
                    multipleImageFile = new File(resultUri.getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionAsyncTask(AddEditBusinessActivity.this, 4).execute(multipleImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/media/CheckNDial Images");
                    } else {
                        photoList.add(multipleImageFile.getPath());
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {
                    cameraImageFile = new File(resultUri.getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new ImageCompressionAsyncTask(AddEditBusinessActivity.this, 2).execute(cameraImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/media/CheckNDial Images");
                    } else {
                        Picasso.get().load(cameraImageFile).resize(300, 300).into(imageView_1, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                Bitmap bitmap = ((BitmapDrawable) imageView_1.getDrawable()).getBitmap();
                                imageView_1.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                        compressImageFile = cameraImageFile;
                    }
                }

            }
        }
    }

    /**
     * Fills the lat and lng strings from GPSTracker when it can get a location; without
     * fine-location permission it requests it under code 100, and with location turned off it
     * builds a dialog pointing to the system location settings. These strings are separate from
     * the fields the coordinate buttons use.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission has not been granted, request it
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, SELECT_MULTIPLE_GALLERY_IMAGE);
        } else {
            GPSTracker gpsTracker = new GPSTracker(this);
            if (gpsTracker.isCanGetLocation()) {
                lat = String.valueOf(gpsTracker.getLatitude());
                lng = String.valueOf(gpsTracker.getLongitude());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEditBusinessActivity.this);
                builder.setTitle("Your Location Setting is set to Off.Please Enable your Location.");
                final AlertDialog alertDialog = builder.create();
                builder.setNegativeButton("Go To Setting", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent viewIntent =
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(viewIntent, SELECT_MULTIPLE_GALLERY_IMAGE);
                        alertDialog.dismiss();

                    }
                });
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "No is clicked", Toast.LENGTH_LONG).show();

                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, marking that field with an
     * error and focus, or showing a centred toast for spinners and images, so the user sees one
     * problem per tap. Order: name, contact, category, description, address, city, state,
     * district, pin code, phone, offer detail, latitude, longitude, working hours, then a cover
     * for new listings. On success it clears errors and focus on the text fields.
     */
    private boolean addRecordFieldError() {
        if (pname.getText().toString().trim().length() == 0) {
            pname.setError("Please Enter Your Business Name");
            pname.requestFocus();
            return false;
        } else if ((contactPersonName.getText().toString().trim().length() == 0)) {
            contactPersonName.setError("Please Enter Contact Person");
            contactPersonName.requestFocus();
            return false;
        } else if (AppUtil.isNonEmptyStr(spin_cat) && spin_cat.equalsIgnoreCase("Select Business Categories")) {
            data_cat = spin_cat;
            Toast toast = Toast.makeText(this, "Please Select Your Business Categories", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        } else if (pDes.getText().toString().trim().length() == 0) {
            pDes.setError("Please Enter Your Business Description");
            pDes.requestFocus();
            return false;
        } else if (padd.getText().toString().trim().length() == 0) {
            padd.setError("Please Enter Your Business Address");
            padd.requestFocus();
            return false;
        } else if ((pacity.getText().toString().trim().length() == 0)) {
            pacity.setError("Please Select Your Business City");
            pacity.requestFocus();
            return false;
        } else if (AppUtil.isNonEmptyStr(selectedState) && selectedState.equalsIgnoreCase("Select State")) {
            Toast toast = Toast.makeText(this, "Please Select Your Business State", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        } else if (AppUtil.isNonEmptyStr(selectedDistrict) && selectedDistrict.equalsIgnoreCase("Select District")) {
            Toast toast = Toast.makeText(this, "Please Select Your Business District", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        } else if ((pinCode.getText().toString().trim().length() == 0)) {
            pinCode.setError("Please Enter Your Valid Business PinCode");
            pinCode.requestFocus();
            return false;
        } else if (pphone.getText().toString().trim().length() == 0) {
            pphone.setError("Please Enter Your Business PhoneNo");
            pphone.requestFocus();
            return false;
        } else if (pphone.getText().toString().trim().length() != 10) {
            pphone.setError("Please Enter Your Valid PhoneNo");
            pphone.requestFocus();
            return false;
        } else if (!AppUtil.isAddBusinessPhoneNoValid(pphone.getText().toString())) {
            pphone.setError("Please Enter Your Valid PhoneNo");
            pphone.requestFocus();
            return false;
        } else if (!(pdiscount.getText().toString().trim().length() == 0) && (offerDetail.getText().toString().trim().length() == 0)) {
            offerDetail.setError("Please Enter Your Business Offer Detail");
            offerDetail.requestFocus();
            return false;
        } else if ((plat.getText().toString().trim().length() == 0)) {
            plat.setError("Please Enter Your Business Latitude");
            plat.requestFocus();
            return false;
        } else if ((plong.getText().toString().trim().length() == 0)) {
            plong.setError("Please Enter Your Business Longitude");
            plong.requestFocus();
            return false;
        } else if (!isWorkingDay()) {
            return false;
        } else if (myBusiness == null && compressImageFile == null) {
            Toast toast = Toast.makeText(this, "Please Upload Feature Image", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        } else {
            // Reached only when every check passed; errors set by the watchers on the phone and
            // WhatsApp fields are cleared here too.
            pname.setError(null);
            pname.clearFocus();
            contactPersonName.setError(null);
            contactPersonName.clearFocus();
            pDes.setError(null);
            pDes.clearFocus();
            padd.setError(null);
            padd.clearFocus();
            pacity.setError(null);
            pacity.clearFocus();
            pinCode.setError(null);
            pinCode.clearFocus();
            pphone.setError(null);
            pphone.clearFocus();
            whatsAppNumber.setError(null);
            whatsAppNumber.clearFocus();
            offerDetail.setError(null);
            offerDetail.clearFocus();
            referral_code.setError(null);
            referral_code.clearFocus();
            plat.setError(null);
            plat.clearFocus();
            plong.setError(null);
            plong.clearFocus();
            return true;
        }

    }

    /**
     * Counts whitespace-separated words after trimming; "  open  late " gives 2, and a blank
     * string returns 0 early rather than the 1 that splitting an empty string would give.
     */
    private int countWords(String s) {

        String trim = s.trim();
        if (trim.isEmpty())
            return 0;
        return trim.split("\\s+").length; //separate string around spaces
    }

    /**
     * Forward-geocodes an address with the platform Geocoder, asking for up to five matches and
     * using the first; returns null when nothing matches or the lookup throws IOException. The
     * lookup blocks the calling thread while it runs.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }

            Address location = address.get(0);

            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return p1;
    }

    /**
     * GETs the state list and rebuilds names, with "Select State" first, and codes from "data". In
     * edit mode the saved state is selected, otherwise the geocoded currentState if it is already
     * known; a selection fires the state listener, which loads that state's districts. The lists
     * are cleared before parsing, so a reply with another code leaves only the placeholder.
     */
    private void requestState() {
        StringRequest request = new StringRequest(Request.Method.GET, "http://directory-api.example/api_pro/getState2020.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                stateArrayList.clear();
                stateArrayListId.clear();
                stateArrayList.add("Select State");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here responseCode is read as a number, while checkMobile reads the same key
                    // name as a string.
                    if (jsonObject.getInt("responseCode") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            stateArrayListId.add(object.getString("State_Code"));
                            stateArrayList.add(object.getString("name"));
                        }
                        // The saved state of an edited listing takes precedence over the geocoded
                        // one, which is used only for new listings.
                        if (myBusiness != null) {
                            for (int i = 0; i < stateArrayList.size(); i++) {
                                if (stateArrayList.get(i).equalsIgnoreCase(myBusiness.state)) {
                                    stateSpinner.setSelection(i);
                                }
                            }
                        } else if (AppUtil.isNonEmptyStr(currentState)) {
                            for (int i = 0; i < stateArrayList.size(); i++) {
                                if (stateArrayList.get(i).equalsIgnoreCase(currentState)) {
                                    stateSpinner.setSelection(i);
                                }
                            }
                        }
                        if (stateAdapter != null) {
                            stateAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    if (response != null) {
                        if (response.statusCode == 404) {

                        } else {
                            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * POSTs State_Code and, when success is "true" in any case, rebuilds the district names with
     * "Select District" first; in edit mode the saved district is selected when one is stored. The
     * list is cleared before parsing on every reply, whatever its outcome.
     */
    private void requestDistrict(final String state_code) {
        StringRequest request = new StringRequest(Request.Method.POST, "http://directory-api.example/api_pro/getDistrict.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                districtArrayList.clear();
                districtArrayList.add("Select District");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            districtArrayList.add(object.getString("name"));
                        }
                        if (myBusiness != null) {
                            for (int i = 0; i < districtArrayList.size(); i++) {
                                if (StringUtil.isNonEmptyStr(myBusiness.district)) {
                                    if (districtArrayList.get(i).equalsIgnoreCase(myBusiness.district)) {
                                        districtSpinner.setSelection(i);
                                    }
                                }
                            }
                        }
                        if (districtAdapter != null) {
                            districtAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    if (response != null) {
                        if (response.statusCode == 404) {

                        } else {
                            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            // Form-encoded body with the single State_Code field taken from the spinner selection.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("State_Code", state_code);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Creates the images folder under external storage if needed, names the shot IMG_ plus a
     * yyyyMMdd_HHmmss timestamp, stores that file in multipleImageFile for type 1 or
     * cameraImageFile otherwise, and starts the camera with code 200 or 52. Two shots taken within
     * the same second get the same name, and the second overwrites the first.
     */
    private void cameraIntent(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Check N Dial/media/CheckNDial Images");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // The timestamp uses the default locale and has one-second resolution.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            Uri photoURI = FileProvider.getUriForFile(this, "com.altenor.checkndial.provider", new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            if (type == 1) {
                multipleImageFile = imageFile;
                startActivityForResult(takePictureIntent, SELECT_MULTIPLE_CAMERA_IMAGE);
            } else {
                cameraImageFile = imageFile;
                startActivityForResult(takePictureIntent, CAMERA);
            }
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Check N Dial/media/CheckNDial Images");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            Uri uri = Uri.fromFile(imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (type == 1) {
                multipleImageFile = imageFile;
                startActivityForResult(takePictureIntent, SELECT_MULTIPLE_CAMERA_IMAGE);
            } else {
                cameraImageFile = imageFile;
                startActivityForResult(takePictureIntent, CAMERA);
            }
        }
    }

    /**
     * Sends the snapshot fields, the per-day hours filled by isWorkingDay and the referral code as
     * a multipart POST, with the cover taken from compressImageFile. On a success reply the whole
     * form is reset so another business can be entered.
     */
    private void addBusiness() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", str_name);
        params.put("address", str_add);
        params.put("city", str_city);
        params.put("state", str_state);
        params.put("email", str_email);
        params.put("phone", str_phone);
        params.put("website", str_web);
        params.put("mKeyword", str_des);
        // subcat carries the category id from arrlist_cat_id, not the category name shown in the
        // spinner.
        params.put("subcat", data_cat_id);
        params.put("gst_no", str_gst);
        params.put("aadhaar_no", str_aadhaar);
        params.put("user_id", user_id);
        params.put("discount", str_disc);
        params.put("plan_id", plan_id);
        params.put("offerDetail", offer_Detail);
        params.put("pinCode", pin_code);
        params.put("latitude", str_lat);
        params.put("longitude", str_long);
        params.put("wphone", str_wAppNumber);
        params.put("wday", str_workingDay);
        params.put("suninputtime", sundayStart);
        params.put("sunouttime", sundayEnd);
        params.put("muninputtime", mondayStart);
        params.put("munouttime", mondayEnd);
        params.put("tudinputtime", tuesdayStart);
        params.put("tudouttime", tuesdayEnd);
        params.put("webinputtime", wednesdayStart);
        params.put("webouttime", wednesdayEnd);
        params.put("threinputtime", thursdayStart);
        params.put("threouttime", thursdayEnd);
        params.put("friinputtime", fridayStart);
        params.put("friouttime", fridayEnd);
        params.put("struinputtime", saturdayStart);
        params.put("struouttime", saturdayEnd);
        // vadded_by is read from preferences at send time, alongside the user_id captured in
        // onCreate.
        params.put("vadded_by", CNDShearedPreference.getUserID(this));
        params.put("refcode", str_referral_code);
        params.put("district", str_district);
        params.put("contactPersonName", str_contact_person_name);
        params.put("youtubeUrl", str_youtube_url);

        // Gallery parts: every photoList entry that exists as a local file, keyed by its file
        // name; entries that are not existing files are skipped, and two images with the same file
        // name keep only the later one.
        Map<String, String> imageInserts = new HashMap<>();
        try {
            if (!(photoList.size() == 0)) {
                for (String image : photoList) {
                    File file = new File(image);
                    if (file.exists()) {
                        imageInserts.put(file.getName(), image);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passes the text fields, the name-to-path map of gallery files, the part names
        // galleryimages[] and coverimage, the cover file and the two listeners to
        // MultipartMultipleEvidence; note that its error listener comes before its success
        // listener.
        MultipartMultipleEvidence multipartRequest = new MultipartMultipleEvidence(Request.Method.POST, "https://directory-api.example/api_pro/add-business19619.php", params, imageInserts, "galleryimages[]", "coverimage", compressImageFile, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetworkResponse response = error.networkResponse;
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    if (response != null) {
                        if (response.statusCode == 404) {

                        } else {
                            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a malformed reply still hides it;
                // only a success of "true", in any case, resets the form.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        splan_id = object.getString("plan_id");
                        Toast.makeText(AddEditBusinessActivity.this, "Business add Successfully", Toast.LENGTH_SHORT).show();
                        // Emptying the phone and WhatsApp fields fires their watchers; the
                        // setError(null) calls that follow remove any error those watchers raise
                        // for the empty text.
                        pname.setText("");
                        contactPersonName.setText("");
                        padd.setText("");
                        pacity.setText("");
                        districtSpinner.setSelection(0);
                        stateSpinner.setSelection(0);
                        pdiscount.setText("");
                        pemail.setText("");
                        pphone.setText("");
                        pphone.setError(null);
                        pgstno.setText("");
                        paadhaar.setText("");
                        pwebsite.setText("");
                        plat.setText("");
                        plong.setText("");
                        pDes.setText("");
                        psb_name.setText("");
                        offerDetail.setText("");
                        referral_code.setText("");
                        pinCode.setText("");
                        whatsAppNumber.setText("");
                        et_youtube_url.setText("");
                        whatsAppNumber.setError(null);
                        spinn_category.setSelection(0);
                        imageView_1.setVisibility(View.GONE);
                        photoList.clear();
                        imageAdapter.notifyDataSetChanged();
                        if (selectAll.isChecked()) {
                            selectAll.setChecked(false);
                        }
                        // Every day, Monday included, returns to "Select", so isWorkingDay rejects
                        // the next submit until hours are chosen again.
                        for (int i = 0; i < workingDayModelList.size(); i++) {
                            workingDayModelList.get(i).dayStart = "Select";
                            workingDayModelList.get(i).dayEnd = "Select";
                            workingDayAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The response is not stored in Volley's cache; the update request does the same.
        multipartRequest.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Sends the same fields as addBusiness plus product_id and without refcode to the update
     * endpoint, then shows the server's message on success. Gallery entries that are server URLs
     * are resolved to the same-named file in the fixed local images folder before upload.
     */
    private void updateBusiness() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("name", str_name);
        params.put("address", str_add);
        params.put("city", str_city);
        params.put("state", str_state);
        params.put("email", str_email);
        params.put("phone", str_phone);
        params.put("website", str_web);
        params.put("mKeyword", str_des);
        params.put("subcat", data_cat_id);
        params.put("gst_no", str_gst);
        params.put("aadhaar_no", str_aadhaar);
        params.put("user_id", user_id);
        params.put("discount", str_disc);
        params.put("plan_id", plan_id);
        params.put("offerDetail", offer_Detail);
        params.put("pinCode", pin_code);
        params.put("latitude", str_lat);
        params.put("longitude", str_long);
        params.put("wphone", str_wAppNumber);
        params.put("wday", str_workingDay);
        params.put("suninputtime", sundayStart);
        params.put("sunouttime", sundayEnd);
        params.put("muninputtime", mondayStart);
        params.put("munouttime", mondayEnd);
        params.put("tudinputtime", tuesdayStart);
        params.put("tudouttime", tuesdayEnd);
        params.put("webinputtime", wednesdayStart);
        params.put("webouttime", wednesdayEnd);
        params.put("threinputtime", thursdayStart);
        params.put("threouttime", thursdayEnd);
        params.put("friinputtime", fridayStart);
        params.put("friouttime", fridayEnd);
        params.put("struinputtime", saturdayStart);
        params.put("struouttime", saturdayEnd);
        params.put("vadded_by", CNDShearedPreference.getUserID(this));
        params.put("district", str_district);
        params.put("contactPersonName", str_contact_person_name);
        params.put("youtubeUrl", str_youtube_url);

        Map<String, String> imageInserts = new HashMap<>();
        try {
            if (!(photoList.size() == 0)) {
                for (String image : photoList) {
                    // Example: an entry ending in "/shop1.jpg" becomes ".../CheckNDial
                    // Images/shop1.jpg" in the fixed local folder and is sent only if that file
                    // exists; local paths are sent as they are when the file exists.
                    if (image.startsWith("http://")) {
                        String fileName = image.substring(image.lastIndexOf('/') + 1);
                        String path = "/storage/emulated/0/Check N Dial/media/CheckNDial Images/" + fileName;
                        File file = new File(path);
                        if (file.exists()) {
                            imageInserts.put(file.getName(), file.getPath());
                        }
                    } else {
                        if (new File(image).exists()) {
                            imageInserts.put(new File(image).getName(), image);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MultipartMultipleEvidence multipartRequest = new MultipartMultipleEvidence(Request.Method.POST, "https://directory-api.example/api_pro/update-business.php", params, imageInserts, "galleryimages[]", "coverimage", compressImageFile, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetworkResponse response = error.networkResponse;
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    if (response != null) {
                        if (response.statusCode == 404) {

                        } else {
                            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("success");
                    // msg is read before success is checked, so a reply without msg throws, and no
                    // toast appears even when the update succeeded.
                    String msg = object.getString("msg");
                    if (success.equalsIgnoreCase("true")) {
                        splan_id = object.getString("plan_id");
                        Toast.makeText(AddEditBusinessActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        multipartRequest.setShouldCache(false);
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    public void closeKeyboard(Context c, View v) {
        InputMethodManager imm = (InputMethodManager) c
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Re-runs the location settings check when already connected and permitted; this also covers
     * the return from the resolution dialog, whose request code 5 has no branch in
     * onActivityResult, so an enabled setting is picked up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (googleApiClient.isConnected()) {
            if (checkForPermissions()) {
                displayLocationSettingsRequest();
            }
        }
    }

    /**
     * Connecting here leads to onConnected; onStop disconnects, so every start of the screen
     * begins a fresh connection.
     */
    @Override
    protected void onStart() {
        googleApiClient.connect();
        super.onStart();
    }

    /**
     * Connection failures and suspensions are ignored; location features then stay idle until the
     * next onStart connects again.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Asks Location Services whether current settings allow high-accuracy updates every 10
     * seconds, fastest 5 seconds. SUCCESS reads the current location at once; RESOLUTION_REQUIRED
     * shows the system dialog under request code 5, and a failure to start it is ignored; every
     * other status does nothing.
     */
    public void displayLocationSettingsRequest() {
        if (!googleApiClient.isConnected())
            googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final com.google.android.gms.common.api.Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        getCurrentLocation();

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(AddEditBusinessActivity.this, 5);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Returns at once only when both fine and coarse location are denied. With a last known fix it
     * stores the coordinates and reverse-geocodes on a new thread, because Geocoder lookups block,
     * then applies the results on the UI thread. Without a fix it subscribes to updates through
     * mLocationRequest, which onLocationChanged consumes, or asks for permissions.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        location = LocationServices.FusedLocationApi
                .getLastLocation(googleApiClient);

        if (location != null) {

            longitude = location.getLongitude();
            latitute = location.getLatitude();

            // The thread reads the captured location field; a later assignment to location before
            // the thread runs would change which coordinates it geocodes.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Geocoder geocoder;
                    List<Address> found = null;
                    geocoder = new Geocoder(AddEditBusinessActivity.this, Locale.getDefault());
                    try {
                        found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // Here 1 represent max location result to returned
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final List<Address> addresses = found;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // currentState and currentDistrict are stored in both modes, but
                                // the city, pin code and state spinner are filled only for a new
                                // listing, so an edit keeps its saved values. If the state list
                                // has not arrived yet this loop finds nothing, and requestState
                                // applies currentState when it does.
                                if (addresses != null && addresses.size() > 0) {
                                    String address = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    currentState = addresses.get(0).getAdminArea();
                                    String country = addresses.get(0).getCountryName();
                                    String postalCode = addresses.get(0).getPostalCode();
                                    String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL

                                    currentDistrict = addresses.get(0).getSubAdminArea();

                                    if (myBusiness == null) {
                                        pacity.setText(city);
                                        pinCode.setText(postalCode);
                                        for (int i = 0; i < stateArrayList.size(); i++) {
                                            if (stateArrayList.get(i).equalsIgnoreCase(currentState)) {
                                                stateSpinner.setSelection(i);
                                                stateAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            };
            thread.start();

        } else if (location == null) {
            // Subscribing needs all three permissions that checkForPermissions tests, so a missing
            // one routes to the permission request instead.
            if (checkForPermissions()) {
                LocationServices.FusedLocationApi
                        .requestLocationUpdates(googleApiClient, mLocationRequest, this);
            } else {
                requestForPermissions();
            }
        }
    }
    /**
     * Disconnecting here pairs with the connect() in onStart.
     */
    @Override
    public void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }
    /**
     * When permitted it starts the settings check and also reads the current location directly, so
     * a last fix can be used before the settings reply arrives; otherwise it asks for the three
     * permissions.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (checkForPermissions()) {
            displayLocationSettingsRequest();
            getCurrentLocation();
        } else {
            requestForPermissions();
        }
    }

    /**
     * Keeps the newest update so the coordinate buttons copy a fresh value; null updates are
     * ignored.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            latitute = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row the query returns; returns null when
     * there are no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    /**
     * True only when camera, external-storage write and fine location are all granted; both image
     * buttons, onResume, onConnected and getCurrentLocation use this same gate.
     */
    public boolean checkForPermissions() {
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int finelocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED
                && finelocationPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows an explanation dialog first only when all three permissions need a rationale;
     * otherwise it asks directly. Requests are made only on Marshmallow and later, where runtime
     * grants exist; on earlier versions this method does nothing.
     */
    public void requestForPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                }
                                , MY_PERMISSIONS_REQUEST);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }
                        , MY_PERMISSIONS_REQUEST);
            }
        }
    }
    /**
     * The only request code onRequestPermissionsResult acts on; requests made under other codes
     * get no follow-up.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Starts with all three marked granted and overwrites them with the returned results, so a
     * permission absent from the reply counts as granted. Empty results, as from a cancelled
     * request, change nothing. If any is denied: when a rationale applies to any of them, an
     * OK/Cancel dialog re-asks or closes the screen; otherwise the user is offered the app
     * settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Any of the three permissions denied
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showDialogOK("Service Permissions are required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    requestForPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        // permission is denied (and never ask again is checked)
                        // shouldShowRequestPermissionRationale will return false
                        else {
                            explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                        }
                    }
                }
            }
        }
    }

    /**
     * One listener serves both buttons and tells them apart by the which argument, positive or
     * negative.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Yes opens this app's system details page through a package URI in a new task; Cancel closes
     * the activity.
     */
    private void explain(String msg) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        finish();
                    }
                });
        dialog.show();
    }

    /**
     * Downloads every queued gallery URL with FileLoader into the images directory, which is
     * created when external storage is mounted. Each downloaded file's path is appended to
     * photoList as it completes, and the adapter is refreshed once progress reaches total.
     */
    public void downloadFile() {
        String[] path1 = notDownloadedImageList.toArray(new String[notDownloadedImageList.size()]);
        File directory = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = new File("/Check N Dial/media/CheckNDial Images");
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        FileLoader.multiFileDownload(this)
                .fromDirectory(directory.getPath(), 4)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File downloadedFiled, int progress, int total) {
                        // Downloaded images enter photoList as local paths, which updateBusiness
                        // sends as they are when the file exists.
                        photoList.add(downloadedFiled.getPath());
                        if (progress == total) {
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e, int progress) {
                        super.onError(e, progress);
                    }
                }).loadMultiple(path1);
    }

    /**
     * Builds the seven day models, Monday to Saturday and then Sunday at index 6, each with its
     * own copy of the time choices, and binds them to a new WorkingDayAdapter on the hours list.
     * Calling it again would append seven more days, since the list is not cleared first.
     */
    public void selectOperationTime() {
        // Start choices: "Select", "Open 24 Hrs", 48 half-hour slots from "00:00 AM" to "11:30
        // PM", then "Closed", 51 items in all. Noon is written "12:00 PM" and midnight "00:00 AM".
        WorkingDayModel workingDayModel1 = new WorkingDayModel();
        workingDayModel1.dayName = "MON";
        workingDayModel1.dayStartDateList.add("Select");
        workingDayModel1.dayStartDateList.add("Open 24 Hrs");
        workingDayModel1.dayStartDateList.add("00:00 AM");
        workingDayModel1.dayStartDateList.add("00:30 AM");
        workingDayModel1.dayStartDateList.add("01:00 AM");
        workingDayModel1.dayStartDateList.add("01:30 AM");
        workingDayModel1.dayStartDateList.add("02:00 AM");
        workingDayModel1.dayStartDateList.add("02:30 AM");
        workingDayModel1.dayStartDateList.add("03:00 AM");
        workingDayModel1.dayStartDateList.add("03:30 AM");
        workingDayModel1.dayStartDateList.add("04:00 AM");
        workingDayModel1.dayStartDateList.add("04:30 AM");
        workingDayModel1.dayStartDateList.add("05:00 AM");
        workingDayModel1.dayStartDateList.add("05:30 AM");
        workingDayModel1.dayStartDateList.add("06:00 AM");
        workingDayModel1.dayStartDateList.add("06:30 AM");
        workingDayModel1.dayStartDateList.add("07:00 AM");
        workingDayModel1.dayStartDateList.add("07:30 AM");
        workingDayModel1.dayStartDateList.add("08:00 AM");
        workingDayModel1.dayStartDateList.add("08:30 AM");
        workingDayModel1.dayStartDateList.add("09:00 AM");
        workingDayModel1.dayStartDateList.add("09:30 AM");
        workingDayModel1.dayStartDateList.add("10:00 AM");
        workingDayModel1.dayStartDateList.add("10:30 AM");
        workingDayModel1.dayStartDateList.add("11:00 AM");
        workingDayModel1.dayStartDateList.add("11:30 AM");
        workingDayModel1.dayStartDateList.add("12:00 PM");
        workingDayModel1.dayStartDateList.add("12:30 PM");
        workingDayModel1.dayStartDateList.add("01:00 PM");
        workingDayModel1.dayStartDateList.add("01:30 PM");
        workingDayModel1.dayStartDateList.add("02:00 PM");
        workingDayModel1.dayStartDateList.add("02:30 PM");
        workingDayModel1.dayStartDateList.add("03:00 PM");
        workingDayModel1.dayStartDateList.add("03:30 PM");
        workingDayModel1.dayStartDateList.add("04:00 PM");
        workingDayModel1.dayStartDateList.add("04:30 PM");
        workingDayModel1.dayStartDateList.add("05:00 PM");
        workingDayModel1.dayStartDateList.add("05:30 PM");
        workingDayModel1.dayStartDateList.add("06:00 PM");
        workingDayModel1.dayStartDateList.add("06:30 PM");
        workingDayModel1.dayStartDateList.add("07:00 PM");
        workingDayModel1.dayStartDateList.add("07:30 PM");
        workingDayModel1.dayStartDateList.add("08:00 PM");
        workingDayModel1.dayStartDateList.add("08:30 PM");
        workingDayModel1.dayStartDateList.add("09:00 PM");
        workingDayModel1.dayStartDateList.add("09:30 PM");
        workingDayModel1.dayStartDateList.add("10:00 PM");
        workingDayModel1.dayStartDateList.add("10:30 PM");
        workingDayModel1.dayStartDateList.add("11:00 PM");
        workingDayModel1.dayStartDateList.add("11:30 PM");
        workingDayModel1.dayStartDateList.add("Closed");

        // End choices: "Select" plus the same 48 slots, 49 items, with no "Open 24 Hrs" or
        // "Closed"; isWorkingDay needs no end time when the start is one of those two.
        workingDayModel1.dayEndDateList.add("Select");
        workingDayModel1.dayEndDateList.add("00:00 AM");
        workingDayModel1.dayEndDateList.add("00:30 AM");
        workingDayModel1.dayEndDateList.add("01:00 AM");
        workingDayModel1.dayEndDateList.add("01:30 AM");
        workingDayModel1.dayEndDateList.add("02:00 AM");
        workingDayModel1.dayEndDateList.add("02:30 AM");
        workingDayModel1.dayEndDateList.add("03:00 AM");
        workingDayModel1.dayEndDateList.add("03:30 AM");
        workingDayModel1.dayEndDateList.add("04:00 AM");
        workingDayModel1.dayEndDateList.add("04:30 AM");
        workingDayModel1.dayEndDateList.add("05:00 AM");
        workingDayModel1.dayEndDateList.add("05:30 AM");
        workingDayModel1.dayEndDateList.add("06:00 AM");
        workingDayModel1.dayEndDateList.add("06:30 AM");
        workingDayModel1.dayEndDateList.add("07:00 AM");
        workingDayModel1.dayEndDateList.add("07:30 AM");
        workingDayModel1.dayEndDateList.add("08:00 AM");
        workingDayModel1.dayEndDateList.add("08:30 AM");
        workingDayModel1.dayEndDateList.add("09:00 AM");
        workingDayModel1.dayEndDateList.add("09:30 AM");
        workingDayModel1.dayEndDateList.add("10:00 AM");
        workingDayModel1.dayEndDateList.add("10:30 AM");
        workingDayModel1.dayEndDateList.add("11:00 AM");
        workingDayModel1.dayEndDateList.add("11:30 AM");
        workingDayModel1.dayEndDateList.add("12:00 PM");
        workingDayModel1.dayEndDateList.add("12:30 PM");
        workingDayModel1.dayEndDateList.add("01:00 PM");
        workingDayModel1.dayEndDateList.add("01:30 PM");
        workingDayModel1.dayEndDateList.add("02:00 PM");
        workingDayModel1.dayEndDateList.add("02:30 PM");
        workingDayModel1.dayEndDateList.add("03:00 PM");
        workingDayModel1.dayEndDateList.add("03:30 PM");
        workingDayModel1.dayEndDateList.add("04:00 PM");
        workingDayModel1.dayEndDateList.add("04:30 PM");
        workingDayModel1.dayEndDateList.add("05:00 PM");
        workingDayModel1.dayEndDateList.add("05:30 PM");
        workingDayModel1.dayEndDateList.add("06:00 PM");
        workingDayModel1.dayEndDateList.add("06:30 PM");
        workingDayModel1.dayEndDateList.add("07:00 PM");
        workingDayModel1.dayEndDateList.add("07:30 PM");
        workingDayModel1.dayEndDateList.add("08:00 PM");
        workingDayModel1.dayEndDateList.add("08:30 PM");
        workingDayModel1.dayEndDateList.add("09:00 PM");
        workingDayModel1.dayEndDateList.add("09:30 PM");
        workingDayModel1.dayEndDateList.add("10:00 PM");
        workingDayModel1.dayEndDateList.add("10:30 PM");
        workingDayModel1.dayEndDateList.add("11:00 PM");
        workingDayModel1.dayEndDateList.add("11:30 PM");
        // Added first, so Monday sits at index 0, is the source for the select-all box and maps to
        // mondayStart and mondayEnd.
        this.workingDayModelList.add(workingDayModel1);

        // Tuesday, index 1, built with the same start and end lists as Monday.
        WorkingDayModel workingDayModel2 = new WorkingDayModel();
        workingDayModel2.dayName = "TUE";
        workingDayModel2.dayStartDateList.add("Select");
        workingDayModel2.dayStartDateList.add("Open 24 Hrs");
        workingDayModel2.dayStartDateList.add("00:00 AM");
        workingDayModel2.dayStartDateList.add("00:30 AM");
        workingDayModel2.dayStartDateList.add("01:00 AM");
        workingDayModel2.dayStartDateList.add("01:30 AM");
        workingDayModel2.dayStartDateList.add("02:00 AM");
        workingDayModel2.dayStartDateList.add("02:30 AM");
        workingDayModel2.dayStartDateList.add("03:00 AM");
        workingDayModel2.dayStartDateList.add("03:30 AM");
        workingDayModel2.dayStartDateList.add("04:00 AM");
        workingDayModel2.dayStartDateList.add("04:30 AM");
        workingDayModel2.dayStartDateList.add("05:00 AM");
        workingDayModel2.dayStartDateList.add("05:30 AM");
        workingDayModel2.dayStartDateList.add("06:00 AM");
        workingDayModel2.dayStartDateList.add("06:30 AM");
        workingDayModel2.dayStartDateList.add("07:00 AM");
        workingDayModel2.dayStartDateList.add("07:30 AM");
        workingDayModel2.dayStartDateList.add("08:00 AM");
        workingDayModel2.dayStartDateList.add("08:30 AM");
        workingDayModel2.dayStartDateList.add("09:00 AM");
        workingDayModel2.dayStartDateList.add("09:30 AM");
        workingDayModel2.dayStartDateList.add("10:00 AM");
        workingDayModel2.dayStartDateList.add("10:30 AM");
        workingDayModel2.dayStartDateList.add("11:00 AM");
        workingDayModel2.dayStartDateList.add("11:30 AM");
        workingDayModel2.dayStartDateList.add("12:00 PM");
        workingDayModel2.dayStartDateList.add("12:30 PM");
        workingDayModel2.dayStartDateList.add("01:00 PM");
        workingDayModel2.dayStartDateList.add("01:30 PM");
        workingDayModel2.dayStartDateList.add("02:00 PM");
        workingDayModel2.dayStartDateList.add("02:30 PM");
        workingDayModel2.dayStartDateList.add("03:00 PM");
        workingDayModel2.dayStartDateList.add("03:30 PM");
        workingDayModel2.dayStartDateList.add("04:00 PM");
        workingDayModel2.dayStartDateList.add("04:30 PM");
        workingDayModel2.dayStartDateList.add("05:00 PM");
        workingDayModel2.dayStartDateList.add("05:30 PM");
        workingDayModel2.dayStartDateList.add("06:00 PM");
        workingDayModel2.dayStartDateList.add("06:30 PM");
        workingDayModel2.dayStartDateList.add("07:00 PM");
        workingDayModel2.dayStartDateList.add("07:30 PM");
        workingDayModel2.dayStartDateList.add("08:00 PM");
        workingDayModel2.dayStartDateList.add("08:30 PM");
        workingDayModel2.dayStartDateList.add("09:00 PM");
        workingDayModel2.dayStartDateList.add("09:30 PM");
        workingDayModel2.dayStartDateList.add("10:00 PM");
        workingDayModel2.dayStartDateList.add("10:30 PM");
        workingDayModel2.dayStartDateList.add("11:00 PM");
        workingDayModel2.dayStartDateList.add("11:30 PM");
        workingDayModel2.dayStartDateList.add("Closed");
        workingDayModel2.dayEndDateList.add("Select");
        workingDayModel2.dayEndDateList.add("00:00 AM");
        workingDayModel2.dayEndDateList.add("00:30 AM");
        workingDayModel2.dayEndDateList.add("01:00 AM");
        workingDayModel2.dayEndDateList.add("01:30 AM");
        workingDayModel2.dayEndDateList.add("02:00 AM");
        workingDayModel2.dayEndDateList.add("02:30 AM");
        workingDayModel2.dayEndDateList.add("03:00 AM");
        workingDayModel2.dayEndDateList.add("03:30 AM");
        workingDayModel2.dayEndDateList.add("04:00 AM");
        workingDayModel2.dayEndDateList.add("04:30 AM");
        workingDayModel2.dayEndDateList.add("05:00 AM");
        workingDayModel2.dayEndDateList.add("05:30 AM");
        workingDayModel2.dayEndDateList.add("06:00 AM");
        workingDayModel2.dayEndDateList.add("06:30 AM");
        workingDayModel2.dayEndDateList.add("07:00 AM");
        workingDayModel2.dayEndDateList.add("07:30 AM");
        workingDayModel2.dayEndDateList.add("08:00 AM");
        workingDayModel2.dayEndDateList.add("08:30 AM");
        workingDayModel2.dayEndDateList.add("09:00 AM");
        workingDayModel2.dayEndDateList.add("09:30 AM");
        workingDayModel2.dayEndDateList.add("10:00 AM");
        workingDayModel2.dayEndDateList.add("10:30 AM");
        workingDayModel2.dayEndDateList.add("11:00 AM");
        workingDayModel2.dayEndDateList.add("11:30 AM");
        workingDayModel2.dayEndDateList.add("12:00 PM");
        workingDayModel2.dayEndDateList.add("12:30 PM");
        workingDayModel2.dayEndDateList.add("01:00 PM");
        workingDayModel2.dayEndDateList.add("01:30 PM");
        workingDayModel2.dayEndDateList.add("02:00 PM");
        workingDayModel2.dayEndDateList.add("02:30 PM");
        workingDayModel2.dayEndDateList.add("03:00 PM");
        workingDayModel2.dayEndDateList.add("03:30 PM");
        workingDayModel2.dayEndDateList.add("04:00 PM");
        workingDayModel2.dayEndDateList.add("04:30 PM");
        workingDayModel2.dayEndDateList.add("05:00 PM");
        workingDayModel2.dayEndDateList.add("05:30 PM");
        workingDayModel2.dayEndDateList.add("06:00 PM");
        workingDayModel2.dayEndDateList.add("06:30 PM");
        workingDayModel2.dayEndDateList.add("07:00 PM");
        workingDayModel2.dayEndDateList.add("07:30 PM");
        workingDayModel2.dayEndDateList.add("08:00 PM");
        workingDayModel2.dayEndDateList.add("08:30 PM");
        workingDayModel2.dayEndDateList.add("09:00 PM");
        workingDayModel2.dayEndDateList.add("09:30 PM");
        workingDayModel2.dayEndDateList.add("10:00 PM");
        workingDayModel2.dayEndDateList.add("10:30 PM");
        workingDayModel2.dayEndDateList.add("11:00 PM");
        workingDayModel2.dayEndDateList.add("11:30 PM");
        this.workingDayModelList.add(workingDayModel2);

        // Wednesday, index 2, built with the same lists.
        WorkingDayModel workingDayModel3 = new WorkingDayModel();
        workingDayModel3.dayName = "WED";
        workingDayModel3.dayStartDateList.add("Select");
        workingDayModel3.dayStartDateList.add("Open 24 Hrs");
        workingDayModel3.dayStartDateList.add("00:00 AM");
        workingDayModel3.dayStartDateList.add("00:30 AM");
        workingDayModel3.dayStartDateList.add("01:00 AM");
        workingDayModel3.dayStartDateList.add("01:30 AM");
        workingDayModel3.dayStartDateList.add("02:00 AM");
        workingDayModel3.dayStartDateList.add("02:30 AM");
        workingDayModel3.dayStartDateList.add("03:00 AM");
        workingDayModel3.dayStartDateList.add("03:30 AM");
        workingDayModel3.dayStartDateList.add("04:00 AM");
        workingDayModel3.dayStartDateList.add("04:30 AM");
        workingDayModel3.dayStartDateList.add("05:00 AM");
        workingDayModel3.dayStartDateList.add("05:30 AM");
        workingDayModel3.dayStartDateList.add("06:00 AM");
        workingDayModel3.dayStartDateList.add("06:30 AM");
        workingDayModel3.dayStartDateList.add("07:00 AM");
        workingDayModel3.dayStartDateList.add("07:30 AM");
        workingDayModel3.dayStartDateList.add("08:00 AM");
        workingDayModel3.dayStartDateList.add("08:30 AM");
        workingDayModel3.dayStartDateList.add("09:00 AM");
        workingDayModel3.dayStartDateList.add("09:30 AM");
        workingDayModel3.dayStartDateList.add("10:00 AM");
        workingDayModel3.dayStartDateList.add("10:30 AM");
        workingDayModel3.dayStartDateList.add("11:00 AM");
        workingDayModel3.dayStartDateList.add("11:30 AM");
        workingDayModel3.dayStartDateList.add("12:00 PM");
        workingDayModel3.dayStartDateList.add("12:30 PM");
        workingDayModel3.dayStartDateList.add("01:00 PM");
        workingDayModel3.dayStartDateList.add("01:30 PM");
        workingDayModel3.dayStartDateList.add("02:00 PM");
        workingDayModel3.dayStartDateList.add("02:30 PM");
        workingDayModel3.dayStartDateList.add("03:00 PM");
        workingDayModel3.dayStartDateList.add("03:30 PM");
        workingDayModel3.dayStartDateList.add("04:00 PM");
        workingDayModel3.dayStartDateList.add("04:30 PM");
        workingDayModel3.dayStartDateList.add("05:00 PM");
        workingDayModel3.dayStartDateList.add("05:30 PM");
        workingDayModel3.dayStartDateList.add("06:00 PM");
        workingDayModel3.dayStartDateList.add("06:30 PM");
        workingDayModel3.dayStartDateList.add("07:00 PM");
        workingDayModel3.dayStartDateList.add("07:30 PM");
        workingDayModel3.dayStartDateList.add("08:00 PM");
        workingDayModel3.dayStartDateList.add("08:30 PM");
        workingDayModel3.dayStartDateList.add("09:00 PM");
        workingDayModel3.dayStartDateList.add("09:30 PM");
        workingDayModel3.dayStartDateList.add("10:00 PM");
        workingDayModel3.dayStartDateList.add("10:30 PM");
        workingDayModel3.dayStartDateList.add("11:00 PM");
        workingDayModel3.dayStartDateList.add("11:30 PM");
        workingDayModel3.dayStartDateList.add("Closed");
        workingDayModel3.dayEndDateList.add("Select");
        workingDayModel3.dayEndDateList.add("00:00 AM");
        workingDayModel3.dayEndDateList.add("00:30 AM");
        workingDayModel3.dayEndDateList.add("01:00 AM");
        workingDayModel3.dayEndDateList.add("01:30 AM");
        workingDayModel3.dayEndDateList.add("02:00 AM");
        workingDayModel3.dayEndDateList.add("02:30 AM");
        workingDayModel3.dayEndDateList.add("03:00 AM");
        workingDayModel3.dayEndDateList.add("03:30 AM");
        workingDayModel3.dayEndDateList.add("04:00 AM");
        workingDayModel3.dayEndDateList.add("04:30 AM");
        workingDayModel3.dayEndDateList.add("05:00 AM");
        workingDayModel3.dayEndDateList.add("05:30 AM");
        workingDayModel3.dayEndDateList.add("06:00 AM");
        workingDayModel3.dayEndDateList.add("06:30 AM");
        workingDayModel3.dayEndDateList.add("07:00 AM");
        workingDayModel3.dayEndDateList.add("07:30 AM");
        workingDayModel3.dayEndDateList.add("08:00 AM");
        workingDayModel3.dayEndDateList.add("08:30 AM");
        workingDayModel3.dayEndDateList.add("09:00 AM");
        workingDayModel3.dayEndDateList.add("09:30 AM");
        workingDayModel3.dayEndDateList.add("10:00 AM");
        workingDayModel3.dayEndDateList.add("10:30 AM");
        workingDayModel3.dayEndDateList.add("11:00 AM");
        workingDayModel3.dayEndDateList.add("11:30 AM");
        workingDayModel3.dayEndDateList.add("12:00 PM");
        workingDayModel3.dayEndDateList.add("12:30 PM");
        workingDayModel3.dayEndDateList.add("01:00 PM");
        workingDayModel3.dayEndDateList.add("01:30 PM");
        workingDayModel3.dayEndDateList.add("02:00 PM");
        workingDayModel3.dayEndDateList.add("02:30 PM");
        workingDayModel3.dayEndDateList.add("03:00 PM");
        workingDayModel3.dayEndDateList.add("03:30 PM");
        workingDayModel3.dayEndDateList.add("04:00 PM");
        workingDayModel3.dayEndDateList.add("04:30 PM");
        workingDayModel3.dayEndDateList.add("05:00 PM");
        workingDayModel3.dayEndDateList.add("05:30 PM");
        workingDayModel3.dayEndDateList.add("06:00 PM");
        workingDayModel3.dayEndDateList.add("06:30 PM");
        workingDayModel3.dayEndDateList.add("07:00 PM");
        workingDayModel3.dayEndDateList.add("07:30 PM");
        workingDayModel3.dayEndDateList.add("08:00 PM");
        workingDayModel3.dayEndDateList.add("08:30 PM");
        workingDayModel3.dayEndDateList.add("09:00 PM");
        workingDayModel3.dayEndDateList.add("09:30 PM");
        workingDayModel3.dayEndDateList.add("10:00 PM");
        workingDayModel3.dayEndDateList.add("10:30 PM");
        workingDayModel3.dayEndDateList.add("11:00 PM");
        workingDayModel3.dayEndDateList.add("11:30 PM");
        this.workingDayModelList.add(workingDayModel3);

        // Thursday, index 3, built with the same lists.
        WorkingDayModel workingDayModel4 = new WorkingDayModel();
        workingDayModel4.dayName = "THU";
        workingDayModel4.dayStartDateList.add("Select");
        workingDayModel4.dayStartDateList.add("Open 24 Hrs");
        workingDayModel4.dayStartDateList.add("00:00 AM");
        workingDayModel4.dayStartDateList.add("00:30 AM");
        workingDayModel4.dayStartDateList.add("01:00 AM");
        workingDayModel4.dayStartDateList.add("01:30 AM");
        workingDayModel4.dayStartDateList.add("02:00 AM");
        workingDayModel4.dayStartDateList.add("02:30 AM");
        workingDayModel4.dayStartDateList.add("03:00 AM");
        workingDayModel4.dayStartDateList.add("03:30 AM");
        workingDayModel4.dayStartDateList.add("04:00 AM");
        workingDayModel4.dayStartDateList.add("04:30 AM");
        workingDayModel4.dayStartDateList.add("05:00 AM");
        workingDayModel4.dayStartDateList.add("05:30 AM");
        workingDayModel4.dayStartDateList.add("06:00 AM");
        workingDayModel4.dayStartDateList.add("06:30 AM");
        workingDayModel4.dayStartDateList.add("07:00 AM");
        workingDayModel4.dayStartDateList.add("07:30 AM");
        workingDayModel4.dayStartDateList.add("08:00 AM");
        workingDayModel4.dayStartDateList.add("08:30 AM");
        workingDayModel4.dayStartDateList.add("09:00 AM");
        workingDayModel4.dayStartDateList.add("09:30 AM");
        workingDayModel4.dayStartDateList.add("10:00 AM");
        workingDayModel4.dayStartDateList.add("10:30 AM");
        workingDayModel4.dayStartDateList.add("11:00 AM");
        workingDayModel4.dayStartDateList.add("11:30 AM");
        workingDayModel4.dayStartDateList.add("12:00 PM");
        workingDayModel4.dayStartDateList.add("12:30 PM");
        workingDayModel4.dayStartDateList.add("01:00 PM");
        workingDayModel4.dayStartDateList.add("01:30 PM");
        workingDayModel4.dayStartDateList.add("02:00 PM");
        workingDayModel4.dayStartDateList.add("02:30 PM");
        workingDayModel4.dayStartDateList.add("03:00 PM");
        workingDayModel4.dayStartDateList.add("03:30 PM");
        workingDayModel4.dayStartDateList.add("04:00 PM");
        workingDayModel4.dayStartDateList.add("04:30 PM");
        workingDayModel4.dayStartDateList.add("05:00 PM");
        workingDayModel4.dayStartDateList.add("05:30 PM");
        workingDayModel4.dayStartDateList.add("06:00 PM");
        workingDayModel4.dayStartDateList.add("06:30 PM");
        workingDayModel4.dayStartDateList.add("07:00 PM");
        workingDayModel4.dayStartDateList.add("07:30 PM");
        workingDayModel4.dayStartDateList.add("08:00 PM");
        workingDayModel4.dayStartDateList.add("08:30 PM");
        workingDayModel4.dayStartDateList.add("09:00 PM");
        workingDayModel4.dayStartDateList.add("09:30 PM");
        workingDayModel4.dayStartDateList.add("10:00 PM");
        workingDayModel4.dayStartDateList.add("10:30 PM");
        workingDayModel4.dayStartDateList.add("11:00 PM");
        workingDayModel4.dayStartDateList.add("11:30 PM");
        workingDayModel4.dayStartDateList.add("Closed");
        workingDayModel4.dayEndDateList.add("Select");
        workingDayModel4.dayEndDateList.add("00:00 AM");
        workingDayModel4.dayEndDateList.add("00:30 AM");
        workingDayModel4.dayEndDateList.add("01:00 AM");
        workingDayModel4.dayEndDateList.add("01:30 AM");
        workingDayModel4.dayEndDateList.add("02:00 AM");
        workingDayModel4.dayEndDateList.add("02:30 AM");
        workingDayModel4.dayEndDateList.add("03:00 AM");
        workingDayModel4.dayEndDateList.add("03:30 AM");
        workingDayModel4.dayEndDateList.add("04:00 AM");
        workingDayModel4.dayEndDateList.add("04:30 AM");
        workingDayModel4.dayEndDateList.add("05:00 AM");
        workingDayModel4.dayEndDateList.add("05:30 AM");
        workingDayModel4.dayEndDateList.add("06:00 AM");
        workingDayModel4.dayEndDateList.add("06:30 AM");
        workingDayModel4.dayEndDateList.add("07:00 AM");
        workingDayModel4.dayEndDateList.add("07:30 AM");
        workingDayModel4.dayEndDateList.add("08:00 AM");
        workingDayModel4.dayEndDateList.add("08:30 AM");
        workingDayModel4.dayEndDateList.add("09:00 AM");
        workingDayModel4.dayEndDateList.add("09:30 AM");
        workingDayModel4.dayEndDateList.add("10:00 AM");
        workingDayModel4.dayEndDateList.add("10:30 AM");
        workingDayModel4.dayEndDateList.add("11:00 AM");
        workingDayModel4.dayEndDateList.add("11:30 AM");
        workingDayModel4.dayEndDateList.add("12:00 PM");
        workingDayModel4.dayEndDateList.add("12:30 PM");
        workingDayModel4.dayEndDateList.add("01:00 PM");
        workingDayModel4.dayEndDateList.add("01:30 PM");
        workingDayModel4.dayEndDateList.add("02:00 PM");
        workingDayModel4.dayEndDateList.add("02:30 PM");
        workingDayModel4.dayEndDateList.add("03:00 PM");
        workingDayModel4.dayEndDateList.add("03:30 PM");
        workingDayModel4.dayEndDateList.add("04:00 PM");
        workingDayModel4.dayEndDateList.add("04:30 PM");
        workingDayModel4.dayEndDateList.add("05:00 PM");
        workingDayModel4.dayEndDateList.add("05:30 PM");
        workingDayModel4.dayEndDateList.add("06:00 PM");
        workingDayModel4.dayEndDateList.add("06:30 PM");
        workingDayModel4.dayEndDateList.add("07:00 PM");
        workingDayModel4.dayEndDateList.add("07:30 PM");
        workingDayModel4.dayEndDateList.add("08:00 PM");
        workingDayModel4.dayEndDateList.add("08:30 PM");
        workingDayModel4.dayEndDateList.add("09:00 PM");
        workingDayModel4.dayEndDateList.add("09:30 PM");
        workingDayModel4.dayEndDateList.add("10:00 PM");
        workingDayModel4.dayEndDateList.add("10:30 PM");
        workingDayModel4.dayEndDateList.add("11:00 PM");
        workingDayModel4.dayEndDateList.add("11:30 PM");
        this.workingDayModelList.add(workingDayModel4);

        // Friday, index 4, built with the same lists.
        WorkingDayModel workingDayModel5 = new WorkingDayModel();
        workingDayModel5.dayName = "FRI";
        workingDayModel5.dayStartDateList.add("Select");
        workingDayModel5.dayStartDateList.add("Open 24 Hrs");
        workingDayModel5.dayStartDateList.add("00:00 AM");
        workingDayModel5.dayStartDateList.add("00:30 AM");
        workingDayModel5.dayStartDateList.add("01:00 AM");
        workingDayModel5.dayStartDateList.add("01:30 AM");
        workingDayModel5.dayStartDateList.add("02:00 AM");
        workingDayModel5.dayStartDateList.add("02:30 AM");
        workingDayModel5.dayStartDateList.add("03:00 AM");
        workingDayModel5.dayStartDateList.add("03:30 AM");
        workingDayModel5.dayStartDateList.add("04:00 AM");
        workingDayModel5.dayStartDateList.add("04:30 AM");
        workingDayModel5.dayStartDateList.add("05:00 AM");
        workingDayModel5.dayStartDateList.add("05:30 AM");
        workingDayModel5.dayStartDateList.add("06:00 AM");
        workingDayModel5.dayStartDateList.add("06:30 AM");
        workingDayModel5.dayStartDateList.add("07:00 AM");
        workingDayModel5.dayStartDateList.add("07:30 AM");
        workingDayModel5.dayStartDateList.add("08:00 AM");
        workingDayModel5.dayStartDateList.add("08:30 AM");
        workingDayModel5.dayStartDateList.add("09:00 AM");
        workingDayModel5.dayStartDateList.add("09:30 AM");
        workingDayModel5.dayStartDateList.add("10:00 AM");
        workingDayModel5.dayStartDateList.add("10:30 AM");
        workingDayModel5.dayStartDateList.add("11:00 AM");
        workingDayModel5.dayStartDateList.add("11:30 AM");
        workingDayModel5.dayStartDateList.add("12:00 PM");
        workingDayModel5.dayStartDateList.add("12:30 PM");
        workingDayModel5.dayStartDateList.add("01:00 PM");
        workingDayModel5.dayStartDateList.add("01:30 PM");
        workingDayModel5.dayStartDateList.add("02:00 PM");
        workingDayModel5.dayStartDateList.add("02:30 PM");
        workingDayModel5.dayStartDateList.add("03:00 PM");
        workingDayModel5.dayStartDateList.add("03:30 PM");
        workingDayModel5.dayStartDateList.add("04:00 PM");
        workingDayModel5.dayStartDateList.add("04:30 PM");
        workingDayModel5.dayStartDateList.add("05:00 PM");
        workingDayModel5.dayStartDateList.add("05:30 PM");
        workingDayModel5.dayStartDateList.add("06:00 PM");
        workingDayModel5.dayStartDateList.add("06:30 PM");
        workingDayModel5.dayStartDateList.add("07:00 PM");
        workingDayModel5.dayStartDateList.add("07:30 PM");
        workingDayModel5.dayStartDateList.add("08:00 PM");
        workingDayModel5.dayStartDateList.add("08:30 PM");
        workingDayModel5.dayStartDateList.add("09:00 PM");
        workingDayModel5.dayStartDateList.add("09:30 PM");
        workingDayModel5.dayStartDateList.add("10:00 PM");
        workingDayModel5.dayStartDateList.add("10:30 PM");
        workingDayModel5.dayStartDateList.add("11:00 PM");
        workingDayModel5.dayStartDateList.add("11:30 PM");
        workingDayModel5.dayStartDateList.add("Closed");
        workingDayModel5.dayEndDateList.add("Select");
        workingDayModel5.dayEndDateList.add("00:00 AM");
        workingDayModel5.dayEndDateList.add("00:30 AM");
        workingDayModel5.dayEndDateList.add("01:00 AM");
        workingDayModel5.dayEndDateList.add("01:30 AM");
        workingDayModel5.dayEndDateList.add("02:00 AM");
        workingDayModel5.dayEndDateList.add("02:30 AM");
        workingDayModel5.dayEndDateList.add("03:00 AM");
        workingDayModel5.dayEndDateList.add("03:30 AM");
        workingDayModel5.dayEndDateList.add("04:00 AM");
        workingDayModel5.dayEndDateList.add("04:30 AM");
        workingDayModel5.dayEndDateList.add("05:00 AM");
        workingDayModel5.dayEndDateList.add("05:30 AM");
        workingDayModel5.dayEndDateList.add("06:00 AM");
        workingDayModel5.dayEndDateList.add("06:30 AM");
        workingDayModel5.dayEndDateList.add("07:00 AM");
        workingDayModel5.dayEndDateList.add("07:30 AM");
        workingDayModel5.dayEndDateList.add("08:00 AM");
        workingDayModel5.dayEndDateList.add("08:30 AM");
        workingDayModel5.dayEndDateList.add("09:00 AM");
        workingDayModel5.dayEndDateList.add("09:30 AM");
        workingDayModel5.dayEndDateList.add("10:00 AM");
        workingDayModel5.dayEndDateList.add("10:30 AM");
        workingDayModel5.dayEndDateList.add("11:00 AM");
        workingDayModel5.dayEndDateList.add("11:30 AM");
        workingDayModel5.dayEndDateList.add("12:00 PM");
        workingDayModel5.dayEndDateList.add("12:30 PM");
        workingDayModel5.dayEndDateList.add("01:00 PM");
        workingDayModel5.dayEndDateList.add("01:30 PM");
        workingDayModel5.dayEndDateList.add("02:00 PM");
        workingDayModel5.dayEndDateList.add("02:30 PM");
        workingDayModel5.dayEndDateList.add("03:00 PM");
        workingDayModel5.dayEndDateList.add("03:30 PM");
        workingDayModel5.dayEndDateList.add("04:00 PM");
        workingDayModel5.dayEndDateList.add("04:30 PM");
        workingDayModel5.dayEndDateList.add("05:00 PM");
        workingDayModel5.dayEndDateList.add("05:30 PM");
        workingDayModel5.dayEndDateList.add("06:00 PM");
        workingDayModel5.dayEndDateList.add("06:30 PM");
        workingDayModel5.dayEndDateList.add("07:00 PM");
        workingDayModel5.dayEndDateList.add("07:30 PM");
        workingDayModel5.dayEndDateList.add("08:00 PM");
        workingDayModel5.dayEndDateList.add("08:30 PM");
        workingDayModel5.dayEndDateList.add("09:00 PM");
        workingDayModel5.dayEndDateList.add("09:30 PM");
        workingDayModel5.dayEndDateList.add("10:00 PM");
        workingDayModel5.dayEndDateList.add("10:30 PM");
        workingDayModel5.dayEndDateList.add("11:00 PM");
        workingDayModel5.dayEndDateList.add("11:30 PM");
        this.workingDayModelList.add(workingDayModel5);

        // Saturday, index 5, built with the same lists.
        WorkingDayModel workingDayModel6 = new WorkingDayModel();
        workingDayModel6.dayName = "SAT";
        workingDayModel6.dayStartDateList.add("Select");
        workingDayModel6.dayStartDateList.add("Open 24 Hrs");
        workingDayModel6.dayStartDateList.add("00:00 AM");
        workingDayModel6.dayStartDateList.add("00:30 AM");
        workingDayModel6.dayStartDateList.add("01:00 AM");
        workingDayModel6.dayStartDateList.add("01:30 AM");
        workingDayModel6.dayStartDateList.add("02:00 AM");
        workingDayModel6.dayStartDateList.add("02:30 AM");
        workingDayModel6.dayStartDateList.add("03:00 AM");
        workingDayModel6.dayStartDateList.add("03:30 AM");
        workingDayModel6.dayStartDateList.add("04:00 AM");
        workingDayModel6.dayStartDateList.add("04:30 AM");
        workingDayModel6.dayStartDateList.add("05:00 AM");
        workingDayModel6.dayStartDateList.add("05:30 AM");
        workingDayModel6.dayStartDateList.add("06:00 AM");
        workingDayModel6.dayStartDateList.add("06:30 AM");
        workingDayModel6.dayStartDateList.add("07:00 AM");
        workingDayModel6.dayStartDateList.add("07:30 AM");
        workingDayModel6.dayStartDateList.add("08:00 AM");
        workingDayModel6.dayStartDateList.add("08:30 AM");
        workingDayModel6.dayStartDateList.add("09:00 AM");
        workingDayModel6.dayStartDateList.add("09:30 AM");
        workingDayModel6.dayStartDateList.add("10:00 AM");
        workingDayModel6.dayStartDateList.add("10:30 AM");
        workingDayModel6.dayStartDateList.add("11:00 AM");
        workingDayModel6.dayStartDateList.add("11:30 AM");
        workingDayModel6.dayStartDateList.add("12:00 PM");
        workingDayModel6.dayStartDateList.add("12:30 PM");
        workingDayModel6.dayStartDateList.add("01:00 PM");
        workingDayModel6.dayStartDateList.add("01:30 PM");
        workingDayModel6.dayStartDateList.add("02:00 PM");
        workingDayModel6.dayStartDateList.add("02:30 PM");
        workingDayModel6.dayStartDateList.add("03:00 PM");
        workingDayModel6.dayStartDateList.add("03:30 PM");
        workingDayModel6.dayStartDateList.add("04:00 PM");
        workingDayModel6.dayStartDateList.add("04:30 PM");
        workingDayModel6.dayStartDateList.add("05:00 PM");
        workingDayModel6.dayStartDateList.add("05:30 PM");
        workingDayModel6.dayStartDateList.add("06:00 PM");
        workingDayModel6.dayStartDateList.add("06:30 PM");
        workingDayModel6.dayStartDateList.add("07:00 PM");
        workingDayModel6.dayStartDateList.add("07:30 PM");
        workingDayModel6.dayStartDateList.add("08:00 PM");
        workingDayModel6.dayStartDateList.add("08:30 PM");
        workingDayModel6.dayStartDateList.add("09:00 PM");
        workingDayModel6.dayStartDateList.add("09:30 PM");
        workingDayModel6.dayStartDateList.add("10:00 PM");
        workingDayModel6.dayStartDateList.add("10:30 PM");
        workingDayModel6.dayStartDateList.add("11:00 PM");
        workingDayModel6.dayStartDateList.add("11:30 PM");
        workingDayModel6.dayStartDateList.add("Closed");
        workingDayModel6.dayEndDateList.add("Select");
        workingDayModel6.dayEndDateList.add("00:00 AM");
        workingDayModel6.dayEndDateList.add("00:30 AM");
        workingDayModel6.dayEndDateList.add("01:00 AM");
        workingDayModel6.dayEndDateList.add("01:30 AM");
        workingDayModel6.dayEndDateList.add("02:00 AM");
        workingDayModel6.dayEndDateList.add("02:30 AM");
        workingDayModel6.dayEndDateList.add("03:00 AM");
        workingDayModel6.dayEndDateList.add("03:30 AM");
        workingDayModel6.dayEndDateList.add("04:00 AM");
        workingDayModel6.dayEndDateList.add("04:30 AM");
        workingDayModel6.dayEndDateList.add("05:00 AM");
        workingDayModel6.dayEndDateList.add("05:30 AM");
        workingDayModel6.dayEndDateList.add("06:00 AM");
        workingDayModel6.dayEndDateList.add("06:30 AM");
        workingDayModel6.dayEndDateList.add("07:00 AM");
        workingDayModel6.dayEndDateList.add("07:30 AM");
        workingDayModel6.dayEndDateList.add("08:00 AM");
        workingDayModel6.dayEndDateList.add("08:30 AM");
        workingDayModel6.dayEndDateList.add("09:00 AM");
        workingDayModel6.dayEndDateList.add("09:30 AM");
        workingDayModel6.dayEndDateList.add("10:00 AM");
        workingDayModel6.dayEndDateList.add("10:30 AM");
        workingDayModel6.dayEndDateList.add("11:00 AM");
        workingDayModel6.dayEndDateList.add("11:30 AM");
        workingDayModel6.dayEndDateList.add("12:00 PM");
        workingDayModel6.dayEndDateList.add("12:30 PM");
        workingDayModel6.dayEndDateList.add("01:00 PM");
        workingDayModel6.dayEndDateList.add("01:30 PM");
        workingDayModel6.dayEndDateList.add("02:00 PM");
        workingDayModel6.dayEndDateList.add("02:30 PM");
        workingDayModel6.dayEndDateList.add("03:00 PM");
        workingDayModel6.dayEndDateList.add("03:30 PM");
        workingDayModel6.dayEndDateList.add("04:00 PM");
        workingDayModel6.dayEndDateList.add("04:30 PM");
        workingDayModel6.dayEndDateList.add("05:00 PM");
        workingDayModel6.dayEndDateList.add("05:30 PM");
        workingDayModel6.dayEndDateList.add("06:00 PM");
        workingDayModel6.dayEndDateList.add("06:30 PM");
        workingDayModel6.dayEndDateList.add("07:00 PM");
        workingDayModel6.dayEndDateList.add("07:30 PM");
        workingDayModel6.dayEndDateList.add("08:00 PM");
        workingDayModel6.dayEndDateList.add("08:30 PM");
        workingDayModel6.dayEndDateList.add("09:00 PM");
        workingDayModel6.dayEndDateList.add("09:30 PM");
        workingDayModel6.dayEndDateList.add("10:00 PM");
        workingDayModel6.dayEndDateList.add("10:30 PM");
        workingDayModel6.dayEndDateList.add("11:00 PM");
        workingDayModel6.dayEndDateList.add("11:30 PM");
        this.workingDayModelList.add(workingDayModel6);

        // Sunday is added last, at index 6, which isWorkingDay maps to sundayStart and sundayEnd.
        WorkingDayModel workingDayModel0 = new WorkingDayModel();
        workingDayModel0.dayName = "SUN";
        workingDayModel0.dayStartDateList.add("Select");
        workingDayModel0.dayStartDateList.add("Open 24 Hrs");
        workingDayModel0.dayStartDateList.add("00:00 AM");
        workingDayModel0.dayStartDateList.add("00:30 AM");
        workingDayModel0.dayStartDateList.add("01:00 AM");
        workingDayModel0.dayStartDateList.add("01:30 AM");
        workingDayModel0.dayStartDateList.add("02:00 AM");
        workingDayModel0.dayStartDateList.add("02:30 AM");
        workingDayModel0.dayStartDateList.add("03:00 AM");
        workingDayModel0.dayStartDateList.add("03:30 AM");
        workingDayModel0.dayStartDateList.add("04:00 AM");
        workingDayModel0.dayStartDateList.add("04:30 AM");
        workingDayModel0.dayStartDateList.add("05:00 AM");
        workingDayModel0.dayStartDateList.add("05:30 AM");
        workingDayModel0.dayStartDateList.add("06:00 AM");
        workingDayModel0.dayStartDateList.add("06:30 AM");
        workingDayModel0.dayStartDateList.add("07:00 AM");
        workingDayModel0.dayStartDateList.add("07:30 AM");
        workingDayModel0.dayStartDateList.add("08:00 AM");
        workingDayModel0.dayStartDateList.add("08:30 AM");
        workingDayModel0.dayStartDateList.add("09:00 AM");
        workingDayModel0.dayStartDateList.add("09:30 AM");
        workingDayModel0.dayStartDateList.add("10:00 AM");
        workingDayModel0.dayStartDateList.add("10:30 AM");
        workingDayModel0.dayStartDateList.add("11:00 AM");
        workingDayModel0.dayStartDateList.add("11:30 AM");
        workingDayModel0.dayStartDateList.add("12:00 PM");
        workingDayModel0.dayStartDateList.add("12:30 PM");
        workingDayModel0.dayStartDateList.add("01:00 PM");
        workingDayModel0.dayStartDateList.add("01:30 PM");
        workingDayModel0.dayStartDateList.add("02:00 PM");
        workingDayModel0.dayStartDateList.add("02:30 PM");
        workingDayModel0.dayStartDateList.add("03:00 PM");
        workingDayModel0.dayStartDateList.add("03:30 PM");
        workingDayModel0.dayStartDateList.add("04:00 PM");
        workingDayModel0.dayStartDateList.add("04:30 PM");
        workingDayModel0.dayStartDateList.add("05:00 PM");
        workingDayModel0.dayStartDateList.add("05:30 PM");
        workingDayModel0.dayStartDateList.add("06:00 PM");
        workingDayModel0.dayStartDateList.add("06:30 PM");
        workingDayModel0.dayStartDateList.add("07:00 PM");
        workingDayModel0.dayStartDateList.add("07:30 PM");
        workingDayModel0.dayStartDateList.add("08:00 PM");
        workingDayModel0.dayStartDateList.add("08:30 PM");
        workingDayModel0.dayStartDateList.add("09:00 PM");
        workingDayModel0.dayStartDateList.add("09:30 PM");
        workingDayModel0.dayStartDateList.add("10:00 PM");
        workingDayModel0.dayStartDateList.add("10:30 PM");
        workingDayModel0.dayStartDateList.add("11:00 PM");
        workingDayModel0.dayStartDateList.add("11:30 PM");
        workingDayModel0.dayStartDateList.add("Closed");
        workingDayModel0.dayEndDateList.add("Select");
        workingDayModel0.dayEndDateList.add("00:00 AM");
        workingDayModel0.dayEndDateList.add("00:30 AM");
        workingDayModel0.dayEndDateList.add("01:00 AM");
        workingDayModel0.dayEndDateList.add("01:30 AM");
        workingDayModel0.dayEndDateList.add("02:00 AM");
        workingDayModel0.dayEndDateList.add("02:30 AM");
        workingDayModel0.dayEndDateList.add("03:00 AM");
        workingDayModel0.dayEndDateList.add("03:30 AM");
        workingDayModel0.dayEndDateList.add("04:00 AM");
        workingDayModel0.dayEndDateList.add("04:30 AM");
        workingDayModel0.dayEndDateList.add("05:00 AM");
        workingDayModel0.dayEndDateList.add("05:30 AM");
        workingDayModel0.dayEndDateList.add("06:00 AM");
        workingDayModel0.dayEndDateList.add("06:30 AM");
        workingDayModel0.dayEndDateList.add("07:00 AM");
        workingDayModel0.dayEndDateList.add("07:30 AM");
        workingDayModel0.dayEndDateList.add("08:00 AM");
        workingDayModel0.dayEndDateList.add("08:30 AM");
        workingDayModel0.dayEndDateList.add("09:00 AM");
        workingDayModel0.dayEndDateList.add("09:30 AM");
        workingDayModel0.dayEndDateList.add("10:00 AM");
        workingDayModel0.dayEndDateList.add("10:30 AM");
        workingDayModel0.dayEndDateList.add("11:00 AM");
        workingDayModel0.dayEndDateList.add("11:30 AM");
        workingDayModel0.dayEndDateList.add("12:00 PM");
        workingDayModel0.dayEndDateList.add("12:30 PM");
        workingDayModel0.dayEndDateList.add("01:00 PM");
        workingDayModel0.dayEndDateList.add("01:30 PM");
        workingDayModel0.dayEndDateList.add("02:00 PM");
        workingDayModel0.dayEndDateList.add("02:30 PM");
        workingDayModel0.dayEndDateList.add("03:00 PM");
        workingDayModel0.dayEndDateList.add("03:30 PM");
        workingDayModel0.dayEndDateList.add("04:00 PM");
        workingDayModel0.dayEndDateList.add("04:30 PM");
        workingDayModel0.dayEndDateList.add("05:00 PM");
        workingDayModel0.dayEndDateList.add("05:30 PM");
        workingDayModel0.dayEndDateList.add("06:00 PM");
        workingDayModel0.dayEndDateList.add("06:30 PM");
        workingDayModel0.dayEndDateList.add("07:00 PM");
        workingDayModel0.dayEndDateList.add("07:30 PM");
        workingDayModel0.dayEndDateList.add("08:00 PM");
        workingDayModel0.dayEndDateList.add("08:30 PM");
        workingDayModel0.dayEndDateList.add("09:00 PM");
        workingDayModel0.dayEndDateList.add("09:30 PM");
        workingDayModel0.dayEndDateList.add("10:00 PM");
        workingDayModel0.dayEndDateList.add("10:30 PM");
        workingDayModel0.dayEndDateList.add("11:00 PM");
        workingDayModel0.dayEndDateList.add("11:30 PM");
        this.workingDayModelList.add(workingDayModel0);

        // The adapter receives workingDayModelList itself, so model changes made in this class,
        // such as select-all and the reset after adding, show after notifyDataSetChanged.
        workingDayAdapter = new WorkingDayAdapter(this, workingDayModelList);
        recyclerView.setAdapter(workingDayAdapter);
    }

    /**
     * Rejects the first day whose start is missing or "Select", or whose end is missing, or still
     * "Select" while the start is a real time; "Open 24 Hrs" and "Closed" need no end. Only after
     * the last day passes are the times copied by index into the per-day fields, 0 being Monday
     * and 6 Sunday, and true returned; an empty list returns false.
     */
    private boolean isWorkingDay() {
        ArrayList<WorkingDayModel> workingDayModels = new ArrayList<>();
        for (int i = 0; i < workingDayModelList.size(); i++) {
            if (AppUtil.isEmpty(workingDayModelList.get(i).dayStart) || workingDayModelList.get(i).dayStart.equalsIgnoreCase("Select")) {
                Toast toast = Toast.makeText(this, "Please Select Timings", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return false;
            } else if (AppUtil.isEmpty(workingDayModelList.get(i).dayEnd) || (!workingDayModelList.get(i).dayStart.equalsIgnoreCase("Open 24 Hrs") && !workingDayModelList.get(i).dayStart.equalsIgnoreCase("Closed") && workingDayModelList.get(i).dayEnd.equalsIgnoreCase("Select"))) {
                Toast toast = Toast.makeText(this, "Please Select Timings", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return false;
            }
            // Example: Monday "09:00 AM" to "06:00 PM" passes, Sunday "Closed" with end "Select"
            // passes, Tuesday "10:00 AM" with end "Select" fails with the timings toast.
            workingDayModels.add(workingDayModelList.get(i));
            // Runs only on the last day; the inner loop then copies every day and returns true on
            // its final index.
            if (i + 1 == workingDayModelList.size()) {
                for (int j = 0; j < workingDayModels.size(); j++) {
                    if (j == 0) {
                        mondayStart = workingDayModels.get(j).dayStart;
                        mondayEnd = workingDayModels.get(j).dayEnd;
                    } else if (j == 1) {
                        tuesdayStart = workingDayModels.get(j).dayStart;
                        tuesdayEnd = workingDayModels.get(j).dayEnd;
                    } else if (j == 2) {
                        wednesdayStart = workingDayModels.get(j).dayStart;
                        wednesdayEnd = workingDayModels.get(j).dayEnd;
                    } else if (j == 3) {
                        thursdayStart = workingDayModels.get(j).dayStart;
                        thursdayEnd = workingDayModels.get(j).dayEnd;
                    } else if (j == 4) {
                        fridayStart = workingDayModels.get(j).dayStart;
                        fridayEnd = workingDayModels.get(j).dayEnd;
                    } else if (j == 5) {
                        saturdayStart = workingDayModels.get(j).dayStart;
                        saturdayEnd = workingDayModels.get(j).dayEnd;
                    } else if (j == 6) {
                        sundayStart = workingDayModels.get(j).dayStart;
                        sundayEnd = workingDayModels.get(j).dayEnd;
                    }
                    if (j + 1 == workingDayModels.size()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * POSTs the phone field's text as mobile. When responseCode is the string "200", it numbers
     * the names of the businesses already using that number and shows them in phoneDialog; any
     * other code shows nothing.
     */
    private void checkMobile() {
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://directory-api.example/api_pro/mobilesearch.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        phoneMsgList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String responseVal = jsonObject.getString("responseCode");
                            String msg = jsonObject.getString("responseMessage");
                            if (responseVal.equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String name = object.getString("name");
                                    phoneMsgList.add((i + 1) + ". " + name);
                                }
                                // Example: names A and B give ["1. A", "2. B"], whose toString
                                // "[1. A, 2. B]" loses its brackets and has ", " turned into line
                                // breaks, leaving "1. A" above "2. B". A ", " inside a name also
                                // becomes a break.
                                phoneMsg = phoneMsgList.toString().replace("[", "").replace("]", "").replace(", ", "\n");
                                phoneDialog("This mobile no. already exists in following business", phoneMsg);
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
                        if (error instanceof NetworkError) {
                            Toast.makeText(AddEditBusinessActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            if (response != null) {
                                if (response.statusCode == 404) {

                                } else {
                                    Toast.makeText(AddEditBusinessActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(AddEditBusinessActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(AddEditBusinessActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(AddEditBusinessActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(AddEditBusinessActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", StringUtil.getTextFromView(pphone));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Informational only: PROCEED just dismisses, so the duplicate number stays in the field and
     * can still be submitted.
     */
    public void phoneDialog(String title, String messege) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder1.setTitle(title);
        builder1.setMessage(messege);
        builder1.setPositiveButton(
                "PROCEED",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder1.show();
    }

    /**
     * Keeps only the cover file path, and only when a cover exists; gallery entries and the
     * snapshot strings are not saved here, while the text fields restore themselves through their
     * own views.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (compressImageFile != null) {
            outState.putString("ImageFile", StringUtil.isNonEmptyStr(compressImageFile.getPath()) ?
                    compressImageFile.getPath() : "");
        }
    }

    /**
     * Rebuilds compressImageFile from the saved path when a non-empty one was stored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (StringUtil.isNonEmptyStr(savedInstanceState.getString("ImageFile"))) {
            compressImageFile = new File(savedInstanceState.getString("ImageFile"));
        }
    }

    /**
     * Compresses one image with SiliCompressor off the main thread, then applies the result on the
     * UI thread by type: 1 (gallery pick) and 2 (cropped shot) show it as the cover and set
     * compressImageFile; 3 (gallery pick) and 4 (cropped shot) append it to photoList. As an inner
     * class it writes the activity's fields directly.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        int type;

        public ImageCompressionAsyncTask(Context context, int type) {
            mContext = context;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * params[0] is the source path and params[1] the destination folder; types 2 and 4, the
         * cropped ones, pass an extra true flag. On any exception a toast is posted to the UI
         * thread and an empty path is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            String filePath = "";
            try {
                if (type == 2 || type == 4) {
                    filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]), true);
                } else {
                    filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
                }

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "Error: Compression failed; please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            File imageFile = new File(compressedFilePath);
            switch (type) {
                case 1:
                    Picasso.get().load(imageFile).resize(300, 300).into(imageView_1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Bitmap pimage = ((BitmapDrawable) imageView_1.getDrawable()).getBitmap();
                            imageView_1.setImageBitmap(pimage);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                    compressImageFile = imageFile;
                    break;
                case 2:
                    Picasso.get().load(imageFile).resize(300, 300).into(imageView_1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Bitmap pimage = ((BitmapDrawable) imageView_1.getDrawable()).getBitmap();
                            imageView_1.setImageBitmap(pimage);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                    compressImageFile = imageFile;
                    break;
                case 3:
                    // An empty path from a failed compression adds nothing to the gallery list,
                    // and the strip is refreshed only when an entry was added.
                    if (AppUtil.isNonEmptyStr(imageFile.getPath())) {
                        photoList.add(imageFile.getPath());
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (AppUtil.isNonEmptyStr(imageFile.getPath())) {
                        photoList.add(imageFile.getPath());
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    }

}
