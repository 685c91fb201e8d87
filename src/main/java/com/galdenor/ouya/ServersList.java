/*
 * Shows the saved servers in a grid, with a purchase button. Init inflates the layout, attaches a
 * ServersListAdapter and a click listener, wires the buy button, then hides everything. A click
 * records the position in g_serverSelected, which Server's form reads and writes, and opens a
 * selection popup unless that form is visible. Show rebuilds the adapter so the grid matches the
 * repository.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ServersList
{
	public static Activity								g_owner;

	/**
	 * An index into SettingsRepository.g_serversList, shared with Server; it starts at 0 and
	 * changes on each grid click.
	 */
	public	static	int									g_serverSelected = 0;
	public	static	Button								g_buy;

	public	static final int							_SHOW_ALL = 1;
	public	static final int							_HIDE_ALL = -1;

	private class ButtonsOnItemClickListener implements AdapterView.OnItemClickListener
	{
		private Activity											m_owner;

		public	ButtonsOnItemClickListener(Activity owner)
		{
			m_owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
		{
			// The index is updated even while the Server form is visible, so that form's later
			// edits go to the newly clicked entry.
			g_serverSelected = position;
			if (!Server.IsVisible())
				Dialogs.Popup(m_owner, R.string.serverTitle, R.array.serverSelection);
		}
	}

	public class RequestPurchaseClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Any exception from the purchase request is caught and ignored, so the click then has
			// no visible effect.
			try
			{
				GaldenorActivity.requestPurchase(GaldenorActivity.GetProduct());
			}
			catch (Exception e)
			{
			}
		}
	}

	private	static	RelativeLayout								g_relativeView;
	private	static	LinearLayout								g_view;
	private	static	GridView									g_serversList;

	public static void	Init(Activity owner)
	{
		g_owner = owner;
		LayoutInflater inflater = (LayoutInflater)g_owner.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		g_view = (LinearLayout) inflater.inflate(R.layout.serverslist, null);

		ServersList serversList = new ServersList();
		Adapters adapters = new Adapters();

		g_serversList = (GridView) g_view.findViewById(R.id.serversListGrid);
		g_serversList.setAdapter(adapters.new ServersListAdapter(owner));
		g_serversList.setOnItemClickListener(serversList.new ButtonsOnItemClickListener(owner));

		// This inner layout is the only part that Hide() affects.
		g_relativeView = (RelativeLayout) g_view.findViewById(R.id.rlDemo);
		g_buy = (Button) g_view.findViewById(R.id.product);
		g_buy.setOnClickListener(serversList.new RequestPurchaseClickListener());

		g_view.setBackgroundColor(0xff000000);

		// Focus is requested before hiding; Show requests it again when revealing.
		g_serversList.requestFocus();
		ServersList.Show(_HIDE_ALL);
	}

	public static View	GetView()
	{
		return (g_view);
	}

	public static void	Show(int val)
	{
		if (val != _HIDE_ALL)
		{
			// Rebuilds the adapter before the list becomes visible.
			InvalidateAll();
			g_serversList.requestFocus();
			g_view.setVisibility(View.VISIBLE);
			GaldenorActivity.g_currentViewMenu = R.layout.settings;
		}
		else
		{
			g_view.setVisibility(View.GONE);
		}
	}

	public static void	Hide()
	{
		// Hides only the inner layout; g_view and the grid keep their visibility.
		g_relativeView.setVisibility(View.GONE);
	}

	public static boolean	IsVisible()
	{
		return g_view.getVisibility() == View.VISIBLE;
	}

	public static void	InvalidateAll()
	{
		Adapters adapters = new Adapters();
		// A new adapter makes the grid reread the repository. postInvalidate can be called from
		// any thread.
		g_serversList.setAdapter(adapters.new ServersListAdapter(g_owner));

		g_serversList.postInvalidate();
		g_view.postInvalidate();
	}

	/**
	 * Scans every entry. An entry counts as used if its internet IP, local IP or id is non-empty;
	 * name, ports and password are ignored.
	 */
	public static boolean	IsServersListEmpty()
	{
		// Returns false at the first entry in use, so the loop runs to the end only when every
		// entry is unused.
		for (int x=0 ; x<SettingsRepository.SERVERS_LIST_NBR ; x++)
		{
			if (SettingsRepository.g_serversList[x].m_internetIp.length() != 0 ||
				SettingsRepository.g_serversList[x].m_localIp.length() != 0 ||
				SettingsRepository.g_serversList[x].m_galdenorId.length() != 0)
				return (false);
		}

		return (true);
	}
}
