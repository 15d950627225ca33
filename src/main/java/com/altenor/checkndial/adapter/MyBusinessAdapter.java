/*
 * Lists the user's businesses in a RecyclerView owned by MyBusinessActivity. Each bound row shows
 * the name, the address and an optional photo from the upload host. It then sets which actions are
 * visible by comparing the business's phone and addedBy fields with the current user's phone and
 * userId. Clicks either hand the row's MyBusiness to the activity's delete, claim or report
 * dialogs, or start the edit, post-job and my-jobs screens with the data packed into a Bundle
 * stored under "bundle". The adapter only reads the list it is given.
 */
package com.altenor.checkndial.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.activity.AddEditBusinessActivity;
import com.altenor.checkndial.activity.MyBusinessActivity;
import com.altenor.checkndial.activity.MyJobActivity;
import com.altenor.checkndial.activity.PostJobActivity;
import com.altenor.checkndial.models.MyBusiness;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.MyViewHolder> {
    private List<MyBusiness> arrayList;
    private MyBusinessActivity activity;

    public MyBusinessAdapter(MyBusinessActivity activity, List<MyBusiness> arrayList) {
        this.arrayList = arrayList;
        this.activity = activity;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_business_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final, so every click listener below captures the business bound at this moment rather
        // than reading the list again.
        final MyBusiness myBusiness = arrayList.get(position);
        holder.name.setText(myBusiness.name);
        holder.address.setText(myBusiness.address);
        if (AppUtil.isNonEmptyStr(myBusiness.image)) {
            Picasso.get()
                    .load("http://directory-host.example/upload/" + myBusiness.image)
                    .placeholder(R.drawable.loading_aa).into(holder.image, new Callback() {
                @Override
                public void onSuccess() {
                    // Takes the bitmap Picasso just placed and sets it again directly on the view;
                    // the cast assumes the loaded drawable is a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
                    holder.image.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });

        } else {
            // A recycled row drops the photo of the business it showed before.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }


        // Claim and report appear when the listing's phone matches the current user's phone but
        // the user did not add it: addedBy is empty or not exactly equal to userId. Example: with
        // matching phones, addedBy "12" and userId "12" hides them, while addedBy "7" shows them.
        if (myBusiness.phone.equals(myBusiness.currentUserPhone) && (AppUtil.isEmptyStr(myBusiness.addedBy) || !myBusiness.addedBy.equals(myBusiness.userId))) {
            holder.claim.setVisibility(View.VISIBLE);
            holder.adminReport.setVisibility(View.VISIBLE);
        } else {
            holder.claim.setVisibility(View.GONE);
            holder.adminReport.setVisibility(View.GONE);
        }
        // This match ignores case, unlike the check above. For the owner it always hides claim and
        // report, whatever the block above set. A null addedBy is not the owner's.
        if (myBusiness.addedBy != null && myBusiness.addedBy.equalsIgnoreCase(myBusiness.userId)) {
            // For a listing the user added, type "Vol" in any case shows edit and makes delete
            // INVISIBLE, which keeps its space in the layout; any other or empty type shows delete
            // and the whole edit/delete layout.
            if (AppUtil.isNonEmptyStr(myBusiness.userType)) {
                if (myBusiness.userType.equalsIgnoreCase("Vol")) {
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.delete.setVisibility(View.INVISIBLE);
                } else {
                    holder.delete.setVisibility(View.VISIBLE);

                    holder.editDeleteLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.delete.setVisibility(View.VISIBLE);

                holder.editDeleteLayout.setVisibility(View.VISIBLE);
            }
            holder.claim.setVisibility(View.GONE);
            holder.adminReport.setVisibility(View.GONE);
        } else {


            // Rows the user did not add hide the entire edit/delete layout.
            holder.editDeleteLayout.setVisibility(View.GONE);
        }
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan id goes as a plain extra and the whole business object is serialized
                // into the nested bundle, so MyBusiness must be Serializable.
                Intent intent = new Intent(activity, AddEditBusinessActivity.class);
                intent.putExtra("Plan_ID", myBusiness.planId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MyBusiness", myBusiness);
                intent.putExtra("bundle", bundle);
                activity.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.deleteDialog(myBusiness);
            }
        });
        holder.claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.claimDialog(myBusiness);
            }
        });
        holder.adminReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.adminReportDialog(myBusiness);
            }
        });
        holder.postJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The posting screen gets the business's productId and name; the my-jobs screen
                // below gets only productId.
                Intent intent = new Intent(activity, PostJobActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BusinessId", myBusiness.productId);
                bundle.putSerializable("BusinessName", myBusiness.name);
                intent.putExtra("bundle", bundle);
                activity.startActivity(intent);
            }
        });
        holder.myJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyJobActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BusinessId", myBusiness.productId);
                intent.putExtra("bundle", bundle);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id names a slot in the list, not a particular business.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    /**
     * Holds the row's views, looked up once when the row is created and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, address, edit, delete, postJob, claim, myJob, adminReport;
        LinearLayout editDeleteLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            postJob = itemView.findViewById(R.id.postJob);
            myJob = itemView.findViewById(R.id.myJob);
            claim = itemView.findViewById(R.id.claim);
            adminReport = itemView.findViewById(R.id.adminReport);
            editDeleteLayout = itemView.findViewById(R.id.editDeleteLayout);
        }
    }
}
