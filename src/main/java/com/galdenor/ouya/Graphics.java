/*
 * A GLSurfaceView chooses one of two renderers on Init: the OpenGL ES 2.0 one when the device
 * reports support, otherwise an ES 1.x fallback. Both drive frames through static calls on
 * GaldenorActivity. They run its update and drawing only while g_scale equals 255, and both key
 * extra drawing off g_currentContext being 4. The ES 2.0 renderer also builds the logo and a
 * help-text bitmap and hands them over before initialising graphics at the surface size. Init must
 * run once, before the view is shown.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class Graphics extends GLSurfaceView
{
	private static Activity g_owner = null;
	
	public Graphics(Activity context)
	{
        super(context);

        g_owner = context;
	}

	private boolean IsOpenGLES20()
	{
	    ActivityManager am = (ActivityManager) g_owner.getSystemService(Context.ACTIVITY_SERVICE);
	    ConfigurationInfo info = am.getDeviceConfigurationInfo();
	    // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means version
	    // 2.0.
	    if (info.reqGlEsVersion >= 0x20000)
	        return true;

	    return false;

	}
	
	public void Init()
	{
		if (IsOpenGLES20() == true)
		{
	        // The client version has to be set before setRenderer, which may be called only once
	        // per view.
	        setEGLContextClientVersion(2);
	        setRenderer(new Renderer());
		}
		else
		{
			setRenderer(new OldGenRenderer());
		}
	}
	
	private class OldGenRenderer implements GLSurfaceView.Renderer
	{
		public void onSurfaceChanged(GL10 gl, int w, int h)
		{
	        gl.glViewport(0, 0, w, h);
		}
	
		public void onDrawFrame(GL10 gl)
		{
			if (GaldenorActivity.g_scale == 255)
			{
				GaldenorActivity.Update();
				GaldenorActivity.UpdateGFX(GaldenorActivity.g_currentContext);
			}

			if (GaldenorActivity.g_currentContext == 4)
			{
				// A new random grey on each frame makes the screen flicker in that context.
				float grey = (float)Math.random();
				
				gl.glClearColor(grey, grey, grey, 1.0f);
		        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			}
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
	        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	
	private class Renderer implements GLSurfaceView.Renderer
	{
		public void onSurfaceChanged(GL10 gl, int w, int h)
		{
			//
			// Create OpenGL bitmaps
			//
			
			// logo
			Bitmap logo = BitmapFactory.decodeResource(g_owner.getResources(), R.drawable.logo);
			GaldenorActivity.CreateLogo(logo);
			
			// game mode option
			GenCtrlText();
			
			GaldenorActivity.InitGFX(w, h);
		}

		public void onDrawFrame(GL10 gl)
		{
			if (GaldenorActivity.g_scale == 255)
			{
				GaldenorActivity.Update();
				GaldenorActivity.UpdateGFX(GaldenorActivity.g_currentContext);
			}
			else
				GaldenorActivity.PopupSpecialMessage();
			
			if (GaldenorActivity.g_currentContext == 4)
			{
				if (GaldenorActivity.PollSharedConnection() == 0)
					UIControl.DrawSpecificText(g_owner, R.string.waitingMC);
			}
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
		}
		
		private void GenCtrlText()
		{
			final Bitmap text = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(text); 
			
			// Cleared to fully transparent so that only the drawn text shows.
			text.eraseColor(0);
			
			final Paint fontPaint = new Paint(); 
			fontPaint.setTextSize(20);
			fontPaint.setAntiAlias(true);
			fontPaint.setColor(Color.WHITE);
			
			String helpText = g_owner.getResources().getString(R.string.useAsGameControllerMode);
			
			// The text baseline sits 472 pixels down, near the bottom of the 512-pixel bitmap, and
			// the bitmap goes to text slot 1.
			c.drawText(helpText, 16, 472, fontPaint);
			GaldenorActivity.UpdateTexts(text, 1);
		}
	}
}
