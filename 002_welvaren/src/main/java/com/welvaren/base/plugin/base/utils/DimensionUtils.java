package com.welvaren.base.plugin.base.utils;

import android.content.Context;

/**
 * dp to pixel conversion. The screens call it under four names; all give the same result.
 */
public class DimensionUtils {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int scaledDp(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int toPx(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
