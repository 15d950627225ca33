package com.altenor.checkndial.util;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * Spinner that reports a selection even when the same position is chosen again.
 */
public class RDSpinner extends AppCompatSpinner {

	public RDSpinner(Context context) {
		super(context);
	}

	public RDSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RDSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setSelection(int position, boolean animate) {
		// Must be read before super.setSelection, which changes the current position.
		boolean sameSelected = position == getSelectedItemPosition();

		super.setSelection(position, animate);

		// The listener, when one is set, is called directly here.
		if (sameSelected && getOnItemSelectedListener() != null) {
			// Spinner does not call the OnItemSelectedListener if the same item
			// is selected, so do it manually now
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
					position, getSelectedItemId());
		}
	}

	@Override
	public void setSelection(int position) {
		boolean sameSelected = position == getSelectedItemPosition();

		super.setSelection(position);

		if (sameSelected && getOnItemSelectedListener() != null) {
			// Spinner does not call the OnItemSelectedListener if the same item
			// is selected, so do it manually now
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
					position, getSelectedItemId());
		}
	}

}
