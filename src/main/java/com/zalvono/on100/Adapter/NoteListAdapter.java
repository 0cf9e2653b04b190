/*
 * Lists note groups in a ListView-style widget for a list type fixed at construction. Taps become
 * IItemClickListener calls that carry the row position and that list type. Each row shows the
 * author, icon, a shortened group name, an item count and a date, drawn red and larger when the
 * item is selected. Each row also has a share icon that opens a popup menu whose entries depend on
 * the type. Row views are reused through a ViewNoteListHolder in the view's tag, and every bind
 * sets the click handlers again so they capture the current position. The add, update and remove
 * methods change the list without refreshing the view.
 */
package com.zalvono.on100.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;

import com.zalvono.on100.Interface.IItemClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.Structure.ViewNoteListHolder;
import com.zalvono.on100.System.SharedPreferenceHelper;

import java.util.ArrayList;

public class NoteListAdapter extends BaseAdapter {
    ArrayList<EngNoteList> dataset = new ArrayList<>();
    ViewNoteListHolder viewHolder ;
    private Context context;
    private SharedPreferenceHelper sf;
    /**
     * 0 picks the public share menu and any other value picks the private one. The value is passed
     * back to the listener unchanged.
     */
    private int listType;
    private IItemClickListener listener ;
    /**
     * Public, and replaced by a new popup on every share-icon tap.
     */
    public  PopupMenu popupMenu;
    /**
     * When this is null, the first share-icon tap fills it with that popup's inflater, and later
     * taps reuse it.
     */
    public  MenuInflater MenuInflater ;

    /**
     * This constructor leaves MenuInflater null; the share-icon click then uses the popup's own.
     */
    public NoteListAdapter(int type)
    {
        listType= type;
    }

    public NoteListAdapter(int type,MenuInflater inflat)
    {
        listType= type;
        MenuInflater = inflat ;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the first selected position other than index, or -1 if there is none. For example,
     * selected flags at 0 and 2 with index 2 give 0.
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


    /**
     * Linear search by group code. A result of -1 means the code is absent, and updateNoteList and
     * removeNoteList ignore it.
     */
    public int getGroupCode(int GroupCode)
    {
        for (int i = 0; i < dataset.size(); i++) {
            if ( dataset.get(i).getGroupCode() ==GroupCode )
                return i;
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
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Kept in a field because the share-icon handler builds its popup with it, using whichever
        // context the latest bind stored.
        context = parent.getContext();
        if (convertView == null )
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
            convertView = inflater.inflate(R.layout.datasetnotelist, parent, false);
            sf=new SharedPreferenceHelper(convertView.getContext()) ;
            viewHolder = new ViewNoteListHolder(convertView);

            viewHolder.ivIcon      = convertView.findViewById(R.id.imgType);
            viewHolder.tvGroupName = convertView.findViewById(R.id.tvGroupName);
            viewHolder.tvGroupCount = convertView.findViewById(R.id.tvGroupCount);
            viewHolder.tvNickName  = convertView.findViewById(R.id.tvNickName);
            viewHolder.tvUpDate    = convertView.findViewById(R.id.tvUpDate);

            viewHolder.imgShare    = convertView.findViewById(R.id.imgShare);
            viewHolder.tvInputComment = convertView.findViewById(R.id.tvInputComment);
            // The comment input is hidden once, when the row is inflated; binding never changes
            // its visibility.
            viewHolder.tvInputComment.setVisibility(View.INVISIBLE);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewNoteListHolder)convertView.getTag();
        }

        EngNoteList listViewItem = dataset.get(position);
       
        if ( listViewItem != null )
        {
            viewHolder.tvNickName.setText("작성자: "+listViewItem.getNickName());
            viewHolder.ivIcon.setImageDrawable(listViewItem.getGroupIcon());
            // Names longer than 22 characters are cut to 19 plus "...", so a 30-character name
            // shows as 22 characters. A name of exactly 22 characters is shown whole.
            viewHolder.tvGroupName.setText((listViewItem.getGroupName().length() > 22) ? listViewItem.getGroupName().substring(0,19)+"..." : listViewItem.getGroupName());
            viewHolder.tvGroupCount.setText("총 "+listViewItem.getGroupCount()+"개");
            // Shows the first 10 characters of the date after a fixed label. Shorter strings throw
            // StringIndexOutOfBoundsException.
            viewHolder.tvUpDate.setText("날짜: "+listViewItem.getUdtDate().substring(0,10));

            // Both branches set every size and color, because a reused view would otherwise keep
            // the previous row's style.
            if ( listViewItem.getSelected() )
            {

                viewHolder.tvGroupName.setTextSize(14);
                viewHolder.tvGroupName.setTextColor(Color.RED);
                viewHolder.tvNickName.setTextSize(12);
                viewHolder.tvNickName.setTextColor(Color.RED);
                viewHolder.tvGroupCount.setTextSize(12);
                viewHolder.tvGroupCount.setTextColor(Color.RED);
                viewHolder.tvUpDate.setTextSize(12);
                viewHolder.tvUpDate.setTextColor(Color.RED);
            }
            else
            {
                viewHolder.tvGroupName.setTextSize(13);
                viewHolder.tvGroupName.setTextColor(Color.BLACK);
                viewHolder.tvNickName.setTextSize(11);
                viewHolder.tvNickName.setTextColor(Color.BLACK);
                viewHolder.tvGroupCount.setTextSize(11);
                viewHolder.tvGroupCount.setTextColor(Color.BLACK);
                viewHolder.tvUpDate.setTextSize(11);
                viewHolder.tvUpDate.setTextColor(Color.BLACK);
            }
        }

        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu = new PopupMenu(context, v);
                    // When the constructor supplied an inflater, the menu is inflated through it
                    // instead of the popup's own.
                    if (MenuInflater == null) MenuInflater = popupMenu.getMenuInflater();

                    if ( listType==0)
                       MenuInflater.inflate(R.menu.sharemenupublic, popupMenu.getMenu());
                    else
                       MenuInflater.inflate(R.menu.sharemenuprivate, popupMenu.getMenu());
                    // Without a listener the popup is built but never shown, so a tap on the share
                    // icon has no visible effect.
                    if (listener != null) {
                       popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                       @Override
                       public boolean onMenuItemClick(MenuItem menuItem) {
                              // Returning false leaves the menu event unconsumed under PopupMenu's
                              // listener contract.
                              listener.onClickMenu(position,listType, menuItem.getItemId()  );
                              return false;
                            }
                        });
                        popupMenu.show();
                    }
                }
        });

        // The icon reports a header tap and the nickname reports a message tap. The group name,
        // count and date have no handler of their own.
        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickHeader(position,listType);
                }
            }
        });

        viewHolder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickMessage(position,listType);
                }
            }
        });

        return convertView;
    }

    public void addNoteList(Drawable groupIcon, int groupCode, String groupName, int groupCount, int grouptype, int isPublic, boolean selected, String nickName, int studied, int tested, int hitcount, String udtDate ) {

        // Unlike NewAdapter, the caller supplies the selected flag, isPublic and the counters
        // here. The string argument before udtDate is always empty.
        dataset.add(new EngNoteList(groupIcon,groupCode,groupName,groupCount,grouptype,isPublic,selected,nickName,studied,tested,hitcount,"",udtDate));
    }

    public void updateNoteList(int Position, Drawable groupIcon, int groupCode, String groupName, int groupCount,  int grouptype, int isPublic, boolean selected, String nickName, int studied, int tested, int hitcount, String udtDate ) {

        // A -1 from getGroupCode makes this a no-op; other out-of-range positions throw.
        if ( Position < 0 )
             return;
        dataset.set(Position, new EngNoteList(groupIcon,groupCode,groupName,groupCount,grouptype,isPublic,selected, nickName ,studied,tested,hitcount,"",udtDate));
    }

    public void removeNoteList(int Position) { if ( Position < 0 ) return ; dataset.remove(Position) ;}

    public void clearNoteList() {
        dataset.clear() ;
    }
}
