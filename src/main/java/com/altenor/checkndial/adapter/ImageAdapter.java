/*
 * Shows the business form's gallery photos in a RecyclerView: each string in the list becomes one
 * image row loaded by Picasso. The list is held by reference, so the activity changes what is
 * shown by editing that list and notifying this adapter.
 */
package com.altenor.checkndial.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altenor.checkndial.R;
import com.altenor.checkndial.activity.AddEditBusinessActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The form's gallery photos: each entry is a file path or an http URL.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private List<String> arrayList;
    private AddEditBusinessActivity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            // The row layout's root must itself be an ImageView; any other root makes this cast
            // fail.
            image = (ImageView) view;
        }
    }

    public ImageAdapter(AddEditBusinessActivity activity, List<String> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image = arrayList.get(position);
        if (image.startsWith("http")) {
            Picasso.get().load(image).placeholder(R.drawable.loading_aa).into(holder.image);
        } else {
            Picasso.get().load(new File(image)).placeholder(R.drawable.loading_aa).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
