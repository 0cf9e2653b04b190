/*
 * Concrete binding for the layout behind ActivityLoginBinding: it locates the views once, then
 * installs click listeners on tvLLogin and tvLJoin that forward to the LoginActivity passed to
 * setActivity. Changes are recorded as bits in mDirtyFlags and applied later by executeBindings,
 * which reads and clears the bits under the object lock and, when either of the two low bits is
 * set, re-points two cached listener objects at the current activity. tvLLogin clicks reach
 * LoginActivity.userLogin and tvLJoin clicks reach userJoin; a null activity leaves both texts
 * with no listener.
 */
package com.zalvono.on100.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * No included layouts, so no nested bindings are built.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 12 are found by view id; slots 0 to 4, the root plus the two bars and two texts
   * whose tags the constructor clears, are located by binding tag and so have no entry here.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appTopBar, 5);
    sViewsWithIds.put(R.id.appBottmBar, 6);
    sViewsWithIds.put(R.id.RelMBodyNotice, 7);
    sViewsWithIds.put(R.id.RelMBody, 8);
    sViewsWithIds.put(R.id.RelMLogin, 9);
    sViewsWithIds.put(R.id.edtLID, 10);
    sViewsWithIds.put(R.id.edtLPass, 11);
    sViewsWithIds.put(R.id.autoLogin, 12);
  }
  /**
   * Root view from slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Listener instances for tvLLogin and tvLJoin, created on the first bind with a non-null
   * activity and reused on later binds.
   */
  private OnClickListenerImpl mActivityUserLoginAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mActivityUserJoinAndroidViewViewOnClickListener;
  // bit 0 (0x1L): Activity changed, bit 1 (0x2L): full rebind requested
  private long mDirtyFlags = -1L;
  /**
   * 13 slots: indices 0 through 12, the highest being autoLogin's.
   */
  public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the slots in the order of the parent's constructor parameters; 0 observable local
    // fields, consistent with onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[5]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Tags read by mapBindings are cleared once the views are found.
    this.RelMBottomBar.setTag(null);
    this.RelMTopBar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvLJoin.setTag(null);
    this.tvLLogin.setTag(null);
    setRootTag(root);
    // Queues the first bind; until setActivity is called it installs null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Forces a full rebind: 0x2 passes the 0x3 test in executeBindings whatever was pending
        // before.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while a setActivity or invalidateAll change has not yet been applied.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the activity variable's id, matching notifyPropertyChanged(1); other ids return false
    // and change nothing, and a non-LoginActivity under id 1 throws ClassCastException.
    if (1 == variableId) {
      setActivity((com.zalvono.on100.LoginActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(@Nullable com.zalvono.on100.LoginActivity Activity) {
    // Written before the flag so the bind that the flag triggers sees this activity; null is
    // accepted.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are told first, then the bind that consumes the 0x1 bit is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no field change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read-and-clear under the lock: a concurrent setActivity either lands before this snapshot or
    // sets a new bit that triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListenerImpl activityUserLoginAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 activityUserJoinAndroidViewViewOnClickListener = null;
    com.zalvono.on100.LoginActivity Activity = mActivity;

    // Example: flags 0x2 after construction give 0x2 & 0x3 = 2, and flags 0x1 after setActivity
    // give 0x1 & 0x3 = 1; both reach the listener update, while 0 skips it.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null activity keeps both locals null, which clears the listeners below.
        if (Activity != null) {
            // read Activity::userLogin
            activityUserLoginAndroidViewViewOnClickListener = (((mActivityUserLoginAndroidViewViewOnClickListener == null) ? (mActivityUserLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityUserLoginAndroidViewViewOnClickListener).setValue(Activity));
            // read Activity::userJoin
            activityUserJoinAndroidViewViewOnClickListener = (((mActivityUserJoinAndroidViewViewOnClickListener == null) ? (mActivityUserJoinAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityUserJoinAndroidViewViewOnClickListener).setValue(Activity));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.tvLJoin.setOnClickListener(activityUserJoinAndroidViewViewOnClickListener);
        this.tvLLogin.setOnClickListener(activityUserLoginAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalvono.on100.LoginActivity value;
        /**
         * Null in, null out, so no listener is installed for a missing activity; otherwise the
         * same object is returned and reused.
         */
        public OnClickListenerImpl setValue(com.zalvono.on100.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to LoginActivity.userLogin; only reached after setValue got a non-null
         * activity.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userLogin(arg0); 
        }
    }
    /**
     * Forwards tvLJoin clicks to LoginActivity.userJoin, otherwise identical to
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zalvono.on100.LoginActivity value;
        public OnClickListenerImpl1 setValue(com.zalvono.on100.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userJoin(arg0); 
        }
    }
}
