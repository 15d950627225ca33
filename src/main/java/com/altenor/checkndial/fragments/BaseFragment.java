/*
 * An abstract base for fragments that inflates a subclass-chosen layout and runs the subclass
 * hooks in a fixed order: getArgs, then inflation of layoutResource(), then init,
 * setClickOnListener, setHeaderView and setOnData. Subclasses share the inflated root through the
 * public fragmentView field and the inflater through the inflater field. Two parts of the layout
 * are optional. If it has a header_text view, that view gets headerViewTitle(). If it has a
 * back_icon view, that icon closes the keyboard and triggers the activity's back handling. The
 * search and click callbacks are empty defaults that subclasses may override.
 */
package com.altenor.checkndial.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.altenor.checkndial.AppUtil;
import com.altenor.checkndial.R;
import com.altenor.checkndial.util.StringUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    final String TAG = "BASEFRAGMENT";
    public View fragmentView;
    public LayoutInflater inflater;
    public SearchView search_icon;
    public TextView item_count, headerView;
    public Animation animation;


    public final static int REQUEST_LOCATION = 100;
    private static final int MY_PERMISSIONS_REQUEST = 101;
    public String lat="",lng="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArgs runs before inflation, so values read from the arguments are already set when
        // layoutResource() and init are called.
        getArgs();
        fragmentView = inflater.inflate(layoutResource(), container, false);
        this.inflater = inflater;
        // fragmentView is assigned before init, so subclasses can look up views in it here; the
        // listener and data hooks run afterwards and can use those looked-up views.
        init();
        setClickOnListener();
        setHeaderView();
        setOnData();
        // handle click events
        if (fragmentView.findViewById(R.id.back_icon) != null) {
            // The back icon is optional; layouts without it get no back handler.
            fragmentView.findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.click_anim));
                    AppUtil.closeKeyboard(getContext(), v);
                    // The keyboard is closed first, so it does not stay open after navigating
                    // back.
                    getActivity().onBackPressed();
                }
            });
        }
        return fragmentView;
    }

    /*
    return header view title
     */

    public String headerViewTitle() {
        return StringUtil.getString(R.string.app_name);
    }

    /*
    set up header title
     */

    public void setHeaderView() {
        // header_text is optional; without it no title is set.
        headerView = fragmentView.findViewById(R.id.header_text);
        if (null != headerView) {
            headerView.setText(headerViewTitle());
            // Selecting the TextView lets marquee scrolling run if the layout enables it.
            headerView.setSelected(true);
        }
    }

    /*
        initialization of view
     */
    protected abstract void init();

    /*
    read fragment arguments
     */
    protected abstract void getArgs();

    /*
    bind view data
     */

    protected abstract void setOnData();

    /*
    set click listener of child view
     */

    protected abstract void setClickOnListener();

    /*
    set layout resource
     */

    protected abstract int layoutResource();


    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }


    /*
       query text change listener
     */
    protected void onQueryChange(String newText) {

    }

    /*
     * the query text submit listener
     */
    protected void onQuerySubmit(String query) {
    }


    /*
     search view close listener
    */

    protected void searchOnCloseListener() {

    }




}
