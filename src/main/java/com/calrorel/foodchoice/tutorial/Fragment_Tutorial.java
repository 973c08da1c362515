/*
 * Shows one tutorial page: a static factory stores a page index in the fragment arguments,
 * onCreateView inflates the shared tutorial layout and reads that index back, and setTutorial
 * picks the picture and background for it. Because the index lives in the arguments Bundle rather
 * than a field, it survives the fragment being re-created. Indexes 0 to 6 each have a picture; any
 * other value leaves the layout's own image and background as inflated.
 */
package com.calrorel.foodchoice.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrorel.foodchoice.R;

public class Fragment_Tutorial extends Fragment{
	
	
	 /**
	  * Logs the requested index, then stores it under the key tutorial_index, the same key
	  * onCreateView reads back.
	  */
	 public static Fragment_Tutorial newInstance(int tutorial_index) {
		 Log.d("foodchoice" , "fragment : "+tutorial_index);
		 
		 Fragment_Tutorial f = new Fragment_Tutorial();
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
		
		
		// Falls back to 0 when the key is absent, as with the no-argument newInstance, so such a
		// fragment shows tutorial2.
		int index = getArguments().getInt("tutorial_index", 0);
		setTutorial(index,fragment_tutorial_img_preview,fragment_tutorial_rel_bg);
		
		return v;
	}
	
	
	/**
	 * Needs the fragment attached, since getActivity() supplies the resources for the color; every
	 * handled index uses the same customize_blue background, and for example index 4 shows
	 * tutorial7.
	 */
	public void setTutorial(int index , ImageView img , RelativeLayout rel) {
		
		if(index == 0){
			img.setImageResource(R.drawable.tutorial2);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 1){
			img.setImageResource(R.drawable.tutorial3);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 2){
			img.setImageResource(R.drawable.tutorial4);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 3){
			img.setImageResource(R.drawable.tutorial5);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 4){
			img.setImageResource(R.drawable.tutorial7);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 5){
			img.setImageResource(R.drawable.tutorial8);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}else if(index == 6){
			img.setImageResource(R.drawable.tutorial9);
		    rel.setBackgroundColor(getActivity().getResources().getColor(R.color.customize_blue));
		}
		
	}
	
	

	 /**
     * Create a new Fragment to be placed in the activity layout
     */
    public static Fragment_Tutorial newInstance() {
    	// The arguments Bundle is set but empty, so onCreateView resolves the page to index 0.
    	Fragment_Tutorial f = new Fragment_Tutorial();

        // Supply parameters as an argument.
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }
	
	
	
}
