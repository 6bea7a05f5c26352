/*
 * Promotion dialog built from the easy3d_dialog layout, with one OK button and a top-right close
 * icon. Either constructor inflates the layout at once. onCreate installs it, and bindViews then
 * fills in the texts and logo and wires the clicks, so setShowLogo and setShowClose only take
 * effect if called before the first show. OK dismisses the dialog, reports the item to stats and
 * opens its market or web link. After any click or back press, resultCode goes to the listener.
 */
package com.xw.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririlor.sdk.dynamic.service.thrift.OpStatus;
import com.ixvorix.utils.AppUtils;
import com.ixvorix.utils.ResourceUtil;
import com.ixvorix.utils.ScreenUtils;
import com.xw.wallpaper.model.AppInfoItem;

/**
 * 自定义的ok按钮和右上角关闭按钮
 * 
 * @see Dialog
 */
public class PromoteDialog extends Dialog implements OnClickListener {
	/**
	 * Share of the screen width given to the OK button in bindViews; a subclass may change it
	 * before the dialog is created.
	 */
	protected double widthRatio = 0.8;
	
	protected Context context;
	protected View contentView;

	private AppInfoItem item;
	/**
	 * The mode passed at construction, forwarded to the stats report as the source.
	 */
	private int source;
	/**
	 * Code handed to the listener. onClick sets it to 3 when OK has nothing to open, and that
	 * value stays for later callbacks such as the back key.
	 */
	private int resultCode;
	
	private ResourceUtil resourceUtil;
	
	private ClickVateInterface listener;

	// The button and content strings of the string-based constructor.
	private String cancelText;
	private String okText;
	private String contentText;

	// 是否showLogo
	private boolean showLogo = true;
	// 是否需要关闭按钮
	private boolean showClose = true;
	
	/**
	 * Hook run in onCreate before the content view is set; empty here.
	 */
	protected void initData() {
		
	}
	/**
	 * Only this constructor sets item and listener; the item's name titles the dialog, and its url
	 * and id serve the OK button.
	 */
	public PromoteDialog(Context context, int mode, int theme, AppInfoItem item,int resultCode,
			ClickVateInterface listener) {
		super(context, theme);		
		this.context = context;
		this.source = mode;
		this.item = item;
		this.resultCode = resultCode;
		this.listener = listener;
		resourceUtil = ResourceUtil.getInstance(this.context);
		Log.w("TEST", " PromoteDialog===============");
		contentView = LayoutInflater.from(context).inflate(resourceUtil.getLayoutId("easy3d_dialog"), null);		
	}
	
	/**
	 * This constructor shows its content and button strings and leaves item and listener null, so
	 * the OK button only closes the dialog.
	 */
	public PromoteDialog(Context context, int mode, int style,
			String cancelBtn, String okBtn, String content,int resultCode) {
		super(context, style);
		this.context =context;
		this.source = mode;
		this.resultCode = resultCode;
		this.cancelText = cancelBtn;
		this.okText = okBtn;
		this.contentText = content;
		resourceUtil = ResourceUtil.getInstance(this.context);

		contentView = LayoutInflater.from(context).inflate(resourceUtil.getLayoutId("easy3d_dialog"), null);	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initData();
		setContentView(contentView);
		// Views can only be looked up once the layout is installed.
		bindViews(contentView);
		Log.e("TEST", " btn.setOnClickListener(this)===============");
	}
	
	protected void bindViews(View contentView){
		
		LinearLayout mainLayout=(LinearLayout) contentView.findViewById(resourceUtil.getId("dialog_main"));
		mainLayout.setBackgroundResource(resourceUtil.getDrawableId("easy3d_dialog_border_corner"));
		
		TextView title = (TextView) contentView.findViewById(resourceUtil.getId("dialog_title"));	
		ImageView close = (ImageView) contentView.findViewById(resourceUtil.getId("dialog_close"));	
		ImageView logo=(ImageView) contentView.findViewById(resourceUtil.getId("dialog_logo"));
		TextView info=(TextView) contentView.findViewById(resourceUtil.getId("dialog_info"));
		Button btn=(Button) contentView.findViewById(resourceUtil.getId("dialog_btn_ok"));
		// Without an item the title keeps the layout's text; with one it reads the download
		// string, a space, then the item name.
		if (item != null)
			title.setText(context.getResources().getString(resourceUtil.getStringId("download"))+" "+item.name);
		// When showLogo is false the logo keeps whatever visibility the layout gives it.
		if (showLogo) {
			logo.setImageDrawable(context.getResources().getDrawable(resourceUtil.getDrawableId("easy3d_ic_mx")));
			logo.setVisibility(View.VISIBLE);				
		}
		// Given content text wins; otherwise two resource strings are joined by a newline.
		info.setText(contentText != null ? contentText : context.getResources().getString(resourceUtil.getStringId("click_download"))+"\n"+context.getResources().getString(resourceUtil.getStringId("get_more_wallpaper")));
		btn.setText(okText != null ? okText : context.getResources().getString(resourceUtil.getStringId("download")));
		// The cancel text is never shown as a label; it only becomes the close icon's content
		// description.
		if (cancelText != null)
			close.setContentDescription(cancelText);
		
		// 按屏幕宽度比例设置button的宽度
		LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) btn
				.getLayoutParams();
		btnParam.width = ScreenUtils.widthPercent(context.getResources(), widthRatio);
		
		btn.setLayoutParams(btnParam);

		if (AppUtils.getAppType() == 1) {
			
		} else if (AppUtils.getAppType() == 2) {
			
		} else if (AppUtils.getAppType() == 3) {
		}
		btn.setOnClickListener(this);

		// A hidden close icon also gets no click listener.
		if (!showClose) {
			close.setVisibility(View.GONE);
		} else {
			close.setOnClickListener(this);
		}
		
	}
	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	@Override
	public void onClick(View v) {
		Log.i("TEST", (listener==null)+"===============");
		// Views are told apart by resource id, so these ids must match the ones bound in
		// bindViews.
		if (v.getId()==resourceUtil.getId("dialog_btn_ok")) {
			PromoteDialog.this.dismiss();
			
			// Stats are reported only when an item exists, that is, only for the item constructor.
			if (item != null)
				com.xw.stats.StatsReporter.getInstance(context).reportAction(item.id, item.resFlag, item.typeFlag, source,
						0, 0, 0,OpStatus.PROMOTE_DIALOG_OK.getValue());
			// With no item or url, nothing is opened and resultCode becomes 3 before the listener is told.
			if (item != null && AppUtils.isNotEmpty(item.url))
				if (item.url.startsWith("market:")) {
					// A url starting with market: goes to the store; any other non-empty url is
					// opened as a link.
					AppUtils.openMarket(context, item.url);
				} else {
					AppUtils.openUrl(context, item.url);
				}
			else {
				resultCode =3;
			}

		} else if (v.getId()==resourceUtil.getId("dialog_close")){
			PromoteDialog.this.dismiss();
		}
		// Runs after either button, so the listener hears about OK and close alike, with whatever
		// resultCode holds then.
		if (listener != null) {
			listener.onAction(resultCode, "");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back, which closes the dialog, tells the listener.
		if (listener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			listener.onAction(resultCode, "");
		}
		// The key still goes on to Dialog, which performs the actual close.
		return super.onKeyDown(keyCode, event);
	}
}
