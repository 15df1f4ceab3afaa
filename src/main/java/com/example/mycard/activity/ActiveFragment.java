/*
 * An empty support-library fragment that adds no views or behavior.
 */
package com.example.mycard.activity;

import android.support.v4.app.Fragment;

public class ActiveFragment extends Fragment{
	
	
}
