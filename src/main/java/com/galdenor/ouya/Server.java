/*
 * Provides an edit form for one saved server entry, the one at ServersList.g_serverSelected in
 * SettingsRepository.g_serversList. Init inflates the form, finds the seven EditText fields and
 * attaches a TextWatcherEvent to each one. Show calls Load to copy the entry into the fields, then
 * reveals the form. Every edit is written back into the entry at once, with text trimmed and ports
 * parsed. The setText calls in Load also fire these watchers, so loading writes the trimmed and
 * parsed values back into the entry.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class Server
{
	public static Activity								g_owner;

	public	static final int									_SHOW_ALL = 1;
	public	static final int									_HIDE_ALL = -1;

	/**
	 * Stored in place of a port whose text does not parse.
	 */
	public	static final int									DEFAULT_SERVER_PORT = 5784;

	/**
	 * One instance watches each field; comparing m_owner by identity with the static fields picks
	 * the single member to update.
	 */
	class TextWatcherEvent implements TextWatcher
	{
		EditText	m_owner;

		TextWatcherEvent(EditText owner)
		{
			m_owner = owner;
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// g_serverSelected is read on each edit, so changing it sends later edits to a
			// different entry.
			if (m_owner == g_serverName)
				SettingsRepository.g_serversList[ServersList.g_serverSelected].m_serverName = s.toString().trim();

			if (m_owner == g_localAddress)
				SettingsRepository.g_serversList[ServersList.g_serverSelected].m_localIp = s.toString().trim();

			if (m_owner == g_localPort)
			{
				try
				{
					// Integer.decode accepts hex ("0x16A0" or "#16A0") and treats a leading 0 as
					// octal, so "010" is 8. It does not trim, so " 80" or an empty field falls
					// back to 5784.
					SettingsRepository.g_serversList[ServersList.g_serverSelected].m_localPort = Integer.decode(s.toString());
				}
				catch (NumberFormatException e)
				{
					SettingsRepository.g_serversList[ServersList.g_serverSelected].m_localPort = DEFAULT_SERVER_PORT;
				}
			}

			if (m_owner == g_internetAddress)
				SettingsRepository.g_serversList[ServersList.g_serverSelected].m_internetIp = s.toString().trim();

			if (m_owner == g_internetPort)
			{
				try
				{
					SettingsRepository.g_serversList[ServersList.g_serverSelected].m_internetPort = Integer.decode(s.toString());
				}
				catch (NumberFormatException e)
				{
					SettingsRepository.g_serversList[ServersList.g_serverSelected].m_internetPort = DEFAULT_SERVER_PORT;
				}
			}

			if (m_owner == g_password)
				SettingsRepository.g_serversList[ServersList.g_serverSelected].m_password = s.toString().trim();

			if (m_owner == g_galdenorId)
				SettingsRepository.g_serversList[ServersList.g_serverSelected].m_galdenorId = s.toString().trim();
		}
		
		/**
		 * Only afterTextChanged does any work; these two are needed by the interface.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}

	private	static	EditText											g_serverName;
	private	static	EditText											g_localAddress;
	private	static	EditText											g_localPort;
	private	static	EditText											g_internetAddress;
	private	static	EditText											g_internetPort;
	private	static	EditText											g_password;
	private	static	EditText											g_galdenorId;

	private	static	RelativeLayout										g_view;

	public static void	Load()
	{
		// An empty name shows the title string resource. Through the name watcher, that string
		// then becomes the stored name.
		if (SettingsRepository.g_serversList[ServersList.g_serverSelected].m_serverName.length() == 0)
		{
			g_serverName.setText(R.string.serverTitle);
		}
		else
		{
			g_serverName.setText(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_serverName);
		}
		g_localAddress.setText(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_localIp);
		// Ports are shown in decimal, so a port typed as "0x16A0" reloads as "5792".
		g_localPort.setText(Integer.toString(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_localPort));
		g_internetAddress.setText(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_internetIp);
		g_internetPort.setText(Integer.toString(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_internetPort));
		g_password.setText(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_password);
		g_galdenorId.setText(SettingsRepository.g_serversList[ServersList.g_serverSelected].m_galdenorId);
	}

	public static void	Init(Activity owner)
	{
		g_owner = owner;
		LayoutInflater inflater = (LayoutInflater)g_owner.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		g_view = (RelativeLayout)inflater.inflate(R.layout.server, null);

		// This instance exists only to create the inner-class watchers.
		Server server = new Server();
		// Fully opaque black.
		g_view.setBackgroundColor(0xff000000);
		g_serverName = (EditText)g_view.findViewById(R.id.ServerNameEdit);
		g_localAddress = (EditText)g_view.findViewById(R.id.localAddress);
		g_localPort = (EditText)g_view.findViewById(R.id.localPort);
		g_internetAddress = (EditText)g_view.findViewById(R.id.internetAddress);
		g_internetPort = (EditText)g_view.findViewById(R.id.internetPort);
		g_password = (EditText)g_view.findViewById(R.id.password);
		g_galdenorId = (EditText)g_view.findViewById(R.id.EditTextGaldenorId);

		g_serverName.addTextChangedListener(server.new TextWatcherEvent(g_serverName));
		g_localAddress.addTextChangedListener(server.new TextWatcherEvent(g_localAddress));
		g_localPort.addTextChangedListener(server.new TextWatcherEvent(g_localPort));
		g_internetAddress.addTextChangedListener(server.new TextWatcherEvent(g_internetAddress));
		g_internetPort.addTextChangedListener(server.new TextWatcherEvent(g_internetPort));
		g_password.addTextChangedListener(server.new TextWatcherEvent(g_password));
		g_galdenorId.addTextChangedListener(server.new TextWatcherEvent(g_galdenorId));

		Show(_HIDE_ALL);
	}

	public static View	GetView()
	{
		return (g_view);
	}

	public static void	Show(int val)
	{
		// Any value other than -1 reloads the fields from the selected entry before showing them.
		if (val != _HIDE_ALL)
		{
			Load();
			g_view.setVisibility(View.VISIBLE);
			// Records the settings layout id, not the server layout, as the current menu.
			GaldenorActivity.g_currentViewMenu = R.layout.settings;
		}
		else
		{
			g_view.setVisibility(View.GONE);
		}
	}

	public static boolean	IsVisible()
	{
		// Only VISIBLE counts, unlike Launcher, where INVISIBLE is treated as visible.
		return g_view.getVisibility() == View.VISIBLE;
	}
}
