/*
 * Hands the image URLs from the images extra to a ViewPagerGalleryAdapter in the layout's pager.
 * When the extra is missing an empty list is passed instead, so the adapter never receives null.
 */
package com.altenor.checkndial.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.altenor.checkndial.R;
import com.altenor.checkndial.adapter.ViewPagerGalleryAdapter;

import java.util.ArrayList;

/**
 * Swipes through the image URLs given in the "images" extra.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerGalleryAdapter(this, images != null ? images : new ArrayList<String>()));
    }
}
