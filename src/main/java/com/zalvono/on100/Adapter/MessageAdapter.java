/*
 * Binds a list of EngMessage records to RecyclerView rows and sends taps on a row or on its accept
 * button to one registered listener. The adapter holds the caller's list itself, so the add,
 * update, remove and clear methods change that same list. None of these methods notifies the
 * RecyclerView, so the caller must do that. Selection is kept in each record's public selected
 * flag: selectedItem moves it, and binding a selected row also marks that record read. getSeqIndex
 * turns a sequence number into a position for update and remove, which ignore the -1 it returns
 * for an unknown number.
 */
package com.zalvono.on100.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.on100.Interface.IItemMessageClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngMessage;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>  implements IItemMessageClickListener {
    private ArrayList<EngMessage> dataset = null;
    IItemMessageClickListener listener;

    /**
     * Linear search by sequence number that returns the first matching position or -1. For
     * example, records with sequence numbers 7, 9, 9 give 1 for 9 and -1 for 4.
     */
    public int getSeqIndex(int message)
    {
        for (int i = 0; i < dataset.size(); i++) {
            if ( dataset.get(i).getSeqNo() == message )
                 return i;
        }
        return -1;
    }

    /**
     * Forwards to the registered listener, if any. The ViewHolder's click handlers call the
     * listener directly rather than going through this method.
     */
    @Override
    public void onClickEvent(ViewHolder viewHolder, View v, int position){
        if (listener != null) {
            listener.onClickEvent(viewHolder, v, position);
        }
    }

    @Override
    public void onClickAddDel(ViewHolder viewHolder, View v, int position){
        if (listener != null) {
            listener.onClickAddDel(viewHolder, v, position);
        }
    }

    public void setOnItemClicklistener(IItemMessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is an inner, non-static class, so its click handlers read the adapter's listener field
     * at click time. A listener set after rows exist still receives their taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout RelMsgItem;
        TextView tvNumber,tvSender,tvMessage,tvdate, tvAccept;
        ImageView ivProfile;

        ViewHolder(View itemView)
        {
            super(itemView);

            RelMsgItem = itemView.findViewById(R.id.RelMsgItem);
            tvNumber   = itemView.findViewById(R.id.tvNumber);
            ivProfile  = itemView.findViewById(R.id.ivProfile);
            tvSender = itemView.findViewById(R.id.tvSender);
            tvAccept  = itemView.findViewById(R.id.tvAccept);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvdate    = itemView.findViewById(R.id.tvdate);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out again, and that value is passed on unchanged.
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onClickEvent(MessageAdapter.ViewHolder.this, v, position);
                    }
                }
            });

            // Because tvAccept handles its own click, a tap on it is reported through
            // onClickAddDel and does not also reach the itemView handler.
            tvAccept.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onClickAddDel(MessageAdapter.ViewHolder.this, v, position);
                    }
                }
            });
        }
    }

    /**
     * Keeps the given list itself, not a copy. getItemCount dereferences it, so mData must not be
     * null.
     */
    public MessageAdapter(ArrayList<EngMessage> mData)
    {
        dataset =mData;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
        View view = inflater.inflate(R.layout.datasetmessage, viewGroup, false);
        return new MessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position) {
        // Concatenating with the empty string turns the int into text. Passing the int straight to
        // setText would be read as a string resource id.
        holder.tvNumber.setText(""+dataset.get(position).getiNo());
        holder.tvSender.setText(dataset.get(position).getSender());
        holder.tvMessage.setText(dataset.get(position).getMessage());
        holder.tvdate.setText(dataset.get(position).getUdtDate());
        // The accept button shows only for type 2 messages that are not yet accepted. INVISIBLE
        // rather than GONE keeps its space, so the row layout does not shift.
        holder.tvAccept.setVisibility(dataset.get(position).getType() == 2 && !dataset.get(position).isAccept()  ? View.VISIBLE : View.INVISIBLE);

        // Both branches set every color and size because holders are recycled. Otherwise a holder
        // last bound to a selected record would keep the blue background and larger text.
        if ( dataset.get(position).selected )
        {
            // Binding changes the data here: a selected record becomes read, and the icon set
            // below shows that in the same pass.
            dataset.get(position).setRead(true);
            holder.RelMsgItem.setBackgroundColor(Color.BLUE);
            holder.tvNumber.setTextColor(Color.WHITE);
            holder.tvSender.setTextColor(Color.WHITE);
            holder.tvMessage.setTextColor(Color.WHITE);
            holder.tvdate.setTextColor(Color.WHITE);
            holder.tvNumber.setTextSize(13);
            holder.tvSender.setTextSize(13);
            holder.tvMessage.setTextSize(13);
            holder.tvdate.setTextSize(12);
        }
        else
        {
            holder.RelMsgItem.setBackgroundColor(Color.WHITE);
            holder.tvNumber.setTextColor(Color.BLACK);
            holder.tvSender.setTextColor(Color.BLACK);
            holder.tvMessage.setTextColor(Color.BLACK);
            holder.tvdate.setTextColor(Color.BLACK);
            holder.tvNumber.setTextSize(12);
            holder.tvSender.setTextSize(12);
            holder.tvMessage.setTextSize(12);
            holder.tvdate.setTextSize(11);
        }

        // This must follow the read update above so that a newly selected message switches from
        // message_seal to message_open at once.
        holder.ivProfile.setImageResource(dataset.get(position).isRead() ? R.drawable.message_open : R.drawable.message_seal);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public EngMessage getItem(int position)
    {
        return dataset.get(position);
    }

    /**
     * Clears the first selected record found, then selects position. This keeps at most one
     * selection as long as there was at most one before. If position was already the selected one,
     * it ends up selected again. No view is refreshed here.
     */
    public void selectedItem(int position )
    {
        for ( int i = 0 ; i < dataset.size(); i++)
        {
           if ( dataset.get(i).selected )
           {
               dataset.get(i).selected = false;
               break;
           }
        }
        dataset.get(position).selected = true ;
    }


    public void addEngMessage(int iNo, Drawable profile, int SeqNo, String sender, String receiver, String message, int type, boolean read, boolean accept, String udtDate )
    {
        dataset.add(new EngMessage(iNo,profile,SeqNo,sender,receiver,message,type,read,accept,udtDate));
    }

    /**
     * A negative position, such as -1 from getSeqIndex, makes this a no-op. Positions at or beyond
     * the size still throw IndexOutOfBoundsException from ArrayList.set.
     */
    public void updateEngMessage(int position, int iNo, Drawable profile, int SeqNo, String sender, String receiver, String message, int type, boolean read, boolean accept, String udtDate )
    {
        if ( position < 0 )
             return;

        dataset.set(position, new EngMessage(iNo,profile,SeqNo,sender,receiver,message,type,read,accept,udtDate));
    }

    /**
     * Same guard as update: -1 is ignored, and any other out-of-range position throws.
     */
    public void removeEngMessage(int position)
    {
        if (position < 0)
            return ;
        dataset.remove(position) ;
    }

    public void clearEngMessage()
    {
        dataset.clear() ;
    }
}
