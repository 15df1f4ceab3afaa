/*
 * A Dialog built with the theme resource passed in, and with no behavior of its own.
 */
package com.example.mycard.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog drawn with the theme it is given, such as R.style.dialog.
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}
}
