/*
 * Shows a ranking of users in a ListView-style widget, each row with a rank icon, a shortened
 * nickname and a study score. Items are appended, replaced, removed or cleared by position, and
 * getUser checks whether a nickname is already listed. A view passed back by the widget is reused,
 * with its children looked up again on every bind.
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
import com.zalvono.on100.Structure.EngUserRank;

import java.util.ArrayList;

public class UserRankAdapter extends BaseAdapter
{
    ArrayList<EngUserRank> dataset = new ArrayList<>();

    /**
     * Exact, case-sensitive nickname match over the whole list.
     */
    public boolean getUser(String User)
    {
        for ( EngUserRank u : dataset) {
            if ( u.getNickName().equals(User) )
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
            convertView = inflater.inflate(R.layout.datasetuserrank, parent, false);
        }

        ImageView ivIcon = convertView.findViewById(R.id.imgType);
        TextView  tvNickName = convertView.findViewById(R.id.tvNickName);
        TextView  tvScore = convertView.findViewById(R.id.tvScore);


        EngUserRank listViewItem = dataset.get(position);
        ivIcon.setImageDrawable(listViewItem.getType());
        // Nicknames longer than 7 characters show their first 5 plus "..", 7 characters in all.
        // Nicknames of 7 or fewer are shown whole.
        tvNickName.setText((listViewItem.getNickName().length()> 7?listViewItem.getNickName().substring(0,5) + ".." : listViewItem.getNickName()));
        // Concatenation turns the int score into text, so setText does not treat it as a resource
        // id.
        tvScore.setText(""+listViewItem.getStudyScore());

        return convertView;
    }

    /**
     * rank is stored with the item but getView does not display it.
     */
    public void addUserRank(Drawable rankType, int rank, String nickName, int studyScore  )
    {
        dataset.add(new EngUserRank(rankType, rank ,nickName, studyScore));
    }

    /**
     * Position must be a valid index; no negative check is made.
     */
    public void updateUserRank(int Position,Drawable rankType, int rank, String nickName, int studyScore  ) {

        dataset.set(Position, new EngUserRank(rankType,rank,nickName, studyScore));
    }

    public void removeUserRank(int Position) {
        dataset.remove(Position) ;
    }

    public void clearUserRank() {

        dataset.clear() ;
    }
}
