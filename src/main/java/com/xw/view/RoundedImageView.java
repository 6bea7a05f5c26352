/*
 * Clips every draw to a rounded rectangle of the view's current size before the ImageView draws
 * its content.
 */
package com.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners.
 */
public class RoundedImageView extends ImageView {

	private final Path clip = new Path();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a fifth of the shorter side: a 100×200 view gets corners of radius 20.
		float radius = Math.min(getWidth(), getHeight()) / 5f;
		// Resetting keeps the rectangles of earlier draws from building up in the reused path.
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		// The clip must be set before super.onDraw, or the image corners would not be cut.
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
