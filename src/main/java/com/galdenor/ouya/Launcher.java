/*
 * Builds a launcher overlay of five one-column grids: a main process list and four custom lists,
 * plus four title labels for the custom lists. Init inflates the layout, gives each grid a
 * LaunchTextsAdapter and a click listener, then hides the overlay. Show rebuilds the adapters,
 * refreshes the titles and reveals the grid chosen by g_currentIndex. TrackButton switches grids
 * from controller keys and hides the overlay on Back. A click stores the query result in
 * GaldenorActivity.g_launcherHashRequest and hides the sub views. Init must run before any other
 * method, since all of them use the static views it assigns.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

public class Launcher
{
	/**
	 * Set by Init; Show reuses it as the context for the adapters it rebuilds.
	 */
	public static Activity										g_owner;

	/**
	 * Show only tests for _HIDE_ALL (-1), so any other value, this 0 included, shows the overlay.
	 */
	public	static final int									_SHOW_ALL = 0;
	public	static final int									_HIDE_ALL = -1;

	/**
	 * A non-static inner class, so Init needs a Launcher instance to create it; m_index 0 is the
	 * main list and 1 to 4 are the custom lists.
	 */
	private class ButtonsOnItemClickListener implements AdapterView.OnItemClickListener
	{
		private Context											m_owner;
		private int												m_index;

		public	ButtonsOnItemClickListener(Context owner, int index)
		{
			m_owner = owner;
			m_index = index;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
		{
			// A 50-byte buffer is handed to the query, but its contents are not read afterwards.
			byte[]												title = new byte[50];

			// The main list is queried by the clicked position alone. A custom list passes m_index
			// - 1 as its slot, so list 3 becomes slot 2.
			if (m_index == 0)
				GaldenorActivity.g_launcherHashRequest = GaldenorActivity.GetProcessInfo(position, title);
			else
				GaldenorActivity.g_launcherHashRequest = GaldenorActivity.GetCustomProcessInfo(m_index - 1, position, title);

			// The views are hidden only after the request value is stored.
			GaldenorActivity.HideSubViews();
		}
	}

	private	static	TextView									g_customLauncher1;
	private	static	TextView									g_customLauncher2;
	private	static	TextView									g_customLauncher3;
	private	static	TextView									g_customLauncher4;
	private	static	GridView									g_processList;
	private	static	GridView									g_customProcessList1;
	private	static	GridView									g_customProcessList2;
	private	static	GridView									g_customProcessList3;
	private	static	GridView									g_customProcessList4;
	private	static	View										g_view;

	/**
	 * The grid index, 0 to 4, kept across Show calls, so reopening the overlay returns to the last
	 * grid chosen.
	 */
	private	static		int										g_currentIndex = 0;

	/**
	 * Returns true when the key is consumed and false otherwise, so the caller can pass other keys
	 * on. L1, X, Y, B and R1 select grids 0 to 4.
	 */
	public static boolean TrackButton(int keyCode, KeyEvent event)
	{
		boolean													ret = true;

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				Show(_HIDE_ALL);
				break;

			case KeyEvent.KEYCODE_BUTTON_L1:
				g_currentIndex = 0;
				SelectGridView(g_currentIndex);
				break;

			case KeyEvent.KEYCODE_BUTTON_X:
				g_currentIndex = 1;
				SelectGridView(g_currentIndex);
				break;

			case KeyEvent.KEYCODE_BUTTON_Y:
				g_currentIndex = 2;
				SelectGridView(g_currentIndex);
				break;

			case KeyEvent.KEYCODE_BUTTON_B:
				g_currentIndex = 3;
				SelectGridView(g_currentIndex);
				break;

			case KeyEvent.KEYCODE_BUTTON_R1:
				g_currentIndex = 4;
				SelectGridView(g_currentIndex);
				break;

			default:
				ret = false;
				break;
		}

		return (ret);
	}

	public static void	Init(Activity owner)
	{
		g_owner = owner;
		LayoutInflater inflater = (LayoutInflater)g_owner.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent, so it is not attached here; GetView hands it to the
		// caller.
		g_view = inflater.inflate(R.layout.launcher, null);

		// These instances exist only so the inner-class constructors below have enclosing objects.
		Launcher launcher = new Launcher();
		Adapters adapters = new Adapters();

		g_customLauncher1 = (TextView)g_view.findViewById(R.id.customLauncher1);
		g_customLauncher2 = (TextView)g_view.findViewById(R.id.customLauncher2);
		g_customLauncher3 = (TextView)g_view.findViewById(R.id.customLauncher3);
		g_customLauncher4 = (TextView)g_view.findViewById(R.id.customLauncher4);

		g_processList = (GridView)g_view.findViewById(R.id.processlist);
		g_processList.setNumColumns(1);
		g_processList.setAdapter(adapters.new LaunchTextsAdapter(owner, 0));
		g_processList.setOnItemClickListener(launcher.new ButtonsOnItemClickListener(owner, 0));

		g_customProcessList1 = (GridView)g_view.findViewById(R.id.customProcesslist1);
		g_customProcessList1.setNumColumns(1);
		g_customProcessList1.setAdapter(adapters.new LaunchTextsAdapter(owner, 1));
		g_customProcessList1.setOnItemClickListener(launcher.new ButtonsOnItemClickListener(owner, 1));

		g_customProcessList2 = (GridView)g_view.findViewById(R.id.customProcesslist2);
		g_customProcessList2.setNumColumns(1);
		g_customProcessList2.setAdapter(adapters.new LaunchTextsAdapter(owner, 2));
		g_customProcessList2.setOnItemClickListener(launcher.new ButtonsOnItemClickListener(owner, 2));

		g_customProcessList3 = (GridView)g_view.findViewById(R.id.customProcesslist3);
		g_customProcessList3.setNumColumns(1);
		g_customProcessList3.setAdapter(adapters.new LaunchTextsAdapter(owner, 3));
		g_customProcessList3.setOnItemClickListener(launcher.new ButtonsOnItemClickListener(owner, 3));

		g_customProcessList4 = (GridView)g_view.findViewById(R.id.customProcesslist4);
		g_customProcessList4.setNumColumns(1);
		g_customProcessList4.setAdapter(adapters.new LaunchTextsAdapter(owner, 4));
		g_customProcessList4.setOnItemClickListener(launcher.new ButtonsOnItemClickListener(owner, 4));

		// The alpha byte is 0xc0, which is 192 of 255, so the overlay is about 75% opaque black.
		g_view.setBackgroundColor(0xc0000000);

		Launcher.Show(_HIDE_ALL);
	}

	public static View	GetView()
	{
		return (g_view);
	}

	/**
	 * For each of the four custom slots, a 50-byte title is fetched and turned into a string up to
	 * the first zero byte. Each byte is cast straight to a char, so only single-byte text reads
	 * correctly.
	 */
	public static void	SetCustomLaunchersTitle()
	{
		for (int x=0 ; x<4 ; x++)
		{
			byte[] title = new byte[50];
			GaldenorActivity.GetCustomLauncherTitle(x, title);
			StringBuilder buffer = new StringBuilder();
			for (int i=0 ; title[i]!=0 ; i++)
			{
				char c = (char)(title[i]);
				buffer.append(c);
			}
			switch (x)
			{
				case 0:
					g_customLauncher1.setText(buffer.toString());
					// An empty title makes the label INVISIBLE rather than GONE, so it keeps its
					// space in the layout.
					g_customLauncher1.setVisibility((buffer.length() > 0) ? View.VISIBLE : View.INVISIBLE);
					break;
					
				case 1:
					g_customLauncher2.setText(buffer.toString());
					g_customLauncher2.setVisibility((buffer.length() > 0) ? View.VISIBLE : View.INVISIBLE);
					break;
					
				case 2:
					g_customLauncher3.setText(buffer.toString());
					g_customLauncher3.setVisibility((buffer.length() > 0) ? View.VISIBLE : View.INVISIBLE);
					break;
					
				case 3:
					g_customLauncher4.setText(buffer.toString());
					g_customLauncher4.setVisibility((buffer.length() > 0) ? View.VISIBLE : View.INVISIBLE);
					break;
			}
		}
	}

	/**
	 * All five grids go GONE first, so exactly one is shown afterwards, or none if the index is
	 * outside 0 to 4. requestFocus sends D-pad navigation to the grid that was chosen.
	 */
	private static void	SelectGridView(int index)
	{
		g_processList.setVisibility(View.GONE);
		g_customProcessList1.setVisibility(View.GONE);
		g_customProcessList2.setVisibility(View.GONE);
		g_customProcessList3.setVisibility(View.GONE);
		g_customProcessList4.setVisibility(View.GONE);

		switch (index)
		{
			case 0:
				g_processList.setVisibility(View.VISIBLE);
				g_processList.requestFocus();
				break;
			
			case 1:
				g_customProcessList1.setVisibility(View.VISIBLE);
				g_customProcessList1.requestFocus();
				break;
			
			case 2:
				g_customProcessList2.setVisibility(View.VISIBLE);
				g_customProcessList2.requestFocus();
				break;
			
			case 3:
				g_customProcessList3.setVisibility(View.VISIBLE);
				g_customProcessList3.requestFocus();
				break;

			case 4:
				g_customProcessList4.setVisibility(View.VISIBLE);
				g_customProcessList4.requestFocus();
				break;
		}
	}

	public static void	Show(int layer)
	{
		if (layer != _HIDE_ALL)
		{
			// The adapters are created again on every show, so the lists reflect the current data
			// rather than what was there at Init.
			Adapters adapters = new Adapters();

			g_processList.setAdapter(adapters.new LaunchTextsAdapter(g_owner, 0));
			g_customProcessList1.setAdapter(adapters.new LaunchTextsAdapter(g_owner, 1));
			g_customProcessList2.setAdapter(adapters.new LaunchTextsAdapter(g_owner, 2));
			g_customProcessList3.setAdapter(adapters.new LaunchTextsAdapter(g_owner, 3));
			g_customProcessList4.setAdapter(adapters.new LaunchTextsAdapter(g_owner, 4));
			SetCustomLaunchersTitle();
			SelectGridView(g_currentIndex);
			g_view.setVisibility(View.VISIBLE);
			// Records the launcher layout id as the current menu; the layer value is otherwise
			// ignored.
			GaldenorActivity.g_currentViewMenu = R.layout.launcher;
		}
		else
		{
			g_view.setVisibility(View.GONE);
		}
	}


	public static boolean	IsVisible()
	{
		// INVISIBLE counts as visible here; only GONE returns false.
		return (g_view.getVisibility() != View.GONE);
	}
}
