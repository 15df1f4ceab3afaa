package com.example.mycard.activity;

import android.support.v4.app.Fragment;

/**
 * The third page of the main screen; nothing gives it content yet.
 */
public class QuestionFragment extends Fragment{

}
