package com.brivinex.unzipandro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the device gives the app before MainActivity starts, under Robolectric: external storage,
 * the app's package for its uid, and nativeLibraryDir, the folder where natlib and libhwzip.so lie.
 */
final class AppHost
{
	private AppHost() {}

	static File downloads()
	{
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		return downloads;
	}

	static MainActivity launch()
	{
		ShadowEnvironment.addExternalDir("sdcard");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setPackagesForUid(Process.myUid(), "com.brivinex.unzipandro");
		RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
				System.getProperty("java.library.path");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String status(MainActivity activity)
	{
		return ((TextView) activity.findViewById(R.id.sample_text)).getText().toString();
	}

	static RadioGroup radio(MainActivity activity)
	{
		return activity.findViewById(R.id.radio);
	}

	/** Checks the radio button of the zip with this file name. */
	static void choose(MainActivity activity, String name)
	{
		RadioGroup radio = radio(activity);
		for (int i = 0; i < radio.getChildCount(); i++)
		{
			RadioButton button = (RadioButton) radio.getChildAt(i);
			if (button.getText().toString().endsWith("/" + name))
			{
				radio.check(button.getId());
				return;
			}
		}
		throw new AssertionError("no radio button for " + name);
	}

	/** Presses Start and returns the status that it shows at once. */
	static String start(MainActivity activity)
	{
		activity.findViewById(R.id.button).performClick();
		return status(activity);
	}

	/** Runs the main looper until the status passes the check, and returns it. */
	static String awaitStatus(MainActivity activity, Predicate<String> check) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10))
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (check.test(status(activity)))
			{
				return status(activity);
			}
		}
		throw new AssertionError("status unchanged after 20 s: " + status(activity));
	}

	/** Waits until the worker has replaced the running message with its result. */
	static String awaitResult(MainActivity activity) throws InterruptedException
	{
		return awaitStatus(activity, status -> !status.startsWith("Running unzip...") && !status.startsWith("Already running..."));
	}

	/** Writes a zip of the given entries, name then content. */
	static File zip(File file, String... entries) throws IOException
	{
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file)))
		{
			for (int i = 0; i < entries.length; i += 2)
			{
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return file;
	}
}
