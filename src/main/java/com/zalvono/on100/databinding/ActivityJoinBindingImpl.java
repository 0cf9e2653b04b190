/*
 * Concrete binding for activity_join: it finds each view once at construction, then keeps the
 * click listeners on tvJoinMember and tvUserLogin in step with the JoinActivity given to
 * setActivity. setActivity and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object lock and, if either bit was
 * set, points cached listener objects at the current activity and installs them. Clicks on
 * tvJoinMember call JoinActivity.userJoin and clicks on tvUserLogin call userLogin, each with the
 * clicked view.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.R;

public class ActivityJoinBindingImpl extends ActivityJoinBinding {

  /**
   * No other layouts are included, so mapBindings has no nested bindings to build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slots 5 to 21 are found by id, while slots 0 to
   * 4 are found through the layout's binding tags, which is why the constructor clears the tags of
   * exactly those views.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appTopBar, 5);
    sViewsWithIds.put(R.id.appBottmBar, 6);
    sViewsWithIds.put(R.id.RelMBody, 7);
    sViewsWithIds.put(R.id.RelMBodyNotice, 8);
    sViewsWithIds.put(R.id.RelMBodyContent, 9);
    sViewsWithIds.put(R.id.RelJoinbodyRaw, 10);
    sViewsWithIds.put(R.id.tvTitle, 11);
    sViewsWithIds.put(R.id.tvRaw, 12);
    sViewsWithIds.put(R.id.chkAccept, 13);
    sViewsWithIds.put(R.id.LinJoinbody, 14);
    sViewsWithIds.put(R.id.edtEmail, 15);
    sViewsWithIds.put(R.id.edtPass, 16);
    sViewsWithIds.put(R.id.ImgHelpPass, 17);
    sViewsWithIds.put(R.id.edtRePass, 18);
    sViewsWithIds.put(R.id.ImgHelpRePass, 19);
    sViewsWithIds.put(R.id.edtNickname, 20);
    sViewsWithIds.put(R.id.ImgHelpNickname, 21);
  }
  /**
   * The root RelativeLayout from slot 0, held so its binding tag can be cleared.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Listener for tvUserLogin, created on the first bind that has a non-null activity and reused
   * afterwards through setValue.
   */
  private OnClickListenerImpl mActivityUserLoginAndroidViewViewOnClickListener;
  /**
   * Listener for tvJoinMember, created and reused the same way.
   */
  private OnClickListenerImpl1 mActivityUserJoinAndroidViewViewOnClickListener;
  // bit 0 (0x1L): Activity changed, bit 1 (0x2L): full rebind requested
  private long mDirtyFlags = -1L;
  /**
   * 22 is the size of the bindings array: slots 0 through 21, the highest index being
   * ImgHelpNickname's in sViewsWithIds.
   */
  public ActivityJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unpacks slots into the parent's fields by position, e.g. bindings[21] becomes
    // ImgHelpNickname and bindings[1] RelMTopBar; the local field count is 0 because no observable
    // fields are bound, matching onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[19]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[5]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.EditText) bindings[15]
        , (android.widget.EditText) bindings[20]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags that mapBindings used to find these views once they are located.
    this.RelMBottomBar.setTag(null);
    this.RelMTopBar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvJoinMember.setTag(null);
    this.tvUserLogin.setTag(null);
    // Tags the root with this binding so it can be found again from the root view.
    setRootTag(root);
    // Schedules the first executeBindings; with no activity set yet, that pass installs null click
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with the full-rebind bit; executeBindings tests both bits
        // together, so 0x1 or 0x2 alike forces the listeners to be reassigned.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag means executeBindings has not yet applied a change; this layout has no
        // child bindings to ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the activity variable, the same id setActivity passes to notifyPropertyChanged; any
    // other id returns false so callers can tell the variable is not part of this layout. An
    // object of another type under id 1 fails the cast with ClassCastException.
    if (1 == variableId) {
      setActivity((com.zalvono.on100.JoinActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(@Nullable com.zalvono.on100.JoinActivity Activity) {
    // Written before the dirty bit, so the bind that the bit triggers reads the new activity.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the change of the bindable property, then asks for the rebind that applies the 0x1
    // bit.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields or objects are bound, so there is no change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the same lock setActivity uses: a setActivity call during this pass
    // sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListenerImpl activityUserLoginAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 activityUserJoinAndroidViewViewOnClickListener = null;
    com.zalvono.on100.JoinActivity Activity = mActivity;

    // Example: right after construction the flags are 0x2 and 0x2 & 0x3 = 2, so this runs; after
    // setActivity on an already bound binding they are 0x1 and 0x1 & 0x3 = 1, so it runs too; 0
    // skips it.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null activity both locals stay null, so the views below lose their click
        // listeners instead of keeping ones tied to an earlier activity.
        if (Activity != null) {
            // read Activity::userLogin
            activityUserLoginAndroidViewViewOnClickListener = (((mActivityUserLoginAndroidViewViewOnClickListener == null) ? (mActivityUserLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityUserLoginAndroidViewViewOnClickListener).setValue(Activity));
            // read Activity::userJoin
            activityUserJoinAndroidViewViewOnClickListener = (((mActivityUserJoinAndroidViewViewOnClickListener == null) ? (mActivityUserJoinAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityUserJoinAndroidViewViewOnClickListener).setValue(Activity));
        }
    }
    // Same test as above; a null listener removes click handling from the text.
    if ((dirtyFlags & 0x3L) != 0) {

        this.tvJoinMember.setOnClickListener(activityUserJoinAndroidViewViewOnClickListener);
        this.tvUserLogin.setOnClickListener(activityUserLoginAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to.
         */
        private com.zalvono.on100.JoinActivity value;
        /**
         * Returns null for a null activity so the caller installs no listener; otherwise returns
         * itself, so one object is re-pointed on each bind rather than allocated.
         */
        public OnClickListenerImpl setValue(com.zalvono.on100.JoinActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Calls userLogin with the clicked view; this object is installed only after setValue
         * received a non-null activity.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userLogin(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl but forwards clicks to JoinActivity.userJoin;
     * executeBindings sets it on tvJoinMember.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zalvono.on100.JoinActivity value;
        public OnClickListenerImpl1 setValue(com.zalvono.on100.JoinActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userJoin(arg0); 
        }
    }
}
