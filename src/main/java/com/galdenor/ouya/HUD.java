/*
 * A static overlay labels each controller button with the name of what the current hardware
 * mapping assigns to it. Init inflates the layout, caches fourteen TextViews, gives each a drop
 * shadow and leaves the overlay hidden. Show toggles visibility; when showing, it marks the
 * settings menu as current and refreshes the labels from HardwareMapping. All state is static and
 * shared, so Init must run before Show, IsVisible or GetView, which use the inflated view without
 * a null check.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HUD
{	
	public static final int _SHOW_ALL = 1;
	public static final int _HIDE_ALL = -1;

	private static RelativeLayout g_view;
	/**
	 * Guards UpdateMapping, which returns without doing anything until Init has cached the label
	 * views.
	 */
	private static boolean g_initialized = false;
	public static Activity g_owner;

    private static TextView g_buttonL1, g_buttonL2, g_buttonL3;
    private static TextView g_buttonR1, g_buttonR2, g_buttonR3;
    private static TextView g_buttonDPadUp, g_buttonDPadDown, g_buttonDPadLeft, g_buttonDPadRight;
    private static TextView g_buttonA, g_buttonO, g_buttonU, g_buttonY;

	public static void Init(Activity owner)
	{
		g_owner = owner;
		
		LayoutInflater inflater = (LayoutInflater)g_owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		g_view = (RelativeLayout)inflater.inflate(R.layout.hud, null);
		
		// Colour 0 is fully transparent, so whatever lies behind the overlay stays visible around
		// the labels.
		g_view.setBackgroundColor(0);
		
	    g_buttonL1 = (TextView)g_view.findViewById(R.id.textOUYA_L1);
	    // Shadow of radius 1, offset 2 pixels right and 2 down, in opaque black; every label gets
	    // the same one.
	    g_buttonL1.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonL2 = (TextView)g_view.findViewById(R.id.textOUYA_L2);
	    g_buttonL2.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonL3 = (TextView)g_view.findViewById(R.id.textOUYA_L3);
	    g_buttonL3.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    
	    g_buttonR1 = (TextView)g_view.findViewById(R.id.textOUYA_R1);
	    g_buttonR1.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonR2 = (TextView)g_view.findViewById(R.id.textOUYA_R2);
	    g_buttonR2.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonR3 = (TextView)g_view.findViewById(R.id.textOUYA_R3);
	    g_buttonR3.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    
	    // The d-pad ids do not follow direction order: up is textView3, down is textView4, left is
	    // textView1 and right is textView2.
	    g_buttonDPadUp = (TextView)g_view.findViewById(R.id.textView3);
	    g_buttonDPadUp.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonDPadDown = (TextView)g_view.findViewById(R.id.textView4);
	    g_buttonDPadDown.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonDPadLeft = (TextView)g_view.findViewById(R.id.textView1);
	    g_buttonDPadLeft.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonDPadRight = (TextView)g_view.findViewById(R.id.textView2);
	    g_buttonDPadRight.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);

	    g_buttonO = (TextView)g_view.findViewById(R.id.textViewO);
	    g_buttonO.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonU = (TextView)g_view.findViewById(R.id.textViewU);
	    g_buttonU.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonY = (TextView)g_view.findViewById(R.id.textViewY);
	    g_buttonY.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    g_buttonA = (TextView)g_view.findViewById(R.id.textViewA);
	    g_buttonA.setShadowLayer(1.0f, 2.0f, 2.0f, 0xff000000);
	    
		g_initialized = true;
		
		// The HUD starts hidden, so UpdateMapping is not run here.
		Show(_HIDE_ALL);
	}
	
	public static View GetView()
	{
		return g_view;
	}

	public static void Show(int mode)
	{
		// Only _HIDE_ALL hides; any other mode, _SHOW_ALL included, shows the overlay.
		if (mode == _HIDE_ALL)
		{
			g_view.setVisibility(View.GONE);
		}
		else
		{
			g_view.setVisibility(View.VISIBLE);
			
			GaldenorActivity.g_currentViewMenu = R.layout.settings;
			
			UpdateMapping();
		}
	}

	public static boolean IsVisible()
	{
		// Only GONE counts as hidden, so a view set to INVISIBLE would still report as visible.
		return (g_view.getVisibility() != View.GONE);
	}
	
	static void UpdateMapping()
	{
		if (g_initialized == false) return;
		
		// Each field of the current slot is an index into the short-name string array, so every
		// one must lie within that array's bounds; for example, a field of 2 shows the array's
		// third entry.
		int currentIdx = HardwareMapping.g_currentMapping;
		
		Resources r = g_owner.getResources();
		
		g_buttonL1.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonL1]);
		g_buttonL2.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonL2]);
		g_buttonL3.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonL3]);
		
		g_buttonR1.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonR1]);
		g_buttonR2.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonR2]);
		g_buttonR3.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonR3]);

		g_buttonDPadUp.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonPadUp]);
		g_buttonDPadDown.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonPadDown]);
		g_buttonDPadLeft.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonPadLeft]);
		g_buttonDPadRight.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonPadRight]);

		g_buttonO.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonO]);
		g_buttonU.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonU]);
		g_buttonY.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonY]);
		g_buttonA.setText(r.getStringArray(R.array.hardwareButtonMappingListShort)[HardwareMapping.g_mappingsKeySlot[currentIdx].hardwareButtonA]);

		// Requests a redraw after all fourteen labels have changed.
		g_view.invalidate();
	}
}
