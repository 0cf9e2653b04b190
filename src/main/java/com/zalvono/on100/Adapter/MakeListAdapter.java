/*
 * Backs a list view of note groups from an in-memory ArrayList of EngNoteList entries. Each entry
 * gets one row, inflated or recycled, and the row is painted red and larger when the entry's
 * selected flag is set. The lookup methods scan the list from the front and return the first
 * matching index or -1, so callers can find a row by title, group code or selection before calling
 * the update and remove methods, which take that index. Taps on a row's views are only reported to
 * the registered IMakeClickListener by position, and the adapter never changes selection or
 * contents in response. Edits to the list are not redrawn until the caller notifies the adapter.
 */
package com.zalvono.on100.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvono.on100.Interface.IMakeClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.Structure.ViewNoteListHolder;

import java.util.ArrayList;

public class MakeListAdapter extends BaseAdapter {

    /**
     * Until this is called the listener is null and every tap handler set in getView does nothing.
     */
    public void setOnItemClickListener(IMakeClickListener listener) {
        this.listener = listener;
    }

    private IMakeClickListener listener = null;
    /**
     * Holds whichever row holder getView touched last; it is reassigned at the start of every
     * getView call, so it only describes the row being bound inside that call.
     */
    ViewNoteListHolder viewHolder;
    /**
     * Row data in display order; the positions given to the listener and taken by update and
     * remove are indexes into this list.
     */
    ArrayList<EngNoteList> dataset = new ArrayList<EngNoteList>();

    /**
     * Both sides are trimmed before comparing, so " Verbs " finds a group named "Verbs"; the match
     * is case sensitive, and a null title throws NullPointerException.
     */
    public int getTitle(String Title) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getGroupName().trim().equals(Title.trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first selected entry whose index differs from index. For example, with entries 1
     * and 4 selected, getPrevSelected(1) gives 4 and getPrevSelected(4) gives 1; it returns -1
     * when no other entry is selected.
     */
    public int getPrevSelected(int index) {
        for (int i = 0; i < dataset.size(); i++) {
            if ((dataset.get(i).getSelected() == true) && (i != index)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If several entries carry the flag, only the lowest index is returned.
     */
    public int getCurSelected() {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getSelected() == true) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches on the numeric group code instead of the name and returns the first hit.
     */
    public int getGroupCode(int GroupCode) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getGroupCode() == GroupCode) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return dataset.size();
    }

    @Override
    public Object getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in a holder stored as the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.datasetnotelist, parent, false);
            viewHolder = new ViewNoteListHolder(convertView);
            viewHolder.ivIcon = convertView.findViewById(R.id.imgType);
            viewHolder.tvGroupName = convertView.findViewById(R.id.tvGroupName);
            viewHolder.tvGroupCount = convertView.findViewById(R.id.tvGroupCount);
            viewHolder.tvNickName = convertView.findViewById(R.id.tvNickName);
            viewHolder.tvInputComment = convertView.findViewById(R.id.tvInputComment);
            viewHolder.imgShare = convertView.findViewById(R.id.imgShare);
            // The share image and update date are hidden only when a row is first inflated, and
            // nothing later makes them visible.
            viewHolder.imgShare.setVisibility(View.INVISIBLE);
            viewHolder.tvUpDate = convertView.findViewById(R.id.tvUpDate);
            viewHolder.tvUpDate.setVisibility(View.INVISIBLE);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder cached in their tag and skip the view lookups.
            viewHolder = (ViewNoteListHolder) convertView.getTag();
        }
        EngNoteList listItem = dataset.get(position);
        if (listItem != null) {

            viewHolder.ivIcon.setImageDrawable(listItem.getGroupIcon());
            // Names longer than 22 characters are cut to their first 19 plus "...", so a
            // 25-character name is shown as 22 characters; a name of exactly 22 is shown whole.
            viewHolder.tvGroupName.setText((listItem.getGroupName().length() > 22) ? listItem.getGroupName().substring(0, 19)+"..." : listItem.getGroupName());
            viewHolder.tvGroupCount.setText("총 " + listItem.getGroupCount() + "개");
            viewHolder.tvNickName.setText("작성자: " + listItem.getNickName());

            // Size and colour are set in both branches because a recycled row may still carry the
            // look of an entry that was selected earlier.
            if (listItem.getSelected() == true) {
                viewHolder.tvGroupName.setTextSize(14);
                viewHolder.tvGroupName.setTextColor(Color.RED);
                viewHolder.tvNickName.setTextSize(12);
                viewHolder.tvNickName.setTextColor(Color.RED);
                viewHolder.tvGroupCount.setTextSize(12);
                viewHolder.tvGroupCount.setTextColor(Color.RED);
            } else {
                viewHolder.tvGroupName.setTextSize(13);
                viewHolder.tvGroupName.setTextColor(Color.BLACK);
                viewHolder.tvNickName.setTextSize(11);
                viewHolder.tvNickName.setTextColor(Color.BLACK);
                viewHolder.tvGroupCount.setTextSize(11);
                viewHolder.tvGroupCount.setTextColor(Color.BLACK);
            }

        }

        // Click handlers are attached again on every bind, so the captured position matches the
        // entry a recycled row now shows. Tapping the nick name reports onClickDelete for that
        // position.
        viewHolder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDelete(position);
                }
            }
        });

        viewHolder.tvInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickInputComment(position);
                }
            }
        });

        // The group name, the count and the icon all report the same onClickSelect event.
        viewHolder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelect(position);
                }
            }
        });

        viewHolder.tvGroupCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelect(position);
                }
            }
        });

        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelect(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Appends at the end, so the new entry's index equals the count before the call.
     */
    public void addNoteList(Drawable Icon, int groupCode, String groupName, int groupCount, int grouptype, boolean pBox, String nickName, String inputComment, String inDate) {
        dataset.add(new EngNoteList(Icon, groupCode, groupName, groupCount, grouptype, 0, pBox, nickName, 0, 0, 0, inputComment, inDate));
    }

    /**
     * A negative position, such as the -1 a failed lookup returns, is ignored; a position at or
     * past the list size makes ArrayList.set throw IndexOutOfBoundsException. The old entry is
     * replaced by a new object, and nothing is read from it.
     */
    public void updateNoteList(int Position, Drawable Icon, int groupCode, String groupName, int groupCount, int grouptype, boolean pBox, String nickName, String inputComment, String inDate) {
        if (Position < 0) return;
        dataset.set(Position, new EngNoteList(Icon, groupCode, groupName, groupCount, grouptype, 0, pBox, nickName, 0, 0, 0, inputComment, inDate));

    }

    /**
     * Negative positions are ignored, as in updateNoteList. Removal shifts every later entry down
     * by one, so indexes obtained earlier from the lookup methods go stale.
     */
    public void removeNoteList(int Position) {
        if (Position < 0) return;
        dataset.remove(Position);
    }

    /**
     * Empties the data; the view keeps its rows until the adapter is notified.
     */
    public void clearNoteList() {
        dataset.clear();
    }

}
