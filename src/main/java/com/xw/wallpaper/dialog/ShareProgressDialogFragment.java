package com.xw.wallpaper.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ixvorix.utils.ResourceUtil;

public class ShareProgressDialogFragment extends DialogFragment {
	/**
	 * The flag passed to setRetainInstance(true) is set on every instance before it is returned, so callers should
	 * create the fragment through this method.
	 */
	public static ShareProgressDialogFragment newInstance() {
		ShareProgressDialogFragment fragment = new ShareProgressDialogFragment();
		fragment.setRetainInstance(true);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog uses the "TransparentDialog" style, looked up by name through ResourceUtil at
		// creation time.
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), ResourceUtil.getInstance(getActivity()).getStyleId("TransparentDialog"));
		progressDialog.setMessage(getString(ResourceUtil.getInstance(getActivity()).getStringId("share"))+"...");
		// Indeterminate, so no progress value is ever set or shown.
		progressDialog.setIndeterminate(true);
		return progressDialog;
	}
}
