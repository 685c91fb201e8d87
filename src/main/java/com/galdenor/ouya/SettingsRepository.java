/*
 * Keeps the app's settings and a fixed table of 16 server entries in static fields, and saves them
 * to two files in the app's external files directory. settings.galdenor is a 256-byte block with
 * each setting at a fixed offset. svrs.galdenor is a 4-byte header followed by one fixed-size
 * record per server. Init must run first because it builds the server array that LoadServersList
 * and SaveServersList walk. Load reads both files and the hardware mapping, pushes the values to
 * the activity and marks the data dirty; FastSave then writes everything back once and clears that
 * mark.
 */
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

public class SettingsRepository
{
	/**
	 * SaveSettings writes SETTINGS_VERSION into byte 3 of the settings file; LoadSettings does not
	 * read that byte.
	 */
	public final static int SETTINGS_VERSION_OLD = 0;
	public final static int SETTINGS_VERSION = 1;
	/**
	 * Both the local and internet port of every new or cleared Server start at this value.
	 */
	private static final int g_defaultPort = 5784;

	// start of light settings
	public static boolean g_soundEnable = true;	// default
	/**
	 * 1 equals QS_High; ApplySettings sends 0 (QS_Disabled) instead when g_soundEnable is false.
	 */
	public static int g_soundQuality = 1; 	// default

	/**
	 * 9 equals QI_Medium1 in the QI_ scale below.
	 */
	public static int g_imageQuality = 9; // default

	/**
	 * Saved as two bytes holding 7 bits and the rest, so values from 0 to 16383 survive a save and
	 * load; 512 is stored as bytes 0 and 4.
	 */
	public static int g_velocityMoveScreen = 512;
	public static int g_velocityZoomScreen = 512;

	public static boolean g_disableAutoFocus = false;
	public static boolean g_disableMouseCursor = false;
	public static boolean g_toggleHardwareMappingInfo = false;

	/**
	 * Init passes this to GaldenorActivity.SetViewport; neither settings file stores it.
	 */
	public static int g_viewport = 0;

	public static int g_velocityMouseMove = 512;

	/**
	 * Each axis value is stored as one signed byte at offsets 80 to 83, so only -128 to 127 come
	 * back unchanged.
	 */
	public static int g_leftAxisH = 0;
	public static int g_leftAxisV = 0;
	public static int g_rightAxisH = 0;
	public static int g_rightAxisV = 0;

	public static boolean g_devStats = false;

	/**
	 * Stored in byte 86 of the settings file; within this class only LoadSettings assigns it.
	 */
	public static int g_currentVersion = 0;

	/**
	 * Load sets it and FastSave clears it; nothing else in this class changes it, so each Load
	 * allows one FastSave write.
	 */
	static private boolean g_needSave = false;

	/**
	 * Sound quality levels; 0 doubles as the off value that ApplySettings sends when sound is
	 * disabled.
	 */
	public static final int QS_Disabled = 0;
	public static final int QS_High = 1;
	public static final int QS_Medium = 2;
	public static final int QS_Low = 3;
	public static final int QS_Lowest = 4;

	/**
	 * Image quality levels 0 to 15, four steps in each of four bands; g_imageQuality is saved as
	 * one byte at offset 6.
	 */
	public static final int QI_Highest0 = 0;
	public static final int QI_Highest1 = 1;
	public static final int QI_Highest2 = 2;
	public static final int QI_Highest3 = 3;

	public static final int QI_High0 = 4;
	public static final int QI_High1 = 5;
	public static final int QI_High2 = 6;
	public static final int QI_High3 = 7;

	public static final int QI_Medium0 = 8;
	public static final int QI_Medium1 = 9;
	public static final int QI_Medium2 = 10;
	public static final int QI_Medium3 = 11;

	public static final int QI_Low0 = 12;
	public static final int QI_Low1 = 13;
	public static final int QI_Low2 = 14;
	public static final int QI_Low3 = 15;

	// servers list
	public static final int SERVERS_LIST_VERSION = 1;
	/**
	 * SaveServersList writes exactly this many records, 208 bytes each in the version 1 layout.
	 */
	public static final int SERVERS_LIST_NBR = 16;

	/**
	 * Size of the settings buffer, and so of every settings.galdenor that SaveSettings writes.
	 */
	public static final int ROM_BUFFER_SIZE = 256;

	/**
	 * Null until Init runs; the server load and save methods index all 16 entries, so they depend
	 * on Init.
	 */
	public static Server[] g_serversList;

	static public void Init()
	{
	    g_soundEnable = true;	// default
		g_soundQuality = 1; 	// default
		g_imageQuality = 9;//default
		g_velocityMoveScreen = 512;
		g_velocityZoomScreen = 512;
		g_velocityMouseMove = 512;
		g_disableAutoFocus = false;
		g_disableMouseCursor = false;
		// Server is an inner class, so its instances need an enclosing SettingsRepository; this
		// instance exists only to construct them.
		SettingsRepository setting = new SettingsRepository();
		g_serversList = new Server[SERVERS_LIST_NBR];
		for (int x = 0 ; x < SERVERS_LIST_NBR ; x++)
		{
			g_serversList[x] = setting.new Server();
		}

		g_devStats = false;
		g_viewport = 0;
		// Pushes the reset viewport to the activity; the other reset values reach the activity
		// only when Load calls ApplySettings.
		GaldenorActivity.SetViewport(g_viewport);
		HardwareMapping.Init();
	}

	/**
	 * Reads up to 256 bytes and copies values from fixed offsets; the marker and version in bytes
	 * 0 to 3 are not checked. A missing or unreadable file is swallowed and every field keeps its
	 * current value. Offsets past the end of what the read returned stay zero, because a new array
	 * is zero-filled.
	 */
	static public void LoadSettings(Context a_context)
	{
		byte    buffer[] = new byte[ROM_BUFFER_SIZE];

		try
		{
			// read from a file
			File file_dat = new File(a_context.getExternalFilesDir(null), "settings.galdenor");
			InputStream inStream = new FileInputStream(file_dat);

			inStream.read(buffer);
			inStream.close();
			// Only the exact value 1 counts as enabled; any other byte disables sound.
			g_soundEnable = (buffer[4] == 1);
			g_soundQuality = buffer[5];
			g_imageQuality = buffer[6];

			// Rebuilds the value from the low 7-bit byte and the high byte: bytes 0 and 4 give 0 |
			// (4 << 7) = 512, the inverse of SaveSettings.
			g_velocityMoveScreen = (buffer[18] | (buffer[19]<<7));
			g_velocityZoomScreen = (buffer[20] | (buffer[21]<<7));
			g_velocityMouseMove = (buffer[22] | (buffer[23]<<7));
			g_toggleHardwareMappingInfo = (buffer[25] != 0);

			// A stored slot below 0, or at or above NBR_SLOT, falls back to slot 0.
			HardwareMapping.g_currentMapping = buffer[26];
			if (HardwareMapping.g_currentMapping < 0)
				HardwareMapping.g_currentMapping = 0;
			if (HardwareMapping.g_currentMapping >= HardwareMapping.NBR_SLOT)
				HardwareMapping.g_currentMapping = 0;

			g_disableAutoFocus = (buffer[78] == 1);
			g_disableMouseCursor = (buffer[79] == 1);
			g_leftAxisH = buffer[80];
			g_leftAxisV = buffer[81];
			g_rightAxisH = buffer[82];
			g_rightAxisV = buffer[83];

			g_currentVersion = buffer[86];
		}
		catch (java.io.FileNotFoundException e)
		{
		}
		catch (java.io.IOException e)
		{
		}
	}

	/**
	 * Sends the current field values to the activity and the image pipeline; when sound is off the
	 * quality sent is 0 whatever g_soundQuality holds. The accelerometer values are reset to zeros
	 * on every call.
	 */
	private static void ApplySettings()
	{
		GaldenorActivity.SetSoundQuality(g_soundEnable ? g_soundQuality : 0);
		InternalEvents.ApplyImageQuality(null, 0, g_imageQuality);
		GaldenorActivity.SetAccelerometerValues(0, 0, 0, 0);
		GaldenorActivity.SetVelocities(g_velocityMoveScreen, g_velocityZoomScreen, g_velocityMouseMove);
		GaldenorActivity.DisableAutoFocus(g_disableAutoFocus ? 1 : 0);
		GaldenorActivity.DisableMouseCursor(g_disableMouseCursor ? 1 : 0);
	}

	/**
	 * Builds the whole 256-byte block in memory and writes it in one call, overwriting the file;
	 * offsets that are not assigned stay zero. I/O errors are swallowed, so callers get no sign
	 * that the save failed.
	 */
	public static void SaveSettings(Context a_context)
	{
		byte[]  buffer = new byte[ROM_BUFFER_SIZE];
		File file_dat = new File(a_context.getExternalFilesDir(null), "settings.galdenor");
		try (OutputStream outStream = new FileOutputStream(file_dat))
		{
			buffer[0] = 'J';
			buffer[1] = 'S';
			buffer[2] = 'R';
			buffer[3] = SETTINGS_VERSION;
			buffer[4] = (byte)(g_soundEnable ? 1 : 0);
			buffer[5] = (byte)g_soundQuality;
			buffer[6] = (byte)g_imageQuality;

			// The low 7 bits go in the first byte and the rest in the second; 512 gives 0 and 4,
			// and values above 16383 no longer fit in the signed second byte.
			buffer[18] = (byte)(g_velocityMoveScreen & 0x7f);
			buffer[19] = (byte)(g_velocityMoveScreen>>7);
			buffer[20] = (byte)(g_velocityZoomScreen & 0x7f);
			buffer[21] = (byte)(g_velocityZoomScreen>>7);
			buffer[22] = (byte)(g_velocityMouseMove & 0x7f);
			buffer[23] = (byte)(g_velocityMouseMove>>7);

			buffer[25] = (byte)(g_toggleHardwareMappingInfo ? 1 : 0);

			// Stored as one byte; LoadSettings clamps it back into 0 to NBR_SLOT - 1.
			buffer[26] = (byte)HardwareMapping.g_currentMapping;

			buffer[27] = 0;
			buffer[28] = 0;
			buffer[29] = 0;
			buffer[30] = 0;
			buffer[31] = 0;
			buffer[32] = 0;
			buffer[33] = 0;
			buffer[34] = 0;
			buffer[35] = 0;
			buffer[36] = 0;
			buffer[37] = 0;
			buffer[38] = 0;
			buffer[39] = 0;
			buffer[40] = 0;
			buffer[41] = 0;
			buffer[42] = 0;
			buffer[43] = 0;
			buffer[44] = 0;
			buffer[45] = 0;
			buffer[46] = 0;
			buffer[47] = 0;
			buffer[48] = 0;
			buffer[49] = 0;
			buffer[50] = 0;
			buffer[51] = 0;
			buffer[52] = 0;
			buffer[53] = 0;
			buffer[54] = 0;
			buffer[55] = 0;
			buffer[56] = 0;
			buffer[57] = 0;
			buffer[58] = 0;
			buffer[59] = 0;
			buffer[60] = 0;
			buffer[61] = 0;
			buffer[71] = 0;
			buffer[72] = 0;
			buffer[73] = 0;
			buffer[74] = 0;
			buffer[75] = 0;
			buffer[76] = 0;
			buffer[77] = 0;
			buffer[78] = (byte)(g_disableAutoFocus ? 1 : 0);
			buffer[79] = (byte)(g_disableMouseCursor ? 1 : 0);

			buffer[80] = (byte)g_leftAxisH;
			buffer[81] = (byte)g_leftAxisV;
			buffer[82] = (byte)g_rightAxisH;
			buffer[83] = (byte)g_rightAxisV;

			buffer[86] = (byte)g_currentVersion;

			outStream.write(buffer);
			outStream.close();
		}
		catch (java.io.FileNotFoundException e)
		{
		}
		catch (java.io.IOException e)
		{
		}
	}

	/**
	 * Reads the 4-byte header, keeping only the fourth byte as the record version, then lets each
	 * of the 16 Server objects read its own record in order. Server.Load catches its own read
	 * errors, so a short file does not stop the loop. A missing file leaves the list unchanged.
	 */
	public static void LoadServersList(Context a_context)
	{

		// read from a file
		File file_dat = new File(a_context.getExternalFilesDir(null), "svrs.galdenor");
		try (InputStream inStream = new FileInputStream(file_dat))
		{
			DataInputStream inDataStream = new DataInputStream(inStream);

			//load version
			inDataStream.readByte();
			inDataStream.readByte();
			inDataStream.readByte();
			// Version 0 records lack the 20-byte id field; this value decides whether Server.Load
			// reads it.
			int version = inDataStream.readByte();

			for (int x = 0 ; x < SERVERS_LIST_NBR ; x++)
			{
				g_serversList[x].Load(inDataStream, version);
			}

			inDataStream.close();
		}
		catch (java.io.FileNotFoundException e)
		{
		}
		catch (java.io.IOException e)
		{
		}
	}

	/**
	 * Writes the marker bytes and SERVERS_LIST_VERSION, then every record in array order, so the
	 * file is 4 + 16 * 208 = 3332 bytes. Records loaded from a version 0 file are written back in
	 * the version 1 layout.
	 */
	public static void SaveServersList(Context a_context)
	{
		File file_dat = new File(a_context.getExternalFilesDir(null), "svrs.galdenor");
		try (OutputStream outStream = new FileOutputStream(file_dat))
		{
			DataOutputStream outDataStream = new DataOutputStream(outStream);

			outDataStream.writeByte('J');
			outDataStream.writeByte('S');
			outDataStream.writeByte('R');
			outDataStream.writeByte(SERVERS_LIST_VERSION);

			for (int x = 0 ; x < SERVERS_LIST_NBR ; x++)
			{
				g_serversList[x].Save(outDataStream);
			}

			outDataStream.close();
		}
		catch (java.io.FileNotFoundException e)
		{
		}
		catch (java.io.IOException e)
		{
		}
	}

	public static void ApplyDefault5Pages(Context a_context)
	{
	}

	/**
	 * Order matters: the values are loaded before ApplySettings pushes them, and g_needSave is set
	 * last so the next FastSave writes all three stores back.
	 */
	static public void Load(Context a_context)
	{
		LoadSettings(a_context);
		LoadServersList(a_context);
		HardwareMapping.Load(a_context);
		ApplySettings();
		g_needSave = true;
	}

	/**
	 * The flag is cleared before saving, so after one Load repeated calls write at most once, even
	 * if a save fails.
	 */
	static public void FastSave(Context a_context)
	{
		if (g_needSave)
		{
			g_needSave = false;
			SaveSettings(a_context);
			SaveServersList(a_context);
			HardwareMapping.Save(a_context);
		}
	}

	/**
	 * One saved server entry: five strings stored as fixed-width, bit-flipped byte fields, then
	 * two big-endian int ports; Load and Save must keep the same field order.
	 */
	public class Server
	{
		public static final int IP_LEN = 48;
		public static final int PASSWORD_LEN = 20;
		public static final int KAINYID_LEN = 20;
		public static final int SERVER_NAME_LEN = 64;

		public String   m_serverName = new String();
		public String   m_localIp = new String();
		public String   m_internetIp = new String();
		public String   m_password = new String();
		public String   m_galdenorId = new String();
		public int      m_localPort = g_defaultPort;
		public int      m_internetPort = g_defaultPort;

		Server()
		{
			Clear();
		}

		/**
		 * Reads a_maxLen bytes and flips every bit back, so the 0xff padding written by SaveString
		 * becomes 0 and ends the string. Example: "ab" saved in 4 bytes as 0x9e 0x9d 0xff 0xff
		 * reads back as 0x61 0x62 0x00 0x00 and yields "ab".
		 */
		private String ReadString(DataInputStream a_dataInput, int a_maxLen)
		{
			try
			{
				byte[]  tempBuffer = new byte[a_maxLen];
				int x;
				// At end of stream the buffer stays all zeros, which flip to 0xff bytes with no
				// terminator; these decode as replacement characters that CleanString turns into
				// spaces and trims away.
				a_dataInput.read(tempBuffer, 0, a_maxLen);
				for (x = 0 ; x < a_maxLen ; x++)
					tempBuffer[x] ^= 0xff;

				// The bytes up to the first zero, decoded in the charset that SaveString used.
				x = 0;
				while (x < a_maxLen && tempBuffer[x] != 0)
					x++;
				return new String(tempBuffer, 0, x);
			}
			catch (java.io.IOException e)
			{
			}
			return new String();
		}

		public void Clear()
		{
			m_serverName = "";
			m_localIp = "";
			m_internetIp = "";
			m_password = "";
			m_localPort = g_defaultPort;
			m_internetPort = g_defaultPort;
		}

		/**
		 * Replaces each char at or above 0xff00, and the one code point 0x25fb, with a space, then
		 * trims both ends. String.replace swaps char for char, so the length and the loop bound
		 * stay valid while text is reassigned.
		 */
		String CleanString(String text)
		{
			int textLen = text.length();
			for (int x = 0 ; x < textLen ; x++)
			{
				char c = text.charAt(x);
				if (c >= 0xff00 || c == 0x25fb)
				{
					text = text.replace(c, ' ');
				}
			}
			return text.trim();
		}

		/**
		 * A record is 64 + 48 + 48 + 20 + 20 + 8 = 208 bytes for version 1 and 188 for version 0;
		 * in version 0 m_galdenorId is not read and keeps its earlier value.
		 */
		public void Load(DataInputStream a_dataInput, int a_version)
		{
			m_serverName = ReadString(a_dataInput, SERVER_NAME_LEN);
			m_localIp = ReadString(a_dataInput, IP_LEN);
			m_internetIp = ReadString(a_dataInput, IP_LEN);
			m_password = ReadString(a_dataInput, PASSWORD_LEN);
			if (a_version >= 1)
			{
				m_galdenorId = ReadString(a_dataInput, KAINYID_LEN);
			}
			try
			{
				// Ports are read as 4-byte big-endian ints; a failed read leaves that port, and
				// any port after it, unchanged.
				m_localPort = a_dataInput.readInt();
				m_internetPort = a_dataInput.readInt();
			}
			catch (java.io.IOException e)
			{
			}
			// every field is read: clean them all
			try
			{
				m_serverName = CleanString(m_serverName);
				m_localIp = CleanString(m_localIp);
				m_internetIp = CleanString(m_internetIp);
				m_password = CleanString(m_password);
				m_galdenorId = CleanString(m_galdenorId);
			}
			catch (Exception e)
			{
			}
		}

		/**
		 * Encodes in the default charset, flips every bit, then writes exactly a_maxLen bytes.
		 * Longer strings are cut at a_maxLen bytes with no terminator; shorter ones are padded
		 * with 0xff, which ReadString flips to 0.
		 */
		private void SaveString(DataOutputStream a_dataOutput, String a_string, int a_maxLen)
		{
			try
			{
				int x;
				byte[]  stringExported = a_string.getBytes();

				for (x = 0 ; x < stringExported.length ; x++)
					stringExported[x] ^= 0xff;

				if (stringExported.length >= a_maxLen)
				{
					a_dataOutput.write(stringExported, 0, a_maxLen);
					return;
				}
				a_dataOutput.write(stringExported, 0, stringExported.length);
				int emptySpaceLen = a_maxLen-stringExported.length;

				for (x = 0 ; x < emptySpaceLen ; x++)
				{
					a_dataOutput.write(0xff);
				}
				return;
			}
			catch (java.io.IOException e)
			{
			}
		}

		/**
		 * Always writes the id field, so every record matches the version 1 layout that
		 * SaveServersList announces in its header.
		 */
		public void Save(DataOutputStream a_dataOutput)
		{
			SaveString(a_dataOutput, m_serverName, SERVER_NAME_LEN);
			SaveString(a_dataOutput, m_localIp, IP_LEN);
			SaveString(a_dataOutput, m_internetIp, IP_LEN);
			SaveString(a_dataOutput, m_password, PASSWORD_LEN);
			SaveString(a_dataOutput, m_galdenorId, KAINYID_LEN);
			try
			{
				a_dataOutput.writeInt(m_localPort);
				a_dataOutput.writeInt(m_internetPort);
			}
			catch (java.io.IOException e)
			{
			}
		}
	}
}
