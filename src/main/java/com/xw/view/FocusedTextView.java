package com.xw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Reports itself focused, so that a marquee title scrolls.
 */
public class FocusedTextView extends TextView {

	public FocusedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		// Always true, even while another view holds focus.
		return true;
	}
}
