/*
 * Holds app-wide constants: SharedPreferences file names (PREFS_*) and the entry keys stored in
 * them (KEY_*), boolean feature switches, server host and share/download URL parts, and storage
 * paths. Every field except DEVICE_INFO, STORAGE_ROOT, APP_ROOT_DIR and SPLASH_DIR is a
 * compile-time constant that Java inlines into callers, so reading it never triggers this class's
 * initialization. Those four are computed from Build and Environment when the class is first
 * initialized and then stay fixed. ShareHelper, for example, reads KEY_SHARE_URL from the
 * PREFS_REQUEST_INFO file and falls back to DOWNLOAD_URL_PREFIX.
 */
package com.ixvorix.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class AppConstants {
	
	/**
	 * The string value of each KEY_ constant, not the field name, is what gets stored as a key.
	 * Values that differ from their names, as at KEY_EDIT_SYS_TIME or KEY_DRAWER_ITEM_SPOT, must
	 * be kept verbatim, or entries saved under the old string are no longer found.
	 */
	public static final String KEY_SUCCESSFUL = "key_successful";
	
	/**
	 * Also forms SITE_URL below, so a change here changes both. Being a constant expression,
	 * SITE_URL is inlined too, and callers see a change only when they are recompiled.
	 */
	public static final String SITE_HOST = "www.site.example";
	public static final int PORT = 7788;
	public static final String EDIT_TIME_TYPE = "editTimeType";
	public static final String KEY_EDIT_SYS_TIME = "key_shoud_edit_sys_time";
	public static final String STORE_NAME = "3Dstore";//本地商店名称
	public static final String APP_PACKAGE = "com.ixvorix";
	
	public static final int MAX_COUNT = 5;//推荐界面显示 "更多" 应用的个数
	
	public static final boolean HANDLE_MORE_APPS_OUTSIDE_DETAIL = false;//true:表示非详情界面也要处理 "更多" 应用
	public static final boolean AUTO_INSTALL_AFTER_DOWNLOAD = true;//true:下载以后自动安装
	public static final boolean SHOW_MORE_APPS_RED_DOT = false;//false:表示不需要显示 "更多" 应用红点
	public static final boolean CHECK_APP_INSTALLED = true;//true:表示需要判断相关应用是否已安装
	
	public static final boolean DRAWER_MORE_APPS_RED_DOT = true; //true:drawer的更多应用显示红点
	public static final boolean DRAWER_ITEM_RED_DOT_AFTER_CLICK = false; //false:drawer的更多应用 item点击以后不再显示红点
	
	public static final String PREFS_USER = "preferences_user";
	public static final String KEY_USER_NAME = "key_user_name";
	public static final String KEY_USER_EMAIL = "key_user_email";
	public static final String KEY_USER_TOKEN = "key_user_token";
	public static final String KEY_APP_DOWN_URL = "key_app_down_url";
	public static final String KEY_FULLSCREEN = "key_fullscreen";
	public static final String WEIBO_URL="http://weibo.com/u/1000000000";
	public static final String HOMEPAGE_URL="http://www.homepage.example";
	// for custom http header
	public static final boolean CUSTOM_HTTP_HEADER = false;
	
	public static final String KEY_OFFICIAL_WEBSITE = "wp_official_website";
	public static final String KEY_DRAWER_APP_DIGEST = "drawer_app_digest";
	public static final String KEY_DRAWER_CTLBTN_SPOT = "drawer_ctlbtn_spot";
	public static final String KEY_DRAWER_ITEM_SPOT = "drwaer_item_spot";
	public static final String PREFS_NOTIFY = "preferences_notify";
	public static final String KEY_NOTIFY_ENABLE = "notify_enable";
	public static final boolean SHOW_GERMAN_TPK = true;//false:推荐界面工具栏上的更多应用列表不显示"German TPK"
	
	/**
	 * 1000 ms × 20 × 60 = 1,200,000 ms, well inside int range.
	 */
	public static final int TIMEOUT_MS = 1000 * 20 * 60;	//20分钟
	/**
	 * Ends with the query parameter name so that a package name can be appended directly;
	 * ShareHelper.shareFile appends appContext.getPackageName() as its last fallback link.
	 */
	public static final String DOWNLOAD_URL_PREFIX = "http://www.site.example/myshare/download.jsp?cid=4&&pid=";
	public static final String KEY_PKG_NAME = "pkgName";
	public static final String KEY_DESIGNER_ID="designer_id";
	public static final String KEY_PAGER_NUM="pager_num";
	public static final String KEY_NUM="num";
	public static final String KEY_DIALOG_TYPE="dialog_type";
	public static final String SITE_URL = "http://"+SITE_HOST;
	public static final String SUPPORT_EMAIL = "support@mail.example";

	public static final boolean ASK_AUDIO_FOLLOW_LANGUAGE = true;//false:表示在向用户请求音频是否需要设置为当前系统语言时，设置是跟随系统语言的，不做相互影响
	/**
	 * A String sentinel, so compare it with equals rather than against an int -1.
	 */
	public static final String NO_VALUE = "-1";
	/**
	 * Built once at class initialization from android.os.Build, in the shape
	 * os_model:<MODEL>&id:<ID>&os_sdk:<SDK_INT>&os_ver:<RELEASE>. Pairs are split by '&', and each
	 * name is separated from its value by ':'.
	 */
	public static final String DEVICE_INFO = "os_model:"+Build.MODEL+"&id:"+Build.ID+"&os_sdk:"+Build.VERSION.SDK_INT+"&os_ver:"+Build.VERSION.RELEASE;
	public static final String KEY_POWER_SAVING = "key_power_saving";
	public static final String KEY_POWER_SAVING_TIME = "key_power_saving_time";
	public static final String KEY_AUDIO_ENABLE = "audio_enable";//控制推荐界面背景音
	public static final String KEY_AUDIO_CHECK = "audio_check";
	public static final String KEY_FLOAT_LOGO_ENABLE = "float_logo_enable";//控制Logo浮层显示与否
	public static final String KEY_FLOAT_LOGO_CHECK = "float_logo_check";

	/**
	 * Read from Environment once, when this class is first initialized. It ends with a separator,
	 * so APP_ROOT_DIR appends the package without one: a root of /storage/emulated/0 gives
	 * /storage/emulated/0/com.ixvorix, and SPLASH_DIR /storage/emulated/0/com.ixvorix/splash.
	 */
	public static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator;
	public static final String APP_ROOT_DIR = STORAGE_ROOT + APP_PACKAGE;//存放sd卡上一些配置文件和数据；
	public static final String SPLASH_DIR = APP_ROOT_DIR + File.separator + "splash";//启动界面目录
	public static final String KEY_AUDIO_BY_LANGUAGE = "audio_change_by_language";//标记“首次安装音频在切换语言时是否需要更换”，true：不需要，false（默认）：需要

	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	public static final int MAX_PERCENT = 100;
	
	public static final String PREFS_WALLPAPER_CONFIG = "preferences_wallpaper_config";
	public static final String KEY_LAST_RUN_DATE = "wp_last_run_date";//系统当前日期
	public static final String KEY_FIRST_RUN_TODAY = "is_first_run_cur_day";//判断系统日期是否发生变化
	public static final String KEY_CONFIG_SET = "wp_config_is_set";//判断语言方面的配置信息是否设置
	public static final String KEY_SHOW_DRAWER_PAGE = "wp_show_drawer_page";//判断drawer属性页面是否显示
	public static final String KEY_SHOW_RECOMMEND_PAGE = "wp_show_recommend_page";//判断推荐页面是否显示
	public static final String KEY_SHOW_LATEST_PAGE = "wp_show_latest_page";//判断最新页面是否显示
	public static final String KEY_SHOW_PREVIEW_TIP = "wp_show_preview_tip";//预览界面提示图片是否显示
	public static final String KEY_RECOMMEND_TIP_COUNT = "recommend_page_tip_count";//推荐界面提示次数
	public static final String KEY_RECOMMEND_TIP = "recommend_page_tip";//推荐界面首次提示是否显示
	public static final String KEY_ABOUT_US_WEBSITE = "wp_offiwebsite_for_aboutus";//关于我们页面来自网页地址
	/**
	 * SharedPreferences file opened in private mode by ShareHelper.shareFile, which reads
	 * KEY_SHARE_URL from it when no share URL is passed.
	 */
	public static final String PREFS_REQUEST_INFO = "requestinfo";
	public static final String KEY_SHARE_URL = "shareUrl";
	public static final String KEY_PREVIEW_SHARE_URL = "previewshareUrl";
	public static final String KEY_PREVIEW_ZIP_URL = "previewZipUrl";

	public static final String KEY_STORE_URL = "storeUrl";
	public static final String KEY_PREVIEW_URL = "previewUrl";
	public static final String KEY_PACKAGE_NAME = "packageName";//壁纸下载包名
	public static final String KEY_PACKAGE_ZIP_DL_ID = "packageZipDlId";
	public static final String KEY_PACKAGE_APK_DL_ID = "packageApkDlId";
	public static final String KEY_PACKAGE_ZIP_PERCENT = "packageZipPercent";
	public static final String KEY_PACKAGE_APK_PERCENT = "packageApkPercent";
	public static final String KEY_APP_STORE_NAME = "appStoreName";//app应用名字
	public static final String KEY_APP_STORE_PKG = "appStorePkgName";//app应用的包名
	public static final String KEY_APP_STORE_URL = "appStoreUrl";//app应用的url
	public static final String KEY_APP_STORE_VCODE = "appStoreVCode";//app应用的versionCode
	public static final String KEY_AUTO_INSTALL = "key_auto_install_switch";
	
	public static final String KEY_WALLPAPER_NAME = "wallpaperName";//壁纸名称
	public static final String KEY_WALLPAPER_TYPE = "wallpaperType";//壁纸类型
	public static final String KEY_WALLPAPER_PATH = "wallpaperPath";
	public static final String KEY_WALLPAPER_SCENE_FILE = "wallpaperSceneFile";
	
	public static final String KEY_SPLASH = "splash";
	public static final String KEY_APP_VERSION_NAME = "app_version_name";//app版本号
	public static final String KEY_SPLASH_URL = "splash_url";
	public static final String KEY_START_TIME = "start_time";//启动界面开始日期
	public static final String KEY_END_TIME = "end_time";//启动界面结束日期

}
