/*
 * Shows one row per WorkingDayModel, each with a day name and two spinners for opening and closing
 * time, and keeps the model's dayStart and dayEnd in step with what is picked. onBindViewHolder
 * gives each spinner its own ArrayAdapter over the model's lists and attaches listeners that write
 * picks back into the model and toggle an error message. It then moves the spinners to the model's
 * stored values. The list and its models are shared by reference with AddEditBusinessActivity, so
 * edits made here are visible there.
 */
package com.altenor.checkndial.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.activity.AddEditBusinessActivity;
import com.altenor.checkndial.models.WorkingDayModel;

import java.util.List;

public class WorkingDayAdapter extends RecyclerView.Adapter<WorkingDayAdapter.MyViewHolder> {

    private List<WorkingDayModel> arrayList;
    private AddEditBusinessActivity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dayName, errorMsg;
        Spinner dayStartDateSpinner, dayEndDateSpinner;

        /**
         * Created fresh on every bind, so the spinner entries always match the bound model's
         * lists.
         */
        ArrayAdapter startSpinnerAdapter;
        ArrayAdapter endSpinnerAdapter;

        public MyViewHolder(View view) {
            super(view);

            dayName = view.findViewById(R.id.dayName);
            dayStartDateSpinner = view.findViewById(R.id.dayStartDateSpinner);
            dayEndDateSpinner = view.findViewById(R.id.dayEndDateSpinner);
            errorMsg = view.findViewById(R.id.errorMsg);


        }


    }


    public WorkingDayAdapter(AddEditBusinessActivity activity, List<WorkingDayModel> arrayList) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spinner_add_edit_row, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final WorkingDayModel dayModel = arrayList.get(position);

        holder.dayName.setText(dayModel.dayName);

        holder.startSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_two, dayModel.dayStartDateList);
        holder.startSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.dayStartDateSpinner.setAdapter(holder.startSpinnerAdapter);


        holder.dayStartDateSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long arg3) {

                // Hiding the error first means it only stays visible when the check below finds a
                // clash for this pick.
                holder.errorMsg.setVisibility(View.GONE);
                dayModel.dayStart = parent.getSelectedItem().toString();

                // "Open 24 Hrs" and "Closed" need no end time. The end spinner is disabled and
                // both it and the model's end are reset to "Select".
                if (dayModel.dayStart.equalsIgnoreCase("Open 24 Hrs") || dayModel.dayStart.equalsIgnoreCase("Closed")) {

                    // Disabling the end spinner stops the user from choosing a closing time for a
                    // day that has none.
                    holder.dayEndDateSpinner.setEnabled(false);
                    holder.dayEndDateSpinner.setSelection(0);
                    dayModel.dayEnd = "Select";

                } else {
                    holder.dayEndDateSpinner.setEnabled(true);

                }

                // Flags a start equal to the end, for example both "10:00 AM". Equal "Select",
                // "Closed" or "Open 24 Hrs" values are not errors. After a "Closed" pick the end
                // was just set to "Select", so no error appears.
                if (AppUtil.isNonEmptyStr(dayModel.dayEnd) && dayModel.dayEnd.equalsIgnoreCase(dayModel.dayStart)) {
                    if (!dayModel.dayStart.equalsIgnoreCase("Open 24 Hrs") && !dayModel.dayStart.equalsIgnoreCase("Closed") && !dayModel.dayStart.equalsIgnoreCase("Select")) {
                        holder.errorMsg.setVisibility(View.VISIBLE);
                    } else {
                        holder.errorMsg.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> arg0) {


            }
        });
        holder.endSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_two, dayModel.dayEndDateList);
        holder.endSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.dayEndDateSpinner.setAdapter(holder.endSpinnerAdapter);


        holder.dayEndDateSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long arg3) {

                holder.errorMsg.setVisibility(View.GONE);
                dayModel.dayEnd = parent.getSelectedItem().toString();

                // Same check as for the start spinner, run from the end side, so a clash is shown
                // whichever spinner changes last.
                if (AppUtil.isNonEmptyStr(dayModel.dayStart) && dayModel.dayStart.equalsIgnoreCase(dayModel.dayEnd)) {
                    if (!dayModel.dayEnd.equalsIgnoreCase("Open 24 Hrs") && !dayModel.dayEnd.equalsIgnoreCase("Closed") && !dayModel.dayEnd.equalsIgnoreCase("Select")) {
                        holder.errorMsg.setVisibility(View.VISIBLE);
                    } else {
                        holder.errorMsg.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> arg0) {


            }
        });

        // Runs after both listeners are attached, so moving a spinner to the stored value is
        // reported to them like a pick and writes the same value back into the model. A stored
        // value missing from the list leaves the spinner where it is. With duplicate entries, the
        // last match wins.
        for (int i = 0; i < dayModel.dayStartDateList.size(); i++) {

            if (dayModel.dayStartDateList.get(i).equalsIgnoreCase(dayModel.dayStart)) {

                holder.dayStartDateSpinner.setSelection(i);
                holder.startSpinnerAdapter.notifyDataSetChanged();
            }

        }

        for (int i = 0; i < dayModel.dayEndDateList.size(); i++) {

            if (dayModel.dayEndDateList.get(i).equalsIgnoreCase(dayModel.dayEnd)) {

                holder.dayEndDateSpinner.setSelection(i);
                holder.endSpinnerAdapter.notifyDataSetChanged();
            }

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
     * Each position is its own view type, so a row's holder, with its spinners and listeners, is
     * only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
