/*
 * Shows one page of the guide tutorial, reusing the layout of Fragment_Tutorial: a factory stores
 * the page index in the arguments, onCreateView reads it back, and setTutorial sets the picture
 * and background. It covers indexes 0 to 7, one more than Fragment_Tutorial, starting from
 * tutorial1. On the last page, index 7, a touch on the picture opens Activity_MainFragment and
 * closes the hosting activity, so that page is the way out of the guide.
 */
package com.calrorel.foodchoice.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrorel.foodchoice.Activity_MainFragment;
import com.calrorel.foodchoice.R;

public class Fragment_TutorialGuide extends Fragment{
	
	
	 /**
	  * The key tutorial_index must match the one read in onCreateView; an index outside 0 to 7
	  * yields a page with the layout's default image.
	  */
	 public static Fragment_TutorialGuide newInstance(int tutorial_index) {
		 Log.d("foodchoice" , "fragment : "+tutorial_index);
		 
		 Fragment_TutorialGuide f = new Fragment_TutorialGuide();
		 Bundle b = new Bundle();
		 b.putInt("tutorial_index",tutorial_index);
		 f.setArguments(b);
		 return f;
	 }
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_tutorial, container,
				false);
		
		ImageView fragment_tutorial_img_preview = (ImageView) v.findViewById(R.id.fragment_tutorial_img_preview);
		RelativeLayout fragment_tutorial_rel_bg = (RelativeLayout) v.findViewById(R.id.fragment_tutorial_rel_bg);
		
		
		// Falls back to 0, the tutorial1 page, when no index was stored.
		int index = getArguments().getInt("tutorial_index", 0);
		setTutorial(index,fragment_tutorial_img_preview,fragment_tutorial_rel_bg);
		
		return v;
	}
	
	
	/**
	 * Each branch sets a picture and the shared customize_blue background through getActivity(),
	 * so the fragment must be attached; for example index 5 shows tutorial7, one step later than
	 * in Fragment_Tutorial's mapping.
	 */
	public void setTutorial(int index , ImageView img , RelativeLayout rel) {
		
		if(index == 0){
			img.setImageResource(R.drawable.tutorial1);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 1){
			img.setImageResource(R.drawable.tutorial2);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 2){
			img.setImageResource(R.drawable.tutorial3);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 3){
			img.setImageResource(R.drawable.tutorial4);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 4){
			img.setImageResource(R.drawable.tutorial5);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 5){
			img.setImageResource(R.drawable.tutorial7);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 6){
			img.setImageResource(R.drawable.tutorial8);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 7){
			img.setImageResource(R.drawable.tutorial9);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		    
		    // Touching the last page leaves the tutorial for the main screen
		    img.setOnTouchListener(new View.OnTouchListener()
		    {
		        @Override
		        public boolean onTouch(View v, MotionEvent event)
		        {
		        	
		        	// Runs on the first touch event the picture receives; finishing the activity
		        	// afterwards means Back from the main screen does not return to the guide.
		        	// Returning false leaves the event unconsumed.
		        	Intent intent = new Intent(getActivity(), Activity_MainFragment.class);
			    	startActivity(intent);
			    	getActivity().finish();
		        	
		        	return false;
		        }
		    });
		    
		    rel.setOnClickListener(new View.OnClickListener() {
		    	 
		        @Override
		        public void onClick(View v) {
		        	
		        }
		    });
		    
		}
		
	}
	
	

	 /**
     * Create a new Fragment to be placed in the activity layout
     */
    public static Fragment_TutorialGuide newInstance() {
    	// Empty arguments make this page resolve to index 0.
    	Fragment_TutorialGuide f = new Fragment_TutorialGuide();

        // Supply parameters as an argument.
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }
	
	
	
}
