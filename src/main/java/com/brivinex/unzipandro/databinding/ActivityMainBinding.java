/*
 * Holds the inflated activity_main root and its four views with ids, each looked up once in the
 * constructor; inflate is the only way to build one.
 */
package com.brivinex.unzipandro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivinex.unzipandro.R;

/**
 * View binding for layout activity_main: its root and the views that have an id.
 */
public final class ActivityMainBinding
{
	private final View rootView;

	public final Button button;

	public final EditText passwd;

	public final RadioGroup radio;

	public final TextView sampleText;

	private ActivityMainBinding(View rootView)
	{
		this.rootView = rootView;
		button = rootView.findViewById(R.id.button);
		passwd = rootView.findViewById(R.id.passwd);
		radio = rootView.findViewById(R.id.radio);
		sampleText = rootView.findViewById(R.id.sample_text);
	}

	public static ActivityMainBinding inflate(LayoutInflater inflater)
	{
		// Inflates with no parent and attachToRoot false, so the caller must still put getRoot()
		// on screen itself, for example through setContentView.
		return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
	}

	public View getRoot()
	{
		return rootView;
	}
}
