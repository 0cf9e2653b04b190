/*
 * Declares the typed view holder for the activity_make layout, with one final field per exposed
 * view and a bindable MakeActivity variable. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which creates the concrete subclass. That subclass stores the views
 * through the protected constructor and implements setActivity. Callers either inflate a new tree
 * or wrap a view already inflated from activity_make. They then set the activity and read the view
 * fields directly.
 */
package com.zalvono.on100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.MakeActivity;
import com.zalvono.on100.R;

/**
 * Being abstract, it is obtained through the static factories below rather than built directly.
 */
public abstract class ActivityMakeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout RelCImage;
    @NonNull
    public final RelativeLayout RelMAdsBar;
    @NonNull
    public final RelativeLayout RelMBody;
    @NonNull
    public final RelativeLayout RelMBodyMenu;
    @NonNull
    public final RelativeLayout RelMBodyStudy;
    @NonNull
    public final RelativeLayout RelMBodyTakeitTitle;
    @NonNull
    public final RelativeLayout RelMBodyWordList;
    @NonNull
    public final RelativeLayout RelMBodyWordTakeit;
    @NonNull
    public final RelativeLayout RelMBodyWordTakeitA;
    @NonNull
    public final RelativeLayout RelMBottomBar;
    @NonNull
    public final RelativeLayout RelMTopBar;
    @NonNull
    public final View appAdsBar;
    @NonNull
    public final View appBottmBar;
    @NonNull
    public final View appTopBar;
    @NonNull
    public final EditText edListName;
    @NonNull
    public final EditText edWordMeaning;
    @NonNull
    public final EditText edWordName;
    @NonNull
    public final EditText edWordPronSymbol;
    @NonNull
    public final ImageView imgAction;
    @NonNull
    public final ImageView imgSelectWord;
    @NonNull
    public final ImageView ivNoteClose;
    @NonNull
    public final ImageView ivNoteComplete;
    @NonNull
    public final ImageView ivNoteCreate;
    @NonNull
    public final ImageView ivWordBookName;
    @NonNull
    public final ImageView ivWordRecog;
    @NonNull
    public final ImageView ivWordSave;
    @NonNull
    public final ImageView ivWordTakeitTitle;
    @NonNull
    public final LinearLayout linBoard;
    @NonNull
    public final LinearLayout lineword1;
    @NonNull
    public final LinearLayout lineword2;
    @NonNull
    public final LinearLayout lineword3;
    @NonNull
    public final ListView lvNoteList;
    @NonNull
    public final ListView lvWordList;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvReadFile;
    @NonNull
    public final TextView tvStudyMode;
    @NonNull
    public final TextView tvWordMeaning;
    @NonNull
    public final TextView tvWordName;
    @NonNull
    public final TextView tvWordPronSymbol;
    @NonNull
    public final RelativeLayout vMLineSelectWord;
    @NonNull
    public final View vwLine1;
    /**
     * Holds whatever the subclass's setActivity stores; it is null until then, and getActivity
     * returns it unchanged.
     */
    @Bindable
    protected MakeActivity mActivity;

    /**
     * Receives views the subclass has already located, in exactly this parameter order, and stores
     * each reference as given without checking it.
     */
    protected ActivityMakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout RelCImage, RelativeLayout RelMAdsBar, RelativeLayout RelMBody,
        RelativeLayout RelMBodyMenu, RelativeLayout RelMBodyStudy, RelativeLayout RelMBodyTakeitTitle,
        RelativeLayout RelMBodyWordList, RelativeLayout RelMBodyWordTakeit,
        RelativeLayout RelMBodyWordTakeitA, RelativeLayout RelMBottomBar, RelativeLayout RelMTopBar,
        View appAdsBar, View appBottmBar, View appTopBar, EditText edListName, EditText edWordMeaning,
        EditText edWordName, EditText edWordPronSymbol, ImageView imgAction, ImageView imgSelectWord,
        ImageView ivNoteClose, ImageView ivNoteComplete, ImageView ivNoteCreate,
        ImageView ivWordBookName, ImageView ivWordRecog, ImageView ivWordSave,
        ImageView ivWordTakeitTitle, LinearLayout linBoard, LinearLayout lineword1,
        LinearLayout lineword2, LinearLayout lineword3, ListView lvNoteList, ListView lvWordList,
        TextView tvAction, TextView tvReadFile, TextView tvStudyMode, TextView tvWordMeaning,
        TextView tvWordName, TextView tvWordPronSymbol, RelativeLayout vMLineSelectWord, View vwLine1) {
        // Must come first, as Java requires; the count of observed local fields is handed to the
        // base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.RelCImage = RelCImage;
        this.RelMAdsBar = RelMAdsBar;
        this.RelMBody = RelMBody;
        this.RelMBodyMenu = RelMBodyMenu;
        this.RelMBodyStudy = RelMBodyStudy;
        this.RelMBodyTakeitTitle = RelMBodyTakeitTitle;
        this.RelMBodyWordList = RelMBodyWordList;
        this.RelMBodyWordTakeit = RelMBodyWordTakeit;
        this.RelMBodyWordTakeitA = RelMBodyWordTakeitA;
        this.RelMBottomBar = RelMBottomBar;
        this.RelMTopBar = RelMTopBar;
        this.appAdsBar = appAdsBar;
        this.appBottmBar = appBottmBar;
        this.appTopBar = appTopBar;
        this.edListName = edListName;
        this.edWordMeaning = edWordMeaning;
        this.edWordName = edWordName;
        this.edWordPronSymbol = edWordPronSymbol;
        this.imgAction = imgAction;
        this.imgSelectWord = imgSelectWord;
        this.ivNoteClose = ivNoteClose;
        this.ivNoteComplete = ivNoteComplete;
        this.ivNoteCreate = ivNoteCreate;
        this.ivWordBookName = ivWordBookName;
        this.ivWordRecog = ivWordRecog;
        this.ivWordSave = ivWordSave;
        this.ivWordTakeitTitle = ivWordTakeitTitle;
        this.linBoard = linBoard;
        this.lineword1 = lineword1;
        this.lineword2 = lineword2;
        this.lineword3 = lineword3;
        this.lvNoteList = lvNoteList;
        this.lvWordList = lvWordList;
        this.tvAction = tvAction;
        this.tvReadFile = tvReadFile;
        this.tvStudyMode = tvStudyMode;
        this.tvWordMeaning = tvWordMeaning;
        this.tvWordName = tvWordName;
        this.tvWordPronSymbol = tvWordPronSymbol;
        this.vMLineSelectWord = vMLineSelectWord;
        this.vwLine1 = vwLine1;
    }

    /**
     * The subclass's version decides whether storing the activity also schedules a rebind.
     */
    public abstract void setActivity(@Nullable MakeActivity Activity);

    @Nullable
    public MakeActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_make, adding it to root only when attachToRoot is true, and returns
        // the binding built for that layout; the cast relies on that binding being a subclass of
        // this type.
        return (ActivityMakeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_make, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout parameters are not resolved
        // against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false the tree is detached, so the caller must add
        // the root view to a hierarchy.
        return (ActivityMakeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_make, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from activity_make instead of creating a new one.
     */
    public static ActivityMakeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMakeBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by the activity_make layout id, so the view must come from that
        // layout for the cast to hold.
        return (ActivityMakeBinding)bind(component, view, R.layout.activity_make);
    }
}
