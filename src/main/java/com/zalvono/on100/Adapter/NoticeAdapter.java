/*
 * Shows EngNotice items in a ListView-style widget, each row with an icon, a nickname, a shortened
 * title and a short date. A view passed back by the widget is reused, but its children are looked
 * up with findViewById on every bind. getIndex reports whether a notice id is already in the list.
 * It can be checked before addBoard to avoid adding the same id twice.
 */
package com.zalvono.on100.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngNotice;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter
{
    ArrayList<EngNotice> dataset = new ArrayList<>();

    /**
     * Returns true if any item has the given idx, found by a linear scan.
     */
    public boolean getIndex(int Index)
    {
        for ( EngNotice b : dataset) {
            if ( b.getIdx()== Index )
                return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return dataset.size() ;
    }

    @Override
    public Object getItem(int i) {
        return dataset.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();
        if (convertView == null )
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
            convertView = inflater.inflate(R.layout.datasetnotice, parent, false);
        }

        ImageView ivIcon = convertView.findViewById(R.id.imgType);
        TextView  tvNickName = convertView.findViewById(R.id.tvNickName);
        TextView  tvTitle = convertView.findViewById(R.id.tvTitle);
        TextView  tvUpDate = convertView.findViewById(R.id.tvUpDate);

        EngNotice listViewItem = dataset.get(position);
        // getType returns a Drawable, not a code, and it becomes the row icon.
        ivIcon.setImageDrawable(listViewItem.getType());
        // Titles longer than 24 characters show their first 20 plus "...", 23 characters in all. A
        // title of exactly 24 characters is shown whole.
        tvTitle.setText((listViewItem.getTitle().length()> 24?listViewItem.getTitle().substring(0,20) + "..." : listViewItem.getTitle()));
        tvNickName.setText(listViewItem.getNickName());

        // Shows characters 2 through 9 of the date; strings shorter than 10 characters throw.
        tvUpDate.setText(listViewItem.getUdtDate().substring(2,10));
        return convertView;
    }

    public void addBoard(Drawable contentType, int idx, int weight, String nickName, String title, String content, String fileName, String udtDate )
    {
        dataset.add(new EngNotice(contentType, idx,weight,nickName,title,content,fileName,udtDate));
    }

    /**
     * Position must be a valid index, or ArrayList throws; no negative check is made here.
     */
    public void updateBoard(int Position,Drawable contentType, int idx, int weight, String nickName, String title, String content, String fileName, String udtDate  ) {

        dataset.set(Position, new EngNotice(contentType,idx,weight,nickName,title,content, fileName,udtDate));
    }

    public void removeBoard(int Position) {
         dataset.remove(Position) ;
    }
    public void clearBoard() {
        dataset.clear() ;
    }
}
