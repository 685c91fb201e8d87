package com.galdenor.ouya;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HardwareMapping {

	/**
	 * Stored mappings hold the ordinal of these constants, not their names, so inserting, removing
	 * or reordering entries changes what every saved file means. New keys belong at the end.
	 */
	public enum HardwareMapping_KeyCode
	{
		/**
		 * Ordinal 0 is also the value every int field of MappingKeys starts with.
		 */
		HardwareMapping_hardwarebuttondefault, // default
		HardwareMapping_key_ArrowUp,
		HardwareMapping_key_ArrowDown,
		HardwareMapping_key_ArrowLeft,
		HardwareMapping_key_ArrowRight,
		HardwareMapping_key_mouseButtonLeft,
		HardwareMapping_key_mouseButtonMiddle,
		HardwareMapping_key_mouseButtonRight,			
		HardwareMapping_key_Esc,
		HardwareMapping_key_Spacebar,
		HardwareMapping_key_Enter,
		HardwareMapping_key_LeftShift,
		HardwareMapping_key_LeftControl,
		HardwareMapping_key_LeftAlt,
		HardwareMapping_key_RightShift,
		HardwareMapping_key_RightControl,
		HardwareMapping_key_RightAlt,
		HardwareMapping_key_0,
		HardwareMapping_key_1,
		HardwareMapping_key_2,
		HardwareMapping_key_3,
		HardwareMapping_key_4,
		HardwareMapping_key_5,
		HardwareMapping_key_6,
		HardwareMapping_key_7,
		HardwareMapping_key_8,
		HardwareMapping_key_9,
		HardwareMapping_key_A,
		HardwareMapping_key_B,
		HardwareMapping_key_C,
		HardwareMapping_key_D,
		HardwareMapping_key_E,
		HardwareMapping_key_F,
		HardwareMapping_key_G,
		HardwareMapping_key_H,
		HardwareMapping_key_I,
		HardwareMapping_key_J,
		HardwareMapping_key_K,
		HardwareMapping_key_L,
		HardwareMapping_key_M,
		HardwareMapping_key_N,
		HardwareMapping_key_O,
		HardwareMapping_key_P,
		HardwareMapping_key_Q,
		HardwareMapping_key_R,
		HardwareMapping_key_S,
		HardwareMapping_key_T,
		HardwareMapping_key_U,
		HardwareMapping_key_V,
		HardwareMapping_key_W,
		HardwareMapping_key_X,
		HardwareMapping_key_Y,
		HardwareMapping_key_Z,
		HardwareMapping_key_F1,
		HardwareMapping_key_F2,
		HardwareMapping_key_F3,
		HardwareMapping_key_F4,
		HardwareMapping_key_F5,
		HardwareMapping_key_F6,
		HardwareMapping_key_F7,
		HardwareMapping_key_F8,
		HardwareMapping_key_F9,
		HardwareMapping_key_F10,
		HardwareMapping_key_F11,
		HardwareMapping_key_F12,
		HardwareMapping_key_Tilde,
		HardwareMapping_key_Minus,
		HardwareMapping_key_Plus,
		HardwareMapping_key_Backspace,
		HardwareMapping_key_Tab,
		HardwareMapping_key_OpenBracket,
		HardwareMapping_key_CloseBracket,
		HardwareMapping_key_CapsLock,
		HardwareMapping_key_DoubleDot,
		HardwareMapping_key_Apo,
		HardwareMapping_key_BackSlash,
		HardwareMapping_key_LessGreater,
		HardwareMapping_key_Comma,
		HardwareMapping_key_Period,
		HardwareMapping_key_Slash,
		HardwareMapping_key_PrintScreen,
		HardwareMapping_key_ScrollLock,
		HardwareMapping_key_Pause,
		HardwareMapping_key_Insert,
		HardwareMapping_key_Home,
		HardwareMapping_key_PageUp,
		HardwareMapping_key_Del,
		HardwareMapping_key_End,
		HardwareMapping_key_PageDown,
		HardwareMapping_key_NumLock,
		HardwareMapping_key_Divide,
		HardwareMapping_key_Multiply,
		HardwareMapping_key_Subtract,
		HardwareMapping_key_Add,
		HardwareMapping_key_NumPad0,
		HardwareMapping_key_NumPad1,
		HardwareMapping_key_NumPad2,
		HardwareMapping_key_NumPad3,
		HardwareMapping_key_NumPad4,
		HardwareMapping_key_NumPad5,
		HardwareMapping_key_NumPad6,
		HardwareMapping_key_NumPad7,
		HardwareMapping_key_NumPad8,
		HardwareMapping_key_NumPad9,
		HardwareMapping_key_Decimal,
		
		/**
		 * These mouse-movement entries come after Decimal, so adding keyboard keys above them
		 * would shift their stored ordinals too.
		 */
		HardwareMapping_key_MouseMoveUp,
		HardwareMapping_key_MouseMoveDown,
		HardwareMapping_key_MouseMoveLeft,
		HardwareMapping_key_MouseMoveRight,
		HardwareMapping_key_MousewheelDown,
		HardwareMapping_key_MousewheelUp
	}
	
	/**
	 * One mapping slot: an ordinal of HardwareMapping_KeyCode per pad button, two stick values and
	 * a display name. Load and Save must read and write the fields in the same order, since the
	 * file has no field tags.
	 */
	public class MappingKeys
	{
		MappingKeys()
		{			
		}
		
		// Reads a fixed-size, zero-padded string field.
		private String ReadString(DataInputStream input, int len)
		{
			try
			{
				byte tempBuffer[] = new byte[len];
				input.read(tempBuffer, 0, len);
				for (int x = 0;x < len;x++)
				{
					// Stops at the first zero byte. A name that filled all len bytes has no
					// terminator and comes back whole. The bytes are decoded in the charset
					// that SaveString encoded them with.
					if (tempBuffer[x] == 0)
						return new String(tempBuffer, 0, x);
				}
				return new String(tempBuffer);
			}
			catch (IOException e)
			{
			}
			// A failed read gives an empty name instead of an exception.
			return new String();
		}

		// Writes the string truncated or zero-padded to exactly maxLen bytes.
		private void SaveString(DataOutputStream output, String string, int maxLen)
		{
			try
			{
				// Length is counted in bytes from the platform default charset, not in characters,
				// so a multibyte name can be cut in the middle of a character.
				byte stringExported[] = string.getBytes();
				// The field is always exactly maxLen bytes so every slot keeps the same size. For
				// example, "#1: FPS" is 7 bytes followed by 25 zero bytes. A name of 40 bytes is
				// cut to its first 32.
				if (stringExported.length >= maxLen)
				{
					output.write(stringExported, 0, maxLen);
				}
				else
				{
					output.write(stringExported, 0, stringExported.length);
					int emptyBytes = maxLen - stringExported.length;
					for (int x = 0;x < emptyBytes;x++)
					{
						output.write(0);
					}
				}
			}
			catch (IOException e)
			{
			}
		}
		
		/**
		 * Reads 16 big-endian ints (64 bytes) and a 32-byte name, 96 bytes per slot. If the stream
		 * ends or fails partway, the fields read before the error keep their new values and the
		 * rest keep their old ones.
		 */
		public void Load(DataInputStream input)
		{
			try
			{
				hardwareButtonPadUp	= input.readInt();
				hardwareButtonPadDown	= input.readInt();
				hardwareButtonPadLeft	= input.readInt();
				hardwareButtonPadRight	= input.readInt();
				
				hardwareButtonA	= input.readInt();
				hardwareButtonO	= input.readInt();
				hardwareButtonU	= input.readInt();
				hardwareButtonY	= input.readInt();
				hardwareButtonL1	= input.readInt();
				hardwareButtonL2	= input.readInt();
				hardwareButtonR1	= input.readInt();
				hardwareButtonR2	= input.readInt();
				
				hardwareButtonL3	= input.readInt();
				hardwareButtonR3	= input.readInt();
			
				hardwareLeftStick	= input.readInt();
				hardwareRightStick	= input.readInt();
				name = ReadString(input, SLOT_MAX_NAME_SIZE);
			}
			catch (IOException e)
			{
			}
		}
		
		/**
		 * Field order here must stay identical to Load, or every following slot in the file is
		 * read misaligned.
		 */
		public void Save(DataOutputStream output)
		{
			try
			{
				output.writeInt(hardwareButtonPadUp);
				output.writeInt(hardwareButtonPadDown);
				output.writeInt(hardwareButtonPadLeft);
				output.writeInt(hardwareButtonPadRight);
				
				output.writeInt(hardwareButtonA);
				output.writeInt(hardwareButtonO);
				output.writeInt(hardwareButtonU);
				output.writeInt(hardwareButtonY);
				output.writeInt(hardwareButtonL1);
				output.writeInt(hardwareButtonL2);
				output.writeInt(hardwareButtonR1);
				output.writeInt(hardwareButtonR2);
	
				output.writeInt(hardwareButtonL3);
				output.writeInt(hardwareButtonR3);
	
				output.writeInt(hardwareLeftStick);
				output.writeInt(hardwareRightStick);
				
				SaveString(output, name, SLOT_MAX_NAME_SIZE);
			}
			catch (IOException e)
			{
			}
		}
		
		public String name = new String();
		
		public int	hardwareButtonPadUp = 0;
		public int	hardwareButtonPadDown = 0;
		public int	hardwareButtonPadLeft = 0;
		public int	hardwareButtonPadRight = 0;

		public int	hardwareButtonA = 0;
		public int	hardwareButtonO = 0;
		public int	hardwareButtonU = 0;
		public int	hardwareButtonY = 0;
		
		public int	hardwareButtonL1 = 0;
		public int	hardwareButtonL2 = 0;
		public int	hardwareButtonR1 = 0;
		public int	hardwareButtonR2 = 0;
		
		public int	hardwareButtonL3 = 0;
		public int	hardwareButtonR3 = 0;
		
		public int	hardwareLeftStick = 0;
		/**
		 * Init never sets the sticks, so slots 6 to 15 keep these initial values of 0 and 7.
		 */
		public int	hardwareRightStick = 7;
	}

	/**
	 * The file holds exactly this many slot records and Load reads exactly this many. Changing it
	 * makes older files read short or leave later slots untouched.
	 */
	public static final int NBR_SLOT = 16;
	/**
	 * Written as the fourth header byte. Only the low 8 bits are stored.
	 */
	public static final int VERSION = 0;
	
	public static final int SLOT_MAX_NAME_SIZE = 32;

	
	/**
	 * Every entry is null until Init runs. ApplyDefaultSettings, Load and Save all dereference the
	 * entries and need Init first.
	 */
	public static MappingKeys	g_mappingsKeySlot[] = new MappingKeys[NBR_SLOT];
	static public int				g_currentMapping = 0;
	
	
	
	/**
	 * Overwrites only slots 0 to 5. Slots 6 to 15 keep the generic values Init gave them.
	 */
	static public void ApplyDefaultSettings()
	{
		g_mappingsKeySlot[0].name = "#1: FPS";
		g_mappingsKeySlot[0].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_Q.ordinal();
		g_mappingsKeySlot[0].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_G.ordinal();
		g_mappingsKeySlot[0].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[0].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_R.ordinal();
		g_mappingsKeySlot[0].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[0].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_C.ordinal();
		g_mappingsKeySlot[0].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_key_LeftShift.ordinal();
		g_mappingsKeySlot[0].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_key_E.ordinal();
		g_mappingsKeySlot[0].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_ArrowUp.ordinal();
		g_mappingsKeySlot[0].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_ArrowDown.ordinal();
		g_mappingsKeySlot[0].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_1.ordinal();
		g_mappingsKeySlot[0].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_2.ordinal();
		g_mappingsKeySlot[0].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
		g_mappingsKeySlot[0].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
		g_mappingsKeySlot[0].hardwareLeftStick = 0;
		g_mappingsKeySlot[0].hardwareRightStick = 7;

		g_mappingsKeySlot[1].name = "#2: Side-Scrolling";
		g_mappingsKeySlot[1].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_LeftAlt.ordinal();
		g_mappingsKeySlot[1].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_Esc.ordinal();
		// Ordinal 0 is hardwarebuttondefault, so these two buttons are given no key here.
		g_mappingsKeySlot[1].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_hardwarebuttondefault.ordinal();
		g_mappingsKeySlot[1].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
		g_mappingsKeySlot[1].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
		g_mappingsKeySlot[1].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_hardwarebuttondefault.ordinal();
		g_mappingsKeySlot[1].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[1].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_LeftShift.ordinal();
		g_mappingsKeySlot[1].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[1].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_LeftControl.ordinal();
		g_mappingsKeySlot[1].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_ArrowUp.ordinal();
		g_mappingsKeySlot[1].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_ArrowDown.ordinal();
		g_mappingsKeySlot[1].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_ArrowLeft.ordinal();
		g_mappingsKeySlot[1].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_ArrowRight.ordinal();
		g_mappingsKeySlot[1].hardwareLeftStick = 2;
		g_mappingsKeySlot[1].hardwareRightStick = 7;

		g_mappingsKeySlot[2].name = "#3: MMO";
		g_mappingsKeySlot[2].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_M.ordinal();
		g_mappingsKeySlot[2].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_T.ordinal();
		g_mappingsKeySlot[2].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[2].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
		g_mappingsKeySlot[2].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
		g_mappingsKeySlot[2].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_key_B.ordinal();
		g_mappingsKeySlot[2].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_3.ordinal();
		g_mappingsKeySlot[2].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_1.ordinal();
		g_mappingsKeySlot[2].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_2.ordinal();
		g_mappingsKeySlot[2].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_4.ordinal();
		g_mappingsKeySlot[2].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_6.ordinal();
		g_mappingsKeySlot[2].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_7.ordinal();
		g_mappingsKeySlot[2].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_5.ordinal();
		g_mappingsKeySlot[2].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_8.ordinal();
		g_mappingsKeySlot[2].hardwareLeftStick = 0;
		g_mappingsKeySlot[2].hardwareRightStick = 7;

		g_mappingsKeySlot[3].name = "#4: Minecraft";
		g_mappingsKeySlot[3].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_E.ordinal();
		g_mappingsKeySlot[3].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_Esc.ordinal();
		g_mappingsKeySlot[3].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[3].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
		g_mappingsKeySlot[3].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
		g_mappingsKeySlot[3].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[3].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_3.ordinal();
		g_mappingsKeySlot[3].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_1.ordinal();
		g_mappingsKeySlot[3].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_2.ordinal();
		g_mappingsKeySlot[3].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_4.ordinal();
		g_mappingsKeySlot[3].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_6.ordinal();
		g_mappingsKeySlot[3].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_7.ordinal();
		g_mappingsKeySlot[3].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_5.ordinal();
		g_mappingsKeySlot[3].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_8.ordinal();
		g_mappingsKeySlot[3].hardwareLeftStick = 0;
		g_mappingsKeySlot[3].hardwareRightStick = 7;

		g_mappingsKeySlot[4].name = "#5: 8Bits";
		g_mappingsKeySlot[4].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[4].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_Esc.ordinal();
		g_mappingsKeySlot[4].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[4].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
		g_mappingsKeySlot[4].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
		g_mappingsKeySlot[4].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[4].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_F.ordinal();
		g_mappingsKeySlot[4].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_D.ordinal();
		g_mappingsKeySlot[4].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[4].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[4].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_ArrowUp.ordinal();
		g_mappingsKeySlot[4].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_ArrowDown.ordinal();
		g_mappingsKeySlot[4].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_ArrowLeft.ordinal();
		g_mappingsKeySlot[4].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_ArrowRight.ordinal();
		g_mappingsKeySlot[4].hardwareLeftStick = 0;
		g_mappingsKeySlot[4].hardwareRightStick = 7;

		g_mappingsKeySlot[5].name = "#6: 16Bits";
		g_mappingsKeySlot[5].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[5].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_Esc.ordinal();
		g_mappingsKeySlot[5].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
		g_mappingsKeySlot[5].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
		g_mappingsKeySlot[5].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
		g_mappingsKeySlot[5].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
		g_mappingsKeySlot[5].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_Z.ordinal();
		g_mappingsKeySlot[5].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_A.ordinal();
		g_mappingsKeySlot[5].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_S.ordinal();
		g_mappingsKeySlot[5].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_X.ordinal();
		g_mappingsKeySlot[5].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_ArrowUp.ordinal();
		g_mappingsKeySlot[5].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_ArrowDown.ordinal();
		g_mappingsKeySlot[5].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_ArrowLeft.ordinal();
		g_mappingsKeySlot[5].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_ArrowRight.ordinal();
		g_mappingsKeySlot[5].hardwareLeftStick = 0;
		g_mappingsKeySlot[5].hardwareRightStick = 7;
	}
	
	/**
	 * Rebuilds all slots from scratch, discarding any loaded or edited values.
	 */
	static public void Init()
	{
		// MappingKeys is an inner (non-static) class, so each instance needs an enclosing
		// HardwareMapping object. This one instance serves all slots.
		HardwareMapping hm = new HardwareMapping();
		for (int x = 0;x < NBR_SLOT;x++)
		{
			g_mappingsKeySlot[x] = hm.new MappingKeys();
			// Names run "#1" to "#16". ApplyDefaultSettings then renames the first six.
			g_mappingsKeySlot[x].name = "#" + Integer.toString(x + 1);
			
			g_mappingsKeySlot[x].hardwareButtonL1 = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
			g_mappingsKeySlot[x].hardwareButtonL2 = HardwareMapping_KeyCode.HardwareMapping_key_Esc.ordinal();
			g_mappingsKeySlot[x].hardwareButtonL3 = HardwareMapping_KeyCode.HardwareMapping_key_LeftShift.ordinal();
			g_mappingsKeySlot[x].hardwareButtonR1 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonLeft.ordinal();
			g_mappingsKeySlot[x].hardwareButtonR2 = HardwareMapping_KeyCode.HardwareMapping_key_mouseButtonRight.ordinal();
			g_mappingsKeySlot[x].hardwareButtonR3 = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
			g_mappingsKeySlot[x].hardwareButtonO = HardwareMapping_KeyCode.HardwareMapping_key_Spacebar.ordinal();
			g_mappingsKeySlot[x].hardwareButtonU = HardwareMapping_KeyCode.HardwareMapping_key_LeftShift.ordinal();
			g_mappingsKeySlot[x].hardwareButtonY = HardwareMapping_KeyCode.HardwareMapping_key_Enter.ordinal();
			g_mappingsKeySlot[x].hardwareButtonA = HardwareMapping_KeyCode.HardwareMapping_key_LeftControl.ordinal();
			g_mappingsKeySlot[x].hardwareButtonPadUp = HardwareMapping_KeyCode.HardwareMapping_key_ArrowUp.ordinal();
			g_mappingsKeySlot[x].hardwareButtonPadDown = HardwareMapping_KeyCode.HardwareMapping_key_ArrowDown.ordinal();
			g_mappingsKeySlot[x].hardwareButtonPadLeft = HardwareMapping_KeyCode.HardwareMapping_key_ArrowLeft.ordinal();
			g_mappingsKeySlot[x].hardwareButtonPadRight = HardwareMapping_KeyCode.HardwareMapping_key_ArrowRight.ordinal();
		}
		// Must run after the loop, since it assigns into slots the loop just created and replaces
		// their generic values.
		ApplyDefaultSettings();
	}
	
	static public void Load(Context context)
	{
		// Same file name as Save, under the app's external files directory.
		File tgtFile = new File(context.getExternalFilesDir(null), "hm.galdenor");
		try (InputStream fis = new FileInputStream(tgtFile))
		{
			DataInputStream input = new DataInputStream(fis);
			// Skip the 4-byte header (magic and version).
			input.readByte();
			input.readByte();
			input.readByte();
			input.readByte();
			
			// The four header bytes are consumed but not compared, so any 4-byte prefix is
			// accepted. Slots are filled in file order. A missing file leaves every slot as it
			// was. A short file updates the leading slots and leaves the rest partly or wholly
			// unchanged.
			for (int x = 0;x < NBR_SLOT;x++)
			{
				g_mappingsKeySlot[x].Load(input);
			}
			input.close();
		}
		catch (FileNotFoundException e)
		{
		}
        catch (IOException e)
		{
		}
	}
	
	/**
	 * Writes a 4-byte header plus NBR_SLOT records of 96 bytes: 4 + 16 * 96 = 1540 bytes with the
	 * current constants. Errors are swallowed, so the caller gets no sign that the write failed.
	 */
	static public void Save(Context context)
	{
		File tgtFile = new File(context.getExternalFilesDir(null), "hm.galdenor");
		// Opening the stream truncates any existing file before new data is written.
		try (OutputStream outputStream = new FileOutputStream(tgtFile))
		{
			DataOutputStream output = new DataOutputStream(outputStream);
			// Header: "JSR" magic followed by the format version.
			output.writeByte('J');
			output.writeByte('S');
			output.writeByte('R');	
			output.writeByte(VERSION);
			
			for (int x = 0;x < NBR_SLOT;x++)
			{
				g_mappingsKeySlot[x].Save(output);
			}
			
			output.close();
		}
		catch (FileNotFoundException e)
		{
		}
        catch (IOException e)
		{
		}		
	}
}
