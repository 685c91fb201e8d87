/*
 * Static helpers build and show alert dialogs, toasts and a one-line text input on the Activity
 * stored by Init, and send the user's choices on to InternalEvents. List dialogs pass the chosen
 * index together with the string-array resource id, so that id also serves as the event code. The
 * input dialog passes a stored event code and the typed text. Init must run before anything that
 * uses the stored Activity, including the list click handler, which reports to the stored Activity
 * rather than the one passed to Popup or PopupRadio.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

public class Dialogs
{
	private static Activity g_owner;
	public static int g_messageBoxRet = 0;
	private static int g_callBackCode = 0;
	
	public static void Init(Activity owner)
	{
		g_owner = owner;
	}
	
	public static void PopupRadio(Activity owner, int title, int selected, int res)
	{
	    final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
	    builder.setTitle(title);
	    // ClickListener is an inner class, so a throwaway Dialogs instance is created just to
	    // enclose it.
	    builder.setSingleChoiceItems(res, selected, new Dialogs().new ClickListener(res));
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
	public static void Popup(Activity owner, int title, int res)
	{
	    final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
	    builder.setTitle(title);
	    builder.setItems(res, new Dialogs().new ClickListener(res));
	    AlertDialog alert = builder.create();
	    alert.show();
	}

	class ClickListener implements DialogInterface.OnClickListener
	{
	    private int m_resourceArray;
	    
	    public ClickListener(int resourceArray) { m_resourceArray = resourceArray; }

	    public void onClick(DialogInterface dialog, int item)
	    {
	        InternalEvents.ApplyEvent(g_owner, m_resourceArray, item);
	    }
	} 
	
	public static void MessageBox(int message, int titleYes, int titleNo, DialogInterface.OnClickListener clickYes, DialogInterface.OnClickListener clickNo)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(g_owner);
	    // Not cancelable, so the dialog closes only through one of its two buttons.
	    builder.setMessage(message)
	       .setCancelable(false)
	       .setPositiveButton(titleYes, clickYes)
	       .setNegativeButton(titleNo, clickNo);
	    final AlertDialog alert = builder.create();
	    alert.show();
	}
	
	public static void MessageBox(String message, String title)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(g_owner);
	    builder.setMessage(message);
	    builder.setTitle(title);
	    final AlertDialog alert = builder.create();
	    alert.show();
	}
	
	public static void Toast(int message)
	{
		Toast toast = Toast.makeText(g_owner.getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.show();
	}
	
	public static void Toast(String message)
	{
		Toast toast = Toast.makeText(g_owner.getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void FastToast(String message)
	{
		Toast toast = Toast.makeText(g_owner.getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	public static void EditWithInput(String title, String message, String defaultValue, int eventCode)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(g_owner);

		alert.setTitle(title);
		alert.setMessage(message);

		// Set an EditText view to get user input 
		final EditText input = new EditText(g_owner);
		input.setText(defaultValue);
		alert.setView(input);
		input.setMaxLines(1);
		
		// Kept in a static and read when Ok is clicked, not captured from eventCode, so the code
		// reported is the one set by the latest call.
		g_callBackCode = eventCode;
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				InternalEvents.ApplyEventInput(g_owner, g_callBackCode, input.getText().toString());
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int whichButton)
			{
				// Canceled.
			}
		});

		alert.show();
	}
}
