/*
 * Drives a RecyclerView of mentor entries held in a list supplied by the caller. Each row shows an
 * entry's name, date and profile picture, plus an add or remove label whose wording depends on the
 * adapter's type. Row taps and label taps go from the ViewHolder straight to the registered
 * IItemOneClickListener with the holder, the view and the adapter position; the adapter also
 * implements that interface and forwards the same calls. Selection is a selected flag on each
 * entry, moved by selectedItem and drawn as a blue row with white text. The list is shared with
 * the caller, and none of the editing methods notify the RecyclerView.
 */
package com.zalvono.on100.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvono.on100.Interface.IItemOneClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.MentorList;

import java.util.ArrayList;

public class MentorAdapter extends RecyclerView.Adapter<MentorAdapter.ViewHolder> implements IItemOneClickListener {
    /**
     * Receives row and label taps; until setOnItemClicklistener is called it is null and taps are
     * dropped.
     */
    IItemOneClickListener listener;
    /**
     * Set to the caller's list in the constructor rather than a copy, so edits made through this
     * adapter and through the caller's reference change the same list.
     */
    private ArrayList<MentorList> dataset = null;
    /**
     * Chooses the label: 1 shows one of two mentor labels depending on isbType, 3 and 4 hide the
     * label, and any other value shows the mentee label.
     */
    int Type;

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linItem;
        TextView tvAddDelMentor;
        ImageView ivProfile;
        TextView tvMentor;
        TextView tvdate;

        ViewHolder(View itemView) {
            super(itemView);
            linItem = itemView.findViewById(R.id.linItem);
            tvAddDelMentor = itemView.findViewById(R.id.tvAddDelMentor);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvMentor = itemView.findViewById(R.id.tvMentor);
            tvdate = itemView.findViewById(R.id.tvdate);
            // Listeners are attached once per holder, and the position is read with
            // getAdapterPosition at tap time, so a recycled row reports the entry it currently
            // shows. The value is passed on as is, including RecyclerView.NO_POSITION for a holder
            // that is no longer bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onClickEvent(ViewHolder.this, v, position);
                    }
                }
            });
            tvAddDelMentor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onClickAddDel(ViewHolder.this, v, position);
                    }
                }
            });
        }
    }

    public MentorAdapter(ArrayList<MentorList> mData, int type) {
        dataset = mData;
        Type = type;
    }

    /**
     * Forwards to the registered listener, so code that holds this adapter as an
     * IItemOneClickListener receives the same events.
     */
    @Override
    public void onClickEvent(ViewHolder holder, View view, int position) {
        if (this.listener != null) {
            this.listener.onClickEvent(holder, view, position);
        }
    }

    @Override
    public void onClickEvent(int position) {

    }

    @Override
    public void onClickAddDel(ViewHolder holder, View view, int position) {
        if (this.listener != null) {
            this.listener.onClickAddDel(holder, view, position);
        }
    }

    public void setOnItemClicklistener(IItemOneClickListener listener) {
        this.listener = listener;
    }


    /**
     * Trims both names before a case-sensitive comparison and returns the first match or -1; a
     * null message throws NullPointerException.
     */
    public int getMentorIndex(String message) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getMentor().trim().equals(message.trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears only the first flagged entry it finds, then flags index. For example, with entry 1
     * selected, selectedItem(3) leaves only 3 selected, and selectedItem(1) clears and then sets 1
     * again. An index out of range throws after the earlier flag has already been cleared.
     */
    public void selectedItem(int index) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).selected == true) {
                dataset.get(i).selected = false;
                break;
            }
        }
        dataset.get(index).selected = true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.datasetmentor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored drawable is shown at once and is replaced by the Glide load below when that
        // finishes.
        holder.ivProfile.setImageDrawable(dataset.get(position).getProfile());
        holder.tvMentor.setText(dataset.get(position).getMentor());
        holder.tvdate.setText(dataset.get(position).getDate());
        // INVISIBLE keeps the label's space in the row, and in types 3 and 4 no text is set on it.
        if ((Type == 3) || (Type == 4)) {
            holder.tvAddDelMentor.setVisibility(View.INVISIBLE);
        } else {
            holder.tvAddDelMentor.setText((Type == 1) ? ((dataset.get(position).isbType() == true) ? "멘토요청" : "멘토해제") : "멘티해제");
        }

        // The image is named by the trimmed mentor name plus ".png"; a copy at 0.7 of the target
        // size is requested as a thumbnail while the full image loads.
        Glide.with(holder.itemView)
                .load("https://notes.example/image/Member/" + dataset.get(position).getMentor().trim() + ".png")
                .thumbnail(0.7f)
                .error(R.drawable.profile)                          // 오류 발생했을때 실행할 이미지
                .fitCenter()                          // fitCenter()를 사용하면 너비와 높이의 비율을 유지한 체 높이가 컨텐츠가 딱 맞춰짐
                .into(holder.ivProfile);

        // Colours and sizes are set in both branches because a recycled holder may still show
        // another entry's selected look.
        if (dataset.get(position).selected == true) {
            holder.linItem.setBackgroundColor(Color.BLUE);
            holder.tvMentor.setTextColor(Color.WHITE);
            holder.tvAddDelMentor.setTextColor(Color.WHITE);
            holder.tvdate.setTextColor(Color.WHITE);
            holder.tvMentor.setTextSize(13);
            holder.tvAddDelMentor.setTextSize(12);
            holder.tvdate.setTextSize(12);
        } else {
            holder.linItem.setBackgroundColor(Color.WHITE);
            holder.tvMentor.setTextColor(Color.BLACK);
            holder.tvAddDelMentor.setTextColor(Color.BLACK);
            holder.tvdate.setTextColor(Color.BLACK);
            holder.tvMentor.setTextSize(12);
            holder.tvAddDelMentor.setTextSize(11);
            holder.tvdate.setTextSize(11);
        }

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public MentorList getItem(int position) {
        return dataset.get(position);
    }

    /**
     * Appends to the shared list; the RecyclerView shows the new entry only after the caller
     * notifies the adapter.
     */
    public void addMentorList(int iNo, Drawable profile, String mentor, String date, boolean bType, int iType) {
        dataset.add(new MentorList(iNo, profile, mentor, date, bType, iType));
    }

    /**
     * A negative position, such as -1 from getMentorIndex, is ignored; a position at or past the
     * size throws IndexOutOfBoundsException.
     */
    public void updateMentorList(int position, int iNo, Drawable profile, String mentor, String date, boolean bType, int iType) {
        if (position < 0) return;
        dataset.set(position, new MentorList(iNo, profile, mentor, date, bType, iType));
    }

    /**
     * Negative positions are ignored. Removal shifts later entries down one, so indexes saved
     * before the call are stale afterwards.
     */
    public void removeMentorList(int position) {
        if (position < 0) return;
        dataset.remove(position);
    }

    public void clearMentorList() {
        dataset.clear();
    }

}
