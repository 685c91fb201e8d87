package com.galdenor.ouya;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import tv.ouya.console.api.OuyaFacade;

/**
 * Starts GaldenorActivity as the program does, with the two stand-ins, and resets the statics that
 * outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase
{
	protected ActivityController<GaldenorActivity> m_controller;
	protected GaldenorActivity m_activity;

	@Before
	public void ResetStatics()
	{
		ShadowGaldenorActivity.reset();
		OuyaFacade.g_receipts.clear();
		Validators.g_result = "";
		SettingsRepository.g_toggleHardwareMappingInfo = false;
		SettingsRepository.g_leftAxisH = SettingsRepository.g_leftAxisV = 0;
		SettingsRepository.g_rightAxisH = SettingsRepository.g_rightAxisV = 0;
		HardwareMapping.g_currentMapping = 0;
		GaldenorActivity.g_launcherHashRequest = 0;
	}

	/**
	 * Saves one server in svrs.galdenor as the app does, so that the start shows the servers list.
	 */
	protected static void SaveServer(String name, String localIp)
	{
		SettingsRepository.Init();
		SettingsRepository.g_serversList[0].m_serverName = name;
		SettingsRepository.g_serversList[0].m_localIp = localIp;
		SettingsRepository.SaveServersList(RuntimeEnvironment.getApplication());
	}

	protected GaldenorActivity Start()
	{
		m_controller = Robolectric.buildActivity(GaldenorActivity.class).setup();
		m_activity = m_controller.get();
		return m_activity;
	}

	/**
	 * Starts, then connects to the saved server as a person would, which leaves the desktop.
	 */
	protected void StartConnected()
	{
		SaveServer("My PC", "pc.local");
		Start();
		SettingsRepository.g_serversList[0].m_password = "secret";
		InternalEvents.ApplyEvent(m_activity, R.array.serverSelection, 0);
	}

	protected void Press(int keyCode)
	{
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Dialog buttons hand their click to a Handler, so the looper runs it.
	 */
	protected static void Click(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	protected static AlertDialog LatestDialog()
	{
		return (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
	}
}
