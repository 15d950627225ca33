/*
 * A generic RecyclerView adapter that inflates one row layout for every item. It hands each row
 * view, its item and its position to an RDRecyclerRowCreator callback to fill. It also filters:
 * setItems stores a copy of the source items, and the filter rebuilds the shown list from that
 * copy, so setItems must run before any filtering. The shown list is the one passed to the
 * constructor, and filtering clears and refills it in place, so the caller sees the change.
 */
package com.altenor.checkndial.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.altenor.checkndial.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class RDRecyclerAdapter extends RecyclerView.Adapter<RDRecyclerAdapter.ViewHolder> implements Filterable {

    private Context context;

    private List<?> listItems;
    private RDRecyclerRowCreator _recyclerItemCreator;
    private int _rowResId;
    private RecyclerFilter recyclerViewFilter;
    private List<?> searchItems;

    public <T> RDRecyclerAdapter(Context context, List<T> items, int rowViewId, RDRecyclerRowCreator recyclerItemCreator) {
        this.context = context;
        this.listItems = items;
        this._rowResId = rowViewId;
        this._recyclerItemCreator = recyclerItemCreator;
    }

    /**
     * Unchecked cast: the caller picks T, and a wrong choice fails only when elements are read.
     */
    public <T> List<T> getItems() {
        return (List<T>) listItems;
    }

    public void setItems(List<?> items) {
        // Copied so that clearing the shown list during filtering cannot empty the source; null
        // becomes an empty list.
        this.searchItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(_rowResId, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object obj = listItems.get(position);
        _recyclerItemCreator.createRecyclerRow(holder.view, obj, position);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused on every later call.
        if (recyclerViewFilter == null) {
            recyclerViewFilter = new RecyclerFilter();
        }
        return recyclerViewFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    public interface RDRecyclerRowCreator {
        public <T> void createRecyclerRow(View rowView, T itemObj, int itemPosition);
    }

    /**
     * Each position is its own view type, so holders are not recycled across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class RecyclerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List filteredList = new ArrayList();

            // An empty constraint restores every source item; otherwise only items whose equals
            // accepts the constraint object itself are kept.
            if (AppUtil.isEmpty(constraint)) {
                filteredList = new ArrayList(searchItems);
            } else {
                for (Object obj : searchItems) {
                    if (obj.equals(constraint))

                        filteredList.add(obj);
                }
            }

            filterResults.values = filteredList;
            filterResults.count = filteredList.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears the list passed to the constructor and refills it only when there are
            // matches, so zero matches leave it empty.
            RDRecyclerAdapter.this.getItems().clear();
            List filteredList = (List) results.values;

            if (results.count > 0) {
                RDRecyclerAdapter.this.getItems().addAll(filteredList);
            }

            notifyDataSetChanged();
        }
    }


}
