/*
 * Builds a hidden overlay of spinners that edit the button and stick mapping of the active slot in
 * HardwareMapping.g_mappingsKeySlot. Init inflates the layout and loads each spinner from the slot
 * named by HardwareMapping.g_currentMapping. It attaches a listener whose tag decides which slot
 * field a selection writes back, and every write is followed by HUD.UpdateMapping. Picking another
 * entry in the slot spinner changes g_currentMapping and reloads all button spinners from that
 * slot, while Show refreshes spinners and slot names before making the view visible. All state is
 * static, so Init must run before any other method.
 */
package com.galdenor.ouya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class HardwareMappingMenu {
	
	/**
	 * Show checks only for this value; any other value, including _SHOW_ALL, refreshes the
	 * spinners and makes the view visible.
	 */
	public static final int 		_HIDE_ALL 					= -1;
	public static final int 		_SHOW_ALL 					= 1;

	/**
	 * Set by Init and used as the context for the slot adapter and for the axis dialog.
	 */
	public static Activity	 		g_owner						= null;
    private static View 			g_view 						= null;
    
    /**
     * One spinner per pad control plus the slot selector; a spinner's item position is stored
     * unchanged in the matching slot field, so the order of each spinner's entries defines the
     * stored values.
     */
    static Spinner g_hardwareButtonPadUp, g_hardwareButtonPadDown, g_hardwareButtonPadLeft, g_hardwareButtonPadRight, g_hardwareButtonO, g_hardwareButtonU, g_hardwareButtonY, g_hardwareButtonA, g_hardwareButtonL1, g_hardwareButtonR1, g_hardwareButtonL2, g_hardwareButtonR2, g_hardwareButtonL3, g_hardwareButtonR3, g_hardwareLeftStick, g_hardwareRightStick, g_hardwareSlots; 

    static Button g_editSlotName;
    
    /**
     * Index of the axis being assigned in HardwareMappingAxisSelector, with -1 meaning none; it is
     * stored one higher in SettingsRepository.
     */
    public static int g_currentAxis = -1;
    
    /**
     * Must be called once before any other member, because every other method uses g_view or the
     * spinner fields without a null check.
     */
    public static void Init(Activity owner)
    {
    	g_owner = owner;
        
    	LayoutInflater li = (LayoutInflater) g_owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated with no parent; callers fetch it through GetView to place it in their own
    	// layout.
    	g_view = li.inflate(R.layout.hardwaremapping, null);
    	
    	// ARGB colour: black at half alpha, so the screen below shows through behind the menu.
    	g_view.setBackgroundColor(0x80000000);
    	
    	g_hardwareSlots = (Spinner)g_view.findViewById(R.id.hardwareSlots);
    	// The slot spinner is positioned before UpdateMappingSlots fills it with slot names, and
    	// that method applies the same selection again after rebuilding the adapter.
    	g_hardwareSlots.setSelection(HardwareMapping.g_currentMapping);
        UpdateMappingSlots();
        
        g_editSlotName = (Button)g_view.findViewById(R.id.hardwareSlotsEditButton);
        g_editSlotName.setOnClickListener(
    		new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    	            // Opens an input dialog on the current slot's name and passes this button's id
    	            // along with it; the slot is read at click time, so the dialog follows later
    	            // slot changes.
    	            Dialogs.EditWithInput("Edit Slot", HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].name, HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].name, R.id.hardwareSlotsEditButton);
    			}
        	}
        );

    	// Each spinner gets a numeric tag that must equal a case in
    	// HardwareButtonOnItemSelectedListener.onItemSelected. Tags 7, 9, 14 and 15 have no case, so
    	// a spinner given one of them would never write to the slot.
    	try
    	{
        	g_hardwareButtonPadUp = (Spinner)g_view.findViewById(R.id.spinner_ouya_dpad_up);
            
        	// Same three steps for each control: look up the spinner, show the value stored in the
        	// current slot, then attach a listener with its tag.
        	g_hardwareButtonPadUp.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadUp);
            
        	g_hardwareButtonPadUp.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(0));
            

        	g_hardwareButtonPadDown = (Spinner)g_view.findViewById(R.id.spinner_ouya_dpad_down);
            
        	g_hardwareButtonPadDown.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadDown);
            
        	g_hardwareButtonPadDown.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(1));

        	g_hardwareButtonPadLeft = (Spinner)g_view.findViewById(R.id.spinner_ouya_dpad_left);
            
        	g_hardwareButtonPadLeft.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadLeft);
            
        	g_hardwareButtonPadLeft.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(2));

        	g_hardwareButtonPadRight = (Spinner)g_view.findViewById(R.id.spinner_ouya_dpad_right);
            
        	g_hardwareButtonPadRight.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadRight);
            
        	g_hardwareButtonPadRight.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(3));

        	g_hardwareButtonO = (Spinner)g_view.findViewById(R.id.spinner_ouya_BUTTON3);
            
        	g_hardwareButtonO.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonO);
            
        	g_hardwareButtonO.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(4));

        	g_hardwareButtonU = (Spinner)g_view.findViewById(R.id.spinner_ouya_BUTTON1);
            
        	g_hardwareButtonU.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonU);
            
        	g_hardwareButtonU.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(5));

        	g_hardwareButtonY = (Spinner)g_view.findViewById(R.id.spinner_ouya_y);
            
        	g_hardwareButtonY.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonY);
            
        	// The Y spinner takes tag 8 while the A spinner, looked up after it, takes tag 6, so
        	// tags do not follow the lookup order; keep each tag paired with its case in
        	// onItemSelected.
        	g_hardwareButtonY.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(8));

        	g_hardwareButtonA = (Spinner)g_view.findViewById(R.id.spinner_ouya_BUTTON2);
            
        	g_hardwareButtonA.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonA);
            
        	g_hardwareButtonA.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(6));

        	g_hardwareButtonL1 = (Spinner)g_view.findViewById(R.id.spinner_ouya_l1);
            
        	g_hardwareButtonL1.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL1);
            
        	g_hardwareButtonL1.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(10));

        	g_hardwareButtonL2 = (Spinner)g_view.findViewById(R.id.spinner_ouya_l2);
            
        	g_hardwareButtonL2.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL2);
            
        	g_hardwareButtonL2.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(11));

        	g_hardwareButtonR1 = (Spinner)g_view.findViewById(R.id.spinner_ouya_r1);
            
        	g_hardwareButtonR1.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR1);
            
        	g_hardwareButtonR1.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(12));

        	g_hardwareButtonR2 = (Spinner)g_view.findViewById(R.id.spinner_ouya_r2);
            
        	g_hardwareButtonR2.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR2);
            
        	g_hardwareButtonR2.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(13));

        	g_hardwareButtonL3 = (Spinner)g_view.findViewById(R.id.spinner_ouya_l3);
            
        	g_hardwareButtonL3.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL3);
            
        	// L3 and R3 use tags 16 and 17, and the two sticks use 39 and 40.
        	g_hardwareButtonL3.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(16));

        	g_hardwareButtonR3 = (Spinner)g_view.findViewById(R.id.spinner_ouya_r3);
            
        	g_hardwareButtonR3.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR3);
            
        	g_hardwareButtonR3.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(17));

        	g_hardwareLeftStick = (Spinner)g_view.findViewById(R.id.spinner_ouya_ls);
            
        	g_hardwareLeftStick.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareLeftStick);
            
        	g_hardwareLeftStick.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(39));

        	g_hardwareRightStick = (Spinner)g_view.findViewById(R.id.spinner_ouya_rs);
            
        	g_hardwareRightStick.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareRightStick);
            
        	g_hardwareRightStick.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(40));

    	}
    	catch (Exception e) {
    	}
    	// Tag 43 marks the slot selector and must stay clear of the button tags above, or the
    	// listener would treat a slot change as a button edit. It is attached once the button
    	// spinners exist, since a slot change reloads them all.
    	g_hardwareSlots.setOnItemSelectedListener(new HardwareMappingMenu().new HardwareButtonOnItemSelectedListener(43));
        // Runs whether or not the try block completed, so the menu starts hidden after every Init.
        Show(_HIDE_ALL);
    }
    
    /**
     * Pushes every field of the current slot into its spinner; any selection callback this
     * triggers writes the same position back into the same slot, so the reload leaves the stored
     * values as they were.
     */
    private static void UpdateMapping()
    {
        g_hardwareButtonPadUp.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadUp);
        
        g_hardwareButtonPadDown.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadDown);
        
        g_hardwareButtonPadLeft.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadLeft);
        
        g_hardwareButtonPadRight.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadRight);
        
        g_hardwareButtonO.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonO);
        
        g_hardwareButtonU.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonU);
        
        g_hardwareButtonY.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonY);
        
        g_hardwareButtonA.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonA);
        
        g_hardwareButtonL1.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL1);
        
        g_hardwareButtonL2.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL2);
        
        g_hardwareButtonR1.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR1);
        
        g_hardwareButtonR2.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR2);
        
        g_hardwareButtonL3.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL3);
        
        g_hardwareButtonR3.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR3);
        
        g_hardwareLeftStick.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareLeftStick);
        
        g_hardwareRightStick.setSelection(HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareRightStick);
    }
    
    /**
     * Opens the left-stick spinner's choice list, as if the user had clicked it.
     */
    public static void TrackAnalogLeftStick()
    {
    	g_hardwareLeftStick.performClick();
    }
    
    public static void TrackAnalogRightStick()
    {
    	// Same as TrackAnalogLeftStick, for the right-stick spinner.
    	g_hardwareRightStick.performClick();
    }
    
    /**
     * Pressing a pad button opens the matching spinner. Note that BUTTON_A opens the O spinner,
     * BUTTON_B the A spinner and BUTTON_X the U spinner. Any other key does nothing.
     */
    public static void TrackButton(int keyCode, KeyEvent event)
    {        	
		// The event argument is not read; only keyCode picks the spinner to open.
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			g_hardwareButtonPadUp.performClick();
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			g_hardwareButtonPadDown.performClick();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			g_hardwareButtonPadLeft.performClick();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			g_hardwareButtonPadRight.performClick();
			break;
			
		case KeyEvent.KEYCODE_BUTTON_A:
			g_hardwareButtonO.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_B:
			g_hardwareButtonA.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_X:
			g_hardwareButtonU.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_Y:
			g_hardwareButtonY.performClick();
			break;
			
		case KeyEvent.KEYCODE_BUTTON_L1:
			g_hardwareButtonL1.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_R1:
			g_hardwareButtonR1.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_L2:
			g_hardwareButtonL2.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_R2:
			g_hardwareButtonR2.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_THUMBL:
			g_hardwareButtonL3.performClick();
			break;
		case KeyEvent.KEYCODE_BUTTON_THUMBR:
			g_hardwareButtonR3.performClick();
			break;                					
		default:
		}
    }

    /**
     * Shows the list from R.array.joystickCalibration; the tapped row picks which
     * SettingsRepository axis receives g_currentAxis.
     */
    public static void HardwareMappingAxisSelector() {
      	AlertDialog.Builder builder = new AlertDialog.Builder(g_owner);
        builder.setTitle(R.string.joystickCalibration0);
        builder.setItems(R.array.joystickCalibration, new DialogInterface.OnClickListener()
        {
        	public void onClick(DialogInterface dialog, int which) 
        	{
        		// With no axis tracked, any choice closes the dialog without changing the
        		// settings.
        		if (HardwareMappingMenu.g_currentAxis == -1)
        			return;
        		switch(which) 
            	{
                   case 0:
                      	    // Stored one-based: with g_currentAxis at 2, choosing row 0 sets
                      	    // g_leftAxisH to 3. Rows past 3 match no case and change nothing.
                      	    SettingsRepository.g_leftAxisH=HardwareMappingMenu.g_currentAxis+1;
                        break;
                    case 1:
                  	    SettingsRepository.g_leftAxisV=HardwareMappingMenu.g_currentAxis+1;
                        break;
                    case 2:
                  	    SettingsRepository.g_rightAxisH=HardwareMappingMenu.g_currentAxis+1;
                        break;
                    case 3:
                  	    SettingsRepository.g_rightAxisV=HardwareMappingMenu.g_currentAxis+1;
                        break;
            	}
        	}
        });                         

       	AlertDialog dialog = builder.create();
        if( dialog != null )
        	dialog.show();
    }
    
    /**
     * Rebuilds the slot spinner's list from the names of all NBR_SLOT slots, so a renamed slot
     * shows its new name, then restores the selection and refreshes the HUD.
     */
    public static void UpdateMappingSlots()
    {   	
    	g_hardwareSlots.setSelection(HardwareMapping.g_currentMapping);

    	// Captured after the setSelection above, so it holds the current mapping as the spinner
    	// sees it; setAdapter swaps in a new list, and this value is applied again once the new
    	// adapter is in place.
    	int currentSelection = g_hardwareSlots.getSelectedItemPosition();
    	
    	List<String> list = new ArrayList<String>();

    	for(int x=0; x<HardwareMapping.NBR_SLOT; x++)
    		list.add(HardwareMapping.g_mappingsKeySlot[x].name);

    	// Framework layouts: one for the closed spinner's text, the other for each row of its open
    	// list.
    	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(g_owner, android.R.layout.simple_spinner_item, list);
    	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    	g_hardwareSlots.setAdapter(dataAdapter);

    	g_hardwareSlots.setSelection(currentSelection);

        // Called last, once both the new list and the restored selection are set.
        HUD.UpdateMapping();
        
    }

    /**
     * Inner (non-static) class, so every instance is created through a throwaway
     * HardwareMappingMenu. m_index is the tag that picks which slot field a selection writes.
     */
    public class HardwareButtonOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        
    	/**
    	 * Fixed by the constructor and compared against the cases in onItemSelected.
    	 */
    	private int m_index = 0;
    	
    	public HardwareButtonOnItemSelectedListener(int index) {
    		m_index = index;
    	}
        
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                long id) {

        	// pos is the spinner's item position and is stored directly. A tag with no case writes
        	// nothing but still reaches HUD.UpdateMapping below.
        	switch(m_index)
        	{
            case 0:
                // Each write goes to the slot current at callback time, so an edit lands in
                // whichever slot g_currentMapping names at that moment.
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadUp=pos;
                break;
            case 1:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadDown=pos;
                break;
            case 2:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadLeft=pos;
                break;
            case 3:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonPadRight=pos;
                break;
            case 4:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonO=pos;
                break;
            case 5:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonU=pos;
                break;
            case 6:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonA=pos;
                break;                   
            case 8:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonY=pos;
                break;  
            case 10:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL1=pos;
                break;  
            case 11:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL2=pos;
                break;
            case 12:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR1=pos;
                break; 
            case 13:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR2=pos;
                break;         
            case 16:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonL3=pos;
                break;   
            case 17:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareButtonR3=pos;
                break;   
            case 39:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareLeftStick=pos;
                break;  
            case 40:
                HardwareMapping.g_mappingsKeySlot[HardwareMapping.g_currentMapping].hardwareRightStick=pos;
                break;                
            case 43:
            	// slot selector: switch the active mapping slot
            	HardwareMapping.g_currentMapping = pos;
            	// Keeps the active slot inside the NBR_SLOT available; any position past them falls
            	// back to slot 0.
            	if( HardwareMapping.g_currentMapping >= HardwareMapping.NBR_SLOT )
            		HardwareMapping.g_currentMapping = 0;
            	
            	// Done after the range check, so an out-of-range position never indexes
            	// g_mappingsKeySlot.
            	HardwareMappingMenu.UpdateMapping();
            	break;
        	}
            
        	// Runs for every tag, the slot selector included, so the HUD follows each edit.
        	HUD.UpdateMapping();
            
        }

        /**
         * An empty selection leaves the slot unchanged.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
	/**
	 * Example: Show(_SHOW_ALL) reloads the spinners from the current slot, rebuilds the slot
	 * names, then sets VISIBLE; Show(_HIDE_ALL) only sets GONE and leaves the spinners as they
	 * were.
	 */
	public static void Show(int val) 
	{
		if( val != _HIDE_ALL )
		{
			UpdateMapping();
			UpdateMappingSlots();
		}
		
		g_view.setVisibility( (val == _HIDE_ALL) ? View.GONE : View.VISIBLE );
	}
	
	/**
	 * Returns the root view built by Init; it is null until Init has run.
	 */
	public static View GetView()
	{
		return g_view;
	}
	
	/**
	 * Only GONE counts as hidden; a view set to INVISIBLE would still report true.
	 */
	public static boolean IsVisible() 
	{

		return (g_view.getVisibility() != View.GONE);
	}
}
