/*
 * Supplies ViewPager pages for a gallery of image URLs, one zoomable TouchImageView per list
 * entry. instantiateItem builds the view, starts a Picasso load with a loading placeholder, adds
 * the view to the container and returns the view itself as the page key. destroyItem removes that
 * same view, and isViewFromObject depends on the key being the view.
 */
package com.altenor.checkndial.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altenor.checkndial.R;
import com.altenor.checkndial.activity.ImageActivity;
import com.altenor.checkndial.util.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerGalleryAdapter extends PagerAdapter {

    ArrayList<String> imageList;

    ImageActivity activity;

    public ViewPagerGalleryAdapter(ImageActivity activity, ArrayList<String> imageList) {

        this.activity = activity;
        this.imageList = imageList;


    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == ((ImageView) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final TouchImageView imageView = new TouchImageView(activity);
        // A null entry still yields a page: an empty image view with no load started.
        if (imageList.get(position) != null) {
            Picasso.get().load(imageList.get(position)).placeholder(R.drawable.loading_aa).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // After Picasso sets the loaded drawable, its bitmap is set again on the
                    // TouchImageView through setImageBitmap.
                    Bitmap mBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    imageView.setImageBitmap(mBitmap);

                }

                @Override
                public void onError(Exception e) {

                }
            });
        }


        container.addView(imageView, 0);
        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }
}
