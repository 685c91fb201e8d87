/*
 * Stand-in for the native engine behind GaldenorActivity's native methods (the renderer and the
 * link to the PC server), which is not built here. It is a Robolectric shadow, registered in
 * src/test/resources/robolectric.properties. Setters keep the last value they got, input calls
 * append to an event log, and the PC side is lists that a caller fills, served only while
 * connected. Nothing is drawn and no socket is opened. Tests call reset() first: shadow statics
 * outlive a test.
 */
package com.galdenor.ouya;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(GaldenorActivity.class)
public class ShadowGaldenorActivity extends ShadowActivity
{
	// settings, last value
	public static int g_soundQuality, g_imageQuality, g_viewport, g_autoFocus, g_mouseCursor, g_stats, g_controller;
	public static int g_windowModeToggles;
	public static int[] g_velocities, g_accelerometer;

	// input and commands, in order
	public static final List<String> g_events = new ArrayList<String>();
	public static final List<int[]> g_commands = new ArrayList<int[]>();
	public static int g_lastX, g_lastY;

	// the PC side
	public static final List<String> g_processes = new ArrayList<String>();
	public static final List<List<String>> g_customLists = new ArrayList<List<String>>();
	public static final String[] g_customTitles = new String[4];
	public static final List<String> g_windows = new ArrayList<String>();
	public static String g_launched;

	/**
	 * The connected entry: local address, local port, internet address, internet port, password
	 * and id; null when disconnected.
	 */
	public static String[] g_server;

	// renderer
	public static int g_width, g_height, g_context;
	public static Bitmap g_logo;
	public static final Bitmap[] g_texts = new Bitmap[2];
	public static Bitmap g_gcMode;

	public static void reset()
	{
		g_soundQuality = g_imageQuality = g_viewport = g_autoFocus = g_mouseCursor = g_stats = g_controller = 0;
		g_windowModeToggles = g_lastX = g_lastY = g_width = g_height = g_context = 0;
		g_velocities = g_accelerometer = null;
		g_events.clear();
		g_commands.clear();
		g_processes.clear();
		g_customLists.clear();
		for (int x = 0 ; x < 4 ; x++)
		{
			g_customLists.add(new ArrayList<String>());
			g_customTitles[x] = "";
		}
		g_windows.clear();
		g_launched = null;
		g_server = null;
		g_logo = g_gcMode = g_texts[0] = g_texts[1] = null;
	}

	static
	{
		reset();
	}

	private static boolean Connected()
	{
		return g_server != null;
	}

	/**
	 * Writes the name zero-terminated, cut to fit the buffer.
	 */
	private static void Write(String name, byte[] buffer)
	{
		byte[] bytes = name.getBytes();
		int len = Math.min(bytes.length, buffer.length - 1);
		System.arraycopy(bytes, 0, buffer, 0, len);
		buffer[len] = 0;
	}

	private static int Served(List<String> list, int index, byte[] name)
	{
		if (!Connected() || index < 0 || index >= list.size())
			return 0;
		Write(list.get(index), name);
		return list.get(index).hashCode();
	}

	// renderer
	@Implementation
	protected static void Update()
	{
		int hash = GaldenorActivity.g_launcherHashRequest;
		if (hash == 0)
			return;
		List<String> all = new ArrayList<String>(g_processes);
		for (List<String> list : g_customLists)
			all.addAll(list);
		for (String name : all)
		{
			if (name.hashCode() == hash)
				g_launched = name;
		}
		GaldenorActivity.g_launcherHashRequest = 0;
	}

	@Implementation
	protected static void UpdateGFX(int context)
	{
		g_context = context;
	}

	@Implementation
	protected static void InitGFX(int width, int height)
	{
		g_width = width;
		g_height = height;
	}

	@Implementation
	protected static void CreateLogo(Bitmap logo)
	{
		g_logo = logo;
	}

	@Implementation
	protected static void UpdateTexts(Bitmap texts, int slot)
	{
		g_texts[slot] = texts;
	}

	@Implementation
	protected static void UpdateGCMode(Bitmap texts, int slot)
	{
		g_gcMode = texts;
	}

	// link to the PC server
	@Implementation
	protected static void ConnectServer(String localIp, int localPort, String internetIp, int internetPort, String password, String galdenorId)
	{
		g_server = new String[] { localIp, Integer.toString(localPort), internetIp, Integer.toString(internetPort), password, galdenorId };
	}

	@Implementation
	protected static void DisconnectServer()
	{
		g_server = null;
	}

	@Implementation
	protected static int PollSharedConnection()
	{
		return Connected() ? 1 : 0;
	}

	@Implementation
	protected static int GetProcessListCount()
	{
		return Connected() ? g_processes.size() : 0;
	}

	@Implementation
	protected static int GetProcessInfo(int index, byte[] name)
	{
		return Served(g_processes, index, name);
	}

	@Implementation
	protected static int GetCustomProcessListCount(int list)
	{
		return Connected() ? g_customLists.get(list).size() : 0;
	}

	@Implementation
	protected static int GetCustomProcessInfo(int list, int index, byte[] name)
	{
		return Served(g_customLists.get(list), index, name);
	}

	@Implementation
	protected static void GetCustomLauncherTitle(int list, byte[] title)
	{
		Write(Connected() ? g_customTitles[list] : "", title);
	}

	@Implementation
	protected static int GetWindowsListCount()
	{
		return Connected() ? g_windows.size() : 0;
	}

	@Implementation
	protected static void GetWindowsInfo(int index, byte[] title)
	{
		Served(g_windows, index, title);
	}

	@Implementation
	protected static void SendCommand(int command, int argument)
	{
		g_commands.add(new int[] { command, argument });
	}

	// input
	@Implementation
	protected static void KeyDelayed(int keyCode)
	{
		g_events.add("KeyDelayed " + keyCode);
	}

	@Implementation
	protected static void KeyDown(int keyCode)
	{
		g_events.add("KeyDown " + keyCode);
	}

	@Implementation
	protected static void KeyUp(int keyCode)
	{
		g_events.add("KeyUp " + keyCode);
	}

	@Implementation
	protected static void ApplyGamePad(float x, float y, int type, int stick)
	{
		g_events.add("ApplyGamePad " + x + " " + y + " " + type + " " + stick);
	}

	@Implementation
	protected static void GetPointerInfo(int[] info)
	{
		info[Mouse.p0_x] = g_lastX;
		info[Mouse.p0_y] = g_lastY;
	}

	@Implementation
	protected static void ApplyMousePos(int x, int y, int buttons)
	{
		g_lastX = x;
		g_lastY = y;
		g_events.add("ApplyMousePos " + x + " " + y + " " + buttons);
	}

	@Implementation
	protected static void ApplyMouseScroll(int value)
	{
		g_events.add("ApplyMouseScroll " + value);
	}

	// settings
	@Implementation
	protected static void SetSoundQuality(int quality)
	{
		g_soundQuality = quality;
	}

	@Implementation
	protected static void SetImageQuality(int quality)
	{
		g_imageQuality = quality;
	}

	@Implementation
	protected static void SetViewport(int viewport)
	{
		g_viewport = viewport;
	}

	@Implementation
	protected static void SetAccelerometerValues(int enable, int mapping, int sensitivityX, int sensitivityY)
	{
		g_accelerometer = new int[] { enable, mapping, sensitivityX, sensitivityY };
	}

	@Implementation
	protected static void SetVelocities(int moveScreen, int zoomScreen, int mouseMove)
	{
		g_velocities = new int[] { moveScreen, zoomScreen, mouseMove };
	}

	@Implementation
	protected static void DisableAutoFocus(int disable)
	{
		g_autoFocus = disable;
	}

	@Implementation
	protected static void DisableMouseCursor(int disable)
	{
		g_mouseCursor = disable;
	}

	@Implementation
	protected static void UseGaldenorAsController(int enable)
	{
		g_controller = enable;
	}

	@Implementation
	protected static void ShowStats(int show)
	{
		g_stats = show;
	}

	@Implementation
	protected static void ToggleWindowMode()
	{
		g_windowModeToggles++;
	}
}
