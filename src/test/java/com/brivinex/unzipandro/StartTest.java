/*
 * Runs real extractions through Start under Robolectric, idling the main looper via AppHost until
 * the running message is replaced. The tests check the files written, the refusal while a run is
 * under way, the error texts, and what exec returns or throws. Some tests run host programs such
 * as mkfifo, timeout and /bin/sh.
 */
package com.brivinex.unzipandro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startExtractsTheChosenZipIntoDownloadsOut() throws Exception
	{
		File downloads = AppHost.downloads();
		// One entry sits in a subfolder, to show that folder structure is recreated under out.
		AppHost.zip(new File(downloads, "two.zip"), "top.txt", "top content", "sub/inner.txt", "inner content");
		MainActivity activity = AppHost.launch();
		AppHost.choose(activity, "two.zip");

		// Start answers at once with the running message; the worker's result replaces it later.
		assertEquals("Running unzip...", AppHost.start(activity));
		String output = AppHost.awaitResult(activity);

		assertTrue(output, output.contains("top.txt") && output.contains("sub/inner.txt"));
		assertEquals("top content", Files.readString(new File(downloads, "out/top.txt").toPath()));
		assertEquals("inner content", Files.readString(new File(downloads, "out/sub/inner.txt").toPath()));
	}

	@Test
	public void secondStartWhileTheFirstRunsIsTurnedAway() throws Exception
	{
		// unzip waits at a named pipe until the test writes to it, so the first extraction keeps running.
		File fifo = new File(AppHost.downloads(), "slow.zip");
		// A fifo named like a zip is listed like any zip, but reading it blocks until a writer
		// opens it.
		assertEquals(0, new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor());
		MainActivity activity = AppHost.launch();
		AppHost.choose(activity, "slow.zip");
		AppHost.start(activity);
		// The ticker's first dot: the worker has started.
		AppHost.awaitStatus(activity, status -> status.endsWith("...."));

		// While the first run blocks, a second press is refused at once instead of starting
		// another worker.
		assertEquals("Already running... please wait.", AppHost.start(activity));

		// Opening the pipe for writing waits for unzip to open it; timeout bounds that wait.
		new ProcessBuilder("timeout", "20", "sh", "-c", ": > \"$0\"", fifo.getPath()).start().waitFor();
		assertTrue(AppHost.awaitResult(activity).contains("slow.zip"));
	}

	@Test
	public void startShowsWhyTheExtractionFailed() throws Exception
	{
		File downloads = AppHost.downloads();
		Files.writeString(new File(downloads, "bad.zip").toPath(), "not a zip");
		MainActivity activity = AppHost.launch();
		AppHost.choose(activity, "bad.zip");
		EditText folder = activity.findViewById(R.id.passwd);
		String out = folder.getText().toString();

		// A working folder under a regular file cannot be made.
		folder.setText(new File(downloads, "bad.zip").getPath() + "/out/");
		AppHost.start(activity);
		// The folder cannot be made, so the status holds exactly this error text and no unzip
		// output.
		assertEquals("Error 5674", AppHost.awaitResult(activity));

		// Back on the default folder, unzip runs and its complaint about the bad archive reaches
		// the status.
		folder.setText(out);
		AppHost.start(activity);
		String output = AppHost.awaitResult(activity);
		assertTrue(output, output.contains("End-of-central-directory signature not found"));
	}

	@Test
	public void execReturnsStandardOutputAndErrorAndThrowsWhenTheProgramCannotRun() throws Exception
	{
		MainActivity activity = AppHost.launch();
		File wd = new File(AppHost.downloads(), "made");

		// The test never creates made, yet the shell runs there and pwd prints its canonical path;
		// standard error follows standard output.
		assertEquals(wd.getCanonicalPath() + "\nerr\n", activity.exec("/bin/sh", wd.getPath(), "-c", "pwd; echo err >&2", ""));
		// A program that does not exist raises an IOException naming it instead of returning
		// output.
		IOException e = assertThrows(IOException.class, () -> activity.exec(wd + "/none", wd.getPath(), "extract", "a.zip", ""));
		assertTrue(e.getMessage(), e.getMessage().startsWith("cannot run " + wd + "/none"));
	}
}
