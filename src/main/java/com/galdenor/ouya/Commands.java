/*
 * Integer command codes, from the empty command 0 up to closing an app.
 */
package com.galdenor.ouya;

public class Commands
{
	public static final int EMPTY = 0;
	public static final int PREV_WINDOWS = 1;
	public static final int NEXT_WINDOWS = 2;
	public static final int LAUNCH_WINDOWS = 3;
	public static final int CLOSE_APP = 4;
}
