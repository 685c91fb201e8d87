/*
 * Builds a translucent help overlay from R.layout.helper and, while it is shown, turns pad keys
 * into keyboard keys or mapping-slot changes. Show swaps visibility with the HUD: showing the
 * overlay hides the HUD, and hiding it brings the HUD back only when
 * SettingsRepository.g_toggleHardwareMappingInfo is set. TrackButton forwards keys through
 * GaldenorActivity.KeyDelayed and reports whether it handled them. Init must run first, since the
 * other methods use g_view directly.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Helper {
	
	public static final int 		_HIDE_ALL 					= -1;
	public static final int 		_SHOW_ALL 					= 1;

	public static Activity	 		g_owner						= null;
    private static RelativeLayout   g_view 						= null;

    public static void Init(Activity owner)
    {
    	g_owner = owner;
        
    	LayoutInflater li = (LayoutInflater) g_owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	g_view = (RelativeLayout)li.inflate(R.layout.helper, null);
    	// ARGB black at a quarter alpha, lighter than the half-alpha backdrop of the mapping menu.
    	g_view.setBackgroundColor(0x40000000);
    	
		TextView textView = (TextView)g_view.findViewById(R.id.textView1);
		// Every label gets the same black shadow, with blur radius 1 and an offset of 2 right and
		// 2 down.
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		textView = (TextView)g_view.findViewById(R.id.textViewBack);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		textView = (TextView)g_view.findViewById(R.id.textView7);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		
		textView = (TextView)g_view.findViewById(R.id.textView2);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		textView = (TextView)g_view.findViewById(R.id.textView13);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);
   

		textView = (TextView)g_view.findViewById(R.id.textView8);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		textView = (TextView)g_view.findViewById(R.id.textView4);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);
		
		textView = (TextView)g_view.findViewById(R.id.textView11);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		textView = (TextView)g_view.findViewById(R.id.textView12);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		
		textView = (TextView)g_view.findViewById(R.id.textView10);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);

		
		textView = (TextView)g_view.findViewById(R.id.textView3);
		textView.setShadowLayer(1.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);
		

        Show(_HIDE_ALL);
    }
    
	public static View GetView()
	{
		return g_view;
	}
	
	public static void Show(int val) 
	{
		if( val == _HIDE_ALL )
		{
			// The HUD comes back only if the setting is on; otherwise it stays hidden after the
			// overlay closes.
			if( SettingsRepository.g_toggleHardwareMappingInfo == true )
				HUD.Show(_SHOW_ALL);
			
			g_view.setVisibility(View.GONE);
		}
		else
		{
			g_view.setVisibility(View.VISIBLE);
	        
			// Records this layout as the current menu in GaldenorActivity.
			GaldenorActivity.g_currentViewMenu = R.layout.helper;
	        
	        // The HUD is hidden whenever the overlay is shown, whatever the setting.
	        HUD.Show(_HIDE_ALL);
		}
	}
	
	
	public static boolean IsVisible() 
	{

		return (g_view.getVisibility() != View.GONE);
	}
	
	/**
	 * Returns true when the key was consumed, so the caller can skip its own handling. Back
	 * closes the overlay.
	 */
	public static boolean TrackButton(int keyCode, KeyEvent event) 
	{
		// Starts true so every listed key counts as handled; only the default case clears it.
		boolean processed = true;
		
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			Show(_HIDE_ALL);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_DPAD_UP);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_DPAD_DOWN);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_DPAD_LEFT);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_DPAD_RIGHT);
			break;	
			
		// Pad buttons map to keyboard keys.
		case KeyEvent.KEYCODE_BUTTON_A:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_ENTER);
			break;
		case KeyEvent.KEYCODE_BUTTON_B:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_SPACE);
			break;
		case KeyEvent.KEYCODE_BUTTON_X:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_ESCAPE);
			break;
		case KeyEvent.KEYCODE_BUTTON_Y:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_DEL);
			break;
			
		case KeyEvent.KEYCODE_BUTTON_L1:
			// Steps back one slot with wraparound: from slot 0 it goes to NBR_SLOT - 1.
			HardwareMapping.g_currentMapping--;
			if( HardwareMapping.g_currentMapping < 0 )
				HardwareMapping.g_currentMapping = HardwareMapping.NBR_SLOT - 1;
        	HUD.UpdateMapping();
			Dialogs.FastToast("Mapping: "+HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].name);
			break;
		case KeyEvent.KEYCODE_BUTTON_R1:
			// R1 and R2 send the left and right meta keys rather than changing slots.
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_META_LEFT);
			break;
		case KeyEvent.KEYCODE_BUTTON_L2:
			// Steps forward; from NBR_SLOT - 1 it wraps to 0. g_currentMapping changes directly
			// here, and HardwareMappingMenu reads the new slot on its next Show.
			HardwareMapping.g_currentMapping++;
			if( HardwareMapping.g_currentMapping >= HardwareMapping.NBR_SLOT )
				HardwareMapping.g_currentMapping = 0;
        	HUD.UpdateMapping();
			Dialogs.FastToast("Mapping: "+HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].name);
			break;
		case KeyEvent.KEYCODE_BUTTON_R2:
			GaldenorActivity.KeyDelayed(KeyEvent.KEYCODE_META_RIGHT);
			break;
		default:
			processed = false;
		}
		
		return processed;
	}
}
