/*
 * Shows nearby places in a RecyclerView, and update replaces the whole list and refreshes. Each
 * row shows the name, description, coordinates, distance, a discount badge, the average rating, a
 * photo from the upload host, and verified and YouTube markers. Tapping a row opens
 * BusinessDetailActivity for a logged-in user; otherwise it shows a login prompt that can send the
 * user to LoginActivity. The activity used for these screens is set only by update, so rows exist
 * only after update has supplied both the items and the activity.
 */
package com.altenor.checkndial.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.SharedPreferences.CNDShearedPreference;
import com.altenor.checkndial.activity.BusinessDetailActivity;
import com.altenor.checkndial.activity.LoginActivity;
import com.altenor.checkndial.models.PlacesModel;
import com.altenor.checkndial.util.FontAwesomeField;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlacesHolder> {

    /**
     * The adapter keeps its own list; update copies the caller's items into it, so later changes
     * to the caller's list do not appear here.
     */
    private List<PlacesModel.DataBean> places = new ArrayList<>();
    private Activity activity;

    /**
     * Replaces rather than appends, so passing an empty list removes every row.
     */
    public void update(List<PlacesModel.DataBean> places, Activity activity) {
        this.places.clear();
        this.activity = activity;
        this.places.addAll(places);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlacesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlacesHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_places_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlacesHolder holder, final int position) {
        final PlacesModel.DataBean placesModel = places.get(position);

        holder.vName.setText(placesModel.getName());
        holder.vDescription.setText(placesModel.getDes());
        holder.vLocation.setText("Location: " + placesModel.getLatitude() + ", " + placesModel.getLongitude());
        holder.vDistance.setText("Distance: " + placesModel.getDistance());
        // A missing discount, or "0" in any case, hides the badge; any other value shows it. For
        // example, "20" displays "20%", a newline and " off".
        if (AppUtil.isEmpty(placesModel.getDiscount()) || placesModel.getDiscount().equalsIgnoreCase("0")) {
            holder.discountImg.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        } else {
            holder.discountImg.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(placesModel.getDiscount() + "%" + "\n" + " off");
        }
        // rate_avg must parse as a float. For example, "3.5" fills three and a half stars, while
        // null or non-numeric text makes parseFloat throw.
        holder.rb1.setRating(Float.parseFloat(placesModel.getRate_avg()));

        if (AppUtil.isNonEmptyStr(placesModel.getPhoto()))
            Picasso.get()
                    .load("http://directory-host.example/upload/" + placesModel.getPhoto())
                    .placeholder(R.drawable.loading_aa).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // Sets the loaded bitmap again directly on the view; the cast assumes Picasso
                    // left a BitmapDrawable there.
                    Bitmap bitmap = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
                    holder.imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        else {
            // A recycled row drops the photo of the place it showed before.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // This repeats the outcome of the check above for the text only.
        if (AppUtil.isEmpty(placesModel.getDiscount()) || placesModel.getDiscount().equals("0")) {
            holder.discount.setVisibility(View.GONE);
        } else if (!placesModel.getDiscount().equals("0"))
            holder.discount.setVisibility(View.VISIBLE);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from shared preferences at tap time, not at bind time.
                if (CNDShearedPreference.isLoggedIn(v.getContext())) {
                    Intent intent = new Intent(activity, BusinessDetailActivity.class);
                    // The detail screen receives the place's product id under "cat_id" and its
                    // distance; the item is looked up again by the bound position when tapped.
                    intent.putExtra("cat_id", places.get(position).getProduct_id());
                    intent.putExtra("distance", places.get(position).getDistance());
                    activity.startActivity(intent);
                } else {
                    loginDialog();
                }
            }
        });
        // Only the value "1", in any case, marks a place as verified; empty or other values hide
        // the badge.
        if (AppUtil.isNonEmptyStr(places.get(position).getVerified())) {
            if (places.get(position).getVerified().equalsIgnoreCase("1")) {
                holder.verifiedImage.setVisibility(View.VISIBLE);
            } else {
                holder.verifiedImage.setVisibility(View.GONE);
            }
        } else {
            holder.verifiedImage.setVisibility(View.GONE);
        }
        // The YouTube icon only signals that a URL exists; no click handler is attached to it
        // here.
        if (AppUtil.isNonEmptyStr(places.get(position).getYoutubeUrl())) {
            holder.youtube_icon.setVisibility(View.VISIBLE);
        } else {
            holder.youtube_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public class PlacesHolder extends RecyclerView.ViewHolder {
        private TextView vName, vDescription, vLocation, vDistance, discount;
        private ImageView imageView, discountImg, verifiedImage;
        private RatingBar rb1;
        private FontAwesomeField youtube_icon;

        private LinearLayout mainLayout;

        public PlacesHolder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.name);
            vDescription = itemView.findViewById(R.id.description);
            vLocation = itemView.findViewById(R.id.location);
            vDistance = itemView.findViewById(R.id.distance);
            discount = itemView.findViewById(R.id.discount);
            imageView = itemView.findViewById(R.id.imageView);
            rb1 = itemView.findViewById(R.id.rb1);
            discountImg = itemView.findViewById(R.id.discountImg);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            verifiedImage = itemView.findViewById(R.id.verifiedImage);
            youtube_icon = itemView.findViewById(R.id.youtube_icon);
        }
    }

    /**
     * The prompt is built on the activity stored by update.
     */
    public void loginDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity,
                R.style.AppCompatAlertDialogStyle);
        alert.setMessage("Login/Register now to access this section.");
        alert.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, LoginActivity.class);
                // Starting login in a new, cleared task and finishing this activity removes the
                // current screens, so back does not return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

}
