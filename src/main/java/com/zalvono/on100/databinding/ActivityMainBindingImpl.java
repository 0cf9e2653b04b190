/*
 * Binds the main screen's view tree to typed view fields and a MainActivity variable. The public
 * constructor has mapBindings fill a 35-slot array: views with ids go to the indices listed in
 * sViewsWithIds, and slots 0 to 3, which have no entry there, are filled from the views' tags. The
 * private constructor then casts each slot and passes it to the superclass. A dirty-flag word
 * guarded by this object's lock drives rebinding, but executeBindings only clears it.
 */
package com.zalvono.on100.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.MainActivity;
import com.zalvono.on100.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots run from 4 to 34, which is
        // why mapBindings is given a size of 35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appTopBar, 4);
        sViewsWithIds.put(R.id.appAdsBar, 5);
        sViewsWithIds.put(R.id.appBottmBar, 6);
        sViewsWithIds.put(R.id.RelMBody, 7);
        sViewsWithIds.put(R.id.RelMBodyMenu, 8);
        sViewsWithIds.put(R.id.RelMBodyNoticeTitle, 9);
        sViewsWithIds.put(R.id.ivNotice, 10);
        sViewsWithIds.put(R.id.tvMyScore, 11);
        sViewsWithIds.put(R.id.RelMBodyContent, 12);
        sViewsWithIds.put(R.id.RelMBody1, 13);
        sViewsWithIds.put(R.id.lvNotice, 14);
        sViewsWithIds.put(R.id.RelMRankList, 15);
        sViewsWithIds.put(R.id.RelMRankList1, 16);
        sViewsWithIds.put(R.id.tvRank1, 17);
        sViewsWithIds.put(R.id.tvRank2, 18);
        sViewsWithIds.put(R.id.tvRank3, 19);
        sViewsWithIds.put(R.id.tvRank4, 20);
        sViewsWithIds.put(R.id.lvRank, 21);
        sViewsWithIds.put(R.id.LinSelMent, 22);
        sViewsWithIds.put(R.id.tvMentee, 23);
        sViewsWithIds.put(R.id.tvMentor, 24);
        sViewsWithIds.put(R.id.ivNew, 25);
        sViewsWithIds.put(R.id.RelMResultList, 26);
        sViewsWithIds.put(R.id.ivLogin, 27);
        sViewsWithIds.put(R.id.tvMyTitle, 28);
        sViewsWithIds.put(R.id.RelDrawingChart, 29);
        sViewsWithIds.put(R.id.linechart, 30);
        sViewsWithIds.put(R.id.ivGoWeb, 31);
        sViewsWithIds.put(R.id.ivGoStudy, 32);
        sViewsWithIds.put(R.id.RelMNew, 33);
        sViewsWithIds.put(R.id.lvNew, 34);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameters; each index reads the slot fixed
        // above, so bindings[30] holds the linechart view cast to LineChart.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (com.github.mikephil.charting.charts.LineChart) bindings[30]
            , (android.widget.ListView) bindings[34]
            , (android.widget.ListView) bindings[14]
            , (android.widget.ListView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // These views and the root have no id slot and were located by tag, so their tags are
        // cleared once mapping is done.
        this.RelMAdsBar.setTag(null);
        this.RelMBottomBar.setTag(null);
        this.RelMTopBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned; it also replaces the all-ones initial value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
