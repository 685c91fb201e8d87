/*
 * Applies choices from settings menus, and text from one edit button, to the shared settings and
 * the running activity. ApplyEvent picks a handler by the resource array the choice came from.
 * Most handlers store the picked index in a static field of SettingsRepository and then push it to
 * GaldenorActivity. Page setup instead opens a popup, and server selection either connects or
 * switches views.
 */
package com.galdenor.ouya;

import android.app.Activity;

public class InternalEvents
{
	/**
	 * Routes a menu choice to its handler by the resource array it came from. arrayItem is the
	 * zero-based position picked. Unknown arrays are ignored. Every handler casts activity to
	 * GaldenorActivity, so any other Activity passed with one of these arrays throws
	 * ClassCastException.
	 */
	public static void ApplyEvent(Activity activity, int arrayId, int arrayItem)
	{
		switch (arrayId) {
			case R.array.soundQualityMenu:
				ApplySoundQuality((GaldenorActivity)activity, arrayId, arrayItem);
				break;
			case R.array.imageQualityMenu:
				ApplyImageQuality((GaldenorActivity)activity, arrayId, arrayItem);
				break;
			case R.array.pageSetupMenu:
				ApplyPageSetup((GaldenorActivity)activity, arrayId, arrayItem);
				break;
			case R.array.serverSelection:
				ApplyServerSelection((GaldenorActivity)activity, arrayId, arrayItem);
				break;
			case R.array.viewportList:
				ApplyViewportSelection((GaldenorActivity)activity, arrayId, arrayItem);
				break;
			default:
				break; 
		}
	}
	
	/**
	 * Only the hardware slot edit button is handled. The text becomes the name of the mapping slot
	 * at g_currentMapping, and the slot list is rebuilt so the new name shows. Any other id is
	 * ignored.
	 */
	public static void ApplyEventInput(Activity activity, int id, String text)
	{
		switch (id) {
		case R.id.hardwareSlotsEditButton:
			HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].name = text;
			HardwareMappingMenu.UpdateMappingSlots();
			break;
		default:
			break;
		}
	}
	
	public static void ApplySoundQuality(GaldenorActivity activity, int arrayId, int arrayItem)
	{
		// Stored one-based, so menu item 0 becomes quality 1. While sound is disabled, 0 is sent
		// instead and the stored choice is kept.
		SettingsRepository.g_soundQuality = arrayItem + 1;
		GaldenorActivity.SetSoundQuality(SettingsRepository.g_soundEnable ? SettingsRepository.g_soundQuality : 0);
	}
	
	public static void ApplyImageQuality(GaldenorActivity activity, int arrayId, int arrayItem)
	{
		SettingsRepository.g_imageQuality = arrayItem;
		GaldenorActivity.SetImageQuality(SettingsRepository.g_imageQuality);
	}
	
	public static void ApplyPageSetup(GaldenorActivity activity, int arrayId, int arrayItem)
	{
		// Only item 2 does anything, opening the display menu popup. Every other item falls
		// through with no effect.
		switch (arrayItem) {
			case 2:
				Dialogs.Popup(activity, R.string.display, R.array.displayMenu);
				break;
		}
	}
	
	public static void ApplyServerSelection(GaldenorActivity activity, int arrayId, int arrayItem)
	{
		switch (arrayItem) {
			case 0:
				{
					int nbrDigitLocal = SettingsRepository.g_serversList[ServersList.g_serverSelected].m_localIp.length();
					int nbrDigitWan = SettingsRepository.g_serversList[ServersList.g_serverSelected].m_internetIp.length();
					int nbrDigitPassword = SettingsRepository.g_serversList[ServersList.g_serverSelected].m_password.length();
					int nbrDigitId = SettingsRepository.g_serversList[ServersList.g_serverSelected].m_galdenorId.length();
					// Connecting needs a password plus at least one of id, local address or
					// internet address. For example, an empty id and local address with internet
					// "x" and password "p" connects, while any empty password gives the toast.
					if ((!(nbrDigitId != 0 || nbrDigitLocal != 0 || nbrDigitWan != 0)) || nbrDigitPassword == 0) {
						Dialogs.Toast(R.string.connectionInfoMissing);
					} else {
						GaldenorActivity.Connect(activity);
					}
				}
				break;
			case 1:
				GaldenorActivity.HideSubViews();
				Server.Show(1);
				break;
		}
	}
	
	public static void ApplyViewportSelection(GaldenorActivity activity, int arrayId, int arrayItem)
	{
		SettingsRepository.g_viewport = arrayItem;
		GaldenorActivity.SetViewport(SettingsRepository.g_viewport); 
	}
}
