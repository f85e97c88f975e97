/*
 * Application subclass that installs MultiDex as soon as the base context is attached, before
 * onCreate runs. MultiDex is reached by reflection, so when the support class is missing only a
 * failure is logged and startup continues.
 */
package com.lanvelor.fnsdk.tool.ad_max;

import android.content.Context;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.RefUtil;
import com.lanvelor.fnsdk.platform.FNApplication;

/*
    在AndroidManifest.xml的Application下需要加入属性
    android:name="com.lanvelor.fnsdk.tool.ad_max.FNAdvMAXApplication"
 */
public class FNAdvMAXApplication extends FNApplication {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		installMultiDex();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * 初始化MultiDex
	 */
	private void installMultiDex() {
		try {
			RefUtil.invokeStatic(Class.forName("android.support.multidex.MultiDex"), "install", new Class<?>[]{Context.class}, new Object[]{this});
			LogUtil.i("MultiDex install");
		} catch (Throwable e) {
			LogUtil.i("MultiDex install fail");
		}
	}
}
