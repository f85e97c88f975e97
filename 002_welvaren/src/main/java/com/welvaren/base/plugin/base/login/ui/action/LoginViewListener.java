package com.welvaren.base.plugin.base.login.ui.action;

import com.welvaren.net.SsjjHaiWaiParams;

/**
 * Handed to a screen by its caller: the screen reports each action the user takes with it.
 */
public interface LoginViewListener {

	/**
	 * @param module    the screen, a module code of {@link LoginActionCodes}
	 * @param action    the action code
	 * @param closeView whether the caller should close the screen
	 * @param params    what the action carries, or null
	 */
	void onClick(int module, int action, boolean closeView, SsjjHaiWaiParams params);
}
