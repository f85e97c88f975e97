/*
 * Routes each click on the panel by comparing the clicked view with the panel's fields. The tabs
 * switch screens and confirm hands the form to EmailForm. The checkbox flips the agreement flag,
 * and the provider and try buttons call the login facade.
 */
package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.facade.LoginFacadeInner;
import com.welvaren.facade.SsjjFacadeFactory;

/** The tabs and buttons of {@link LoginPanelView}. */
class PanelViewClickListener implements View.OnClickListener {

	private final LoginPanelView view;

	PanelViewClickListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		LoginFacadeInner facade = SsjjFacadeFactory.getLoginFacadeInner();
		if (v == view.loginTab) {
			view.showMainLoginView();
		} else if (v == view.registerTab) {
			view.showRegisterView();
		} else if (v == view.confirmImage) {
			// This passes the screen now showing, so one confirm button submits for whichever tab
			// is open.
			EmailForm.submit(view, view.getShowingView(), view.emailInput, view.passwordInput, view.agreed);
		} else if (v == view.agreeCheckBox) {
			view.setAgreed(!view.agreed);
		} else if (v == view.termsText) {
			EmailForm.showRules();
		} else if (v == view.googleButton) {
			facade.googleLogin(false);
		} else if (v == view.facebookButton) {
			facade.facebookLogin(false);
		} else if (v == view.twitterButton) {
			facade.twitterLogin();
		} else if (v == view.appleButton) {
			facade.appleLogin();
		} else if (v == view.tryButton) {
			facade.registerFast();
		}
	}
}
