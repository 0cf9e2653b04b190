/*
 * Backs a list view of dictionary words kept in an in-memory ArrayList of EngDictionary entries.
 * Each row shows the word, its pronunciation and meaning, plus a picture that Glide fetches from a
 * remote address built from the word. Rows are inflated once and then recycled through a holder
 * cached in the view's tag, and a selected entry is drawn larger and in red. Taps are passed to
 * the registered IMakeClickListener by position: the delete icon sends a delete request and every
 * other view sends a select request. Lookups return an index, or -1, for the add, update and
 * remove methods, none of which redraw the view.
 */
package com.zalvono.on100.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.zalvono.on100.Interface.IMakeClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngDictionary;
import com.zalvono.on100.Structure.ViewObjectHolder;

import java.util.ArrayList;

public class MakeWordAdapter extends BaseAdapter {

    /**
     * Until a listener is set, every tap handler set in getView does nothing.
     */
    public void setOnItemClickListener(IMakeClickListener listener) {
        this.listener = listener;
    }

    private IMakeClickListener listener = null;
    /**
     * Reassigned at the start of every getView call to the holder of the row being bound.
     */
    ViewObjectHolder viewHolder;
    ArrayList<EngDictionary> dataset = new ArrayList<EngDictionary>();

    /**
     * Compares trimmed text case sensitively and returns the first matching index, or -1; a null
     * word throws NullPointerException.
     */
    public int getWord(String Word) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getWord().trim().equals(Word.trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If several entries are flagged, only the lowest index is returned.
     */
    public int getCurSelected() {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getSelected() == true) {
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
        // Inflation and view lookup happen only for a fresh row. The holder is then stored as the
        // view's tag and read back from it when the row is recycled.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.datasetnoteword, parent, false);
            viewHolder = new ViewObjectHolder(convertView);
            viewHolder.ivIcon1 = convertView.findViewById(R.id.imgType);
            viewHolder.ivIcon2 = convertView.findViewById(R.id.ivdelete);
            viewHolder.tvText1 = convertView.findViewById(R.id.tvWord);
            viewHolder.tvText2 = convertView.findViewById(R.id.tvProSymbol);
            viewHolder.tvText3 = convertView.findViewById(R.id.tvWordMeaning);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewObjectHolder) convertView.getTag();
        }
        EngDictionary listItem = dataset.get(position);
        if (listItem != null) {
            // Logs the image address at error level under the DevDebug tag on every bind.
            Log.e("DevDebug", "https://notes.example/image/"+listItem.getWord().trim()+".png");

            // Glide is tied to the parent view's lifecycle and loads asynchronously into the icon.
            // The image is named by the trimmed word plus ".png", and the warning drawable is
            // shown if the load fails. Loading into the same ImageView of a recycled row replaces
            // the request made for the previous entry.
            Glide.with(parent)
                    .load("https://notes.example/image/"+listItem.getWord().trim()+".png")
                    .error(R.drawable.ic_baseline_warning_24)
                    .fitCenter()
                    .into(viewHolder.ivIcon1);
            viewHolder.tvText1.setText(listItem.getWord());
            // An empty pronunciation leaves the field blank; otherwise it is wrapped in brackets,
            // so "ai" becomes "[ai]". A null pronunciation throws here.
            viewHolder.tvText2.setText((listItem.getPronSymbol().equals("")) ? "" : "[" + listItem.getPronSymbol() + "]");
            viewHolder.tvText3.setText(listItem.getMeaning());

            // Size and colour are set in both branches so a recycled row never keeps the highlight
            // of an earlier entry.
            if (listItem.getSelected() == true) {
                viewHolder.tvText1.setTextSize(12);
                viewHolder.tvText1.setTextColor(Color.RED);
                viewHolder.tvText2.setTextSize(10);
                viewHolder.tvText2.setTextColor(Color.RED);
                viewHolder.tvText3.setTextSize(10);
                viewHolder.tvText3.setTextColor(Color.RED);
            } else {
                viewHolder.tvText1.setTextSize(10);
                viewHolder.tvText1.setTextColor(Color.BLACK);
                viewHolder.tvText2.setTextSize(9);
                viewHolder.tvText2.setTextColor(Color.BLACK);
                viewHolder.tvText3.setTextSize(9);
                viewHolder.tvText3.setTextColor(Color.BLACK);
            }

        }
        // Handlers are replaced on each bind so the captured position belongs to the entry now
        // shown; the second icon asks for deletion.
        viewHolder.ivIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDeleteWord(position);
                }
            }
        });
        // The picture and all three text fields report the same onClickSelectWord event.
        viewHolder.ivIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelectWord(position);
                }
            }
        });
        viewHolder.tvText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelectWord(position);
                }
            }
        });
        viewHolder.tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelectWord(position);
                }
            }
        });
        viewHolder.tvText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSelectWord(position);
                }
            }
        });
        return convertView;
   }

    /**
     * Appends at the end, so the new entry takes the index equal to the count before the call.
     */
    public void addListWord(Drawable Icon, int WordCode, int SeqNo, String NickName, String Word, String ProSymbol, String Meaning, boolean bSmall, String InDate) {
        dataset.add(new EngDictionary(Icon, WordCode, SeqNo, NickName, Word, ProSymbol, Meaning, bSmall, InDate));
    }

    /**
     * Any position outside 0 to count-1, including the -1 a failed getWord returns, makes
     * ArrayList.set throw IndexOutOfBoundsException.
     */
    public void updateListWord(int Position, Drawable Icon, int WordCode, int SeqNo, String NickName, String Word, String ProSymbol, String Meaning, boolean bSmall, String InDate) {
        dataset.set(Position, new EngDictionary(Icon, WordCode, SeqNo, NickName, Word, ProSymbol, Meaning, bSmall, InDate));
    }

    /**
     * Removal shifts every later entry down one, so indexes found earlier go stale; an
     * out-of-range position throws as in updateListWord.
     */
    public void removeListWord(int Position) {
        dataset.remove(Position);
    }

    public void clearListWord() {
        dataset.clear();
    }

}
