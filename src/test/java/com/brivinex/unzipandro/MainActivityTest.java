package com.brivinex.unzipandro;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		new File(downloads, "notes.txt").createNewFile();

		MainActivity activity = AppHost.launch();

		RadioGroup radio = AppHost.radio(activity);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < radio.getChildCount(); i++)
		{
			labels.add(((RadioButton) radio.getChildAt(i)).getText().toString());
		}
		labels.sort(null);
		assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), labels);
		assertEquals(downloads.getAbsolutePath() + "/out/",
				((TextView) activity.findViewById(R.id.passwd)).getText().toString());
		assertEquals(activity.getString(R.string.sign_you_apk), AppHost.status(activity));
	}
}
