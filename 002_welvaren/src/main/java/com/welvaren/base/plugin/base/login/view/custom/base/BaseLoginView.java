package com.welvaren.base.plugin.base.login.view.custom.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.view.BaseView;

import java.util.List;

/**
 * A login screen: the main login, email login, register and bind-register views. The caller
 * constructs it, calls {@link #initView(Context)}, then one of the show methods.
 */
public abstract class BaseLoginView extends BaseView {

	/** Shown in the password field in place of a saved password. */
	public static final String PSW_MASK = "*****************";

	protected List<EmailUserInfo> mEmailUserList;
	/** Set while the fields hold a saved account, whose saved hash signs in. */
	public boolean mIsAutoLogin;

	/** The screens the show methods bring up. */
	public static final int VIEW_MAIN_LOGIN = 1;
	public static final int VIEW_EMAIL_LOGIN = 2;
	public static final int VIEW_REGISTER = 3;
	public static final int VIEW_BIND_REG = 4;
	private int mShowingView;

	public BaseLoginView(Context context) {
		super(context);
	}

	public abstract void initView(Context context);

	public abstract void clearPassword();

	protected abstract void showMainLoginViewReal();

	protected abstract void showEmailLoginViewReal();

	protected abstract void showRegisterViewReal();

	protected abstract void showBindRegViewReal();

	public void showMainLoginView() {
		mShowingView = VIEW_MAIN_LOGIN;
		showMainLoginViewReal();
	}

	public void showEmailLoginView() {
		mShowingView = VIEW_EMAIL_LOGIN;
		showEmailLoginViewReal();
	}

	public void showRegisterView() {
		mShowingView = VIEW_REGISTER;
		showRegisterViewReal();
	}

	public void showBindRegView() {
		mShowingView = VIEW_BIND_REG;
		showBindRegViewReal();
	}

	/** The screen last shown, one of the VIEW_ constants. */
	public int getShowingView() {
		return mShowingView;
	}

	public Context getContext() {
		return mContext;
	}

	protected void hideImm(View view) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Asks, then removes that saved account; the lists on the screen are refreshed. */
	protected void showConfirmDialog(Context context, final EmailUserInfo user) {
		new AlertDialog.Builder(context)
				.setMessage(StringResolver.resolve("確定刪除帳號") + " " + user.getUserName() + "?")
				.setPositiveButton(StringResolver.resolve("確定"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BaseLoginAdapterImpl.getInstance().removeEmailUser(user.getUserName());
						refreshLists(parentLayout);
					}
				})
				.setNegativeButton(StringResolver.resolve("取消"), null)
				.show();
	}

	private static void refreshLists(View view) {
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) ((ListView) view).getAdapter()).notifyDataSetChanged();
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				refreshLists(group.getChildAt(i));
			}
		}
	}
}
