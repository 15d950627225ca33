/*
 * Binds a list of MyOffer entries to RecyclerView rows inflated from recent_search_row, one row
 * per list element. Each MyViewHolder looks up the row's text and image views once.
 * onBindViewHolder then fills them from the offer at that position and shows the discount badge
 * only for a real discount. The list is held by reference, so the row count follows whatever the
 * passed list holds at the time RecyclerView asks.
 */
package com.altenor.checkndial.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altenor.checkndial.R;
import com.altenor.checkndial.activity.MainActivity;
import com.altenor.checkndial.models.MyOffer;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.MyViewHolder> {

    private List<MyOffer> arrayList;
    private MainActivity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, description, discount,date;
        ImageView discountImg;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
            discountImg = view.findViewById(R.id.discountImg);
            discount = view.findViewById(R.id.discount);
            date = view.findViewById(R.id.date);

        }


    }


    public RecentSearchAdapter(MainActivity activity, List<MyOffer> arrayList) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_search_row, parent, false);

        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

       final MyOffer offer = arrayList.get(position);
        holder.name.setText(offer.name);
        holder.date.setText(offer.date);
        holder.description.setText(offer.message);
        // A discount that is null, empty or "0" hides both the badge image and its text. Any other
        // value, say "15", shows "15%" with "off" on the next line.
        if (!TextUtils.isEmpty(offer.discount) && !offer.discount.equalsIgnoreCase("0")) {
            holder.discountImg.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(offer.discount + "%\n off");
        } else {
            holder.discountImg.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
