/*
 * Fills a ListView with category rows from a list held by reference. Each row shows getPlace_name,
 * and loads getPlace_image from the upload folder only when the adapter was built with showImage
 * and the row has an image name.
 */
package com.altenor.checkndial.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.models.SingleCategoryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Category rows: the name, and the category's photo when showImage is set.
 */
public class ListViewAdapter extends BaseAdapter {

    private List<SingleCategoryModel> list;
    private Activity activity;
    private boolean showImage;

    public ListViewAdapter(List<SingleCategoryModel> list, Activity activity, boolean showImage) {
        this.list = list;
        this.activity = activity;
        this.showImage = showImage;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SingleCategoryModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and its text and image are overwritten below.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.category_row, parent, false);
        SingleCategoryModel model = list.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(model.getPlace_name());
        ImageView image = view.findViewById(R.id.image);
        // The stored image value is a file name joined onto the upload base URL, e.g. "a.jpg"
        // becomes ".../upload/a.jpg".
        if (showImage && AppUtil.isNonEmptyStr(model.getPlace_image())) {
            Picasso.get().load("http://directory-host.example/upload/" + model.getPlace_image())
                    .placeholder(R.drawable.loading_aa).into(image);
        } else {
            // Rows without an image, or all rows when showImage is false, hide the image view
            // entirely.
            image.setVisibility(View.GONE);
        }
        return view;
    }
}
