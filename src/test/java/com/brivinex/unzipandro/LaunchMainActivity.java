package com.brivinex.unzipandro;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: launches MainActivity under Robolectric, its host here, and prints its screen.
 * mvn -q test -Dtest=LaunchMainActivity [-Dzips="a.zip b.zip"] [-Dfolder=out/] [-Dchoose=N]
 * copies the zips into Downloads, types the folder into the text field, and checks
 * radio button N (from 0) and presses Start.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMainActivity
{
	@Test
	public void launch() throws Exception
	{
		File downloads = AppHost.downloads();
		for (String zip : System.getProperty("zips", "").split(" "))
		{
			if (!zip.isEmpty())
			{
				File source = new File(zip);
				Files.copy(source.toPath(), new File(downloads, source.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
		MainActivity activity = AppHost.launch();
		EditText folder = activity.findViewById(R.id.passwd);
		folder.setText(System.getProperty("folder", folder.getText().toString()));
		print(activity);

		String choose = System.getProperty("choose");
		if (choose != null)
		{
			AppHost.radio(activity).check(AppHost.radio(activity).getChildAt(Integer.parseInt(choose)).getId());
			System.out.println("[Start] pressed: " + AppHost.start(activity));
			AppHost.awaitResult(activity);
			print(activity);
		}
	}

	private static void print(MainActivity activity)
	{
		RadioGroup radio = AppHost.radio(activity);
		System.out.println("--- " + activity.getString(R.string.app_name) + " ---");
		System.out.println(AppHost.status(activity));
		System.out.println("folder: " + ((EditText) activity.findViewById(R.id.passwd)).getText());
		for (int i = 0; i < radio.getChildCount(); i++)
		{
			RadioButton button = (RadioButton) radio.getChildAt(i);
			System.out.println((button.isChecked() ? "(*) " : "( ) ") + button.getText());
		}
		System.out.println("[" + activity.getString(R.string.start) + "]");
	}
}
