/*
 * Checks what starting GaldenorActivity shows: with one saved entry the servers list with sixteen
 * rows and the demo block, with none the edit page of entry 0, plus the startup values sent to the
 * engine shadow. It also checks that Validators stays silent with the shipped resources and
 * reports a key-name list that is too short.
 */
package com.galdenor.ouya;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ActivityTestBase
{
	@Test
	public void StartShowsServersListWithRowsAndDemoBlock()
	{
		SaveServer("My PC", "pc.local");
		Start();
		assertSame(m_activity, GaldenorActivity.g_this);
		assertTrue(ServersList.IsVisible());
		assertFalse(Server.IsVisible() || Settings.IsVisible() || Launcher.IsVisible() || Helper.IsVisible()
			|| HUD.IsVisible() || HardwareMappingMenu.IsVisible());
		GridView grid = (GridView)ServersList.GetView().findViewById(R.id.serversListGrid);
		assertEquals(16, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, ServersList.GetView().findViewById(R.id.rlDemo).getVisibility());
		assertEquals("My PC", SettingsRepository.g_serversList[0].m_serverName);
		// A fresh start sends viewport 0 and all three velocities as 512 to the engine.
		assertEquals(0, ShadowGaldenorActivity.g_viewport);
		assertArrayEquals(new int[] { 512, 512, 512 }, ShadowGaldenorActivity.g_velocities);
	}

	@Test
	public void EmptyListStartsOnEditPageOfEntryZero()
	{
		Start();
		assertTrue(Server.IsVisible());
		assertFalse(ServersList.IsVisible());
		assertEquals(0, ServersList.g_serverSelected);
	}

	@Test
	public void ValidatorsAreSilentWithShippedResources()
	{
		Start();
		assertEquals("", Validators.g_result);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void ValidatorsReportMismatch()
	{
		Start();
		int[] names = ButtonProperties.g_keyStringMappingList;
		// One entry fewer than the expected 128 makes Check record a mismatch; finally restores
		// the real array so later tests in the same process see it.
		ButtonProperties.g_keyStringMappingList = new int[127];
		try
		{
			Validators.Check(m_activity);
		}
		finally
		{
			ButtonProperties.g_keyStringMappingList = names;
		}
		Validators.Show(m_activity);
		assertEquals("Id:4 - 127:128\n", ShadowToast.getTextOfLatestToast());
	}
}
