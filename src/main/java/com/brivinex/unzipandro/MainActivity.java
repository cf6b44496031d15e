/*
 * Lists the .zip files in the public Downloads folder as radio buttons and pre-fills the text
 * field with a Downloads/out/ path. Tapping the button passes the chosen file and that path to the
 * native exec method, pointed at libhwzip.so. The native call runs on a one-thread scheduler.
 * While the volatile running flag stays true, a main-looper handler appends a dot every 500 ms,
 * and the returned text is then posted back to the UI. Storage access is checked or requested in
 * onCreate, and onDestroy shuts the scheduler down.
 */
package com.brivinex.unzipandro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brivinex.unzipandro.databinding.ActivityMainBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity
{


	// Used to load the 'natlib' library on application startup.
	static {
		System.loadLibrary("natlib");
	}

	private Handler handler = null;

	/**
	 * Volatile because the scheduler thread clears it while the main thread reads it in runCommand
	 * and in the dot ticker.
	 */
	private volatile boolean running=false;

	private ActivityMainBinding binding;

	/**
	 * Created in onCreate and shut down in onDestroy. With one thread, scheduled jobs run one
	 * after another.
	 */
	private ScheduledExecutorService scheduler;

	private static final int STORAGE_PERMISSION_CODE = 189;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		scheduler = Executors.newScheduledThreadPool(1);

		binding=ActivityMainBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());

		binding.sampleText.setText(R.string.sign_you_apk);

		binding.button.setOnClickListener(this::onClickMe);

		// On API 23 to 28 this may start a permission request and return false. The answer arrives
		// in onRequestPermissionsResult.
		if(hasWriteStoragePermission())
		{
			binding.sampleText.setText(R.string.sign_you_apk);
		}

		askAllFilesPermission();

		listDownloadsFiles();

	}


	private void listDownloadsFiles()
	{
		File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		// Serves as both the view id and the insertion index, so three zips get ids 0, 1 and 2.
		int c = 0;

		File[] files = downloadsDir.listFiles();

		// The field's text is later passed to runCommand as the working directory.
		binding.passwd.setText(downloadsDir.getAbsolutePath()+"/out/");

		// listFiles returns null when the folder cannot be read, and then no buttons are added.
		if (files != null)
		{
			for (File f : files)
			{
				// The match is case-sensitive, so "A.ZIP" is skipped.
				if (f.getName().endsWith(".zip"))
				{
					RadioButton radioButton = new RadioButton(this);

					radioButton.setText(f.getAbsolutePath());

					radioButton.setId(c);

					binding.radio.addView(radioButton, c++);
				}
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == STORAGE_PERMISSION_CODE)
		{
			// An empty result array is treated as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				Toast.makeText(this, "Storage Permission Granted",
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(this, "Storage Permission Denied",
						Toast.LENGTH_SHORT).show();
			}
		}
	}


	private void	askAllFilesPermission()
	{

		// Only from API 30 on; on older versions nothing is opened.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			if (hasAllFilesPermission()==false)
			{
				startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
						Uri.parse("package:" + getPackageName())));

			}

		}

	}

	private boolean hasAllFilesPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return Environment.isExternalStorageManager();
		}
		return true;
	}


	private boolean hasWriteStoragePermission()
	{
		// From API 29 on this returns true without any check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			return true;

		}
		else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED))
		{
			String[] permissions =
					{ Manifest.permission.WRITE_EXTERNAL_STORAGE };
			requestPermissions(permissions,
					STORAGE_PERMISSION_CODE);

			return false;

		}
		return true;
	}


	/**
	 * Implemented in natlib. Its String result is shown to the user as is.
	 */
	public native String exec(String prog,String wd, String cmd,String source,String target);

	public void onClickMe(View view)
	{
		// Rescans only when the group is empty, so buttons are never added twice. It returns
		// either way, so the user must tap again after choosing.
		if(binding.radio.getChildCount()<1)
		{
			listDownloadsFiles();

			if(binding.radio.getChildCount()<1)
			{
				Toast.makeText(this,"cannot find any .zip file.",Toast.LENGTH_LONG).show();
			}

			return;
		}

		try
		{
			getAssets();

			// This is -1 when nothing is checked. Id 0 stays valid.
			int selected = binding.radio.getCheckedRadioButtonId();

			if (selected < 0)
			{

				return;

			}

			binding.sampleText.setText(R.string.start);

			RadioButton btn = binding.radio.findViewById(selected);
			// Shows either the busy message or "Running unzip...". The ticker then appends dots to
			// that text.
			binding.sampleText.setText(runCommand(binding.passwd.getText().toString(), "hwzip", btn.getText().toString()));

		}
		catch(Exception e)
		{

			e.printStackTrace();

			e.getCause();
		}

	}


	/**
	 * Written on the scheduler thread and read only by the UI runnable posted after the write.
	 */
	private String			txt;

	protected String runCommand(String wd,String cmd,String fname)
	{
		// A second tap during a run gets a message and schedules nothing.
		if(running==true)
		{
			return "Already running... please wait.";
		}

		// Set before scheduling, so a quick second tap sees it and the ticker's first run keeps repeating.
		running=true;

		handler = new Handler(Looper.getMainLooper());

		scheduler.schedule(new Runnable() {
			@Override
			public void run()
			{
				ApplicationInfo info = getApplicationContext().getApplicationInfo();

				// The folder where the app's packaged native libraries, including libhwzip.so, are
				// installed.
				String cmd_path=info.nativeLibraryDir;

				// Appends a dot every 500 ms while the native extraction runs
				handler.post(new Runnable() {
					@Override
					public void run()
					{
						try
						{
							if (running)
							{
								binding.sampleText.setText(binding.sampleText.getText() + ".");

								handler.postDelayed(this, 500);
							}
						}
						catch(Exception e)
						{

						}

					}
				});

				try
				{
					txt=exec(cmd_path+"/libhwzip.so",wd,"extract", fname,"");
				}
				catch(Exception e)
				{

					// Any exception is reported as this fixed text.
					txt="Error 5674";
				}

				// Cleared before the result is posted, so the ticker stops rescheduling and the
				// next tap is accepted.
				running=false;

				// The view must be changed on the main thread.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						binding.sampleText.setText(txt);
					}
				});

			}
		}, 1, TimeUnit.MILLISECONDS);


		return "Running unzip...";

	}



	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed or flushed here.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		int read;
		byte[] buffer = new byte[1024];
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}



	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Reacts only to request code 123 with RESULT_OK, showing the app's own Downloads path
		// followed by "/app.apk".
		if(requestCode==123)
		{

			if(resultCode==RESULT_OK)
			{

				binding.sampleText.setText(String.format("%s/app.apk", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)));

			}

		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (scheduler != null) {
			// shutdown accepts no new jobs but lets a queued or running extraction finish.
			scheduler.shutdown();
		}
	}

}
