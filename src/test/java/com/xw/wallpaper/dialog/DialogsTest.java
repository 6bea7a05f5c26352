/*
 * Robolectric tests of SavingTimeDialog, PromoteDialog and the newer-version prompt that the main
 * activity raises from ServiceClient data. Recorder stands in for the dialogs' ClickVateInterface
 * listener. It logs each onAction as "action <code>" and each onClickSaveListener as "<option>
 * <position>", so a test can compare the whole sequence as one string. ServiceClient's apps map
 * and syncReports list are static, so tearDown empties both after every test.
 */
package com.xw.wallpaper.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.lwp.cloudymoutains.cloudymoutainsActivity;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.bririlor.sdk.dynamic.service.thrift.AppInfo;
import com.bririlor.sdk.dynamic.service.thrift.OpStatus;
import com.ixvorix.utils.ResourceUtil;
import com.xw.TestHost;
import com.xw.wallpaper.model.AppInfoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/** Records what a dialog tells its listener. */
	static class Recorder implements ClickVateInterface {
		/**
		 * Calls in arrival order; toString gives the bracketed, comma-separated form the
		 * assertions compare.
		 */
		final List<String> heard = new ArrayList<String>();

		@Override
		public void onAction(int resultCode, String dstPath) {
			heard.add("action " + resultCode);
		}

		@Override
		public void onClickSaveListener(String selectedOption, int position) {
			heard.add(selectedOption + " " + position);
		}
	}

	private final android.app.Application app = TestHost.app();
	private final ResourceUtil res = ResourceUtil.getInstance(app);

	@After
	public void tearDown() {
		ServiceClient.apps.clear();
		ServiceClient.syncReports.clear();
	}

	private static boolean marked(ListView list, int row) {
		// A row counts as marked when its TextView has a right-hand compound drawable (index 2 of
		// left, top, right, bottom). getChildAt sees only laid-out rows, so populateItems must run
		// first.
		return ((TextView) list.getChildAt(row)).getCompoundDrawables()[2] != null;
	}

	@Test
	public void powerSavingDialogSavesTheTappedChoice() {
		Activity activity = Robolectric.setupActivity(cloudymoutainsActivity.class);
		Recorder recorder = new Recorder();
		SavingTimeDialog dialog = new SavingTimeDialog(activity, res.getStyleId("TransparentDialog"), recorder);
		dialog.show();
		ListView list = dialog.findViewById(res.getId("rate_list"));
		shadowOf(list).populateItems();
		// Four rows, with row 0 marked while nothing is stored under key_power_saving.
		assertEquals(4, list.getCount());
		assertTrue(marked(list, 0));
		assertFalse(marked(list, 2));

		// Tapping row 2 stores 2, tells the listener "After 5 minutes" with position 2 and closes
		// the dialog; repopulating then marks row 2.
		shadowOf(list).performItemClick(2);
		assertEquals(2, app.getSharedPreferences("preferences_user", 0).getInt("key_power_saving", 0));
		assertEquals("[After 5 minutes 2]", recorder.heard.toString());
		assertFalse(dialog.isShowing());
		shadowOf(list).populateItems();
		assertTrue(marked(list, 2));

		// A second dialog closed with cancel must tell the listener nothing and leave the stored 2
		// unchanged.
		SavingTimeDialog again = new SavingTimeDialog(activity, res.getStyleId("TransparentDialog"), recorder);
		again.show();
		again.findViewById(res.getId("cancel")).performClick();
		assertFalse(again.isShowing());
		assertEquals(1, recorder.heard.size());
		assertEquals(2, app.getSharedPreferences("preferences_user", 0).getInt("key_power_saving", 0));
	}

	private PromoteDialog promptFromPreview(int verCode, String url) {
		// Puts an AppInfo with the given verCode and url under the app's own package before the
		// activity starts, so the activity's version lookup finds it. It returns the first
		// PromoteDialog shown, or null when none appeared.
		AppInfo newer = new AppInfo();
		newer.verCode = verCode;
		newer.url = url;
		ServiceClient.apps.put(app.getPackageName(), newer);
		Robolectric.setupActivity(cloudymoutainsActivity.class);
		TestHost.waitUntil(() -> shadowOf(app).peekNextStartedService() == null);
		TestHost.settle();
		ShadowDialog.getShownDialogs();
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof PromoteDialog) {
				return (PromoteDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void previewPromptsForANewerVersionAndOpensItsPage() {
		// verCode 2 is expected to raise the prompt, while verCode 1 in the next test is expected
		// not to.
		PromoteDialog dialog = promptFromPreview(2, "http://apps.example/cloudy");
		assertNotNull(dialog);
		assertEquals("Download ", ((TextView) dialog.findViewById(res.getId("dialog_title"))).getText().toString());
		assertEquals("Tap download to get the new version.\nGet more wallpapers!",
				((TextView) dialog.findViewById(res.getId("dialog_info"))).getText().toString());
		assertNotNull(((android.widget.ImageView) dialog.findViewById(res.getId("dialog_logo"))).getDrawable());

		Button ok = dialog.findViewById(res.getId("dialog_btn_ok"));
		assertEquals("Download", ok.getText().toString());
		// OK closes the prompt and opens the stored url with ACTION_VIEW. A PROMOTE_DIALOG_OK sync
		// report arrives later, which is why the test waits for it.
		ok.performClick();
		assertFalse(dialog.isShowing());
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://apps.example/cloudy", open.getDataString());
		TestHost.waitUntil(() -> ServiceClient.syncReports.size() == 1);
		assertEquals(OpStatus.PROMOTE_DIALOG_OK, ServiceClient.syncReports.get(0).opStatus);
	}

	@Test
	public void noPromptForTheSameVersion() {
		assertNull(promptFromPreview(1, "http://apps.example/cloudy"));
	}

	@Test
	public void promptWithoutUrlGivesResultThreeAndCloseOnlyCloses() {
		Activity activity = Robolectric.setupActivity(cloudymoutainsActivity.class);
		AppInfoItem item = new AppInfoItem();
		item.name = "Cloudy";
		Recorder recorder = new Recorder();
		// The item has a name but no url. Close then reports action 0, and OK reports action 3
		// without starting anything.
		PromoteDialog dialog = new PromoteDialog(activity, 1, res.getStyleId("TransparentDialog"), item, 0, recorder);
		dialog.show();
		dialog.findViewById(res.getId("dialog_close")).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("[action 0]", recorder.heard.toString());

		// The same dialog can be shown again after it was closed.
		dialog.show();
		dialog.findViewById(res.getId("dialog_btn_ok")).performClick();
		assertEquals("[action 0, action 3]", recorder.heard.toString());
		assertNull(shadowOf(app).getNextStartedActivity());

		// The url is set after construction and the next OK uses it, so the dialog reads the item
		// at click time.
		item.url = "market://details?id=com.cloudy";
		dialog.findViewById(res.getId("dialog_btn_ok")).performClick();
		assertEquals("market://details?id=com.cloudy", shadowOf(app).getNextStartedActivity().getDataString());

		// only back, which closes the prompt, tells the listener
		int told = recorder.heard.size();
		dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(told, recorder.heard.size());
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(told + 1, recorder.heard.size());

		// a prompt built from strings shows them, and its OK only closes it
		PromoteDialog plain = new PromoteDialog(activity, 1, res.getStyleId("TransparentDialog"), "No", "Yes", "Update?", 0);
		plain.show();
		assertEquals("Update?", ((TextView) plain.findViewById(res.getId("dialog_info"))).getText().toString());
		assertEquals("Yes", ((Button) plain.findViewById(res.getId("dialog_btn_ok"))).getText().toString());
		assertEquals("No", plain.findViewById(res.getId("dialog_close")).getContentDescription());
		plain.findViewById(res.getId("dialog_btn_ok")).performClick();
		assertFalse(plain.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
