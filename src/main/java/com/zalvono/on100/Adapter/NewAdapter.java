/*
 * Feeds a ListView-style widget from a list of EngNoteList items. Each row shows an icon, the
 * trimmed group name, a nickname and a shortened date. Taps on any of those four views go to one
 * IItemOneClickListener as the row position. Row views are inflated once and reused through a
 * ViewNoteListHolder kept in the view's tag. Items added or replaced here fill the fields this
 * adapter does not show with constants, and getCurSelected and getPrevSelected scan the items'
 * selected flags. As with any BaseAdapter, list changes appear only after the caller calls
 * notifyDataSetChanged.
 */
package com.zalvono.on100.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvono.on100.Interface.IItemOneClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.Structure.ViewNoteListHolder;
import com.zalvono.on100.System.SharedPreferenceHelper;

import java.util.ArrayList;

public class NewAdapter extends BaseAdapter
{
    ArrayList<EngNoteList> dataset = new ArrayList<>();
    ViewNoteListHolder viewHolder ;
    private Context context;
    private SharedPreferenceHelper sf;
    private IItemOneClickListener listener ;

    public void setOnItemClickListener(IItemOneClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the position of the first item whose group code matches, or -1. That -1 can be
     * passed straight to updateNoteList or removeNoteList, which ignore negative positions.
     */
    public int getGroupCode(int GroupCode)
    {
        for (int i = 0; i < dataset.size(); i++) {
            if ( dataset.get(i).getGroupCode() ==GroupCode )
                return i;
        }
        return -1;
    }

    /**
     * Finds the first selected item other than index, or -1 if there is none. For example, with
     * items 1 and 3 selected, getPrevSelected(1) returns 3 and getPrevSelected(3) returns 1.
     */
    public int getPrevSelected( int index )
    {
        for ( int i = 0 ; i < dataset.size();i++)
        {
           if ( dataset.get(i).getSelected() )
           {
               if ( i != index )
                   return i;
           }
        }
        return -1;
    }

    /**
     * Returns the first selected position, or -1 when nothing is selected or the list is empty.
     */
    public int getCurSelected( )
    {
        for ( int i = 0 ; i < dataset.size();i++)
        {
            if ( dataset.get(i).getSelected() )
            {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getCount() {
        return dataset.size() ;
    }

    @Override
    public Object getItem(int i) {
        return dataset.get(i);
    }

    /**
     * Every row reports id 0, so the ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // The context is read from the parent on every call and kept in a field.
        context = parent.getContext();
        if (convertView == null )
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
            convertView = inflater.inflate(R.layout.datasetnew, parent, false);
            sf=new SharedPreferenceHelper(convertView.getContext()) ;
            // The holder is built once per inflated view and stored in its tag. The findViewById
            // calls below fill its fields, and recycled views get it back from the tag.
            viewHolder = new ViewNoteListHolder(convertView);

            viewHolder.ivIcon = convertView.findViewById(R.id.imgType);
            viewHolder.tvGroupName = convertView.findViewById(R.id.tvTitle);
            viewHolder.tvNickName = convertView.findViewById(R.id.tvNickName);
            viewHolder.tvUpDate = convertView.findViewById(R.id.tvUpDate);
            convertView.setTag(viewHolder);
        }
        else
        {
            // The shared viewHolder field always points at the holder of the row bound most
            // recently.
            viewHolder = (ViewNoteListHolder)convertView.getTag();
        }

        EngNoteList listViewItem = dataset.get(position);
        if ( listViewItem != null )
        {
           viewHolder.ivIcon.setImageDrawable(listViewItem.getGroupIcon());
           viewHolder.tvGroupName.setText(listViewItem.getGroupName().trim());
           viewHolder.tvNickName.setText(listViewItem.getNickName());
           // Keeps characters 2 through 9, so a string shaped "yyyy-MM-dd hh:mm" becomes
           // "yy-MM-dd". A date string shorter than 10 characters throws
           // StringIndexOutOfBoundsException.
           viewHolder.tvUpDate.setText(listViewItem.getUdtDate().substring(2,10));
        }

        // Handlers are set again on every bind so that a recycled view reports its current
        // position, not the one it was created for.
        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEvent(position);
                }
            }
        });

        viewHolder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEvent(position);
                }
            }
        });

        viewHolder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEvent(position);
                }
            }
        });

        viewHolder.tvUpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEvent(position);
                }
            }
        });

        return convertView;
    }

    public void addNoteList(Drawable groupIcon, int groupCode, String groupName, int groupCount, int grouptype, String nickName, String udtDate )
    {
        // The caller supplies no selected flag or counter values. The constants after grouptype
        // are the same in add and update.
        dataset.add(new EngNoteList(groupIcon,groupCode,groupName,groupCount,grouptype,0,true,nickName,0,0,0,"",udtDate));
    }

    public void updateNoteList(int Position, Drawable groupIcon, int groupCode, String groupName, int groupCount, int grouptype, String nickName, String udtDate ) {
        if (Position < 0)
            return;

        dataset.set(Position, new EngNoteList(groupIcon, groupCode, groupName, groupCount, grouptype,0,true,nickName,0,0,0,"",udtDate ));
    }

    /**
     * Negative positions, such as -1 from getGroupCode, are ignored; larger out-of-range positions
     * throw.
     */
    public void removeNoteList(int Position) { if ( Position < 0 ) return ; dataset.remove(Position) ;}

    public void clearNoteList() {
        dataset.clear() ;
    }
}
