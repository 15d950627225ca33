/*
 * Builds ListView rows for the notifications in the given list. Each row is freshly inflated and
 * switched between two looks by the notification's type. Type "1" shows a plain message with an
 * image, and type "0" shows an offer with the product name, the message and a discount badge. The
 * discount value and the image field then override parts of that choice. Tapping the image opens
 * its URL on the upload host through an ACTION_VIEW intent.
 */
package com.altenor.checkndial.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.models.NotificationList;
import com.altenor.checkndial.util.StringUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationAdapter extends ArrayAdapter<NotificationList> {
    //our hero list
    private List<NotificationList> heroList;// Context
    private Context mCtx;

    //here we are getting the herolist and context
    //so while creating the object of this adapter class we need to give herolist and context
    public NotificationAdapter(List<NotificationList> heroList, Context mCtx) {
        super(mCtx, R.layout.notification_list, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null parent the attach flag has no effect and the inflated root is returned;
        // convertView is never reused, so every call builds a new row.
        View listViewItem = inflater.inflate(R.layout.notification_list, null, true);
        TextView txt_name = listViewItem.findViewById(R.id.txt_name);
        TextView notidata = listViewItem.findViewById(R.id.notification_msg);
        TextView date = listViewItem.findViewById(R.id.date);
        TextView txt_msg = listViewItem.findViewById(R.id.txt_msg);
        /*discount code*/
        ImageView discountImg = listViewItem.findViewById(R.id.discountImg);
        TextView discount = listViewItem.findViewById(R.id.discount);

        ImageView notiImage = listViewItem.findViewById(R.id.noti_msg);
        RelativeLayout discount_layout = listViewItem.findViewById(R.id.discount_layout);
        TextView following_offer = listViewItem.findViewById(R.id.following_offer);

        final NotificationList hero = heroList.get(position);

        date.setText(hero.bk_date);
        // Type is compared as a string. A type other than "1" or "0", or an empty one, skips both
        // branches and leaves the visibilities from the layout XML.
        if (StringUtil.isNonEmptyStr(hero.type) && hero.type.equals("1")) {
            discountImg.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
            following_offer.setVisibility(View.GONE);
            notidata.setVisibility(View.VISIBLE);
            txt_msg.setVisibility(View.GONE);
            txt_name.setVisibility(View.GONE);
            // Adds 5 pixels of top padding to the date in the plain-message look only.
            date.setPadding(0, 5, 0, 0);
            notidata.setText(hero.message);
            notiImage.setVisibility(View.VISIBLE);
        } else if (StringUtil.isNonEmptyStr(hero.type) && hero.type.equals("0")) {
            discountImg.setVisibility(View.VISIBLE);
            discount.setVisibility(View.VISIBLE);
            following_offer.setVisibility(View.VISIBLE);
            notidata.setVisibility(View.GONE);
            txt_msg.setVisibility(View.VISIBLE);
            txt_name.setVisibility(View.VISIBLE);
            txt_name.setText(hero.p_name);
            txt_msg.setText(hero.message);
            notiImage.setVisibility(View.GONE);
        }
        // Runs after the type switch and overrides it for the badge: a missing or "0" discount
        // hides it, and any other value shows it. Example: discount "15" displays "15%", a newline
        // and " off".
        if (TextUtils.isEmpty(hero.discount) || hero.discount.equalsIgnoreCase("0")) {
            discountImg.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
        } else {
            discountImg.setVisibility(View.VISIBLE);
            discount.setVisibility(View.VISIBLE);
            discount.setText(hero.discount + "%" + "\n" + " off");
        }
        // A non-empty image makes the picture visible in either look, and an empty one hides it,
        // so this also overrides the type switch.
        if (AppUtil.isNonEmptyStr(hero.image)) {
            notiImage.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load("http://directory-host.example/upload/" + hero.image)
                    .placeholder(R.drawable.loading_aa).into(notiImage, new Callback() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = ((BitmapDrawable) notiImage.getDrawable()).getBitmap();
                    notiImage.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });

        } else {
            notiImage.setVisibility(View.GONE);
        }
        notiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at tap time; with no image the tap does nothing.
                if (AppUtil.isNonEmptyStr(hero.image)) {
                    String url = "http://directory-host.example/upload/" + hero.image;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    mCtx.startActivity(i);
                }
            }
        });


        return listViewItem;
    }
}
