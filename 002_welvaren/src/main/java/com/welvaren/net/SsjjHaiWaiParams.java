package com.welvaren.net;

import java.util.HashMap;
import java.util.Map;

/** The parameters a screen reports with an action. */
public class SsjjHaiWaiParams {

	private final Map<String, Object> mParams = new HashMap<>();

	public void add(String key, String value) {
		addObj(key, value);
	}

	public void addObj(String key, Object value) {
		mParams.put(key, value);
	}

	public Object get(String key) {
		return mParams.get(key);
	}
}
