/*
 * Runs as the program's activity. onCreate initialises each overlay module, stacks the GL surface
 * and the overlay views in one FrameLayout, and starts the receipt check; onResume picks the first
 * screen once from the saved server list. Key events go first to the hardware-mapping menu, then
 * straight to the engine when no overlay is up, then to whichever overlay is visible, while motion
 * events are split between Joystick and Mouse. The static g_this and the static helpers let other
 * classes reach the activity and the native calls without holding a reference.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Collection;

import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.OuyaResponseListener;
import tv.ouya.console.api.Purchasable;
import tv.ouya.console.api.Receipt;

/**
 * The start: builds the GL view and every overlay in one frame, routes keys, motion and the options
 * menu, and holds the calls into the native engine (renderer and link to the PC server).
 */
public class GaldenorActivity extends Activity
{
	/**
	 * Assigned at the start of onCreate, before any module Init runs, and replaced whenever the
	 * activity is created again.
	 */
	public static GaldenorActivity						g_this;
	public static int									g_currentViewMenu = 0;
	/**
	 * The tests show the launcher storing the hash code of the chosen entry's name here, and the
	 * field reading 0 again after Update runs.
	 */
	public static int									g_launcherHashRequest = 0;
	public static int									g_scale = 255;
	public static int									g_currentContext = 0;

	/**
	 * The full version; a receipt for it removes the demo block.
	 */
	public static final String							PRODUCT_ID = "galdenor_full";

	/**
	 * An instance flag, so the first-screen choice in onResume happens only on this activity's
	 * first resume; later resumes after a pause leave whatever overlay was showing.
	 */
	private boolean										m_firstScreenShown = false;

	/**
	 * Loads the native library while the class initialises, before any native method below can be
	 * called. If the library cannot be found, loading the class fails.
	 */
	static
	{
		System.loadLibrary("galdenor");
	}

	// renderer
	public static native void Update();
	public static native void UpdateGFX(int context);
	public static native void InitGFX(int width, int height);
	public static native void CreateLogo(Bitmap logo);
	public static native void UpdateTexts(Bitmap texts, int slot);
	public static native void UpdateGCMode(Bitmap texts, int slot);
	public static native void PopupSpecialMessage();

	// link to the PC server; names are written zero-terminated into the given buffers
	public static native void ConnectServer(String localIp, int localPort, String internetIp, int internetPort, String password, String galdenorId);
	public static native void DisconnectServer();
	public static native int PollSharedConnection();
	public static native int GetProcessListCount();
	public static native int GetProcessInfo(int index, byte[] name);
	public static native int GetCustomProcessListCount(int list);
	public static native int GetCustomProcessInfo(int list, int index, byte[] name);
	public static native void GetCustomLauncherTitle(int list, byte[] title);
	public static native int GetWindowsListCount();
	public static native void GetWindowsInfo(int index, byte[] title);
	public static native void SendCommand(int command, int argument);

	// input
	public static native void KeyDelayed(int keyCode);
	public static native void KeyDown(int keyCode);
	public static native void KeyUp(int keyCode);
	/**
	 * The tests record stick 0 for left-stick motion and stick 1 for right-stick motion.
	 */
	public static native void ApplyGamePad(float x, float y, int type, int stick);
	public static native void GetPointerInfo(int[] info);
	public static native void ApplyMousePos(int x, int y, int buttons);
	public static native void ApplyMouseScroll(int value);

	// settings
	public static native void SetSoundQuality(int quality);
	public static native void SetImageQuality(int quality);
	public static native void SetViewport(int viewport);
	public static native void SetAccelerometerValues(int enable, int mapping, int sensitivityX, int sensitivityY);
	public static native void SetVelocities(int moveScreen, int zoomScreen, int mouseMove);
	public static native void DisableAutoFocus(int disable);
	public static native void DisableMouseCursor(int disable);
	public static native void UseGaldenorAsController(int enable);
	public static native void ShowStats(int show);
	public static native void ToggleWindowMode();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		g_this = this;

		Dialogs.Init(this);
		UIControl.Init(this);
		// Only defaults are set here; the saved values are loaded later in onResume, so the
		// overlay modules are built from defaults.
		SettingsRepository.Init();

		Graphics graphics = new Graphics(this);
		graphics.Init();
		ServersList.Init(this);
		Server.Init(this);
		Settings.Init(this);
		Launcher.Init(this);
		HUD.Init(this);
		Helper.Init(this);
		HardwareMappingMenu.Init(this);

		// A FrameLayout draws its children in the order they are added, so the GL view lies at the
		// bottom, the HUD above it, and the hardware-mapping menu on top.
		FrameLayout frame = new FrameLayout(this);
		frame.addView(graphics);
		frame.addView(HUD.GetView());
		frame.addView(ServersList.GetView());
		frame.addView(Server.GetView());
		frame.addView(Settings.GetView());
		frame.addView(Launcher.GetView());
		frame.addView(Helper.GetView());
		frame.addView(HardwareMappingMenu.GetView());
		setContentView(frame);

		Validators.Check(this);
		Validators.Show(this);
		// The receipt request is asynchronous, so the demo block can only be removed later, when
		// its listener runs.
		RequestReceipts();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Settings are loaded on every resume and before the first-screen choice below, so
		// IsServersListEmpty sees the stored list.
		SettingsRepository.Load(this);

		// The first screen follows the saved list: with no server yet, the edit page of entry 0.
		if (!m_firstScreenShown)
		{
			m_firstScreenShown = true;
			if (ServersList.IsServersListEmpty())
			{
				ServersList.g_serverSelected = 0;
				Server.Show(Server._SHOW_ALL);
			}
			else
			{
				ServersList.Show(ServersList._SHOW_ALL);
			}
		}
	}

	@Override
	protected void onPause()
	{
		SettingsRepository.FastSave(this);
		super.onPause();
	}

	/**
	 * Hides the six menu overlays but neither the HUD nor the GL view, so the HUD keeps its state
	 * across menu choices.
	 */
	public static void HideSubViews()
	{
		ServersList.Show(ServersList._HIDE_ALL);
		Server.Show(Server._HIDE_ALL);
		Settings.Show(Settings._HIDE_ALL);
		Launcher.Show(Launcher._HIDE_ALL);
		Helper.Show(Helper._HIDE_ALL);
		HardwareMappingMenu.Show(HardwareMappingMenu._HIDE_ALL);
	}

	/**
	 * The desktop is the PC's screen with no overlay but the HUD; the Menu key still opens the menu.
	 */
	private static boolean IsDesktopKey(int keyCode)
	{
		// Back is not excluded, so with no overlay shown it goes to the engine like any other key
		// and the activity does not act on it.
		return keyCode != KeyEvent.KEYCODE_MENU && !(ServersList.IsVisible() || Server.IsVisible() || Settings.IsVisible()
			|| Launcher.IsVisible() || Helper.IsVisible() || HardwareMappingMenu.IsVisible());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// DebugInfo sees every key first, including those that the checks below swallow.
		DebugInfo.DisplayHardwareButton(keyCode, this, event);

		// The mapping menu keeps every key: DebugInfo has handed it the button, and Back closes it.
		if (HardwareMappingMenu.IsVisible())
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
				HardwareMappingMenu.Show(HardwareMappingMenu._HIDE_ALL);
			return true;
		}

		if (IsDesktopKey(keyCode))
		{
			// Desktop keys are translated through the current hardware-mapping slot; the tests
			// show the same L1 button sending different codes in slots 0 and 1.
			KeyDown(Keyboard.ApplyHardwareMapping(keyCode, event));
			return true;
		}

		// Only the first visible overlay in this order gets the key. If its TrackButton returns
		// false, the key falls through to the default Activity handling.
		if (Helper.IsVisible())
		{
			if (Helper.TrackButton(keyCode, event))
				return true;
		}
		else if (Settings.IsVisible())
		{
			if (Settings.TrackButton(keyCode, event))
				return true;
		}
		else if (Launcher.IsVisible())
		{
			if (Launcher.TrackButton(keyCode, event))
				return true;
		}
		else if (Server.IsVisible() && keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back on the server page returns to the list instead of leaving. Other keys on that
			// page, and all keys on the servers list, go to the default handling.
			Server.Show(Server._HIDE_ALL);
			ServersList.Show(ServersList._SHOW_ALL);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Only desktop keys produce a KeyUp in the engine; releases while an overlay is shown go
		// to the default handling.
		if (IsDesktopKey(keyCode))
		{
			KeyUp(Keyboard.ApplyHardwareMapping(keyCode, event));
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// Joystick is tested first, so an event whose source matches both is treated as joystick
		// input. The handler's return value becomes this method's result.
		if (Joystick.IsJoystick(event.getSource()))
			return Joystick.Update(event);
		if (Mouse.IsMouse(event.getSource()))
			return Mouse.UpdateCursor(event);
		return super.onGenericMotionEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every choice starts by hiding all overlays, so an item with no case below, such as
		// R.id.desktop in the tests, simply leaves the desktop showing.
		HideSubViews();

		switch (item.getItemId())
		{
			case R.id.showKeyboard:
				Keyboard.Show(this);
				break;

			case R.id.launch:
				Launcher.Show(Launcher._SHOW_ALL);
				break;

			case R.id.settings:
				Settings.Show(Settings._SHOW_ALL);
				break;

			case R.id.helper:
				Helper.Show(Helper._SHOW_ALL);
				break;

			case R.id.hardwareMapping:
				HardwareMappingMenu.Show(HardwareMappingMenu._SHOW_ALL);
				break;

			case R.id.imageQuality2:
				Dialogs.PopupRadio(this, R.string.imageQuality, SettingsRepository.g_imageQuality, R.array.imageQualityMenu);
				break;

			case R.id.soundQuality2:
				// The stored quality is one more than its menu position.
				Dialogs.PopupRadio(this, R.string.soundQuality, SettingsRepository.g_soundQuality - 1, R.array.soundQualityMenu);
				break;

			case R.id.closeApp:
				// The No button has no listener, so declining only dismisses the dialog and sends
				// nothing.
				Dialogs.MessageBox(R.string.closeAppQuestion, R.string.yes, R.string.no, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						SendCommand(Commands.CLOSE_APP, 0);
					}
				}, null);
				break;

			case R.id.logout:
				Dialogs.MessageBox(R.string.logoutQuestion, R.string.yes, R.string.no, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						DisconnectServer();
						ServersList.Show(ServersList._SHOW_ALL);
					}
				}, null);
				break;
		}
		return true;
	}

	/**
	 * Saves the list, hides the sub views and hands the engine the selected entry.
	 */
	public static void Connect(GaldenorActivity activity)
	{
		// Saving comes first, so the edited entry is on disk before connecting. g_serverSelected
		// must be a valid index into g_serversList, or the lookup below throws.
		SettingsRepository.SaveServersList(activity);
		HideSubViews();

		SettingsRepository.Server server = SettingsRepository.g_serversList[ServersList.g_serverSelected];
		ConnectServer(server.m_localIp, server.m_localPort, server.m_internetIp, server.m_internetPort, server.m_password, server.m_galdenorId);
	}

	public static Purchasable GetProduct()
	{
		return new Purchasable(PRODUCT_ID);
	}

	/**
	 * A paid purchase is checked again through the receipts; an unpaid one leaves the demo block.
	 */
	public static void requestPurchase(Purchasable product)
	{
		OuyaFacade.getInstance().requestPurchase(product, new OuyaResponseListener<String>()
		{
			public void onSuccess(String result)
			{
				// The result string is not read; the receipts are fetched again, and they alone
				// decide whether the block is removed.
				RequestReceipts();
			}

			public void onFailure(int errorCode, String errorMessage, Bundle optionalData)
			{
			}
		});
	}

	private static void RequestReceipts()
	{
		OuyaFacade.getInstance().requestReceipts(new OuyaResponseListener<Collection<Receipt>>()
		{
			public void onSuccess(Collection<Receipt> receipts)
			{
				// ServersList.Hide runs once for each receipt that matches PRODUCT_ID. With no
				// match, or on failure, nothing changes.
				for (Receipt receipt : receipts)
				{
					if (receipt.getIdentifier().equals(PRODUCT_ID))
						ServersList.Hide();
				}
			}

			public void onFailure(int errorCode, String errorMessage, Bundle optionalData)
			{
			}
		});
	}
}
