/*
 * Builds a single-line input row: the edit field stretches across the row, followed by a 16dp
 * clear icon or a password toggle, whichever the mode shows. Focus requests, focus changes and
 * text changes pass to and from the inner field, so a screen treats the whole row as one input.
 * The saved-accounts list is built here but never added to this row; the screen places dropView()
 * where it likes and takes it away with dismiss(). The list is filled by setAdapter, and the
 * adapter is told to redraw each time the field gains focus.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.ui.input.LoginUiConstants;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ViewStyler;

import java.util.List;

/**
 * The SDK's input box: an edit field with, by mode, a clear button or a show/hide password toggle.
 * It keeps a list of saved accounts ({@link #dropView()}) that the screen places itself.
 */
public class ComponentEditText extends LinearLayout {

	/** The name field with the saved-accounts list, a plain field, a password field. */
	public enum Mode {
		TYPE_NORMAL_DROP_CLEANABLE, TYPE_NORMAL_CLEANABLE, TYPE_PASSWORD_CLEAN_CHANGEABLE
	}

	public interface OnTextChangedListener {
		void onTextChanged(ComponentEditText source, String text);
	}

	/**
	 * Holds the text; every text, hint, colour, editor-action and focus call on this row is passed
	 * on to it.
	 */
	private final EditText mEditText;
	private final ImageView mBtnClear;
	private final CheckBox mCbShowPsw;
	/**
	 * Built in the constructor but never made a child of this row; the screen adds it where it
	 * likes.
	 */
	private final ListView mDropView;
	/**
	 * Null until setAdapter is called; the focus listener checks for that before refreshing it.
	 */
	private DropAdapter mAdapter;
	private Mode mMode;
	private OnTextChangedListener mOnTextChangedListener;
	private View.OnFocusChangeListener mOnFocusChangeListener;

	public ComponentEditText(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Icon size and gap in pixels; at density 2.0, 16dp gives 32 px (16 × 2 + 0.5 = 32.5, cut
		// to 32) and 6dp gives 12 px.
		int iconSize = DimensionUtils.dpToPx(context, 16);
		int margin = DimensionUtils.dpToPx(context, 6);

		mEditText = new EditText(context);
		// With no background the field draws no box or underline of its own.
		mEditText.setBackground(null);
		mEditText.setSingleLine(true);
		mEditText.setPadding(margin, 0, margin, 0);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs for typing and also for setText and the clear button, and always passes the
				// whole text, not just the changed part.
				if (mOnTextChangedListener != null) {
					mOnTextChangedListener.onTextChanged(ComponentEditText.this, s.toString());
				}
			}
		});
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// accounts may have been saved since the adapter was set
				if (hasFocus && mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				// Passed on here because focus lands on the inner field, not on this layout, so a
				// listener set on the layout itself would not hear it.
				if (mOnFocusChangeListener != null) {
					mOnFocusChangeListener.onFocusChange(v, hasFocus);
				}
			}
		});
		// Width 0 with weight 1 gives the field all the row's width left over after the visible
		// icon and its margin.
		addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		mBtnClear = new ImageView(context);
		mBtnClear.setImageDrawable(DrawableLoader.load("btn_delete.png"));
		mBtnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing goes through the text watcher, so the text listener receives an empty
				// string.
				mEditText.setText("");
			}
		});
		// Only a right margin, which keeps the icon off the row's end.
		ViewStyler.setLayout(mBtnClear, iconSize, iconSize, 0, 0, margin, 0);
		addView(mBtnClear);

		mCbShowPsw = new CheckBox(context);
		// The platform's check mark is removed, and the state drawable set as background shows
		// point.png while checked and off.png while unchecked.
		mCbShowPsw.setButtonDrawable(null);
		mCbShowPsw.setBackground(ViewStyler.createStateDrawable(DrawableLoader.load("point.png"),
				DrawableLoader.load("off.png")));
		mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				mEditText.setTransformationMethod(isChecked ? SingleLineTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
				// Puts the cursor after the last character once the transformation has changed.
				mEditText.setSelection(mEditText.length());
			}
		});
		ViewStyler.setLayout(mCbShowPsw, iconSize, iconSize, 0, 0, margin, 0);
		addView(mCbShowPsw);

		mDropView = new ListView(context);
		GradientDrawable dropBackground = new GradientDrawable();
		dropBackground.setColor(Color.WHITE);
		dropBackground.setStroke(DimensionUtils.dpToPx(context, 1), LoginUiConstants.borderColor);
		mDropView.setBackground(dropBackground);
		// Starts in the plain mode; this call must come last because setMode reads the clear
		// button, toggle and field built above.
		setMode(Mode.TYPE_NORMAL_CLEANABLE);
	}

	/** The cleanable modes show the clear button; the password mode hides the text and shows the toggle. */
	public void setMode(Mode mode) {
		mMode = mode;
		// The two cleanable modes are handled identically here; only the password mode differs.
		boolean password = mode == Mode.TYPE_PASSWORD_CLEAN_CHANGEABLE;
		mBtnClear.setVisibility(password ? GONE : VISIBLE);
		mCbShowPsw.setVisibility(password ? VISIBLE : GONE);
		// Unchecking may fire the toggle's listener and mask the text; the transformation set
		// right after decides the final state, so a plain mode never stays masked.
		mCbShowPsw.setChecked(false);
		mEditText.setTransformationMethod(password ? PasswordTransformationMethod.getInstance()
				: SingleLineTransformationMethod.getInstance());
	}

	public Mode getMode() {
		return mMode;
	}

	/**
	 * The raw text, neither trimmed nor checked.
	 */
	public String getText() {
		return mEditText.getText().toString();
	}

	public void setText(CharSequence text) {
		mEditText.setText(text);
	}

	public void setHint(CharSequence hint) {
		mEditText.setHint(hint);
	}

	public void setHintColor(int color) {
		mEditText.setHintTextColor(color);
	}

	public void setTextColor(int color) {
		mEditText.setTextColor(color);
	}

	public void setOnTextChangedListener(OnTextChangedListener listener) {
		mOnTextChangedListener = listener;
	}

	/** Told when the edit field gains or loses focus. */
	public void setOnInputFocusChangeListener(View.OnFocusChangeListener listener) {
		mOnFocusChangeListener = listener;
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		mEditText.setOnEditorActionListener(listener);
	}

	/**
	 * requestFocus() and its one-argument form both end in this two-argument call, so every form
	 * reaches the inner field.
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return mEditText.requestFocus(direction, previouslyFocusedRect);
	}

	@Override
	public boolean hasFocus() {
		// Reports the inner field's focus, to match where requestFocus sends it.
		return mEditText.hasFocus();
	}

	/** The saved accounts, shown in {@link #dropView()}. */
	public void setAdapter(DropAdapter adapter) {
		// Kept as well so that the focus listener can refresh it.
		mAdapter = adapter;
		mDropView.setAdapter(adapter);
	}

	public DropAdapter dropAdapter() {
		return mAdapter;
	}

	/** The list of saved accounts, for the screen to place. */
	public ListView dropView() {
		return mDropView;
	}

	/** Takes the list of saved accounts away from the screen. */
	public void dismiss() {
		// When the list was never placed, or was already taken away, there is no parent and
		// nothing happens.
		ViewGroup parent = (ViewGroup) mDropView.getParent();
		if (parent != null) {
			parent.removeView(mDropView);
		}
	}

	/** The saved accounts behind the list; subclasses make the rows. */
	public abstract static class DropAdapter extends BaseAdapter {
		/**
		 * Must not be null, since getCount and getItem read it directly; a change made straight to
		 * this public field shows only after notifyDataSetChanged.
		 */
		public List<EmailUserInfo> mList;

		public DropAdapter(List<EmailUserInfo> list) {
			mList = list;
		}

		public void setList(List<EmailUserInfo> list) {
			mList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it does not stay with an account when the list
			// changes.
			return position;
		}
	}
}
