/*
 * Checks at run time that parallel string arrays and lookup tables have matching lengths, and
 * collects one line per mismatch in the static g_result. Check fills it and Show displays it as a
 * long toast, so Check has to run first; if nothing mismatched, no toast appears.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.Toast;

public class Validators
{
    static String g_result = new String();

    /**
     * Appends a line only on a mismatch, in the form "Id:" + hex id + " - " + actual + ":" +
     * expected; id 3 with lengths 10 and 12 gives "Id:3 - 10:12".
     */
    private static void Validate(int a_id, int a_length, int a_expectedLength)
    {
        if (a_length != a_expectedLength)
        {
            g_result += "Id:"+Integer.toHexString(a_id)+" - "+ Integer.toString(a_length)+":"+ Integer.toString(a_expectedLength)+"\n";
        }
    }
    
    public static void Check(Activity a_activity)
    {
        Resources resources = a_activity.getResources();
        //check that related lists have matching lengths
        Validate(R.array.buttonTypeMenu, resources.getStringArray(R.array.buttonTypeMenu).length,
                resources.getStringArray(R.array.buttonTypeMenuEditMode).length);
        Validate(R.array.padKeyMenu, resources.getStringArray(R.array.padKeyMenu).length,
                resources.getStringArray(R.array.padKeyMenuEditMode).length);
        // The small literal ids 1, 2, 3, 4, 8 and 9 tag checks that have no single array resource
        // to name them.
        Validate(1, ButtonProperties.g_keyStringList.length, ButtonProperties.g_keyStringMappingId.length);
        Validate(2,ButtonProperties.g_mouseStringList.length, ButtonProperties.g_mouseStringMappingId.length);
        // The mapping list must be one entry longer than the action string list, hence the +1 on
        // the actual side.
        Validate(3,ButtonProperties.g_actionStringList.length+1, ButtonProperties.g_actionStringMappingList.length);
        // 128 is the Galdenor_KeyCode count, whose last ordinal is checked next.
        Validate(4,ButtonProperties.g_keyStringMappingList.length, 128);
        Validate(8,UIControl.Galdenor_KeyCode.KeyCode_EMPTY.ordinal(), 127);
        Validate(9,ButtonProperties.g_actionStringList.length+1, ButtonProperties.g_actionStringShortList.length);
        Validate(R.array.padKeyMenuGenericTemplate, resources.getStringArray(R.array.padKeyMenuGenericTemplate).length, resources.getStringArray(R.array.padKeyMenu).length);
        Validate(R.array.defaultPageModeTemplate, resources.getStringArray(R.array.defaultPageModeTemplate).length, resources.getStringArray(R.array.pageModeMenu).length);
        // Tagged with the short list's id, but the actual length comes from the full list.
        Validate(R.array.hardwareButtonMappingListShort, resources.getStringArray(R.array.hardwareButtonMappingList).length,resources.getStringArray(R.array.hardwareButtonMappingListShort).length);
    }

    /**
     * Shows every collected message in one toast; g_result is not cleared afterwards.
     */
    public static void Show(Activity a_activity)
    {
        if (g_result.length() != 0)
        {
            Toast toast = Toast.makeText(a_activity.getApplicationContext(), g_result, Toast.LENGTH_LONG);
            toast.show();
        }
    }


}
