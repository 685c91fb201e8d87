/*
 * Holds the static tables behind the key, mouse and action menus. Each list of string resource ids
 * has a companion list, position for position, of the Galdenor_KeyCode or ActionPredefined value
 * that entry sends. The static block then inverts the key and mouse pairs into
 * g_keyStringMappingList, so a key code's display name is found by its ordinal without a search.
 * Every member is a public static array that other classes read by index. Reordering one list
 * without its partner silently pairs a name with the wrong code.
 */
package com.galdenor.ouya;

import com.galdenor.ouya.UIControl.ActionPredefined;
import com.galdenor.ouya.UIControl.Galdenor_KeyCode;

/**
 * The names offered in the key, mouse and action menus, and what each one sends. Each string list
 * runs in step with its mapping list; Validators checks that their lengths agree.
 */
public class ButtonProperties
{
	// Keyboard keys: names and the key codes they send.
	public static int g_keyStringList[] = new int[] {
		R.string.key_0, R.string.key_1, R.string.key_2, R.string.key_3, R.string.key_4, R.string.key_5,
		R.string.key_6, R.string.key_7, R.string.key_8, R.string.key_9, R.string.key_A, R.string.key_B,
		R.string.key_C, R.string.key_D, R.string.key_E, R.string.key_F, R.string.key_G, R.string.key_H,
		R.string.key_I, R.string.key_J, R.string.key_K, R.string.key_L, R.string.key_M, R.string.key_N,
		R.string.key_O, R.string.key_P, R.string.key_Q, R.string.key_R, R.string.key_S, R.string.key_T,
		R.string.key_U, R.string.key_V, R.string.key_W, R.string.key_X, R.string.key_Y, R.string.key_Z,
		R.string.key_Esc, R.string.key_F1, R.string.key_F2, R.string.key_F3, R.string.key_F4, R.string.key_F5,
		R.string.key_F6, R.string.key_F7, R.string.key_F8, R.string.key_F9, R.string.key_F10, R.string.key_F11,
		R.string.key_F12, R.string.key_Tilde, R.string.key_Minus, R.string.key_Plus, R.string.key_Backspace, R.string.key_Tab,
		R.string.key_OpenBracket, R.string.key_CloseBracket, R.string.key_Enter, R.string.key_CapsLock, R.string.key_DoubleDot, R.string.key_Apo,
		R.string.key_BackSlash, R.string.key_LeftShift, R.string.key_LessGreater, R.string.key_Comma, R.string.key_Period, R.string.key_Slash,
		R.string.key_RightShift, R.string.key_LeftControl, R.string.key_LeftAlt, R.string.key_Spacebar, R.string.key_RightAlt, R.string.key_RightControl,
		R.string.key_PrintScreen, R.string.key_ScrollLock, R.string.key_Pause, R.string.key_Insert, R.string.key_Home, R.string.key_PageUp,
		R.string.key_Del, R.string.key_End, R.string.key_PageDown, R.string.key_ArrowUp, R.string.key_ArrowLeft, R.string.key_ArrowDown,
		R.string.key_ArrowRight, R.string.key_NumLock, R.string.key_Divide, R.string.key_Multiply, R.string.key_Subtract, R.string.key_Add,
		R.string.key_NumPad0, R.string.key_NumPad1, R.string.key_NumPad2, R.string.key_NumPad3, R.string.key_NumPad4, R.string.key_NumPad5,
		R.string.key_NumPad6, R.string.key_NumPad7, R.string.key_NumPad8, R.string.key_NumPad9, R.string.key_Decimal, R.string.key_shift,
		R.string.key_control, R.string.key_Kanji, R.string.key_Kana, R.string.key_Junja, R.string.key_Final,
	};
	/**
	 * Entry x is the code sent by the name at g_keyStringList[x], so both lists must keep the same
	 * order. The static block reads this list at every index of the name list, so a shorter list
	 * here would make class initialisation fail.
	 */
	public static Galdenor_KeyCode g_keyStringMappingId[] = new Galdenor_KeyCode[] {
		Galdenor_KeyCode.KeyCode_0, Galdenor_KeyCode.KeyCode_1, Galdenor_KeyCode.KeyCode_2, Galdenor_KeyCode.KeyCode_3,
		Galdenor_KeyCode.KeyCode_4, Galdenor_KeyCode.KeyCode_5, Galdenor_KeyCode.KeyCode_6, Galdenor_KeyCode.KeyCode_7,
		Galdenor_KeyCode.KeyCode_8, Galdenor_KeyCode.KeyCode_9, Galdenor_KeyCode.KeyCode_A, Galdenor_KeyCode.KeyCode_B,
		Galdenor_KeyCode.KeyCode_C, Galdenor_KeyCode.KeyCode_D, Galdenor_KeyCode.KeyCode_E, Galdenor_KeyCode.KeyCode_F,
		Galdenor_KeyCode.KeyCode_G, Galdenor_KeyCode.KeyCode_H, Galdenor_KeyCode.KeyCode_I, Galdenor_KeyCode.KeyCode_J,
		Galdenor_KeyCode.KeyCode_K, Galdenor_KeyCode.KeyCode_L, Galdenor_KeyCode.KeyCode_M, Galdenor_KeyCode.KeyCode_N,
		Galdenor_KeyCode.KeyCode_O, Galdenor_KeyCode.KeyCode_P, Galdenor_KeyCode.KeyCode_Q, Galdenor_KeyCode.KeyCode_R,
		Galdenor_KeyCode.KeyCode_S, Galdenor_KeyCode.KeyCode_T, Galdenor_KeyCode.KeyCode_U, Galdenor_KeyCode.KeyCode_V,
		Galdenor_KeyCode.KeyCode_W, Galdenor_KeyCode.KeyCode_X, Galdenor_KeyCode.KeyCode_Y, Galdenor_KeyCode.KeyCode_Z,
		Galdenor_KeyCode.KeyCode_Escape, Galdenor_KeyCode.KeyCode_F1, Galdenor_KeyCode.KeyCode_F2, Galdenor_KeyCode.KeyCode_F3,
		Galdenor_KeyCode.KeyCode_F4, Galdenor_KeyCode.KeyCode_F5, Galdenor_KeyCode.KeyCode_F6, Galdenor_KeyCode.KeyCode_F7,
		Galdenor_KeyCode.KeyCode_F8, Galdenor_KeyCode.KeyCode_F9, Galdenor_KeyCode.KeyCode_F10, Galdenor_KeyCode.KeyCode_F11,
		Galdenor_KeyCode.KeyCode_F12, Galdenor_KeyCode.KeyCode_Tilde, Galdenor_KeyCode.KeyCode_Minus, Galdenor_KeyCode.KeyCode_Plus,
		Galdenor_KeyCode.KeyCode_BackSpace, Galdenor_KeyCode.KeyCode_Tab, Galdenor_KeyCode.KeyCode_OpenBracket, Galdenor_KeyCode.KeyCode_CloseBacket,
		Galdenor_KeyCode.KeyCode_Enter, Galdenor_KeyCode.KeyCode_CapLocks, Galdenor_KeyCode.KeyCode_DoubleDot, Galdenor_KeyCode.KeyCode_Apo,
		Galdenor_KeyCode.KeyCode_BackSlash, Galdenor_KeyCode.KeyCode_LeftShift, Galdenor_KeyCode.KeyCode_LessGreater, Galdenor_KeyCode.KeyCode_Comma,
		Galdenor_KeyCode.KeyCode_Period, Galdenor_KeyCode.KeyCode_Slash, Galdenor_KeyCode.KeyCode_RightShift, Galdenor_KeyCode.KeyCode_LeftControl,
		Galdenor_KeyCode.KeyCode_LeftAlt, Galdenor_KeyCode.KeyCode_Space, Galdenor_KeyCode.KeyCode_RightAlt, Galdenor_KeyCode.KeyCode_RightControl,
		Galdenor_KeyCode.KeyCode_PrintScreen, Galdenor_KeyCode.KeyCode_ScrollLock, Galdenor_KeyCode.KeyCode_Pause, Galdenor_KeyCode.KeyCode_Insert,
		Galdenor_KeyCode.KeyCode_Home, Galdenor_KeyCode.KeyCode_PageUp, Galdenor_KeyCode.KeyCode_Delete, Galdenor_KeyCode.KeyCode_End,
		Galdenor_KeyCode.KeyCode_PageDown, Galdenor_KeyCode.KeyCode_UpArrow, Galdenor_KeyCode.KeyCode_LeftArrow, Galdenor_KeyCode.KeyCode_DownArrow,
		Galdenor_KeyCode.KeyCode_RightArrow, Galdenor_KeyCode.KeyCode_NumLock, Galdenor_KeyCode.KeyCode_Divide, Galdenor_KeyCode.KeyCode_Multiply,
		Galdenor_KeyCode.KeyCode_Subtract, Galdenor_KeyCode.KeyCode_Add, Galdenor_KeyCode.KeyCode_Numpad0, Galdenor_KeyCode.KeyCode_Numpad1,
		Galdenor_KeyCode.KeyCode_Numpad2, Galdenor_KeyCode.KeyCode_Numpad3, Galdenor_KeyCode.KeyCode_Numpad4, Galdenor_KeyCode.KeyCode_Numpad5,
		Galdenor_KeyCode.KeyCode_Numpad6, Galdenor_KeyCode.KeyCode_Numpad7, Galdenor_KeyCode.KeyCode_Numpad8, Galdenor_KeyCode.KeyCode_Numpad9,
		Galdenor_KeyCode.KeyCode_Decimal, Galdenor_KeyCode.KeyCode_Shift, Galdenor_KeyCode.KeyCode_Control, Galdenor_KeyCode.KeyCode_Kanji,
		Galdenor_KeyCode.KeyCode_Kana, Galdenor_KeyCode.KeyCode_Junja, Galdenor_KeyCode.KeyCode_Final,
	};

	// Mouse buttons: names and the key codes they send.
	public static int g_mouseStringList[] = new int[] {
		R.string.key_mouseButtonLeft, R.string.key_mouseButtonMiddle, R.string.key_mouseButtonRight,
	};
	/**
	 * Same pairing as the key lists: entry x is the code for g_mouseStringList[x]. The static
	 * block also gives these three codes their names in g_keyStringMappingList.
	 */
	public static Galdenor_KeyCode g_mouseStringMappingId[] = new Galdenor_KeyCode[] {
		Galdenor_KeyCode.KeyCode_MouseLeft, Galdenor_KeyCode.KeyCode_MouseMiddle, Galdenor_KeyCode.KeyCode_MouseRight,
	};

	// Actions: names, then the action and the short name of each, both led by the empty function.
	public static int g_actionStringList[] = new int[] {
		R.string.key_SelectPage0, R.string.key_SelectPage1, R.string.key_SelectPage2, R.string.key_SelectPage3,
		R.string.key_SelectPage4, R.string.key_SelectBottomPage, R.string.key_SelectTopPage, R.string.key_SetNextPage,
		R.string.key_SetPreviousPage, R.string.key_SetDefaultView, R.string.key_MouseModeNone, R.string.key_MouseModeLeft,
		R.string.key_MouseModeMiddle, R.string.key_MouseModeRight, R.string.key_MouseModeLR, R.string.key_MouseModeLMR,
		R.string.key_MouseMoveUp, R.string.key_MouseMoveDown, R.string.key_MouseMoveLeft, R.string.key_MouseMoveRight,
		R.string.key_MousewheelDown, R.string.key_MousewheelUp, R.string.showKeyboard,
	};
	/**
	 * One entry longer than g_actionStringList because of the leading empty function. The name at
	 * position x in the menu list therefore lines up with the action at position x + 1 here, and
	 * position 0 has no menu name.
	 */
	public static int g_actionStringMappingList[] = new int[] {
		ActionPredefined.AP_EmptyFunction,
		ActionPredefined.AP_SelectPage0, ActionPredefined.AP_SelectPage1, ActionPredefined.AP_SelectPage2, ActionPredefined.AP_SelectPage3,
		ActionPredefined.AP_SelectPage4, ActionPredefined.AP_SelectBottomPage, ActionPredefined.AP_SelectTopPage, ActionPredefined.AP_SetNextPage,
		ActionPredefined.AP_SetPreviousPage, ActionPredefined.AP_SetDefaultView, ActionPredefined.AP_MouseModeNone, ActionPredefined.AP_MouseModeLeft,
		ActionPredefined.AP_MouseModeMiddle, ActionPredefined.AP_MouseModeRight, ActionPredefined.AP_MouseModeLR, ActionPredefined.AP_MouseModeLMR,
		ActionPredefined.AP_MouseMoveUp, ActionPredefined.AP_MouseMoveDown, ActionPredefined.AP_MouseMoveLeft, ActionPredefined.AP_MouseMoveRight,
		ActionPredefined.AP_MouseWheelDown, ActionPredefined.AP_MouseWheelUp, ActionPredefined.AP_ToggleKeyboard,
	};
	/**
	 * Kept in step with g_actionStringMappingList index for index, with R.string.empty paired with
	 * the empty function. The last entry reuses the full showKeyboard name, as there is no short
	 * form for it.
	 */
	public static int g_actionStringShortList[] = new int[] {
		R.string.empty,
		R.string.key_SelectPage0Short, R.string.key_SelectPage1Short, R.string.key_SelectPage2Short, R.string.key_SelectPage3Short,
		R.string.key_SelectPage4Short, R.string.key_SelectBottomPageShort, R.string.key_SelectTopPageShort, R.string.key_SetNextPageShort,
		R.string.key_SetPreviousPageShort, R.string.key_SetDefaultViewShort, R.string.key_MouseModeNoneShort, R.string.key_MouseModeLeftShort,
		R.string.key_MouseModeMiddleShort, R.string.key_MouseModeRightShort, R.string.key_MouseModeLRShort, R.string.key_MouseModeLMRShort,
		R.string.key_MouseMoveUpShort, R.string.key_MouseMoveDownShort, R.string.key_MouseMoveLeftShort, R.string.key_MouseMoveRightShort,
		R.string.key_MousewheelDownShort, R.string.key_MousewheelUpShort, R.string.showKeyboard,
	};

	/**
	 * The name of every key code, indexed by its Galdenor_KeyCode ordinal; codes without a name
	 * show the empty string.
	 */
	public static int g_keyStringMappingList[] = new int[Galdenor_KeyCode.values().length];

	/**
	 * Runs once when the class is loaded, after the field initialisers above it, because Java runs
	 * static initialisers in source order. Moving this block above the lists would make it read
	 * null arrays.
	 */
	static
	{
		// The fill must come first so that any Galdenor_KeyCode missing from both lists keeps
		// R.string.empty; the zeros of a new array would not name any string.
		java.util.Arrays.fill(g_keyStringMappingList, R.string.empty);
		// Writes each key name at the ordinal of its paired code; for example, entry 0, key_0,
		// lands at the slot of KeyCode_0.ordinal(). A code listed twice ends with the name from
		// its last listing.
		for (int x = 0 ; x < g_keyStringList.length ; x++)
			g_keyStringMappingList[g_keyStringMappingId[x].ordinal()] = g_keyStringList[x];
		// The mouse pass runs after the keys, so if a mouse code also appeared in the key lists,
		// its mouse name would overwrite the key name at that ordinal.
		for (int x = 0 ; x < g_mouseStringList.length ; x++)
			g_keyStringMappingList[g_mouseStringMappingId[x].ordinal()] = g_mouseStringList[x];
	}
}
