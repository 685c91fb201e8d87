/*
 * Opens each overlay through the options menu or key presses after a connected start. It then
 * checks what the overlay shows and what reaches the engine through the recorded native calls, the
 * settings repository and toasts. Dialog clicks go through the base class's Click, which idles the
 * looper so their handlers have run before the assertions.
 */
package com.galdenor.ouya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

public class OverlaysTest extends ActivityTestBase
{
	private void Menu(int id)
	{
		shadowOf(m_activity).clickMenuItem(id);
	}

	private static boolean[] Shown()
	{
		// The order matches the arrays in the assertions: servers list, server, settings,
		// launcher, helper, mapping menu.
		return new boolean[] { ServersList.IsVisible(), Server.IsVisible(), Settings.IsVisible(), Launcher.IsVisible(),
			Helper.IsVisible(), HardwareMappingMenu.IsVisible() };
	}

	private static String Item(AlertDialog dialog, int position)
	{
		// Trimmed so that whitespace around an item label does not affect the comparison.
		return dialog.getListView().getAdapter().getItem(position).toString().trim();
	}

	private static String Text(View view, int id)
	{
		return ((TextView)view.findViewById(id)).getText().toString();
	}

	@Test
	public void MenuOpensEachOverlayClosingTheOthers()
	{
		StartConnected();
		RoboMenu menu = new RoboMenu(m_activity);
		m_activity.onCreateOptionsMenu(menu);
		int[] ids = { R.id.showKeyboard, R.id.launch, R.id.settings, R.id.helper, R.id.hardwareMapping, R.id.desktop,
			R.id.imageQuality2, R.id.soundQuality2, R.id.closeApp, R.id.logout };
		// The inflated menu must hold exactly these ten items, in this order.
		assertEquals(ids.length, menu.size());
		for (int x = 0 ; x < ids.length ; x++)
			assertEquals(ids[x], menu.getItem(x).getItemId());

		Menu(R.id.launch);
		assertArrayEquals(new boolean[] { false, false, false, true, false, false }, Shown());
		Menu(R.id.settings);
		assertArrayEquals(new boolean[] { false, false, true, false, false, false }, Shown());
		Menu(R.id.helper);
		assertArrayEquals(new boolean[] { false, false, false, false, true, false }, Shown());
		Menu(R.id.hardwareMapping);
		assertArrayEquals(new boolean[] { false, false, false, false, false, true }, Shown());
		// desktop has no case in onOptionsItemSelected, so only the hiding step runs and every
		// overlay ends hidden.
		Menu(R.id.desktop);
		assertArrayEquals(new boolean[6], Shown());
		Menu(R.id.showKeyboard);
		assertTrue(shadowOf(LatestDialog()).getView() instanceof EditText);
	}

	@Test
	public void CloseAppAsksThenSendsCommand()
	{
		StartConnected();
		Menu(R.id.closeApp);
		assertEquals("Close the application on the PC?", shadowOf(LatestDialog()).getMessage());
		// Nothing is sent until Yes is clicked.
		assertTrue(ShadowGaldenorActivity.g_commands.isEmpty());
		Click(LatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(new int[] { Commands.CLOSE_APP, 0 }, ShadowGaldenorActivity.g_commands.get(0));
	}

	@Test
	public void LogoutAsksThenDisconnectsAndShowsList()
	{
		StartConnected();
		Menu(R.id.logout);
		assertEquals("Disconnect from the PC?", shadowOf(LatestDialog()).getMessage());
		// No keeps the connection; only Yes disconnects and brings back the list.
		Click(LatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(ShadowGaldenorActivity.g_server);
		Menu(R.id.logout);
		Click(LatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertNull(ShadowGaldenorActivity.g_server);
		assertTrue(ServersList.IsVisible());
	}

	@Test
	public void KeysGoToTheShownOverlay()
	{
		StartConnected();
		Menu(R.id.hardwareMapping);
		Press(KeyEvent.KEYCODE_BUTTON_Y);
		// With the mapping menu shown, a button opens a dialog titled with its name, and it
		// neither steps the slot nor reaches the engine.
		assertEquals("Y", shadowOf(LatestDialog()).getTitle());
		LatestDialog().dismiss();
		Press(KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals(0, HardwareMapping.g_currentMapping);
		assertTrue(ShadowGaldenorActivity.g_events.isEmpty());
		Press(KeyEvent.KEYCODE_BACK);
		assertFalse(HardwareMappingMenu.IsVisible());

		Menu(R.id.helper);
		ShadowGaldenorActivity.g_events.clear();
		// Start in the helper sends nothing and leaves the helper open; Back then closes it
		// without finishing the activity.
		Press(KeyEvent.KEYCODE_BUTTON_START);
		assertTrue(Helper.IsVisible());
		assertTrue(ShadowGaldenorActivity.g_events.isEmpty());
		Press(KeyEvent.KEYCODE_BACK);
		assertFalse(Helper.IsVisible());
		assertFalse(m_activity.isFinishing());
	}

	@Test
	public void SettingsButtonsReachEngine()
	{
		StartConnected();
		ShadowGaldenorActivity.g_windows.addAll(Arrays.asList("Notepad", "Paint"));
		Menu(R.id.settings);
		// The controller value is captured first because one press flips it between 0 and 1,
		// starting from whatever it was.
		int controller = ShadowGaldenorActivity.g_controller;
		Press(KeyEvent.KEYCODE_BUTTON_R1);
		Press(KeyEvent.KEYCODE_BUTTON_THUMBR);
		Press(KeyEvent.KEYCODE_BUTTON_Y);
		Press(KeyEvent.KEYCODE_BUTTON_L1);
		Press(KeyEvent.KEYCODE_BUTTON_B);
		Press(KeyEvent.KEYCODE_DPAD_LEFT);
		Press(KeyEvent.KEYCODE_DPAD_RIGHT);
		Press(KeyEvent.KEYCODE_BUTTON_R2);
		assertEquals(1, ShadowGaldenorActivity.g_autoFocus);
		assertEquals(1 - controller, ShadowGaldenorActivity.g_controller);
		assertEquals(1, ShadowGaldenorActivity.g_stats);
		assertEquals(1, ShadowGaldenorActivity.g_windowModeToggles);
		assertEquals(1, ShadowGaldenorActivity.g_mouseCursor);
		// One R2 press raises the mouse-move velocity from 512 to 544, a step of 32, while the
		// other two velocities stay at 512.
		assertArrayEquals(new int[] { 512, 512, 544 }, ShadowGaldenorActivity.g_velocities);
		// Left and right on the pad send the previous and next window commands, in that order.
		assertArrayEquals(new int[] { Commands.PREV_WINDOWS, 0 }, ShadowGaldenorActivity.g_commands.get(0));
		assertArrayEquals(new int[] { Commands.NEXT_WINDOWS, 0 }, ShadowGaldenorActivity.g_commands.get(1));

		Press(KeyEvent.KEYCODE_DPAD_DOWN);
		AlertDialog windows = LatestDialog();
		assertEquals("Windows", shadowOf(windows).getTitle());
		assertEquals("Paint", Item(windows, 1));
		// Choosing the second window sends its index, 1, with LAUNCH_WINDOWS.
		shadowOf(windows).clickOnItem(1);
		assertArrayEquals(new int[] { Commands.LAUNCH_WINDOWS, 1 }, ShadowGaldenorActivity.g_commands.get(2));

		Press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("Viewport", shadowOf(LatestDialog()).getTitle());
		LatestDialog().dismiss();
		Press(KeyEvent.KEYCODE_BACK);
		assertFalse(Settings.IsVisible());
	}

	@Test
	public void QualityAndViewportChoicesReachRepositoryAndEngine()
	{
		StartConnected();
		Menu(R.id.imageQuality2);
		// The checked position is the stored image quality itself, 9 here.
		assertEquals(9, LatestDialog().getListView().getCheckedItemPosition());
		shadowOf(LatestDialog()).clickOnItem(12);
		assertEquals(12, SettingsRepository.g_imageQuality);
		assertEquals(12, ShadowGaldenorActivity.g_imageQuality);

		Menu(R.id.soundQuality2);
		// The sound position is the stored quality minus one, so position 0 reflects quality 1 and
		// picking position 2 stores 3.
		assertEquals(0, LatestDialog().getListView().getCheckedItemPosition());
		shadowOf(LatestDialog()).clickOnItem(2);
		assertEquals(3, SettingsRepository.g_soundQuality);
		assertEquals(3, ShadowGaldenorActivity.g_soundQuality);

		Menu(R.id.settings);
		Press(KeyEvent.KEYCODE_DPAD_UP);
		shadowOf(LatestDialog()).clickOnItem(5);
		assertEquals(5, SettingsRepository.g_viewport);
		assertEquals(5, ShadowGaldenorActivity.g_viewport);
	}

	@Test
	public void SoundOffKeepsChosenQuality()
	{
		StartConnected();
		// Position 2 sets quality 3 before sound is turned off.
		InternalEvents.ApplyEvent(m_activity, R.array.soundQualityMenu, 2);
		Menu(R.id.settings);
		Press(KeyEvent.KEYCODE_BUTTON_X);
		assertEquals(0, ShadowGaldenorActivity.g_soundQuality);
		assertEquals("Sound off", ShadowToast.getTextOfLatestToast());
		InternalEvents.ApplyEvent(m_activity, R.array.soundQualityMenu, 3);
		// A quality chosen while sound is off does not reach the engine; turning sound back on
		// sends the newer value, 4.
		assertEquals(0, ShadowGaldenorActivity.g_soundQuality);
		Press(KeyEvent.KEYCODE_BUTTON_X);
		assertEquals(4, ShadowGaldenorActivity.g_soundQuality);
		assertEquals("Sound on", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void VelocityClampsAt0And1024()
	{
		StartConnected();
		Menu(R.id.settings);
		// Starting from 512 with steps of 32, sixteen presses reach 1024 and the seventeenth stays
		// there. Thirty-two presses down reach 0, and the thirty-third stays at 0.
		for (int x = 0 ; x < 17 ; x++)
			Press(KeyEvent.KEYCODE_BUTTON_R2);
		assertEquals(1024, SettingsRepository.g_velocityMouseMove);
		for (int x = 0 ; x < 33 ; x++)
			Press(KeyEvent.KEYCODE_BUTTON_L2);
		assertEquals(0, SettingsRepository.g_velocityMouseMove);
		assertArrayEquals(new int[] { 512, 512, 0 }, ShadowGaldenorActivity.g_velocities);
	}

	@Test
	public void LauncherListsLaunchAChosenEntry()
	{
		// Two processes and one custom list titled Games, holding one entry; the other custom
		// lists stay empty, which leaves the second list's button invisible.
		ShadowGaldenorActivity.g_processes.addAll(Arrays.asList("Notepad", "Paint"));
		ShadowGaldenorActivity.g_customLists.get(0).add("Racing");
		ShadowGaldenorActivity.g_customTitles[0] = "Games";
		StartConnected();
		Menu(R.id.launch);
		View launcher = Launcher.GetView();
		GridView main = (GridView)launcher.findViewById(R.id.processlist);
		assertEquals(2, main.getAdapter().getCount());
		assertEquals("Paint", ((TextView)main.getAdapter().getView(1, null, main)).getText().toString());
		assertEquals("Games", Text(launcher, R.id.customLauncher1));
		assertEquals(View.INVISIBLE, launcher.findViewById(R.id.customLauncher2).getVisibility());

		Press(KeyEvent.KEYCODE_BUTTON_X);
		GridView games = (GridView)launcher.findViewById(R.id.customProcesslist1);
		games.performItemClick(null, 0, 0);
		// Choosing an entry stores the hash of its name and closes the launcher; the launch itself
		// happens on the next Update, which also clears the request.
		assertEquals("Racing".hashCode(), GaldenorActivity.g_launcherHashRequest);
		assertFalse(Launcher.IsVisible());
		GaldenorActivity.Update();
		assertEquals("Racing", ShadowGaldenorActivity.g_launched);
		assertEquals(0, GaldenorActivity.g_launcherHashRequest);

		Menu(R.id.launch);
		Press(KeyEvent.KEYCODE_BACK);
		assertFalse(Launcher.IsVisible());
	}

	@Test
	public void LauncherKeysSwitchGrids()
	{
		StartConnected();
		Menu(R.id.launch);
		View launcher = Launcher.GetView();
		int[] keys = { KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_R1 };
		int[] grids = { R.id.processlist, R.id.customProcesslist1, R.id.customProcesslist2, R.id.customProcesslist3, R.id.customProcesslist4 };
		// L1, X, Y, B and R1 each show one grid and set the other four to GONE.
		for (int x = 0 ; x < keys.length ; x++)
		{
			Press(keys[x]);
			for (int y = 0 ; y < grids.length ; y++)
				assertEquals(x + ":" + y, x == y ? View.VISIBLE : View.GONE, launcher.findViewById(grids[y]).getVisibility());
		}
		// A is not a grid key, and the last chosen grid is kept when the launcher is hidden and
		// shown again.
		Press(KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.customProcesslist4).getVisibility());
		Launcher.Show(Launcher._HIDE_ALL);
		Menu(R.id.launch);
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.customProcesslist4).getVisibility());
	}

	@Test
	public void HudShowsCurrentSlotLabels()
	{
		StartConnected();
		Menu(R.id.settings);
		// A in settings toggles the HUD, which then shows slot 0's label for each button.
		Press(KeyEvent.KEYCODE_BUTTON_A);
		assertTrue(HUD.IsVisible());
		View hud = HUD.GetView();
		assertEquals("Q", Text(hud, R.id.textOUYA_L1));
		assertEquals("RMB", Text(hud, R.id.textOUYA_L2));
		assertEquals("\u2191", Text(hud, R.id.textView3));
		assertEquals("1", Text(hud, R.id.textView1));
		assertEquals("Space", Text(hud, R.id.textViewO));
		assertEquals("C", Text(hud, R.id.textViewA));
		// Back closes settings but leaves the HUD on, since hiding the overlays never touches it.
		Press(KeyEvent.KEYCODE_BACK);
		assertTrue(HUD.IsVisible());
		Menu(R.id.settings);
		Press(KeyEvent.KEYCODE_BUTTON_A);
		assertFalse(HUD.IsVisible());
	}

	@Test
	public void HelperSendsKeysAndStepsSlotBothWays()
	{
		StartConnected();
		Menu(R.id.helper);
		Press(KeyEvent.KEYCODE_BUTTON_A);
		Press(KeyEvent.KEYCODE_DPAD_UP);
		Press(KeyEvent.KEYCODE_BUTTON_X);
		Press(KeyEvent.KEYCODE_BUTTON_R2);
		// Each helper key sends one delayed key to the engine rather than a down and up pair.
		assertEquals(Arrays.asList("KeyDelayed 66", "KeyDelayed 19", "KeyDelayed 111", "KeyDelayed 118"), ShadowGaldenorActivity.g_events);

		// L1 steps the slot back, wrapping from 0 to 15. The toast numbers slots from 1 and adds
		// the slot's name where it has one.
		Press(KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals(15, HardwareMapping.g_currentMapping);
		assertEquals("Mapping: #16", ShadowToast.getTextOfLatestToast());
		// L2 steps forward, wrapping from 15 to 0.
		Press(KeyEvent.KEYCODE_BUTTON_L2);
		assertEquals(0, HardwareMapping.g_currentMapping);
		assertEquals("Mapping: #1: FPS", ShadowToast.getTextOfLatestToast());
		Press(KeyEvent.KEYCODE_BUTTON_L2);
		assertEquals(1, HardwareMapping.g_currentMapping);
	}

	@Test
	public void MappingMenuEditsTheSlots()
	{
		StartConnected();
		Menu(R.id.hardwareMapping);
		View menu = HardwareMappingMenu.GetView();
		Spinner slots = (Spinner)menu.findViewById(R.id.hardwareSlots);
		Spinner l1 = (Spinner)menu.findViewById(R.id.spinner_ouya_l1);
		assertEquals(16, slots.getCount());
		// The L1 spinner shows the slot's stored value as its selected position.
		assertEquals(HardwareMapping.g_mappingsKeySlot[0].hardwareButtonL1, l1.getSelectedItemPosition());

		// Picking a slot makes it current and refreshes the spinners, and a spinner choice then
		// writes straight into that slot.
		slots.setSelection(1);
		assertEquals(1, HardwareMapping.g_currentMapping);
		assertEquals(HardwareMapping.g_mappingsKeySlot[1].hardwareButtonL1, l1.getSelectedItemPosition());
		l1.setSelection(HardwareMapping.HardwareMapping_KeyCode.HardwareMapping_key_F1.ordinal());
		assertEquals(HardwareMapping.HardwareMapping_KeyCode.HardwareMapping_key_F1.ordinal(), HardwareMapping.g_mappingsKeySlot[1].hardwareButtonL1);
		assertEquals("F1", Item(LatestDialogOf(l1), l1.getSelectedItemPosition()));

		// A button pressed with the menu open shows a dialog named after it, here O for the A
		// button.
		Press(KeyEvent.KEYCODE_BUTTON_A);
		assertEquals("O", shadowOf(LatestDialog()).getTitle());

		menu.findViewById(R.id.hardwareSlotsEditButton).performClick();
		AlertDialog rename = LatestDialog();
		((EditText)shadowOf(rename).getView()).setText("Racing");
		// Renaming updates both the slot's name and the item shown in the slots spinner.
		Click(rename, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Racing", HardwareMapping.g_mappingsKeySlot[1].name);
		assertEquals("Racing", slots.getSelectedItem());

		// Axis selector 2 with choice 1 stores 3 in g_leftAxisV.
		HardwareMappingMenu.g_currentAxis = 2;
		HardwareMappingMenu.HardwareMappingAxisSelector();
		shadowOf(LatestDialog()).clickOnItem(1);
		assertEquals(3, SettingsRepository.g_leftAxisV);
	}

	private static AlertDialog LatestDialogOf(Spinner spinner)
	{
		// A spinner's items are read from the dialog that its click opens.
		spinner.performClick();
		return LatestDialog();
	}
}
