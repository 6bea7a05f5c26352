/*
 * Callback contract for the dialogs: PromoteDialog reports OK, close and back through onAction,
 * and the saving-time list reports the chosen row through onClickSaveListener.
 */
package com.xw.wallpaper.dialog;

public interface ClickVateInterface {

	/**
	 * 点击按钮的时候的回调
	 */
	void onAction(int resultCode,String dstPath);
	
	/**
	 * 保存时间对话框，点击其中一个否则的回调事件
	 * 
	 * @param selectedOption
	 *            每项内容
	 * @param position
	 *            选择第几项
	 */
	void onClickSaveListener(String selectedOption, int position);
	
	/**
	 * Empty implementation for callers that need a non-null listener but ignore both events.
	 */
	public static class NoOpClickVateInterface implements ClickVateInterface {
		@Override
		public void onClickSaveListener(String selectedOption, int position) {
			//no-op
		}

		@Override
		public void onAction(int resultCode, String dstPath) {
			//no-op
			
		}
	}
}
