/*
 * Bridges mouse input: g_info holds 8 ints for each of two pointers and is refilled by Update
 * through GetPointerInfo. UpdateCursor forwards hover positions and vertical scroll to
 * GaldenorActivity.
 */
package com.galdenor.ouya;

import android.view.InputDevice;
import android.view.MotionEvent;

public class Mouse
{
	/**
	 * Offsets into g_info: pointer 0 uses slots 0 to 7 and pointer 1 uses slots 8 to 15.
	 */
	public static final int p0_firstX = 0;
	public static final int p0_firstY = 1;
	public static final int p0_x = 2;
	public static final int p0_y = 3;
	public static final int p0_lastX = 4;
	public static final int p0_lastY = 5;
	public static final int p0_down = 6;
	public static final int p0_firstPress = 7;

	public static final int p1_firstX = 8;
	public static final int p1_firstY = 9;
	public static final int p1_x = 10;
	public static final int p1_y = 11;
	public static final int p1_lastX = 12;
	public static final int p1_lastY = 13;
	public static final int p1_down = 14;
	public static final int p1_firstPress = 15;

	/**
	 * (15 - 0) + 1 = 16 ints, one for each offset above.
	 */
	public static int[] g_info = new int[(p1_firstPress - p0_firstX) + 1];

	/**
	 * Kept across events, so a failed read reuses the last known position.
	 */
	private	static	float												g_axisX = 0.0f;
	private	static	float												g_axisY = 0.0f;

	public static void Update()
	{
		GaldenorActivity.GetPointerInfo(g_info);
	}

	public static boolean IsMouse(int source)
	{
		// The source is a bit set that can name several input classes at once, so this tests a
		// single bit rather than checking equality.
		return ((source & InputDevice.SOURCE_MOUSE) != 0);
	}

	public static boolean UpdateCursor(MotionEvent event)
	{
		int														buttonsPressed = 0;

		try
		{
			buttonsPressed = event.getButtonState();
			g_axisX = event.getAxisValue(MotionEvent.AXIS_X);
			g_axisY = event.getAxisValue(MotionEvent.AXIS_Y);
		}
		catch (Exception e)
		{
			// on failure the previous axis values are kept
		}

		// Only the hover and scroll actions are forwarded; other actions just refresh the cached
		// axes. buttonsPressed stays 0 if reading the button state threw.
		switch (event.getActionMasked() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_HOVER_ENTER:
		case MotionEvent.ACTION_HOVER_MOVE:
		case MotionEvent.ACTION_HOVER_EXIT:
			// The casts truncate toward zero, so 120.7 becomes 120.
			GaldenorActivity.ApplyMousePos((int)g_axisX, (int)g_axisY, buttonsPressed);
			break;
			
		case MotionEvent.ACTION_SCROLL:
			{
				float value = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
				// Both directions scale by 48, so -1 gives -48 and 1 gives 48. No vertical value
				// (a horizontal-only scroll) scrolls nothing.
				if (value < 0)
				{
					GaldenorActivity.ApplyMouseScroll((int)(value * 48.0f));
				}
				else if (value > 0)
				{
					// Truncation means 0.01 gives (int)0.48 = 0, so a very small scroll still
					// makes the call, with 0.
					GaldenorActivity.ApplyMouseScroll((int)(48.0f * value));
				}
			}
			break;
		}
		// Always returns true, whatever the action.
		return (true);
	}

}
