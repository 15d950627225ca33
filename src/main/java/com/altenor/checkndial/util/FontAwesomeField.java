/*
 * TextView that draws with the typeface kept by the application object and reads setTextSize
 * values as dp. Every constructor chains to the three-argument one, so init runs once per
 * instance.
 */
package com.altenor.checkndial.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.altenor.checkndial.application.CNDApplication;

public class FontAwesomeField extends AppCompatTextView {

	public FontAwesomeField(Context context) {
		this(context, null);
	}

	public FontAwesomeField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FontAwesomeField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	private void init() {

		// Skipped in the layout editor, where the view previews with its default font.
		if (isInEditMode()) {
			return;
		}
		Typeface myTypeface = ((CNDApplication) this.getContext()
				.getApplicationContext()).getTypeface();
		setTypeface(myTypeface);
	}

	// for setting default size to text sizes
	@Override
	public void setTextSize(float size) {
		// The size is taken in dp, so setTextSize(14) scales with screen density but ignores the
		// user's font-size setting.
		super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
}
