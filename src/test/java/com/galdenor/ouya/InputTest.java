/*
 * Drives the activity through a connected start, feeds it key presses and hand-built MotionEvents,
 * and checks the native calls recorded in ShadowGaldenorActivity.g_events in order. The cases pin
 * down slot-based key translation, joystick dead zones and stick types, hat and trigger press and
 * release, mouse position and scroll scaling, and text typed through the on-screen keyboard.
 */
package com.galdenor.ouya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;

public class InputTest extends ActivityTestBase
{
	/**
	 * Sends a one-pointer motion event with the given axis and value pairs.
	 */
	private void Motion(int source, int action, float... axes)
	{
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties() };
		// Only mouse events get the mouse tool type; joystick events keep an unknown tool.
		properties[0].toolType = (source == InputDevice.SOURCE_MOUSE) ? MotionEvent.TOOL_TYPE_MOUSE : MotionEvent.TOOL_TYPE_UNKNOWN;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
		// The varargs are read as axis and value pairs, with the axis id stored as a float and
		// cast back. An odd count would index past the end.
		for (int x = 0 ; x < axes.length ; x += 2)
			coords[0].setAxisValue((int)axes[x], axes[x + 1]);
		// Builds one pointer with the given source, so the activity's source checks route the
		// event; the event is recycled once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(0, 0, action, 1, properties, coords, 0, 0, 1, 1, 0, 0, source, 0);
		m_activity.dispatchGenericMotionEvent(event);
		event.recycle();
	}

	private void Stick(float... axes)
	{
		Motion(InputDevice.SOURCE_JOYSTICK, MotionEvent.ACTION_MOVE, axes);
	}

	@Test
	public void DesktopKeysGoToEngineThroughSlot()
	{
		StartConnected();
		Press(KeyEvent.KEYCODE_BUTTON_L1);
		Press(KeyEvent.KEYCODE_Z);
		// Menu is excluded from desktop keys, so it adds nothing to the recorded calls.
		Press(KeyEvent.KEYCODE_MENU);
		assertEquals(Arrays.asList("KeyDown 45", "KeyUp 45", "KeyDown 54", "KeyUp 54"), ShadowGaldenorActivity.g_events);

		ShadowGaldenorActivity.g_events.clear();
		// Switching to slot 1 changes what the same L1 button sends.
		HardwareMapping.g_currentMapping = 1;
		Press(KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals(Arrays.asList("KeyDown 57", "KeyUp 57"), ShadowGaldenorActivity.g_events);
	}

	@Test
	public void JoystickMotionGoesToJoystickUpdate()
	{
		StartConnected();
		// One event carrying both sticks yields two calls, left stick 0 and then right stick 1.
		// The right stick carries RZ as its second value, with 0.0 first because no Z was given.
		Stick(MotionEvent.AXIS_X, 0.75f, MotionEvent.AXIS_Y, -1f, MotionEvent.AXIS_RZ, 0.6f);
		assertEquals(Arrays.asList("ApplyGamePad 0.75 -1.0 0 0", "ApplyGamePad 0.0 0.6 7 1"), ShadowGaldenorActivity.g_events);
	}

	@Test
	public void MouseHoverAndScrollGoToMouseUpdateCursor()
	{
		StartConnected();
		Motion(InputDevice.SOURCE_MOUSE, MotionEvent.ACTION_HOVER_MOVE, MotionEvent.AXIS_X, 10f, MotionEvent.AXIS_Y, 20f);
		Motion(InputDevice.SOURCE_MOUSE, MotionEvent.ACTION_SCROLL, MotionEvent.AXIS_X, 10f, MotionEvent.AXIS_Y, 20f, MotionEvent.AXIS_VSCROLL, -1f);
		// Hover reports the position with no buttons, and a vertical scroll of -1 scales to -48.
		assertEquals(Arrays.asList("ApplyMousePos 10 20 0", "ApplyMouseScroll -48"), ShadowGaldenorActivity.g_events);
	}

	@Test
	public void KeyboardTypesTextAsKeyTaps()
	{
		StartConnected();
		shadowOf(m_activity).clickMenuItem(R.id.showKeyboard);
		AlertDialog keyboard = LatestDialog();
		((EditText)shadowOf(keyboard).getView()).setText("Ab!");
		Click(keyboard, AlertDialog.BUTTON_POSITIVE);
		// Upper-case A and '!' arrive wrapped in a press of code 59 around their own key tap,
		// while b is a bare tap.
		assertEquals(Arrays.asList("KeyDown 59", "KeyDown 29", "KeyUp 29", "KeyUp 59", "KeyDown 30", "KeyUp 30",
			"KeyDown 59", "KeyDown 8", "KeyUp 8", "KeyUp 59"), ShadowGaldenorActivity.g_events);
	}

	@Test
	public void StickDeadZoneRawTypesAndTracking()
	{
		StartConnected();
		Stick(MotionEvent.AXIS_X, 0.49f, MotionEvent.AXIS_Y, -0.5f);
		Stick(MotionEvent.AXIS_X, 0.5f, MotionEvent.AXIS_Y, -0.51f);
		HardwareMapping.g_mappingsKeySlot[0].hardwareLeftStick = 10;
		HardwareMapping.g_mappingsKeySlot[0].hardwareRightStick = 11;
		Stick(MotionEvent.AXIS_X, 0.25f, MotionEvent.AXIS_Y, 0.5f, MotionEvent.AXIS_Z, -0.25f);
		// X 0.49 with Y -0.5 is cut to zero, but 0.5 with -0.51 passes. After the slot's stick
		// fields are set to 10 and 11, the recorded types are 11 and 12, a value of 0.25 passes
		// unchanged, and Y arrives negated.
		assertEquals(Arrays.asList("ApplyGamePad 0.0 0.0 0 0", "ApplyGamePad 0.0 0.0 7 1",
			"ApplyGamePad 0.5 -0.51 0 0", "ApplyGamePad 0.0 0.0 7 1",
			"ApplyGamePad 0.25 -0.5 11 0", "ApplyGamePad -0.25 -0.0 12 1"), ShadowGaldenorActivity.g_events);

		HardwareMapping.g_mappingsKeySlot[0].hardwareLeftStick = 0;
		HardwareMappingMenu.Show(HardwareMappingMenu._SHOW_ALL);
		// In the mapping menu, a deflection of 0.5 opens no dialog, while -0.6 and 0.6 name the
		// left and right stick.
		Stick(MotionEvent.AXIS_X, 0.5f);
		assertNull(LatestDialog());
		Stick(MotionEvent.AXIS_Y, -0.6f);
		assertEquals("Left stick", shadowOf(LatestDialog()).getTitle());
		Stick(MotionEvent.AXIS_RZ, 0.6f);
		assertEquals("Right stick", shadowOf(LatestDialog()).getTitle());
	}

	@Test
	public void HatAndTriggerPressAndRelease()
	{
		StartConnected();
		Stick(MotionEvent.AXIS_HAT_X, -1f, MotionEvent.AXIS_HAT_Y, -1f, MotionEvent.AXIS_LTRIGGER, 1f);
		Stick(MotionEvent.AXIS_HAT_X, -0.5f, MotionEvent.AXIS_HAT_Y, 1f, MotionEvent.AXIS_LTRIGGER, 0.75f);
		Stick();
		// Each joystick event also sends stick calls; they are dropped here to leave only the key
		// order.
		ShadowGaldenorActivity.g_events.removeIf(e -> e.startsWith("ApplyGamePad"));
		// Hat X moving from -1 to -0.5 releases its key. Hat Y moving from -1 to 1 presses a
		// second key without releasing the first. The trigger releases at 0.75, and the empty
		// event releases whatever is still held.
		assertEquals(Arrays.asList("KeyDown 8", "KeyDown 19", "KeyDown " + Joystick.LEFT_TRIGGER_CODE,
			"KeyUp 8", "KeyDown 20", "KeyUp " + Joystick.LEFT_TRIGGER_CODE,
			"KeyUp 19", "KeyUp 20"), ShadowGaldenorActivity.g_events);
	}

	@Test
	public void ButtonsSendTheirSlotKeys()
	{
		StartConnected();
		HardwareMapping.g_mappingsKeySlot[0].hardwareButtonR3 = HardwareMapping.HardwareMapping_KeyCode.HardwareMapping_key_RightShift.ordinal();
		HardwareMapping.g_mappingsKeySlot[0].hardwareButtonL3 = HardwareMapping.HardwareMapping_KeyCode.HardwareMapping_key_Del.ordinal();
		int[] buttons = { KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_B,
			KeyEvent.KEYCODE_BUTTON_THUMBR, KeyEvent.KEYCODE_BUTTON_THUMBL };
		// Only key-down events are sent, so the check expects exactly one KeyDown per button.
		for (int button : buttons)
			m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, button));
		// O sends Space, U sends R, Y sends Enter, A sends C, R3 now Right Shift and L3 forward Delete
		assertEquals(Arrays.asList("KeyDown 62", "KeyDown 46", "KeyDown 66", "KeyDown 31", "KeyDown 60", "KeyDown 112"),
			ShadowGaldenorActivity.g_events);
	}

	@Test
	public void ScrollScaling()
	{
		StartConnected();
		// A horizontal-only scroll (no vertical value) scrolls nothing; up and down scale alike
		for (float value : new float[] { -1f, -0.5f, 0f, 1f, 0.5f })
			Motion(InputDevice.SOURCE_MOUSE, MotionEvent.ACTION_SCROLL, MotionEvent.AXIS_VSCROLL, value);
		// Values scale by 48 and keep their sign, so -0.5 gives -24; the 0 entry adds no call,
		// leaving four calls for five events.
		assertEquals(Arrays.asList("ApplyMouseScroll -48", "ApplyMouseScroll -24", "ApplyMouseScroll 48", "ApplyMouseScroll 24"),
			ShadowGaldenorActivity.g_events);
	}
}
