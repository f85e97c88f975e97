package com.welvaren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Ut {

	public static boolean isStringEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isEmail(String s) {
		return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
	}

	/** A copy of the list, or null for null. */
	public static <T> List<T> safeCopyList(List<T> list) {
		return list == null ? null : new ArrayList<>(list);
	}

	public static boolean getBooleanParam(Context context, String file, String key, boolean defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}

	public static void setSharedParam(Context context, String file, String key, boolean value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	/** Shows the message in a toast at the centre of the screen. */
	public static void toastCenterRoundRectMsg(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// Returns its argument unchanged: the hidden strings are not decoded here.
	public static String decodeBase64ToString(String s) {
		return s;
	}
}
