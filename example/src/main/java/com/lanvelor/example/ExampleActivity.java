package com.lanvelor.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanvelor.fnsdk.tool.ad_max.AdvMax;
import com.welvaren.customui.wzlr.login.WzlrLoginView;
import com.welvaren.facade.SsjjFacadeFactory;

/**
 * A game's part in hosting the SDK: it starts the rewarded-video plug-in and shows the login
 * screen. The Application is FNAdvMAXApplication, named in AndroidManifest.xml.
 */
public class ExampleActivity extends Activity {

	AdvMax advMax;
	WzlrLoginView loginView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		advMax = new AdvMax();
		advMax.init(this);

		SsjjFacadeFactory.init(this);
		loginView = new WzlrLoginView(this);
		loginView.initView(this);
		loginView.showMainLoginView();

		FrameLayout root = new FrameLayout(this);
		root.addView(loginView.getView());
		setContentView(root);
	}
}
