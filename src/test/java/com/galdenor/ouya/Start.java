package com.galdenor.ouya;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command of the README, mvn -B test -Dtest=Start: starts GaldenorActivity under
 * Robolectric with the stand-ins, one server saved as after a first use, prints which screen is
 * shown and writes the window to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ActivityTestBase
{
	@Test
	public void Run() throws Exception
	{
		SaveServer("My PC", "pc.local");
		Start();
		ShadowLooper.idleMainLooper();

		if (ServersList.IsVisible())
		{
			System.out.println("Screen: servers list");
			GridView grid = (GridView)ServersList.GetView().findViewById(R.id.serversListGrid);
			for (int x = 0 ; x < grid.getChildCount() ; x++)
			{
				View row = grid.getChildAt(x);
				System.out.println("  " + ((TextView)row.findViewById(R.id.serverName)).getText() + " | "
					+ ((TextView)row.findViewById(R.id.galdenorId)).getText() + " | "
					+ ((TextView)row.findViewById(R.id.localIP)).getText() + " | "
					+ ((TextView)row.findViewById(R.id.internetIP)).getText());
			}
		}
		else
		{
			System.out.println(Server.IsVisible() ? "Screen: server edit page" : "Screen: desktop");
		}

		View window = m_activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Window: target/start.png");
	}
}
