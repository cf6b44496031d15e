/*
 * Drives MainActivity under Robolectric through AppHost. The tests cover the zip list and default
 * folder shown on launch, and the jump to the all files access settings when that app-op is
 * refused. They also cover Start with no zips or no choice, and how permission and activity
 * results change toasts and status. Each test prepares Downloads or system state before its own
 * launch, so the launch sees it.
 */
package com.brivinex.unzipandro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void launchListsTheZipsInDownloads() throws Exception
	{
		File downloads = AppHost.downloads();
		File a = AppHost.zip(new File(downloads, "a.zip"), "a.txt", "a");
		File b = AppHost.zip(new File(downloads, "b.zip"), "b.txt", "b");
		// A non-zip file in Downloads, which the assertion below requires to be left out of the
		// list.
		new File(downloads, "notes.txt").createNewFile();

		MainActivity activity = AppHost.launch();

		RadioGroup radio = AppHost.radio(activity);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < radio.getChildCount(); i++)
		{
			labels.add(((RadioButton) radio.getChildAt(i)).getText().toString());
		}
		// Sorted so the check does not depend on the order the buttons were added; each label is a
		// zip's absolute path.
		labels.sort(null);
		assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), labels);
		assertEquals(downloads.getAbsolutePath() + "/out/",
				((TextView) activity.findViewById(R.id.passwd)).getText().toString());
		assertEquals(activity.getString(R.string.sign_you_apk), AppHost.status(activity));
	}

	@Test
	public void launchOpensAllFilesAccessOnlyWithoutIt()
	{
		assertNull(shadowOf(AppHost.launch()).getNextStartedActivity());

		// The first launch, with the default mode, starts no activity; only after this uid and
		// package get MODE_ERRORED for manage external storage does launch open the settings page
		// for this package.
		AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
				"com.brivinex.unzipandro", AppOpsManager.MODE_ERRORED);
		Intent intent = shadowOf(AppHost.launch()).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
		assertEquals("package:com.brivinex.unzipandro", intent.getDataString());
	}

	@Test
	public void startWithoutZipsSaysSoAndLooksAgain() throws Exception
	{
		MainActivity activity = AppHost.launch();

		AppHost.start(activity);
		// With no zip found, Start toasts and leaves the radio group empty.
		assertEquals("cannot find any .zip file.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, AppHost.radio(activity).getChildCount());

		// A zip added after launch appears on the next Start, so Start scans Downloads again
		// instead of reusing the launch list.
		AppHost.zip(new File(AppHost.downloads(), "late.zip"), "a.txt", "a");
		AppHost.start(activity);
		assertEquals(1, AppHost.radio(activity).getChildCount());
	}

	@Test
	public void startWithNoZipChosenDoesNothing() throws Exception
	{
		AppHost.zip(new File(AppHost.downloads(), "a.zip"), "a.txt", "a");
		MainActivity activity = AppHost.launch();

		// No button is checked, so Start leaves the launch status in place; the short sleep gives
		// any worker time to create out before checking it is absent.
		assertEquals(activity.getString(R.string.sign_you_apk), AppHost.start(activity));
		Thread.sleep(200);
		assertFalse(new File(AppHost.downloads(), "out").exists());
	}

	@Test
	public void storagePermissionAnswerIsToasted()
	{
		MainActivity activity = AppHost.launch();
		String[] write = { "android.permission.WRITE_EXTERNAL_STORAGE" };

		activity.onRequestPermissionsResult(189, write, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("Storage Permission Granted", ShadowToast.getTextOfLatestToast());
		activity.onRequestPermissionsResult(189, write, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
		// The reset clears earlier toasts, so the count then covers only the toast for empty grant
		// results, shown as denied, and proves code 190 shows none.
		ShadowToast.reset();
		activity.onRequestPermissionsResult(189, write, new int[0]);
		assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
		activity.onRequestPermissionsResult(190, write, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void resultOfRequest123ShowsTheApkPath()
	{
		MainActivity activity = AppHost.launch();
		String status = AppHost.status(activity);

		// Neither another request code nor a cancelled 123 changes the status; only 123 with
		// RESULT_OK writes the path of app.apk in the app's external Downloads folder.
		activity.onActivityResult(124, Activity.RESULT_OK, null);
		activity.onActivityResult(123, Activity.RESULT_CANCELED, null);
		assertEquals(status, AppHost.status(activity));
		activity.onActivityResult(123, Activity.RESULT_OK, null);
		assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/app.apk", AppHost.status(activity));
	}
}
