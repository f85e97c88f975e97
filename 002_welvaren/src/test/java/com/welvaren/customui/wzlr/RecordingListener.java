/*
 * A test listener that appends each report to calls as "module/action" text. params is overwritten
 * each time, so only the last report's params remain.
 */
package com.welvaren.customui.wzlr;

import com.welvaren.base.plugin.base.login.ui.action.LoginViewListener;
import com.welvaren.net.SsjjHaiWaiParams;

import java.util.ArrayList;
import java.util.List;

/** Records what a screen reports, as "module/action", and the last params. */
public class RecordingListener implements LoginViewListener {

	public final List<String> calls = new ArrayList<>();
	public SsjjHaiWaiParams params;

	public static String call(int module, int action) {
		// Module 1 and action 4 give "1/4".
		return module + "/" + action;
	}

	@Override
	public void onClick(int module, int action, boolean closeView, SsjjHaiWaiParams params) {
		calls.add(call(module, action));
		this.params = params;
	}
}
