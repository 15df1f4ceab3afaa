/*
 * Feeds a list of BookMark objects to a list view, inflating one bookmark_item row per entry and
 * filling in its title, creation time and progress text. The list is set by the constructor and
 * later replaced through change, which also tells the view to redraw. Either path turns a null
 * list into an empty one, so getCount returns 0 instead of failing.
 */
package com.example.mycard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mycard.R;
import com.example.mycard.domain.BookMark;

import java.util.ArrayList;

/**
 * 书签适配器
 */
public class BookMarkAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<BookMark> bookMarks;

    public BookMarkAdapter() {
    }

    public BookMarkAdapter(Context context, ArrayList<BookMark> bookMarks) {
        ArrayList<BookMark> list = new ArrayList<BookMark>();
        // Without a list, the fresh empty ArrayList stays in place, so the adapter starts with no
        // rows.
        if (bookMarks != null) {
            list = bookMarks;
        }
        inflater = LayoutInflater.from(context);
        this.bookMarks = list;
    }

  

       public int getCount() {
        return bookMarks.size();
    }

       public Object getItem(int position) {
        return bookMarks.get(position);
    }

       public long getItemId(int position) {
        return 0;
    }

       /**
        * A recycled row is reused when one is passed in. Its ViewHolder was stored as the view's
        * tag on first inflation, which avoids repeating the findViewById lookups on every scroll.
        */
       public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.bookmark_item, null);
            holder.tvTitle = (TextView) view
                    .findViewById(R.id.tv_bookmark_title);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_bookmark_time);
            holder.tvProgress = (TextView) view
                    .findViewById(R.id.tv_bookmark_progress);
            // This tag is how a later call that receives this view recovers its holder.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BookMark bookMark = bookMarks.get(position);
        holder.tvTitle.setText(bookMark.getTitle());
        holder.tvTime.setText("创建时间:" + bookMark.getTime());
        holder.tvProgress.setText("进度:" + bookMark.getProgress());
        return view;
    }

       class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvProgress;
    }

    /**
     * 更新数据
     */
    public void change(ArrayList<BookMark> bookMarks) {
        this.bookMarks = bookMarks == null ? new ArrayList<BookMark>()
                : bookMarks;
        this.notifyDataSetChanged();
    }
}
