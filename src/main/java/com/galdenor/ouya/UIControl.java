/*
 * Holds the shared drawing state for on-screen text, along with the constants that name predefined
 * actions and keys. Init must run before DrawSpecificText because it creates the Paint objects and
 * the single 512 by 512 bitmap. DrawSpecificText clears that bitmap, draws a string resource into
 * it and hands it to GaldenorActivity.UpdateGCMode. The key enum's order matters: Validators
 * expects 128 constants with KeyCode_EMPTY last.
 */
package com.galdenor.ouya;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class UIControl
{
	/**
	 * Matches the five AP_SelectPage codes below.
	 */
	static final int MAX_PAGES =  5;
	static final int TOP_PAGE_FLAG = 256;
	static final int BOTTOM_PAGE_FLAG = 512;

	static final int MAX_CIRCLE_CONTROL = 2;
	static final int MAX_BUTTON_CONTROL = 32;
	static final int MAX_BUTTON_CONTROL_V0 = 16;

	/**
	 * Every text paint is opaque: the two regular ones draw pale yellow (0xffffff80 in ARGB), the
	 * background ones black, and the game controller one white.
	 */
	static Paint g_text;
	static Paint g_smallText;
	static Paint g_textBackground;
	static Paint g_smallTextBackground;
	static Paint g_gameControllerText;
	static Bitmap g_textsBitmap;

	/**
	 * Every code is a multiple of 256, from AP_SelectPage0 = 256 up to AP_ToggleKeyboard = 5888,
	 * so the low 8 bits are zero; inserting a line shifts every later code by 256.
	 */
	public static final class ActionPredefined
	{
		static final int AP_EmptyFunction = 0;

		static final int AP_SelectPage0 = 256;
		static final int AP_SelectPage1 = AP_SelectPage0 + 256;
		static final int AP_SelectPage2 = AP_SelectPage1 + 256;
		static final int AP_SelectPage3 = AP_SelectPage2 + 256;
		static final int AP_SelectPage4 = AP_SelectPage3 + 256;

		static final int AP_SelectBottomPage = AP_SelectPage4 + 256;
		static final int AP_SelectTopPage = AP_SelectBottomPage + 256;
		static final int AP_SetNextPage = AP_SelectTopPage + 256;
		static final int AP_SetPreviousPage = AP_SetNextPage + 256;
		static final int AP_SetDefaultView = AP_SetPreviousPage + 256;

		static final int AP_MouseModeNone = AP_SetDefaultView + 256;
		static final int AP_MouseModeLeft = AP_MouseModeNone + 256;
		static final int AP_MouseModeMiddle = AP_MouseModeLeft + 256;
		static final int AP_MouseModeRight = AP_MouseModeMiddle + 256;
		static final int AP_MouseModeLR = AP_MouseModeRight + 256;
		static final int AP_MouseModeLMR = AP_MouseModeLR + 256;

		static final int AP_MouseMoveUp = AP_MouseModeLMR + 256;
		static final int AP_MouseMoveDown = AP_MouseMoveUp + 256;
		static final int AP_MouseMoveLeft = AP_MouseMoveDown + 256;
		static final int AP_MouseMoveRight = AP_MouseMoveLeft + 256;
		static final int AP_MouseWheelDown = AP_MouseMoveRight + 256;
		static final int AP_MouseWheelUp = AP_MouseWheelDown + 256;

		static final int AP_ToggleKeyboard = AP_MouseWheelUp + 256;
	}
	
	public static void Init(Context a_context)
	{
		g_text = new Paint();
		g_text.setStyle(Paint.Style.FILL);
		g_text.setColor(0xffffff80);
		g_text.setAntiAlias(true);
		g_text.setTextSize(20.0f);

		g_smallText = new Paint();
		g_smallText.setStyle(Paint.Style.FILL);
		g_smallText.setColor(0xffffff80);
		g_smallText.setAntiAlias(true);
		g_smallText.setTextSize(12.0f);

		g_textBackground = new Paint();
		g_textBackground.setStyle(Paint.Style.FILL);
		g_textBackground.setColor(0xff000000);
		g_textBackground.setAntiAlias(true);
		g_textBackground.setTextSize(20.0f);

		g_smallTextBackground = new Paint();
		g_smallTextBackground.setStyle(Paint.Style.FILL);
		g_smallTextBackground.setColor(0xff000000);
		g_smallTextBackground.setAntiAlias(true);
		g_smallTextBackground.setTextSize(12.0f);

		g_gameControllerText = new Paint();
		g_gameControllerText.setStyle(Paint.Style.FILL);
		g_gameControllerText.setColor(0xffffffff);
		g_gameControllerText.setAntiAlias(true);
		g_gameControllerText.setTextSize(20.0f);

		// A single shared ARGB bitmap that each DrawSpecificText call erases and redraws.
		g_textsBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Clears the bitmap to transparent, then centres the string horizontally with its baseline at
	 * y = 42. A 200-pixel-wide string gives x = (512 - 200) >> 1 = 156 and is drawn from 157. Text
	 * wider than 512 pixels gets a negative x and is clipped on both sides.
	 */
	public static void DrawSpecificText(Context context, int textId)
	{
		Resources resources = context.getResources();
		String text = resources.getString(textId);

		Canvas drawCanvas = new Canvas(g_textsBitmap);
		g_textsBitmap.eraseColor(0);

		int textWidth = (int)g_gameControllerText.measureText(text);
		int x = (512-textWidth)>>1;
		drawCanvas.drawText(text, x+1, 42, g_gameControllerText);

		GaldenorActivity.UpdateGCMode(g_textsBitmap, 0);
	}

	/**
	 * The declaration order sets each key's ordinal: digits take 0 to 9 and letters 10 to 35, and
	 * the list ends at KeyCode_EMPTY = 127, 128 constants in all, which Validators checks.
	 */
	public enum Galdenor_KeyCode
	{
		KeyCode_0,
		KeyCode_1,
		KeyCode_2,
		KeyCode_3,
		KeyCode_4,
		KeyCode_5,
		KeyCode_6,
		KeyCode_7,
		KeyCode_8,
		KeyCode_9,
		KeyCode_A,
		KeyCode_B,
		KeyCode_C,
		KeyCode_D,
		KeyCode_E,
		KeyCode_F,
		KeyCode_G,
		KeyCode_H,
		KeyCode_I,
		KeyCode_J,
		KeyCode_K,
		KeyCode_L,
		KeyCode_M,
		KeyCode_N,
		KeyCode_O,
		KeyCode_P,
		KeyCode_Q,
		KeyCode_R,
		KeyCode_S,
		KeyCode_T,
		KeyCode_U,
		KeyCode_V,
		KeyCode_W,
		KeyCode_X,
		KeyCode_Y,
		KeyCode_Z,
		KeyCode_Escape,
		
		/**
		 * F1 to F12 take ordinals 37 to 48.
		 */
		KeyCode_F1,
		KeyCode_F2,
		KeyCode_F3,
		KeyCode_F4,
		KeyCode_F5,
		KeyCode_F6,
		KeyCode_F7,
		KeyCode_F8,
		KeyCode_F9,
		KeyCode_F10,
		KeyCode_F11,
		KeyCode_F12,
		
		KeyCode_Tilde,
		KeyCode_Minus,// -
		KeyCode_Plus, // +
		KeyCode_BackSpace,// back space
		KeyCode_Tab, //tabulation
		KeyCode_OpenBracket, // [
		KeyCode_CloseBacket, // ]
		KeyCode_Enter,
		
		KeyCode_CapLocks, // caps locks
		KeyCode_DoubleDot,
		KeyCode_Apo,
		KeyCode_BackSlash, // back slash
		KeyCode_LeftShift,
		KeyCode_LessGreater,

		KeyCode_Comma, //comma
		KeyCode_Period,
		KeyCode_Slash,
		KeyCode_RightShift,

		KeyCode_LeftControl,
		KeyCode_LeftAlt,
		KeyCode_Space,
		KeyCode_RightAlt,
		KeyCode_RightControl,

		KeyCode_PrintScreen,
		KeyCode_ScrollLock,
		KeyCode_Pause,

		KeyCode_Insert,
		KeyCode_Home,
		KeyCode_PageUp,

		KeyCode_Delete,
		KeyCode_End,
		KeyCode_PageDown,

		KeyCode_UpArrow,
		KeyCode_LeftArrow,
		KeyCode_DownArrow,
		KeyCode_RightArrow,

		KeyCode_NumLock,
		KeyCode_Divide,
		KeyCode_Multiply,
		KeyCode_Subtract,
		KeyCode_Add,
		KeyCode_Numpad0,
		KeyCode_Numpad1,
		KeyCode_Numpad2,
		KeyCode_Numpad3,
		KeyCode_Numpad4,
		KeyCode_Numpad5,
		KeyCode_Numpad6,
		KeyCode_Numpad7,
		KeyCode_Numpad8,
		KeyCode_Numpad9,
		KeyCode_Decimal,

		KeyCode_Shift,
		KeyCode_Control,
		KeyCode_Kanji,
		KeyCode_Kana,
		KeyCode_Junja,
		KeyCode_Final,
		/**
		 * Invalid0 to Invalid10 fill ordinals 107 to 117, which keeps the mouse keys at 118 to
		 * 126.
		 */
		KeyCode_Invalid0,
		KeyCode_Invalid1,
		KeyCode_Invalid2,
		KeyCode_Invalid3,
		KeyCode_Invalid4,
		KeyCode_Invalid5,
		KeyCode_Invalid6,
		KeyCode_Invalid7,
		KeyCode_Invalid8,
		KeyCode_Invalid9,
		KeyCode_Invalid10,
		
		// special keys
		KeyCode_MouseWheel,
		KeyCode_MouseMove,
		KeyCode_MouseLeft,
		KeyCode_MouseMiddle,
		KeyCode_MouseRight,
		KeyCode_MouseMoveLeft,
		KeyCode_MouseMoveMiddle,
		KeyCode_MouseMovRight,
		/**
		 * This is ordinal 126; the next constant, KeyCode_EMPTY, must stay at 127 or Validators
		 * reports entry 8.
		 */
		KeyCode_MouseAbsoluteMove,

		// Custom keys
		KeyCode_EMPTY,

	}	
}
