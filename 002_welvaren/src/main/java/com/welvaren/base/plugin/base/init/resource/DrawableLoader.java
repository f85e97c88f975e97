package com.welvaren.base.plugin.base.init.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's images ship as Java resources beside its classes and are read through the class
 * loader, so no Context is needed to load them.
 */
public class DrawableLoader {

	/** The SDK image of that file name, or null when the SDK has none. */
	public static Drawable load(String name) {
		try (InputStream in = DrawableLoader.class.getClassLoader().getResourceAsStream(name)) {
			if (in == null) {
				return null;
			}
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
		} catch (IOException e) {
			return null;
		}
	}

	public static Drawable loadDrawable(String name) {
		return load(name);
	}

	public static Drawable loadBackground(String name) {
		return load(name);
	}

	/** The game's own drawable resource of that name, or null when the game has none. */
	public static Drawable loadCustomDrawable(Context context, String name) {
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? null : res.getDrawable(id, context.getTheme());
	}

	/** Shows pressed while the view is pressed and normal otherwise. */
	public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		drawable.addState(new int[]{}, normal);
		return drawable;
	}

	public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
		return createStateDrawable(normal, pressed);
	}
}
