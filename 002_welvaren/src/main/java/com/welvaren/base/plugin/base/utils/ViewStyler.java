package com.welvaren.base.plugin.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout parameter and style helpers. "w, h" are sizes, "l, t, r, b" margins, all in pixels.
 * The parameters are LinearLayout's, which other layouts convert when the view is added.
 */
public class ViewStyler {

	private static final Map<String, Typeface> sFonts = new HashMap<>();

	/** Sets size, weight, layout gravity and margins; the set* methods call this one. */
	private static void apply(View view, int width, int height, float weight, int gravity,
			int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
		params.gravity = gravity;
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
	}

	public static void setLayout(View view, int width, int height) {
		apply(view, width, height, 0, -1, 0, 0, 0, 0);
	}

	public static void setLayout(View view, int width, int height, int left, int top, int right, int bottom) {
		apply(view, width, height, 0, -1, left, top, right, bottom);
	}

	public static void setLayout(View view, int width, int height, float weight, int left, int top, int right, int bottom) {
		apply(view, width, height, weight, -1, left, top, right, bottom);
	}

	public static void setSize(View view, int width, int height) {
		setLayout(view, width, height);
	}

	public static void setMargins(View view, int width, int height, int left, int top, int right, int bottom) {
		setLayout(view, width, height, left, top, right, bottom);
	}

	public static void setSizeMargins(View view, int width, int height, int left, int top, int right, int bottom) {
		setLayout(view, width, height, left, top, right, bottom);
	}

	public static void setSizeWeightMargins(View view, int width, int height, float weight, int left, int top, int right, int bottom) {
		setLayout(view, width, height, weight, left, top, right, bottom);
	}

	public static void setSizeWeight(View view, int width, int height, float weight) {
		apply(view, width, height, weight, -1, 0, 0, 0, 0);
	}

	public static void setAlignedMargins(View view, int width, int height, int gravity, int left, int top, int right, int bottom) {
		apply(view, width, height, 0, gravity, left, top, right, bottom);
	}

	public static void setSizeGravityMargins(View view, int width, int height, int gravity, int left, int top, int right, int bottom) {
		setAlignedMargins(view, width, height, gravity, left, top, right, bottom);
	}

	public static void setSizeGravity(View view, int width, int height, int gravity) {
		apply(view, width, height, 0, gravity, 0, 0, 0, 0);
	}

	/** No padding and no extra font padding, so the text sits exactly in its box. */
	public static void reset(TextView textView) {
		textView.setPadding(0, 0, 0, 0);
		textView.setIncludeFontPadding(false);
	}

	public static void applyDefaultStyle(TextView textView) {
		reset(textView);
	}

	/**
	 * Sets the typeface from the font file of that name shipped beside the SDK's images. The file
	 * is copied once to the cache folder, since a typeface is made from a file.
	 */
	public static void setFont(Context context, TextView textView, String font) {
		Typeface typeface = sFonts.get(font);
		if (typeface == null) {
			File file = new File(context.getCacheDir(), font);
			try (InputStream in = ViewStyler.class.getClassLoader().getResourceAsStream(font);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				return;
			}
			typeface = Typeface.createFromFile(file);
			sFonts.put(font, typeface);
		}
		textView.setTypeface(typeface);
	}

	public static void applyFont(Context context, TextView textView, String font) {
		setFont(context, textView, font);
	}

	public static void setRoundedBackground(View view, String color, int radiusDp) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(color));
		drawable.setCornerRadius(DimensionUtils.dpToPx(view.getContext(), radiusDp));
		view.setBackground(drawable);
	}

	/** For a CheckBox: checked shows one picture, unchecked the other. */
	public static StateListDrawable createStateDrawable(Drawable checked, Drawable unchecked) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_checked}, checked);
		drawable.addState(new int[]{}, unchecked);
		return drawable;
	}

	/** A tab's gradient with its top-left corner rounded. */
	public static Drawable leftTabBackground(Context context, int startColor, int endColor) {
		float r = DimensionUtils.dpToPx(context, 5);
		return gradient(startColor, endColor, new float[]{r, r, 0, 0, 0, 0, 0, 0});
	}

	/** A tab's gradient with its top-right corner rounded. */
	public static Drawable rightTabBackground(Context context, int startColor, int endColor) {
		float r = DimensionUtils.dpToPx(context, 5);
		return gradient(startColor, endColor, new float[]{0, 0, r, r, 0, 0, 0, 0});
	}

	/** A panel's gradient with its bottom corners rounded. */
	public static Drawable panelBackground(Context context, int startColor, int endColor) {
		float r = DimensionUtils.dpToPx(context, 5);
		return gradient(startColor, endColor, new float[]{0, 0, 0, 0, r, r, r, r});
	}

	private static Drawable gradient(int startColor, int endColor, float[] radii) {
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{startColor, endColor});
		drawable.setCornerRadii(radii);
		return drawable;
	}
}
