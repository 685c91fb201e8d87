/*
 * Holds the table that turns hardware mapping slot values into key codes, remaps gamepad buttons
 * through the current mapping, and replays text typed into a dialog as key taps.
 * ApplyHardwareMapping reads a button's slot field from
 * HardwareMapping.g_mappingsKeySlot[g_currentMapping] and passes it to InternalKeyCode, which
 * indexes g_originalMapping. Show collects a string in a dialog. On Ok, each character becomes a
 * key code plus a shift flag, and ApplyKey sends it to GaldenorActivity as a down/up pair.
 */
package com.galdenor.ouya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Turns gamepad buttons and typed text into the key codes sent through GaldenorActivity.
 */
public class Keyboard
{
	/**
	 * Indexed by a mapping slot value. Entry 0 is never read, because InternalKeyCode treats 0 as
	 * unmapped. Values are sent as they stand, so the negative entries reach KeyDown and KeyUp
	 * unchanged. Slot values refer to positions, so inserting or removing an entry shifts every
	 * later mapping.
	 */
	private static final int g_originalMapping[] = new int[] {
		KeyEvent.KEYCODE_A,
		KeyEvent.KEYCODE_DPAD_UP,
		KeyEvent.KEYCODE_DPAD_DOWN,
		KeyEvent.KEYCODE_DPAD_LEFT,
		KeyEvent.KEYCODE_DPAD_RIGHT,
		204, // mouse left, middle and right
		205,
		206,
		KeyEvent.KEYCODE_ESCAPE,
		KeyEvent.KEYCODE_SPACE,
		KeyEvent.KEYCODE_ENTER,
		KeyEvent.KEYCODE_SHIFT_LEFT,
		KeyEvent.KEYCODE_CTRL_LEFT,
		KeyEvent.KEYCODE_ALT_LEFT,
		KeyEvent.KEYCODE_SHIFT_RIGHT,
		KeyEvent.KEYCODE_CTRL_RIGHT,
		KeyEvent.KEYCODE_ALT_RIGHT,
		KeyEvent.KEYCODE_0,
		KeyEvent.KEYCODE_1,
		KeyEvent.KEYCODE_2,
		KeyEvent.KEYCODE_3,
		KeyEvent.KEYCODE_4,
		KeyEvent.KEYCODE_5,
		KeyEvent.KEYCODE_6,
		KeyEvent.KEYCODE_7,
		KeyEvent.KEYCODE_8,
		KeyEvent.KEYCODE_9,
		KeyEvent.KEYCODE_A,
		KeyEvent.KEYCODE_B,
		KeyEvent.KEYCODE_C,
		KeyEvent.KEYCODE_D,
		KeyEvent.KEYCODE_E,
		KeyEvent.KEYCODE_F,
		KeyEvent.KEYCODE_G,
		KeyEvent.KEYCODE_H,
		KeyEvent.KEYCODE_I,
		KeyEvent.KEYCODE_J,
		KeyEvent.KEYCODE_K,
		KeyEvent.KEYCODE_L,
		KeyEvent.KEYCODE_M,
		KeyEvent.KEYCODE_N,
		KeyEvent.KEYCODE_O,
		KeyEvent.KEYCODE_P,
		KeyEvent.KEYCODE_Q,
		KeyEvent.KEYCODE_R,
		KeyEvent.KEYCODE_S,
		KeyEvent.KEYCODE_T,
		KeyEvent.KEYCODE_U,
		KeyEvent.KEYCODE_V,
		KeyEvent.KEYCODE_W,
		KeyEvent.KEYCODE_X,
		KeyEvent.KEYCODE_Y,
		KeyEvent.KEYCODE_Z,
		KeyEvent.KEYCODE_F1,
		KeyEvent.KEYCODE_F2,
		KeyEvent.KEYCODE_F3,
		KeyEvent.KEYCODE_F4,
		KeyEvent.KEYCODE_F5,
		KeyEvent.KEYCODE_F6,
		KeyEvent.KEYCODE_F7,
		KeyEvent.KEYCODE_F8,
		KeyEvent.KEYCODE_F9,
		KeyEvent.KEYCODE_F10,
		KeyEvent.KEYCODE_F11,
		KeyEvent.KEYCODE_F12,
		KeyEvent.KEYCODE_GRAVE,
		KeyEvent.KEYCODE_MINUS,
		KeyEvent.KEYCODE_EQUALS,
		KeyEvent.KEYCODE_DEL,
		KeyEvent.KEYCODE_TAB,
		KeyEvent.KEYCODE_LEFT_BRACKET,
		KeyEvent.KEYCODE_RIGHT_BRACKET,
		KeyEvent.KEYCODE_CAPS_LOCK,
		KeyEvent.KEYCODE_SEMICOLON,
		KeyEvent.KEYCODE_APOSTROPHE,
		KeyEvent.KEYCODE_BACKSLASH,
		KeyEvent.KEYCODE_AT,
		KeyEvent.KEYCODE_COMMA,
		KeyEvent.KEYCODE_PERIOD,
		KeyEvent.KEYCODE_SLASH,
		KeyEvent.KEYCODE_SYSRQ,
		KeyEvent.KEYCODE_SCROLL_LOCK,
		KeyEvent.KEYCODE_BREAK,
		KeyEvent.KEYCODE_INSERT,
		KeyEvent.KEYCODE_MOVE_HOME,
		KeyEvent.KEYCODE_PAGE_UP,
		KeyEvent.KEYCODE_FORWARD_DEL,
		KeyEvent.KEYCODE_MOVE_END,
		KeyEvent.KEYCODE_PAGE_DOWN,
		KeyEvent.KEYCODE_NUM_LOCK,
		KeyEvent.KEYCODE_NUMPAD_DIVIDE,
		KeyEvent.KEYCODE_NUMPAD_MULTIPLY,
		KeyEvent.KEYCODE_NUMPAD_SUBTRACT,
		KeyEvent.KEYCODE_NUMPAD_ADD,
		KeyEvent.KEYCODE_NUMPAD_0,
		KeyEvent.KEYCODE_NUMPAD_1,
		KeyEvent.KEYCODE_NUMPAD_2,
		KeyEvent.KEYCODE_NUMPAD_3,
		KeyEvent.KEYCODE_NUMPAD_4,
		KeyEvent.KEYCODE_NUMPAD_5,
		KeyEvent.KEYCODE_NUMPAD_6,
		KeyEvent.KEYCODE_NUMPAD_7,
		KeyEvent.KEYCODE_NUMPAD_8,
		KeyEvent.KEYCODE_NUMPAD_9,
		KeyEvent.KEYCODE_NUMPAD_DOT,
		-1,
		-2,
		-3,
		-4,
		-5,
		-6,
		-128,
		-129,
		-130,
		-131,
		-132,
		-133,
		-134,
		-135,
		-136,
		-137,
		-138,
		-139,
		-140,
		-141,
		-142,
		-143,
	};
	
	/**
	 * Returns keycode untouched when the slot value is 0, and otherwise the table entry at that
	 * index, so a slot value of 1 yields KEYCODE_DPAD_UP. A value below 0 or past the table end
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static int InternalKeyCode(int keycode, int mappingKeyCode)
	{
		if (mappingKeyCode != 0) {
			keycode = g_originalMapping[mappingKeyCode];
		}
		return keycode;
	}
	
	/**
	 * Only the gamepad buttons listed below are remapped, each through its own slot field of the
	 * current mapping. Every other code, including the trigger codes from Joystick, comes back
	 * unchanged. The event argument is never read, so callers pass null.
	 */
	public static int ApplyHardwareMapping(int keycode, KeyEvent event)
	{
		switch (keycode) {
			case KeyEvent.KEYCODE_BUTTON_L1:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL1);
				break;
			case KeyEvent.KEYCODE_BUTTON_R1:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR1);
				break;
			case KeyEvent.KEYCODE_BUTTON_L2:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL2);
				break;
			case KeyEvent.KEYCODE_BUTTON_R2:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR2);
				break;
			case KeyEvent.KEYCODE_BUTTON_THUMBL:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL3);
				break;
			case KeyEvent.KEYCODE_BUTTON_THUMBR:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR3);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadUp);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadDown);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadLeft);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadRight);
				break;
			// Buttons X, A and B read the fields hardwareButtonU, hardwareButtonO and
			// hardwareButtonA, so a change to one of these buttons has to edit that field and not
			// one named after the button.
			case KeyEvent.KEYCODE_BUTTON_Y:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonY);
				break;
			case KeyEvent.KEYCODE_BUTTON_X:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonU);
				break;
			case KeyEvent.KEYCODE_BUTTON_A:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonO);
				break;
			case KeyEvent.KEYCODE_BUTTON_B:
				keycode = InternalKeyCode(keycode, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonA);
				break;
		}
		return keycode;
	}
	
	/**
	 * Sends one complete tap of key. With shift, left shift goes down first and up last, so the
	 * key arrives while shift is held. For example, ApplyKey(KEYCODE_A, true) sends shift down, A
	 * down, A up, shift up.
	 */
	public static void ApplyKey(int key, boolean shift) {
		if (shift) {
			GaldenorActivity.KeyDown(KeyEvent.KEYCODE_SHIFT_LEFT);
		}
		GaldenorActivity.KeyDown(key);
		// The release follows the press at once with no delay, so the receiver sees the two back
		// to back.
		GaldenorActivity.KeyUp(key);
		if (shift) {
			GaldenorActivity.KeyUp(KeyEvent.KEYCODE_SHIFT_LEFT);
		}
	}
	
	public static void Show(Context context)
	{
		// Built on GaldenorActivity.g_this, so the context argument is never read.
		AlertDialog.Builder alert = new AlertDialog.Builder(GaldenorActivity.g_this);
		// Declared final so the anonymous Ok listener can capture it and read the text when the
		// button is pressed.
		final EditText input = new EditText(GaldenorActivity.g_this); 
		alert.setView(input);
		// The back key dismisses the dialog without sending anything. Only Ok sends keys.
		alert.setCancelable(true);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton)
		    {
					// Characters are sent one at a time in string order. An empty string sends
					// nothing.
					String value = input.getText().toString();
					for (int x = 0, len = value.length(); x < len; x++) {
						// Shifted symbols follow the US layout: the base key is tapped with shift
						// held, so '!' becomes shift+1 and ':' becomes shift+semicolon. A
						// character with no case here, such as a newline, a tab or an accented
						// letter, is dropped without sending any key.
						switch (value.charAt(x)) {
				            // A space is the plain space key.
				            case ' ':
				            	ApplyKey(KeyEvent.KEYCODE_SPACE, false);
				                break;
				            case '!':
				            	ApplyKey(KeyEvent.KEYCODE_1, true);
				                break;
				            case '"':
				            	ApplyKey(KeyEvent.KEYCODE_APOSTROPHE, true);
				                break;
				            case '#':
				            	// '#' has its own key code and goes without shift, unlike the
				            	// shifted digit symbols around it.
				            	ApplyKey(KeyEvent.KEYCODE_POUND, false);
				                break;
				            case '$':
				            	ApplyKey(KeyEvent.KEYCODE_4, true);
				                break;
				            case '%':
				            	ApplyKey(KeyEvent.KEYCODE_5, true);
				                break;
				            case '&':
				            	ApplyKey(KeyEvent.KEYCODE_7, true);
				                break;
				            case '\'':
				            	ApplyKey(KeyEvent.KEYCODE_APOSTROPHE, false);
				                break;
				            case '(':
				            	ApplyKey(KeyEvent.KEYCODE_9, true);
				                break;
				            case ')':
				            	ApplyKey(KeyEvent.KEYCODE_0, true);
				                break;
				            case '*':
				            	// '*' and '+' also use dedicated key codes without shift, rather
				            	// than shift+8 and shift+equals.
				            	ApplyKey(KeyEvent.KEYCODE_STAR, false);
				                break;
				            case '+':
				            	ApplyKey(KeyEvent.KEYCODE_PLUS, false);
				                break;
				            case ',':
				            	ApplyKey(KeyEvent.KEYCODE_COMMA, false);
				                break;
				            case '-':
				            	ApplyKey(KeyEvent.KEYCODE_MINUS, false);
				                break;
				            case '.':
				            	ApplyKey(KeyEvent.KEYCODE_PERIOD, false);
				                break;
				            case '/':
				            	ApplyKey(KeyEvent.KEYCODE_SLASH, false);
				                break;
				            // Digits tap their own key with no shift.
				            case '0':
				            	ApplyKey(KeyEvent.KEYCODE_0, false);
				                break;
				            case '1':
				            	ApplyKey(KeyEvent.KEYCODE_1, false);
				                break;
				            case '2':
				            	ApplyKey(KeyEvent.KEYCODE_2, false);
				                break;
				            case '3':
				            	ApplyKey(KeyEvent.KEYCODE_3, false);
				                break;
				            case '4':
				            	ApplyKey(KeyEvent.KEYCODE_4, false);
				                break;
				            case '5':
				            	ApplyKey(KeyEvent.KEYCODE_5, false);
				                break;
				            case '6':
				            	ApplyKey(KeyEvent.KEYCODE_6, false);
				                break;
				            case '7':
				            	ApplyKey(KeyEvent.KEYCODE_7, false);
				                break;
				            case '8':
				            	ApplyKey(KeyEvent.KEYCODE_8, false);
				                break;
				            case '9':
				            	ApplyKey(KeyEvent.KEYCODE_9, false);
				                break;
				            // Shifted punctuation keys give ':', '<', '>' and '?', while ';' and
				            // '=' are plain.
				            case ':':
				            	ApplyKey(KeyEvent.KEYCODE_SEMICOLON, true);
				                break;
				            case ';':
				            	ApplyKey(KeyEvent.KEYCODE_SEMICOLON, false);
				                break;
				            case '<':
				            	ApplyKey(KeyEvent.KEYCODE_COMMA, true);
				                break;
				            case '=':
				            	ApplyKey(KeyEvent.KEYCODE_EQUALS, false);
				                break;
				            case '>':
				            	ApplyKey(KeyEvent.KEYCODE_PERIOD, true);
				                break;
				            case '?':
				            	ApplyKey(KeyEvent.KEYCODE_SLASH, true);
				                break;
				            // '@' is sent as KEYCODE_AT without shift, not as shift+2.
				            case '@':
				            	ApplyKey(KeyEvent.KEYCODE_AT, false);
				                break;
				            // Capital letters tap the same key as their lowercase form further
				            // down, with shift held.
				            case 'A':
				            	ApplyKey(KeyEvent.KEYCODE_A, true);
				                break;
				            case 'B':
				            	ApplyKey(KeyEvent.KEYCODE_B, true);
				                break;
				            case 'C':
				            	ApplyKey(KeyEvent.KEYCODE_C, true);
				                break;
				            case 'D':
				            	ApplyKey(KeyEvent.KEYCODE_D, true);
				                break;
				            case 'E':
				            	ApplyKey(KeyEvent.KEYCODE_E, true);
				                break;
				            case 'F':
				            	ApplyKey(KeyEvent.KEYCODE_F, true);
				                break;
				            case 'G':
				            	ApplyKey(KeyEvent.KEYCODE_G, true);
				                break;
				            case 'H':
				            	ApplyKey(KeyEvent.KEYCODE_H, true);
				                break;
				            case 'I':
				            	ApplyKey(KeyEvent.KEYCODE_I, true);
				                break;
				            case 'J':
				            	ApplyKey(KeyEvent.KEYCODE_J, true);
				                break;
				            case 'K':
				            	ApplyKey(KeyEvent.KEYCODE_K, true);
				                break;
				            case 'L':
				            	ApplyKey(KeyEvent.KEYCODE_L, true);
				                break;
				            case 'M':
				            	ApplyKey(KeyEvent.KEYCODE_M, true);
				                break;
				            case 'N':
				            	ApplyKey(KeyEvent.KEYCODE_N, true);
				                break;
				            case 'O':
				            	ApplyKey(KeyEvent.KEYCODE_O, true);
				                break;
				            case 'P':
				            	ApplyKey(KeyEvent.KEYCODE_P, true);
				                break;
				            case 'Q':
				            	ApplyKey(KeyEvent.KEYCODE_Q, true);
				                break;
				            case 'R':
				            	ApplyKey(KeyEvent.KEYCODE_R, true);
				                break;
				            case 'S':
				            	ApplyKey(KeyEvent.KEYCODE_S, true);
				                break;
				            case 'T':
				            	ApplyKey(KeyEvent.KEYCODE_T, true);
				                break;
				            case 'U':
				            	ApplyKey(KeyEvent.KEYCODE_U, true);
				                break;
				            case 'V':
				            	ApplyKey(KeyEvent.KEYCODE_V, true);
				                break;
				            case 'W':
				            	ApplyKey(KeyEvent.KEYCODE_W, true);
				                break;
				            case 'X':
				            	ApplyKey(KeyEvent.KEYCODE_X, true);
				                break;
				            case 'Y':
				            	ApplyKey(KeyEvent.KEYCODE_Y, true);
				                break;
				            case 'Z':
				            	ApplyKey(KeyEvent.KEYCODE_Z, true);
				                break;
				            // Brackets and backslash are unshifted. Their shifted forms '{', '|'
				            // and '}' come further down.
				            case '[':
				            	ApplyKey(KeyEvent.KEYCODE_LEFT_BRACKET, false);
				                break;
				            case '\\':
				            	ApplyKey(KeyEvent.KEYCODE_BACKSLASH, false);
				                break;
				            case ']':
				            	ApplyKey(KeyEvent.KEYCODE_RIGHT_BRACKET, false);
				                break;
				            // '^' and '_' are shift+6 and shift+minus.
				            case '^':
				            	ApplyKey(KeyEvent.KEYCODE_6, true);
				                break;
				            case '_':
				            	ApplyKey(KeyEvent.KEYCODE_MINUS, true);
				                break;
				            case '`':
				            	ApplyKey(KeyEvent.KEYCODE_GRAVE, false);
				                break;
				            // Lowercase letters are plain taps of the letter key.
				            case 'a':
				            	ApplyKey(KeyEvent.KEYCODE_A, false);
				                break;
				            case 'b':
				            	ApplyKey(KeyEvent.KEYCODE_B, false);
				                break;
				            case 'c':
				            	ApplyKey(KeyEvent.KEYCODE_C, false);
				                break;
				            case 'd':
				            	ApplyKey(KeyEvent.KEYCODE_D, false);
				                break;
				            case 'e':
				            	ApplyKey(KeyEvent.KEYCODE_E, false);
				                break;
				            case 'f':
				            	ApplyKey(KeyEvent.KEYCODE_F, false);
				                break;
				            case 'g':
				            	ApplyKey(KeyEvent.KEYCODE_G, false);
				                break;
				            case 'h':
				            	ApplyKey(KeyEvent.KEYCODE_H, false);
				                break;
				            case 'i':
				            	ApplyKey(KeyEvent.KEYCODE_I, false);
				                break;
				            case 'j':
				            	ApplyKey(KeyEvent.KEYCODE_J, false);
				                break;
				            case 'k':
				            	ApplyKey(KeyEvent.KEYCODE_K, false);
				                break;
				            case 'l':
				            	ApplyKey(KeyEvent.KEYCODE_L, false);
				                break;
				            case 'm':
				            	ApplyKey(KeyEvent.KEYCODE_M, false);
				                break;
				            case 'n':
				            	ApplyKey(KeyEvent.KEYCODE_N, false);
				                break;
				            case 'o':
				            	ApplyKey(KeyEvent.KEYCODE_O, false);
				                break;
				            case 'p':
				            	ApplyKey(KeyEvent.KEYCODE_P, false);
				                break;
				            case 'q':
				            	ApplyKey(KeyEvent.KEYCODE_Q, false);
				                break;
				            case 'r':
				            	ApplyKey(KeyEvent.KEYCODE_R, false);
				                break;
				            case 's':
				            	ApplyKey(KeyEvent.KEYCODE_S, false);
				                break;
				            case 't':
				            	ApplyKey(KeyEvent.KEYCODE_T, false);
				                break;
				            case 'u':
				            	ApplyKey(KeyEvent.KEYCODE_U, false);
				                break;
				            case 'v':
				            	ApplyKey(KeyEvent.KEYCODE_V, false);
				                break;
				            case 'w':
				            	ApplyKey(KeyEvent.KEYCODE_W, false);
				                break;
				            case 'x':
				            	ApplyKey(KeyEvent.KEYCODE_X, false);
				                break;
				            case 'y':
				            	ApplyKey(KeyEvent.KEYCODE_Y, false);
				                break;
				            case 'z':
				            	ApplyKey(KeyEvent.KEYCODE_Z, false);
				                break;
				            // The shifted bracket and backslash keys give the braces and the pipe.
				            case '{':
				            	ApplyKey(KeyEvent.KEYCODE_LEFT_BRACKET, true);
				                break;
				            case '|':
				            	ApplyKey(KeyEvent.KEYCODE_BACKSLASH, true);
				                break;
				            case '}':
				            	ApplyKey(KeyEvent.KEYCODE_RIGHT_BRACKET, true);
				                break;
				            // '~' is shift+grave and is the highest ASCII character handled.
				            case '~':
				            	ApplyKey(KeyEvent.KEYCODE_GRAVE, true);
				                break;
						}
					}
		    }
		});
		// Returns at once. Keys are only sent later, when the Ok listener runs on the UI thread.
		alert.show();
	}
}
