/*
 * Supplies country suggestions to an auto-complete field from a list owned by HomeFragment, which
 * this adapter reads but never fills itself. Typing runs the filter. Its background step asks the
 * fragment to request fresh suggestions when the network is up, then reports whatever the shared
 * list holds at that moment. The publish step refreshes or invalidates the dropdown from that
 * count, and rows are built from the same list.
 */
package com.altenor.checkndial.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.fragments.HomeFragment;
import com.altenor.checkndial.models.CountryModel;

import java.util.ArrayList;

public class LookingForAutoCompleteAdapter extends ArrayAdapter  implements Filterable {

   private ArrayList<CountryModel>mCountry;
   private HomeFragment fragment;

    /**
     * The list goes to this class only, not to ArrayAdapter, so getCount, getItem and getView read
     * mCountry instead; the same list object stays shared with the caller.
     */
    public LookingForAutoCompleteAdapter(@NonNull HomeFragment context, @LayoutRes int resource, ArrayList<CountryModel>countryModels)
    {
        super(context.getContext(), resource);
        this.fragment=context;
        this.mCountry=countryModels;

    }


    public int getCount() {
        return mCountry.size();
    }

    public CountryModel getItem(int position) {
        return mCountry.get(position);
    }
    public Filter getFilter()
    {
        // A new Filter object is made on every call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence chars) {
                FilterResults filterResults=new FilterResults();
                if(chars!=null)
                {
                    try {
                        String text=chars.toString();


                        // Any exception from the network check or the request is printed and
                        // swallowed, and the current list is still returned as the result.
                        if(AppUtil.isInternetAvailable(fragment.getActivity()))
                            fragment.lookingForAutoCompleteRequest(text);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    filterResults.values=mCountry;
                    filterResults.count=mCountry.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // A null constraint leaves count at 0, so the dropdown is invalidated; an empty
                // list has the same effect.
                if(results!=null && results.count>0)
                    notifyDataSetChanged();
                else
                    notifyDataSetInvalidated();

            }
        };
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater=LayoutInflater.from(getContext()) ;
        // A new row is inflated on every call; convertView is not reused.
        View v= layoutInflater.inflate(R.layout.looking_auto_complete_layout,parent, false);
        CountryModel cm=mCountry.get(position);
        TextView countryName=v.findViewById(R.id.countryName);


        countryName.setText(cm.getName());

        return  v;

    }
}
