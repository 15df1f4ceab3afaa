/*
 * Shows paired text and image entries in an adapter view. For each position it builds a new
 * vertical, centred layout with the label from textList above the drawable resource from
 * imageList. Rows are never recycled, since convertView is ignored.
 */
package com.example.mycard.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {
    List<String> textList;
    Context context;
    List<Integer> imageList;

    public ChoiceAdapter(List<String> textList, Context context,
            List<Integer> imageList) {
        this.textList = textList;
        this.context = context;
        this.imageList = imageList;
    }

       public int getCount() {
        return this.textList.size();
    }

       public Object getItem(int position) {
        return this.textList.get(position);
    }

       public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

       public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER); // 居中

        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER); // 居中
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(textList.get(position));

        ImageView iv = new ImageView(context);
        // imageList must hold at least as many resource ids as textList has labels. getCount
        // counts only textList, yet each position indexes both lists.
        iv.setImageResource(imageList.get(position));
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.addView(tv);
        ll.addView(iv);
        return ll;
    }

}
