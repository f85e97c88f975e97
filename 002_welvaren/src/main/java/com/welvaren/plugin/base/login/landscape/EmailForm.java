package com.welvaren.plugin.base.login.landscape;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.ui.input.InputView;
import com.welvaren.base.plugin.base.login.view.custom.base.BaseLoginView;
import com.welvaren.facade.LoginFacadeInner;
import com.welvaren.facade.SsjjFacadeFactory;
import com.welvaren.net.URLLibrary;
import com.welvaren.utils.MD5Util;
import com.welvaren.utils.Ut;

/**
 * The email form of the two views of this package: checks what was typed and hands the account
 * to the sign-in service.
 */
final class EmailForm {

	private EmailForm() {
	}

	/**
	 * Logs in, registers or binds (screen: a BaseLoginView.VIEW_ constant) once the fields and the
	 * agreement pass; otherwise toasts what is wrong. A saved account that was chosen and not
	 * edited logs in with its saved hash.
	 */
	static void submit(BaseLoginView view, int screen, InputView nameInput, InputView passwordInput, boolean agreed) {
		String name = nameInput.editText.getText().toString().trim();
		String password = passwordInput.editText.getText().toString().trim();
		String problem = check(name, password, agreed);
		if (problem != null) {
			Ut.toastCenterRoundRectMsg(view.getContext(), StringResolver.resolve(problem));
			return;
		}
		LoginFacadeInner facade = SsjjFacadeFactory.getLoginFacadeInner();
		if (screen == BaseLoginView.VIEW_REGISTER) {
			facade.register(name, MD5Util.md5(password));
		} else if (screen == BaseLoginView.VIEW_BIND_REG) {
			facade.bindRegister(name, MD5Util.md5(password));
		} else if (view.mIsAutoLogin && !nameInput.changed && !passwordInput.changed) {
			facade.login(name, savedHash(name), true);
		} else {
			facade.login(name, MD5Util.md5(password), false);
		}
	}

	/** What is wrong with the form, or null: the same rules and texts as the wzlr login view. */
	private static String check(String name, String password, boolean agreed) {
		if (Ut.isStringEmpty(name)) {
			return "請輸入用戶名或郵箱";
		} else if (!Ut.isEmail(name)) {
			return "輸入郵箱地址錯誤，請重新輸入";
		} else if (Ut.isStringEmpty(password)) {
			return "請輸入密碼";
		} else if (password.length() < 6 || password.length() > 32) {
			return "請輸入6-32位密碼";
		} else if (!agreed) {
			return "請先閱讀並同意會員規章和隱私協議";
		}
		return null;
	}

	private static String savedHash(String name) {
		for (EmailUserInfo user : BaseLoginAdapterImpl.getInstance().getEmailUserList()) {
			if (user.username.equals(name)) {
				return user.password;
			}
		}
		return null;
	}

	/** Opens the member rules page. */
	static void showRules() {
		SsjjFacadeFactory.getLoginFacadeInner().showRule(URLLibrary.USER_REGISTER_PROTOCOL,
				StringResolver.resolve("會員規章協議"), false, false);
	}

	/** Tells the list that the saved accounts were reloaded, so that it lays out their new count. */
	static void notifyChanged(ListView list) {
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
	}
}
