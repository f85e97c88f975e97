package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/** The SDK's text view with clickable links among its text. */
public class ComponentLinkTextView extends TextView {

	public ComponentLinkTextView(Context context) {
		super(context);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** Appends the text in that colour; a tap on it calls the listener. */
	public void appendLink(String text, final int color, final View.OnClickListener listener) {
		SpannableString link = new SpannableString(text);
		link.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				listener.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(color);
			}
		}, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		append(link);
	}
}
