/*
 * String and app-metadata helpers. getMetaValue reads manifest meta-data, except for
 * "tg_channel_id", which resolves a channel name once and caches it in the "config" preferences.
 * That resolution scans the APK for a META-INF/channel entry and falls back to the first line of
 * the version.data asset. Other helpers turn a stream into text, extract content through
 * NoticeItemBean, count display width and look up resource strings.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.entity.NoticeItemBean;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class StringUtils {

	public static String inputStream2String(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = -1;
		// Reads one byte at a time until end of stream and leaves the stream open; the bytes are
		// decoded with the platform default charset.
		while ((i = inputStream.read()) != -1) {
			out.write(i);
		}
		return out.toString();
	}

	public static String parseXmlContent(String content) {
		NoticeItemBean itemBean = new NoticeItemBean();
		itemBean.content = content;
		try {
			itemBean.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Parser exceptions are only printed, so the handler's content is returned whether or not
		// decoding succeeded.
		return itemBean.handler.content;
	}

	public static int length(String s){
		int valueLength = 0;
		// Characters from U+0391 to U+FFE5, which includes CJK, full-width forms and Greek, count
		// 2; all others count 1. For example, "ab中文" has length 6.
		String chinese = "[\u0391-\uFFE5]";
		for (int i = 0; i < s.length(); i++) {
			String temp = s.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}

	public static String getString(int resId) {
		Context application = CampusApplication.getInstance();
		// Returns "" if the application instance is not yet available.
		if (application == null)
			return "";
		return application.getResources().getString(resId);	
	}

	/**
	 * 去除字符串中的空格
	 */
	public static String deleteNull(String str){
			// Removes only the ASCII space; tabs and other whitespace stay, and null input throws.
			return str.replace(" ","");
	}

	/**
	 * 获取meta-data中的数据，渠道号单独处理
	 */
	public static String getMetaValue(Context context, String metaKey) {
		// The channel is looked up before the null guard, so metaKey must not be null. After the
		// first lookup it is read from the "channel" preference key and is not looked up again.
		if(metaKey.equals("tg_channel_id")){
			String channel_id = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("channel", null);
			if (channel_id == null) {
				channel_id = getChannelFromApk(context,"channel");
				SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
				editor.putString("channel", channel_id);
				editor.commit();
			}
			return channel_id;
		}
		Bundle metaData = null;
		String value = null;
		if (context == null || metaKey == null) {
			return value;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				// Bundle.getString returns null for a missing key or a non-string value, such as a
				// number declared in the manifest.
				value = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getChannelId(Context context) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("version.data")));
			// Returns the first line, or null if the asset is empty; an IOException falls through
			// to "default".
			String channelId = reader.readLine();
			return channelId;
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "default";
	}

	/**
	 * 获取channel
	 */
	private static String getChannelFromApk(Context context, String key) {
		String sourceDir = context.getApplicationInfo().sourceDir;
		// The first entry whose name starts with "META-INF/channel" wins.
		String prefix = "META-INF/" + key;
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry)entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith(prefix)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (zipfile!=null){
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


		// The channel is the text after the first underscore: "META-INF/channel_abc" gives "abc"
		// and "META-INF/channel_a_b" gives "a_b". No match, or a name without an underscore,
		// leaves "" and falls back to getChannelId.
		String[] split = ret.split("_");
		String channel = "";
		if (split != null && split.length >= 2) {
			channel = ret.substring(split[0].length() + 1);
		}
		if(channel.equals("")){
			channel = getChannelId(context);
		}
		return channel;
	}
}
