/*
 * Handles clicks on the landscape view's title bar and email form by comparing the clicked view
 * with the view's fields. Close and forgot password go to the view's listener with login module
 * codes. The three submit buttons go through EmailForm, each with the screen it stands for. The
 * checkbox and terms link are handled as on the panel.
 */
package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes;
import com.welvaren.base.plugin.base.login.view.custom.base.BaseLoginView;

/** The buttons of {@link LandscapeLoginView}'s title bar and email form. */
class ViewClickListener implements View.OnClickListener {

	private final LandscapeLoginView view;

	ViewClickListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v == view.closeButton) {
			view.mViewListener.onClick(LoginActionCodes.MODULE_LOGIN, LoginActionCodes.ACTION_CLOSE, true, null);
		} else if (v == view.forgotPasswordView) {
			BaseLoginAdapterImpl.sCurrentUserName = view.accountInput.editText.getText().toString().trim();
			view.mViewListener.onClick(LoginActionCodes.MODULE_LOGIN, LoginActionCodes.ACTION_FORGET_PWD, false, null);
		} else if (v == view.backButton) {
			view.showMainLoginView();
		} else if (v == view.loginButton) {
			// On the bind screen this button is the bind button.
			int screen = view.getShowingView() == BaseLoginView.VIEW_BIND_REG
					? BaseLoginView.VIEW_BIND_REG : BaseLoginView.VIEW_EMAIL_LOGIN;
			EmailForm.submit(view, screen, view.accountInput, view.passwordInput, view.agreementChecked);
		} else if (v == view.registerButton) {
			EmailForm.submit(view, BaseLoginView.VIEW_REGISTER, view.accountInput, view.passwordInput,
					view.agreementChecked);
		} else if (v == view.agreeCheckbox) {
			view.setAgreementChecked(!view.agreementChecked);
		} else if (v == view.termsView) {
			EmailForm.showRules();
		}
	}
}
