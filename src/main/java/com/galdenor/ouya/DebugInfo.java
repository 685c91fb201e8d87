/*
 * Forwards a hardware button event to HardwareMappingMenu, but only while that menu is visible.
 */
package com.galdenor.ouya;

import android.content.Context;
import android.view.KeyEvent;

public class DebugInfo
{
	public static void DisplayHardwareButton(int button, Context context, KeyEvent event)
	{
		if (HardwareMappingMenu.IsVisible())
			HardwareMappingMenu.TrackButton(button, event);
	}
}
