/*
 * Three BaseAdapter subclasses turn data held elsewhere into list or grid rows: process names
 * fetched from GaldenorActivity as byte buffers, saved server entries from
 * SettingsRepository.g_serversList, and drawable resource ids for button images. Each adapter
 * reuses the view the list hands back when there is one and only builds a new view when it is
 * null. It then refills all content on every call. None of them returns an item object, so callers
 * work from positions alone. The adapters are inner classes, so they can only be created through
 * an Adapters instance.
 */
package com.galdenor.ouya;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class Adapters
{
	// This adapter handle text list for getting processes available on windows 
	public class LaunchTextsAdapter extends BaseAdapter
	{
		private Context m_context;
		/**
		 * Selects the source list: 0 means the main process list, and any value n above 0 means
		 * custom list n-1.
		 */
		private int m_index;
		
	    public LaunchTextsAdapter(Context context, int index)
	    {
	       m_context = context;
	       m_index = index;
	    }
	    
	    @Override
	    public int getCount()
	    {
	    	return (m_index == 0) ?GaldenorActivity.GetProcessListCount() : GaldenorActivity.GetCustomProcessListCount(m_index-1);
	    }

	    @Override
	    public Object getItem(int position)
	    {
	        return null;
	    }

	    @Override
	    public long getItemId(int position)
	    {
	        return position;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
	    	TextView text;
	    	
	        if (convertView == null)
	        {  // if it's not recycled, initialize some attributes
	            text = new TextView(m_context);
	            text.setGravity(Gravity.CENTER);
	            text.setTextSize(30);
	        }
	        else
	        {
	        	text = (TextView)convertView;
	        }

	        // The callee fills a 50-byte buffer, and the text ends at the first zero byte in it.
	        byte[] buffer = new byte[50];
	        
	        if (m_index == 0)
	        	GaldenorActivity.GetProcessInfo(position, buffer);
	        else
	        	GaldenorActivity.GetCustomProcessInfo(m_index-1, position, buffer);
	        
	        StringBuilder sb = new StringBuilder();
	        // Each byte is widened to a char on its own, so the text is read as single-byte
	        // characters up to the first zero byte.
	        for (int i=0; buffer[i] != 0; ++i)
	        {
	        	char c = (char)buffer[i];
	        	sb.append(c);
	        }

	        // Rows alternate colour by parity, both with alpha 0x80 (about half transparent):
	        // position 3 gives 3 & 1 = 1 and so 0x80202428, while position 4 gives 0x80404448.
	        text.setBackgroundColor(((position & 1) == 1) ? 0x80202428 : 0x80404448);
	        text.setText(sb.toString());
	        return text;
	    }
	}
	
	// This adapter handle servers lists 
	public class ServersListAdapter extends BaseAdapter
	{
		private Context m_context;
		private LayoutInflater m_inflater;
		
	    public ServersListAdapter(Context context)
	    {
	    	super();
	    	
	       m_context = context;
	       m_inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    
	    @Override
	    public int getCount()
	    {
	    	// One row per entry of g_serversList, used or not.
	    	return SettingsRepository.SERVERS_LIST_NBR;
	    }

	    @Override
	    public Object getItem(int position)
	    {
	        return null;
	    }

	    @Override
	    public long getItemId(int position)
	    {
	        // Every row reports id 0, so ids cannot tell rows apart.
	        return 0;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
	    	TableLayout row;
	    	
	        if (convertView == null)
	        {  // if it's not recycled, initialize some attributes
	        	// The row layout is inflated with no parent, and the cast requires its root to be
	        	// a TableLayout.
	        	row = (TableLayout)m_inflater.inflate(R.layout.serverinlist, null);
	        }
	        else
	        {
	        	row = (TableLayout)convertView;
	        }

	        row.setBackgroundColor(((position & 1) == 1) ? 0x80202428 : 0x80000408);
	        
	        TextView serverName = (TextView)row.findViewById(R.id.serverName);
	        TextView ipLocal = (TextView)row.findViewById(R.id.localIP);
	        TextView ipInternet = (TextView)row.findViewById(R.id.internetIP);
	        TextView galdenorId = (TextView)row.findViewById(R.id.galdenorId);
	        
	        // Each entry's strings are read with length(), so they must be non-null; an empty name
	        // shows the Unused string and every other empty field shows a single dot.
	        if (SettingsRepository.g_serversList[position].m_serverName.length() != 0)
	        	serverName.setText(SettingsRepository.g_serversList[position].m_serverName);
	        else
	        	serverName.setText(R.string.Unused);

	        if (SettingsRepository.g_serversList[position].m_galdenorId.length() != 0)
	        	galdenorId.setText(SettingsRepository.g_serversList[position].m_galdenorId);
	        else
	        	galdenorId.setText(".");
	        
	        // The port appears only next to a non-empty address: address text A with port 8080
	        // gives "A (8080)".
	        if (SettingsRepository.g_serversList[position].m_localIp.length() != 0)
	        	ipLocal.setText(SettingsRepository.g_serversList[position].m_localIp + " (" + Integer.toString(SettingsRepository.g_serversList[position].m_localPort) + ")");
	        else
	        	ipLocal.setText(".");
	        
	        if (SettingsRepository.g_serversList[position].m_internetIp.length() != 0)
	        	ipInternet.setText(SettingsRepository.g_serversList[position].m_internetIp + " (" + Integer.toString(SettingsRepository.g_serversList[position].m_internetPort) + ")");
	        else
	        	ipInternet.setText(".");
	        
	        return row;
	    }
	}
	
	// This adapter handle hardware buttons images
	public class ImagesAdapter extends BaseAdapter
	{
		private Context m_context;
		/**
		 * Drawable resource ids, one per cell; the array length sets the cell count.
		 */
		private Integer[] m_buttonsList;
	    
		public ImagesAdapter(Context context, Integer[] buttonsList)
	    {
	       m_context = context;
	       m_buttonsList = buttonsList;
	    }
	    
	    @Override
	    public int getCount()
	    {
	    	return m_buttonsList.length;
	    }

	    @Override
	    public Object getItem(int position)
	    {
	        return null;
	    }

	    @Override
	    public long getItemId(int position)
	    {
	        return position;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
	    	ImageView imageView;
	    	
	        if (convertView == null)
	        {  // if it's not recycled, initialize some attributes
	            imageView = new ImageView(m_context);
	            // New cells are fixed at 100 by 100 pixels with 8-pixel padding and centre
	            // cropping; recycled cells keep these settings, so only the image is swapped.
	            imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            imageView.setPadding(8, 8, 8, 8);
	        }
	        else
	        {
	        	imageView = (ImageView)convertView;
	        }

	        imageView.setImageResource(m_buttonsList[position]);
	        return imageView;
	    }
	}
}
