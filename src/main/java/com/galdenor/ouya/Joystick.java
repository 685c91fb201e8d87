/*
 * Turns analog motion events from a game controller into stick values and key presses for
 * GaldenorActivity. Update reads eight axes into static fields and sends both sticks through
 * ApplyGamePad. It turns the hat and the two triggers into KeyDown and KeyUp calls by threshold,
 * mapping each code through Keyboard.ApplyHardwareMapping. The pressed-state fields last between
 * calls, so a KeyUp goes out once when a hat direction or trigger drops back below its threshold.
 */
package com.galdenor.ouya;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Joystick
{
	/**
	 * Length of g_defaultAxis. Indexes are masked with NBR_AXIS - 1, which only stays within the
	 * table while this is a power of two.
	 */
	private static final int NBR_AXIS = 8;
	/**
	 * Key codes sent for the analog triggers through KeyDown, KeyUp and ApplyHardwareMapping.
	 */
	public static final int LEFT_TRIGGER_CODE = 0x00FFFF00;
	public static final int RIGHT_TRIGGER_CODE = 0x00FFFF01;
	
	private static float g_axisX = 0f;
	private static float g_axisY = 0f;
	private static float g_axisX2 = 0f;
	private static float g_axisY2 = 0f;
	private static float g_leftTrigger = 0f;
	private static float g_rightTrigger = 0f;
	private static float g_axisXPad = 0f;
	private static float g_axisYPad = 0f;
	/**
	 * Each holds the code last sent with KeyDown for a trigger or hat direction, or 0 when
	 * released.
	 */
	private static int g_leftTriggerPressed = 0;
	private static int g_rightTriggerPressed = 0;
	private static int g_keyPadUpPressed = 0;
	private static int g_keyPadDownPressed = 0;
	private static int g_keyPadLeftPressed = 0;
	private static int g_keyPadRightPressed = 0;
	/**
	 * Axis choices for the per-stick settings. Setting n picks entry (n - 1) & 7, so 1 gives
	 * AXIS_X and 9 wraps back to AXIS_X, while 0 keeps the stick's built-in default axis.
	 */
	private static final int g_defaultAxis[] = new int[] {
		MotionEvent.AXIS_X,
		MotionEvent.AXIS_Y,
		MotionEvent.AXIS_Z,
		MotionEvent.AXIS_RX,
		MotionEvent.AXIS_RY,
		MotionEvent.AXIS_RZ,
		MotionEvent.AXIS_RUDDER,
		MotionEvent.AXIS_WHEEL
	};
	
	public static boolean IsJoystick(int source)
	{
		return ((source & InputDevice.SOURCE_CLASS_JOYSTICK) != 0);
	}
	
	public static boolean Update(MotionEvent event)
	{
		// If reading an axis throws, the exception is swallowed. That axis and every later one
		// then keep their values from the previous event.
		try	{
			g_axisX = event.getAxisValue((SettingsRepository.g_leftAxisH != 0 ? g_defaultAxis[(SettingsRepository.g_leftAxisH - 1) & (NBR_AXIS - 1)] : MotionEvent.AXIS_X));
			g_axisY = event.getAxisValue((SettingsRepository.g_leftAxisV != 0 ? g_defaultAxis[(SettingsRepository.g_leftAxisV - 1) & (NBR_AXIS - 1)] : MotionEvent.AXIS_Y));
			g_axisX2 = event.getAxisValue((SettingsRepository.g_rightAxisH != 0 ? g_defaultAxis[(SettingsRepository.g_rightAxisH - 1) & (NBR_AXIS - 1)] : MotionEvent.AXIS_Z));
			g_axisY2 = event.getAxisValue((SettingsRepository.g_rightAxisV != 0 ? g_defaultAxis[(SettingsRepository.g_rightAxisV - 1) & (NBR_AXIS - 1)] : MotionEvent.AXIS_RZ));
			g_leftTrigger = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
			g_rightTrigger = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
			g_axisXPad = event.getAxisValue(MotionEvent.AXIS_HAT_X);
			g_axisYPad = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
		} catch (Exception e) {
		}
		
		int hardwareType = HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareLeftStick;
		// Types 10 and 11 get raw values with Y negated and the type raised by one. All other
		// types pass through a dead zone that sets any value in [-0.5, 0.5) to 0, so 0.3 gives 0
		// and 0.6 stays 0.6.
		if (hardwareType == 10 || hardwareType == 11) {
			GaldenorActivity.ApplyGamePad(g_axisX, -g_axisY, hardwareType + 1, 0);
		} else {
			if (g_axisX >= -0.5f && g_axisX < 0.5f) {
				g_axisX = 0.0f;
			}
			if (g_axisY >= -0.5f && g_axisY < 0.5f) {
				g_axisY = 0.0f;
			}
			GaldenorActivity.ApplyGamePad(g_axisX, g_axisY, hardwareType, 0);
		}
		// While the mapping menu is visible, a left-stick push beyond half deflection is reported
		// to it.
		if (HardwareMappingMenu.IsVisible() && (g_axisX <= -0.5f || g_axisX > 0.5f || g_axisY <= -0.5f || g_axisY > 0.5f)) HardwareMappingMenu.TrackAnalogLeftStick();
		
		hardwareType = HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareRightStick;
		if (hardwareType == 10 || hardwareType == 11) {
			GaldenorActivity.ApplyGamePad(g_axisX2, -g_axisY2, hardwareType + 1, 1);
		} else {
			if (g_axisX2 >= -0.5f && g_axisX2 < 0.5f) {
				g_axisX2 = 0.0f;
			}
			if (g_axisY2 >= -0.5f && g_axisY2 < 0.5f) {
				g_axisY2 = 0.0f;
			}
			GaldenorActivity.ApplyGamePad(g_axisX2, g_axisY2, hardwareType, 1);
		}
		if (HardwareMappingMenu.IsVisible() && (g_axisX2 <= -0.5f || g_axisX2 > 0.5f || g_axisY2 <= -0.5f || g_axisY2 > 0.5f)) HardwareMappingMenu.TrackAnalogRightStick();
	
		// A hat value beyond 0.75 in either direction sends KeyDown on every motion event while
		// held and records the direction. Once the hat is back inside the threshold, each recorded
		// direction gets one KeyUp and is cleared.
		if (Math.abs(g_axisXPad) > 0.75f) {
			if (g_axisXPad < 0.0f) {
				g_keyPadLeftPressed = KeyEvent.KEYCODE_DPAD_LEFT;
			} else {
				g_keyPadRightPressed = KeyEvent.KEYCODE_DPAD_RIGHT;
			}
			GaldenorActivity.KeyDown(Keyboard.ApplyHardwareMapping((g_axisXPad < 0.0f ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT), null));
		} else {
			if (g_keyPadLeftPressed != 0) {
				GaldenorActivity.KeyUp(Keyboard.ApplyHardwareMapping(g_keyPadLeftPressed, null));
				g_keyPadLeftPressed = 0;
			}
			if (g_keyPadRightPressed != 0) {
				GaldenorActivity.KeyUp(Keyboard.ApplyHardwareMapping(g_keyPadRightPressed, null));
				g_keyPadRightPressed = 0;
			}
		}
		if (Math.abs(g_axisYPad) > 0.75f) {
			if (g_axisYPad < 0.0f) {
				g_keyPadUpPressed = KeyEvent.KEYCODE_DPAD_UP;
			} else {
				g_keyPadDownPressed = KeyEvent.KEYCODE_DPAD_DOWN;
			}
			GaldenorActivity.KeyDown(Keyboard.ApplyHardwareMapping((g_axisYPad < 0.0f ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN), null));
		} else {
			if (g_keyPadUpPressed != 0) {
				GaldenorActivity.KeyUp(Keyboard.ApplyHardwareMapping(g_keyPadUpPressed, null));
				g_keyPadUpPressed = 0;
			}
			if (g_keyPadDownPressed != 0) {
				GaldenorActivity.KeyUp(Keyboard.ApplyHardwareMapping(g_keyPadDownPressed, null));
				g_keyPadDownPressed = 0;
			}
		}
		
		// Triggers use the same pattern above 0.75. Their codes have no case in
		// ApplyHardwareMapping, so they come back unchanged.
		if (g_leftTrigger > 0.75f) {
			g_leftTriggerPressed = LEFT_TRIGGER_CODE;
			GaldenorActivity.KeyDown(Keyboard.ApplyHardwareMapping(LEFT_TRIGGER_CODE, null));
		} else {
			if (g_leftTriggerPressed != 0) {
				GaldenorActivity.KeyUp(Keyboard.ApplyHardwareMapping(g_leftTriggerPressed, null));
				g_leftTriggerPressed = 0;
			}
		}
		if (g_rightTrigger > 0.75f) {
			g_rightTriggerPressed = RIGHT_TRIGGER_CODE;
			GaldenorActivity.KeyDown(Keyboard.ApplyHardwareMapping(RIGHT_TRIGGER_CODE, null));
		} else {
			if (g_rightTriggerPressed != 0) {
				GaldenorActivity.KeyUp(Keyboard.ApplyHardwareMapping(g_rightTriggerPressed, null));
				g_rightTriggerPressed = 0;
			}
		}
		
		// The event is always reported as handled.
		return true;
	}
}
