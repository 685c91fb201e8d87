/*
 * Drives GaldenorActivity's server screens under Robolectric: the sixteen-row grid of entries, the
 * Connect/Edit dialog, the edit page whose fields write straight into
 * SettingsRepository.g_serversList, and the connect path that ends in the engine shadow. Most
 * tests seed one saved entry with SaveServer before Start, so the list is shown; tests that call
 * Start alone work on entry 0 through the edit page. The persistence tests save the servers,
 * settings and mapping files, reset the statics, then load and compare field by field. Grid, Row
 * and Field look the views up again on each call, so they follow screen changes made between
 * asserts.
 */
package com.galdenor.ouya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.Receipt;

public class ServersTest extends ActivityTestBase
{
	/**
	 * Fetched anew on each call, so it always finds the grid inside whatever view ServersList
	 * holds at that moment.
	 */
	private static GridView Grid()
	{
		return (GridView)ServersList.GetView().findViewById(R.id.serversListGrid);
	}

	/**
	 * Builds a fresh row from the adapter instead of reading a laid-out child, so rows outside the
	 * visible area, such as 15, can be checked; id picks the TextView within that row.
	 */
	private static String Row(int position, int id)
	{
		View row = Grid().getAdapter().getView(position, null, Grid());
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	/**
	 * Reads from the edit page's view, so callers must have that page shown, either by an
	 * empty-list Start or by choosing Edit.
	 */
	private static EditText Field(int id)
	{
		return (EditText)Server.GetView().findViewById(id);
	}

	/**
	 * Clicks the grid row, then picks an item in the dialog the click opens: 0 is Connect and 1 is
	 * Edit, the order ChoosingRowOpensConnectOrEdit checks.
	 */
	private void ChooseRow(int position, int item)
	{
		Grid().performItemClick(null, position, 0);
		shadowOf(LatestDialog()).clickOnItem(item);
	}

	@Test
	public void ListShowsSixteenRows()
	{
		SaveServer("My PC", "pc.local");
		Start();
		// One saved entry fills row 0 and the rest stay blank, so the count is the fixed 16, not
		// the number saved.
		assertEquals(16, Grid().getAdapter().getCount());
		assertEquals("My PC", Row(0, R.id.serverName));
		// The local column joins address and port, 5784 here; an empty column shows a single dot,
		// as the internet and id cells of row 0 and all of row 15 do.
		assertEquals("pc.local (5784)", Row(0, R.id.localIP));
		assertEquals(".", Row(0, R.id.internetIP));
		assertEquals(".", Row(0, R.id.galdenorId));
		// A slot with no name reads Unused.
		assertEquals("Unused", Row(15, R.id.serverName));
		assertEquals(".", Row(15, R.id.localIP));
	}

	@Test
	public void ChoosingRowOpensConnectOrEdit()
	{
		SaveServer("My PC", "pc.local");
		Start();
		// Row 3 holds no saved entry, yet the click still records the selection and opens the
		// dialog.
		Grid().performItemClick(null, 3, 0);
		assertEquals(3, ServersList.g_serverSelected);
		AlertDialog dialog = LatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Connect", dialog.getListView().getAdapter().getItem(0));
		assertEquals("Edit", dialog.getListView().getAdapter().getItem(1));
	}

	@Test
	public void EditWritesBackAndBackShowsRefreshedList()
	{
		SaveServer("My PC", "pc.local");
		Start();
		ChooseRow(0, 1);
		assertTrue(Server.IsVisible());
		assertFalse(ServersList.IsVisible());
		assertEquals("My PC", Field(R.id.ServerNameEdit).getText().toString());
		assertEquals("5784", Field(R.id.localPort).getText().toString());

		// The spaces check that the name is trimmed; each setText writes through to
		// g_serversList[0] at once, with no save step, as the asserts right after show.
		Field(R.id.ServerNameEdit).setText(" Office ");
		Field(R.id.internetAddress).setText("office.example");
		Field(R.id.internetPort).setText("6000");
		Field(R.id.password).setText("secret");
		Field(R.id.EditTextGaldenorId).setText("42");
		SettingsRepository.Server entry = SettingsRepository.g_serversList[0];
		assertEquals("Office", entry.m_serverName);
		assertEquals(6000, entry.m_internetPort);
		assertEquals("secret", entry.m_password);

		// Back from the edit page returns to the list instead of finishing the activity, and the
		// list is rebuilt from the edited entry, so the new name, internet column and id show
		// without a restart.
		Press(KeyEvent.KEYCODE_BACK);
		assertFalse(Server.IsVisible());
		assertTrue(ServersList.IsVisible());
		assertFalse(m_activity.isFinishing());
		assertEquals("Office", Row(0, R.id.serverName));
		assertEquals("office.example (6000)", Row(0, R.id.internetIP));
		assertEquals("42", Row(0, R.id.galdenorId));
	}

	@Test
	public void PortFallsBackTo5784OnBadText()
	{
		Start();
		Field(R.id.localPort).setText("6000");
		// 0x10 is read as hex and gives 16, so the port text accepts a hex prefix.
		Field(R.id.internetPort).setText("0x10");
		assertEquals(6000, SettingsRepository.g_serversList[0].m_localPort);
		assertEquals(16, SettingsRepository.g_serversList[0].m_internetPort);
		// Both bad texts give 5784, not the earlier 6000, so a failed parse resets the port
		// instead of keeping the last good value.
		Field(R.id.localPort).setText("");
		Field(R.id.internetPort).setText("port");
		assertEquals(5784, SettingsRepository.g_serversList[0].m_localPort);
		assertEquals(5784, SettingsRepository.g_serversList[0].m_internetPort);
	}

	@Test
	public void ConnectSavesListHidesViewsAndHandsEntryToEngine()
	{
		SaveServer("My PC", "pc.local");
		Start();
		// Connect goes ahead only with a password, as ConnectNeedsPasswordAndAnAddressOrId checks,
		// so one is set on the entry first.
		SettingsRepository.g_serversList[0].m_password = "secret";
		ChooseRow(0, 0);
		// The shadow stores ConnectServer's arguments as strings in order: local address, local
		// port, internet address, internet port, password, id; the blank internet address and id
		// arrive as empty strings and the internet port as 5784.
		assertArrayEquals(new String[] { "pc.local", "5784", "", "5784", "secret", "" }, ShadowGaldenorActivity.g_server);
		assertFalse(ServersList.IsVisible() || Server.IsVisible());
		// Connecting also writes the servers file svrs.galdenor in the app's external files
		// folder.
		assertTrue(new File(m_activity.getExternalFilesDir(null), "svrs.galdenor").exists());
		// 1 means the shadow holds a connected entry; it returns 0 once g_server is null.
		assertEquals(1, GaldenorActivity.PollSharedConnection());
	}

	@Test
	public void ConnectNeedsPasswordAndAnAddressOrId()
	{
		Start();
		SettingsRepository.Server entry = SettingsRepository.g_serversList[0];
		// A password is always required, and any one of local address, internet address or id is
		// then enough.
		String[][] cases = {
			// local, internet, id, password, connects
			{ "pc.local", "", "", "", "no" },
			{ "", "", "", "secret", "no" },
			{ "", "", "42", "secret", "yes" },
			{ "", "office.example", "", "secret", "yes" },
			{ "pc.local", "", "", "secret", "yes" },
		};
		for (String[] c : cases)
		{
			// Both the shadow's connection and the toast record are cleared per case, so each
			// assert sees only this case's result.
			ShadowGaldenorActivity.g_server = null;
			ShadowToast.reset();
			entry.m_localIp = c[0];
			entry.m_internetIp = c[1];
			entry.m_galdenorId = c[2];
			entry.m_password = c[3];
			// Calls the serverSelection handler with item 0, Connect, directly, skipping grid and
			// dialog; it acts on the selected entry, 0 after an empty-list start.
			InternalEvents.ApplyEvent(m_activity, R.array.serverSelection, 0);
			boolean connects = c[4].equals("yes");
			// The message names the failing case, for example pc.local,,,,no.
			assertEquals(String.join(",", c), connects, ShadowGaldenorActivity.g_server != null);
			assertEquals(connects ? null : "A password and an address or id are needed to connect", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void PauseSavesAndResumeReadsBack()
	{
		SaveServer("My PC", "pc.local");
		Start();
		SettingsRepository.g_soundQuality = 3;
		SettingsRepository.g_serversList[1].m_serverName = "Second";
		HardwareMapping.g_mappingsKeySlot[2].name = "Racing";
		// Pausing writes all three files: servers, settings and hardware mapping.
		m_controller.pause();
		for (String name : new String[] { "svrs.galdenor", "settings.galdenor", "hm.galdenor" })
			assertTrue(name, new File(m_activity.getExternalFilesDir(null), name).exists());

		// The in-memory values are overwritten so the checks after resume prove they came back
		// from the files.
		SettingsRepository.g_soundQuality = 1;
		SettingsRepository.g_serversList[1].m_serverName = "";
		HardwareMapping.g_mappingsKeySlot[2].name = "";
		m_controller.resume();
		assertEquals(3, SettingsRepository.g_soundQuality);
		// Resume also passes the loaded sound quality to the engine, as the shadow's last setter
		// value shows.
		assertEquals(3, ShadowGaldenorActivity.g_soundQuality);
		assertEquals("Second", SettingsRepository.g_serversList[1].m_serverName);
		assertEquals("Racing", HardwareMapping.g_mappingsKeySlot[2].name);
	}

	@Test
	public void ServersFileKeepsFieldsAndCutsLongName()
	{
		SettingsRepository.Init();
		// 70 characters; reading it back gives only its first SERVER_NAME_LEN characters.
		String name = "0123456789012345678901234567890123456789012345678901234567890123456789";
		SettingsRepository.Server entry = SettingsRepository.g_serversList[5];
		entry.m_serverName = name;
		entry.m_internetIp = "office.example";
		// 70000 lies above 65535 yet comes back unchanged, so the file keeps the port as given,
		// without clamping.
		entry.m_internetPort = 70000;
		entry.m_password = "secret";
		entry.m_galdenorId = "42";
		SettingsRepository.SaveServersList(RuntimeEnvironment.getApplication());
		SettingsRepository.Init();
		SettingsRepository.LoadServersList(RuntimeEnvironment.getApplication());
		entry = SettingsRepository.g_serversList[5];
		assertEquals(name.substring(0, SettingsRepository.Server.SERVER_NAME_LEN), entry.m_serverName);
		assertEquals("office.example", entry.m_internetIp);
		assertEquals(70000, entry.m_internetPort);
		assertEquals("secret", entry.m_password);
		assertEquals("42", entry.m_galdenorId);
		// Slot 4 was never written and loads back empty, so each entry keeps its own slot in the
		// file.
		assertEquals("", SettingsRepository.g_serversList[4].m_serverName);
	}

	@Test
	public void SettingsAndMappingFilesRoundTrip()
	{
		SettingsRepository.Init();
		SettingsRepository.g_soundEnable = false;
		SettingsRepository.g_soundQuality = 4;
		SettingsRepository.g_imageQuality = 15;
		SettingsRepository.g_velocityMoveScreen = 1000;
		SettingsRepository.g_velocityZoomScreen = 100;
		SettingsRepository.g_velocityMouseMove = 1024;
		SettingsRepository.g_toggleHardwareMappingInfo = true;
		SettingsRepository.g_disableMouseCursor = true;
		SettingsRepository.g_rightAxisV = 4;
		HardwareMapping.g_currentMapping = 7;
		HardwareMapping.g_mappingsKeySlot[15].name = "Racing";
		// Buttons are stored as the ordinal of a HardwareMapping_KeyCode value.
		HardwareMapping.g_mappingsKeySlot[15].hardwareButtonA = HardwareMapping.HardwareMapping_KeyCode.HardwareMapping_key_X.ordinal();
		HardwareMapping.g_mappingsKeySlot[15].hardwareRightStick = 11;
		SettingsRepository.SaveSettings(RuntimeEnvironment.getApplication());
		HardwareMapping.Save(RuntimeEnvironment.getApplication());

		SettingsRepository.Init();
		ResetStatics();
		SettingsRepository.LoadSettings(RuntimeEnvironment.getApplication());
		HardwareMapping.Load(RuntimeEnvironment.getApplication());
		assertFalse(SettingsRepository.g_soundEnable);
		assertEquals(4, SettingsRepository.g_soundQuality);
		assertEquals(15, SettingsRepository.g_imageQuality);
		assertEquals(1000, SettingsRepository.g_velocityMoveScreen);
		assertEquals(100, SettingsRepository.g_velocityZoomScreen);
		assertEquals(1024, SettingsRepository.g_velocityMouseMove);
		assertTrue(SettingsRepository.g_toggleHardwareMappingInfo);
		assertTrue(SettingsRepository.g_disableMouseCursor);
		assertEquals(4, SettingsRepository.g_rightAxisV);
		assertEquals(7, HardwareMapping.g_currentMapping);
		assertEquals("Racing", HardwareMapping.g_mappingsKeySlot[15].name);
		assertEquals(HardwareMapping.HardwareMapping_KeyCode.HardwareMapping_key_X.ordinal(), HardwareMapping.g_mappingsKeySlot[15].hardwareButtonA);
		assertEquals(11, HardwareMapping.g_mappingsKeySlot[15].hardwareRightStick);
		// Slot 0 was not changed and after the reset and load carries the name #1: FPS, a default
		// rather than a value set above.
		assertEquals("#1: FPS", HardwareMapping.g_mappingsKeySlot[0].name);
	}

	@Test
	public void BuyIsUnpaidAndDemoBlockStays()
	{
		SaveServer("My PC", "pc.local");
		Start();
		ServersList.g_buy.performClick();
		assertEquals(View.VISIBLE, ServersList.GetView().findViewById(R.id.rlDemo).getVisibility());
	}

	@Test
	public void ReceiptForProductHidesDemoBlock()
	{
		SaveServer("My PC", "pc.local");
		// A receipt for another product does not count; only one for PRODUCT_ID hides the demo
		// block.
		OuyaFacade.g_receipts.add(new Receipt("another_product"));
		Start();
		View demo = ServersList.GetView().findViewById(R.id.rlDemo);
		assertEquals(View.VISIBLE, demo.getVisibility());

		OuyaFacade.g_receipts.add(new Receipt(GaldenorActivity.PRODUCT_ID));
		// With a receipt for PRODUCT_ID, Buy succeeds and hides the block at once.
		ServersList.g_buy.performClick();
		assertEquals(View.GONE, demo.getVisibility());

		demo.setVisibility(View.VISIBLE);
		// The block was shown again by hand, so only Start's own receipts check can hide it here,
		// without pressing Buy.
		Start();
		assertEquals(View.GONE, ServersList.GetView().findViewById(R.id.rlDemo).getVisibility());
	}
}
