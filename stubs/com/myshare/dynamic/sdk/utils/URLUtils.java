// Replacement for the dynamic-cell SDK's URL builder. SERVER_URL is the setting that points the
// reports at a server; runs and tests set it to one on this machine.
package com.myshare.dynamic.sdk.utils;

import android.content.Context;

import com.ixvorix.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class URLUtils {

	public static String SERVER_URL = "http://127.0.0.1:8080/dynamic";

	public static Map<String, String> getBasicInformation(Context context, String method) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("method", method);
		map.put("pkg", context.getPackageName());
		map.put("vc", String.valueOf(AppUtils.getPackageInfo(context).versionCode));
		map.put("ch", AppUtils.getMetaData(context, "UMENG_CHANNEL"));
		map.put("lc", Locale.getDefault().toString());
		return map;
	}

	public static String getSk(Map<String, String> map) {
		StringBuilder values = new StringBuilder();
		for (String value : map.values()) {
			values.append(value);
		}
		return MD5.toMD5(values.toString());
	}

	public static String getFullURLAfterEncode(Map<String, String> map) {
		StringBuilder url = new StringBuilder(SERVER_URL).append('?');
		try {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (url.charAt(url.length() - 1) != '?') {
					url.append('&');
				}
				url.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return url.toString();
	}
}
