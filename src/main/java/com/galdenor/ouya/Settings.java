/*
 * Provides a settings overlay that has no widgets of its own to wire; while it is shown,
 * controller keys change options. Init inflates the layout and hides it. TrackButton toggles the
 * flags in SettingsRepository and pushes each new value to GaldenorActivity, and it also opens
 * dialogs, sends window commands and adjusts the mouse speed. Keys it does not map return false.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class Settings
{
	public static Activity								g_owner;

	public	static final int							_SHOW_ALL = 1;
	public	static final int							_HIDE_ALL = -1;
	private	static	RelativeLayout						g_view;
	/**
	 * Held only here rather than in SettingsRepository, so it starts false each time the process
	 * starts.
	 */
	private	static	boolean								g_controllerMode = false;

	public static void	Init(Activity owner)
	{
		g_owner = owner;
		LayoutInflater inflater = (LayoutInflater)g_owner.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		g_view = (RelativeLayout) inflater.inflate(R.layout.settings, null);

		// An alpha of 0x80 (128 of 255) makes the background half-transparent black.
		g_view.setBackgroundColor(0x80000000);

		Settings.Show(_HIDE_ALL);
	}

	public static View	GetView()
	{
		return (g_view);
	}

	public static void	Show(int val)
	{
		if (val != _HIDE_ALL)
		{
			g_view.setVisibility(View.VISIBLE);
			GaldenorActivity.g_currentViewMenu = R.layout.settings;
		}
		else
		{
			g_view.setVisibility(View.GONE);
		}
	}

	public static boolean	IsVisible()
	{
		return (g_view.getVisibility() != View.GONE);
	}

	public static boolean	TrackButton(int keyCode, KeyEvent event)
	{
		boolean ret = true;

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				Show(_HIDE_ALL);
				break;

			case KeyEvent.KEYCODE_BUTTON_A:
				// The flag is flipped first; the HUD mapping is refreshed before the HUD is shown,
				// so it shows the current state.
				SettingsRepository.g_toggleHardwareMappingInfo = !SettingsRepository.g_toggleHardwareMappingInfo;
				if (SettingsRepository.g_toggleHardwareMappingInfo)
				{
					HUD.UpdateMapping();
					HUD.Show(HUD._SHOW_ALL);
				}
				else
				{
					HUD.Show(HUD._HIDE_ALL);
				}
				break;

			case KeyEvent.KEYCODE_BUTTON_R1:
				SettingsRepository.g_disableAutoFocus = !SettingsRepository.g_disableAutoFocus;
				// Booleans are passed on as 1 or 0.
				GaldenorActivity.DisableAutoFocus((SettingsRepository.g_disableAutoFocus) ? 1 : 0);
				break;

			case KeyEvent.KEYCODE_BUTTON_THUMBR:
				g_controllerMode = !g_controllerMode;
				GaldenorActivity.UseGaldenorAsController((g_controllerMode) ? 1 : 0);
				break;

			case KeyEvent.KEYCODE_BUTTON_Y:
				SettingsRepository.g_devStats = !SettingsRepository.g_devStats;
				GaldenorActivity.ShowStats((SettingsRepository.g_devStats) ? 1 : 0);
				break;

			case KeyEvent.KEYCODE_BUTTON_L1:
				GaldenorActivity.ToggleWindowMode();
				break;

			case KeyEvent.KEYCODE_BUTTON_B:
				SettingsRepository.g_disableMouseCursor = !SettingsRepository.g_disableMouseCursor;
				GaldenorActivity.DisableMouseCursor((SettingsRepository.g_disableMouseCursor) ? 1 : 0);
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
	            Dialogs.PopupRadio(GaldenorActivity.g_this, R.string.viewport, SettingsRepository.g_viewport, R.array.viewportList);
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				// With no windows, no dialog is shown.
				int nbrWindows = GaldenorActivity.GetWindowsListCount();
				if (nbrWindows > 0)
				{
					CharSequence[] windows = new CharSequence[nbrWindows];

					for (int x=0 ; x<nbrWindows ; x++)
					{
						byte[] title = new byte[50];
						GaldenorActivity.GetWindowsInfo(x, title);
						// The name ends at the first zero byte, as in Launcher.
						int len = 0;
						while (len < title.length && title[len] != 0)
							len++;
						windows[x] = new String(title, 0, len);
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(g_owner);
					builder.setTitle(R.string.windows);
					builder.setItems(windows, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int item)
						{
							// item is the clicked row, which matches the index given to
							// GetWindowsInfo.
							GaldenorActivity.SendCommand(Commands.LAUNCH_WINDOWS, item);
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				GaldenorActivity.SendCommand(Commands.PREV_WINDOWS, 0);
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				GaldenorActivity.SendCommand(Commands.NEXT_WINDOWS, 0);
				break;

			case KeyEvent.KEYCODE_BUTTON_L2:
				// Lowers the speed in steps of 32 with a floor of 0, so 20 becomes -12 and is then
				// clamped to 0. All three velocities are sent again.
				SettingsRepository.g_velocityMouseMove -= 32;
				if (SettingsRepository.g_velocityMouseMove < 0)
					SettingsRepository.g_velocityMouseMove = 0;
				GaldenorActivity.SetVelocities(SettingsRepository.g_velocityMoveScreen, SettingsRepository.g_velocityZoomScreen, SettingsRepository.g_velocityMouseMove);
				break;

			case KeyEvent.KEYCODE_BUTTON_R2:
				SettingsRepository.g_velocityMouseMove += 32;
				// Raises the speed with a ceiling of 1024, so 1000 becomes 1032 and is clamped to
				// 1024.
				if (SettingsRepository.g_velocityMouseMove > 1024)
					SettingsRepository.g_velocityMouseMove = 1024;
				GaldenorActivity.SetVelocities(SettingsRepository.g_velocityMoveScreen, SettingsRepository.g_velocityZoomScreen, SettingsRepository.g_velocityMouseMove);
				break;

			case KeyEvent.KEYCODE_BUTTON_X:
				SettingsRepository.g_soundEnable = !SettingsRepository.g_soundEnable;
				// Turning sound off sends quality 0; turning it on sends the stored
				// g_soundQuality. The toast then reports the new state.
				GaldenorActivity.SetSoundQuality((SettingsRepository.g_soundEnable) ? SettingsRepository.g_soundQuality : 0);
				Dialogs.Toast(SettingsRepository.g_soundEnable ? R.string.toggleSound1 : R.string.toggleSound0);
				break;

			default:
				ret = false;
				break;
		}

		return (ret);
	}
}
