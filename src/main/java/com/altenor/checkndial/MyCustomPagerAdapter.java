/*
 * Supplies ViewPager pages, one per list entry, each inflated from item_viewpager with its
 * ImageView loaded by Picasso from the upload base path plus the entry's integer value.
 * instantiateItem adds the page to the container and returns the view itself as the page key;
 * isViewFromObject compares that key by identity and destroyItem removes it. Both casts to
 * LinearLayout require the root of item_viewpager to be a LinearLayout.
 */
package com.altenor.checkndial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.altenor.checkndial.models.PlaceDescriptionModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCustomPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * The constructor replaces this with the caller's list reference, so the page count follows
     * that list's size.
     */
    ArrayList<Integer> list = new ArrayList<>();
    LayoutInflater layoutInflater;
    PlaceDescriptionModel m;





    public MyCustomPagerAdapter(Context context,ArrayList<Integer> list) {
        this.context = context;
        this.list=list;
        layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view==((LinearLayout) object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.item_viewpager,container,false);
        final ImageView imageView =view.findViewById(R.id.imageView);

        // The Integer is concatenated as text, so entry 42 loads upload/42; the placeholder shows
        // until the download finishes.
        Picasso.get().load("http://images.app.example/upload/"+(list.get(position)))
                                   .placeholder(R.drawable.loading_aa).into(imageView, new Callback() {
                                       @Override
                                       public void onSuccess() {
                                           // Swaps Picasso's drawable for its bitmap; the cast
                                           // requires the loaded drawable to be a BitmapDrawable.
                                           Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                                           imageView.setImageBitmap(bitmap);
                                       }

                                       @Override
                                       public void onError(Exception e) {

                                       }
                                   });


        container.addView(view);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured per page and counts from 0, so tapping the first page
                    // reports image 1.
                    Toast.makeText(context, "you clicked image " + (position + 1), Toast.LENGTH_LONG).show();

                }
            });

        return view;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
