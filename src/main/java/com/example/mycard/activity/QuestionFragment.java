package com.example.mycard.activity;

/**
 * The third page of the main screen; nothing gives it content yet.
 */
public class QuestionFragment extends ActiveFragment{

}
