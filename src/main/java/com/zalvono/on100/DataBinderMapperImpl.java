/*
 * Maps this app's nine activity layouts to their data binding classes for the data binding
 * library. A layout resource id is first turned into a local index 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding is built. Reverse lookups turn such a tag
 * back into a layout id and a binding variable index into its name, and collectDependencies adds
 * the base adapters mapper.
 */
package com.zalvono.on100;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvono.on100.databinding.ActivityBoardBindingImpl;
import com.zalvono.on100.databinding.ActivityJoinBindingImpl;
import com.zalvono.on100.databinding.ActivityLoginBindingImpl;
import com.zalvono.on100.databinding.ActivityMainBindingImpl;
import com.zalvono.on100.databinding.ActivityMakeBindingImpl;
import com.zalvono.on100.databinding.ActivityMyStudyBindingImpl;
import com.zalvono.on100.databinding.ActivityStudyBindingImpl;
import com.zalvono.on100.databinding.ActivityViewBindingImpl;
import com.zalvono.on100.databinding.ActivityWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYBOARD = 1;

  private static final int LAYOUT_ACTIVITYJOIN = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMAKE = 5;

  private static final int LAYOUT_ACTIVITYMYSTUDY = 6;

  private static final int LAYOUT_ACTIVITYSTUDY = 7;

  private static final int LAYOUT_ACTIVITYVIEW = 8;

  private static final int LAYOUT_ACTIVITYWEB = 9;

  /**
   * Keyed by R.layout id and valued by the local index; the capacity of 9 matches the nine entries
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_board, LAYOUT_ACTIVITYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join, LAYOUT_ACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make, LAYOUT_ACTIVITYMAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_study, LAYOUT_ACTIVITYMYSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study, LAYOUT_ACTIVITYSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view, LAYOUT_ACTIVITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_join maps to 2, while a layout id not in the table maps to 0 and
    // falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag the root view cannot be matched to its binding, so a missing tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOARD: {
          // Only the exact tag with the _0 suffix is accepted; any other tag on an activity_board
          // root raises IllegalArgumentException naming the received value, and each case below
          // follows the same rule.
          if ("layout/activity_board_0".equals(tag)) {
            return new ActivityBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOIN: {
          if ("layout/activity_join_0".equals(tag)) {
            return new ActivityJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKE: {
          if ("layout/activity_make_0".equals(tag)) {
            return new ActivityMakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSTUDY: {
          if ("layout/activity_my_study_0".equals(tag)) {
            return new ActivityMyStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDY: {
          if ("layout/activity_study_0".equals(tag)) {
            return new ActivityStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEW: {
          if ("layout/activity_view_0".equals(tag)) {
            return new ActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For known layouts only the first view's tag is required to be present; every path then
    // returns null, so no binding is built from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag checks in getDataBinder: "layout/activity_web_0" gives
    // R.layout.activity_web, and an unknown tag gives 0, the same value null gives.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for indexes other than 0 and 1, so callers get null for unknown
    // ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the data binding library's base adapters mapper, returned in a
    // fresh list on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is the "_all" entry and 1 is the "activity" variable that JoinActivity sets through
     * binding.setActivity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against and values are R.layout ids, so
     * this table and INTERNAL_LAYOUT_ID_LOOKUP must list the same layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_board_0", com.zalvono.on100.R.layout.activity_board);
      sKeys.put("layout/activity_join_0", com.zalvono.on100.R.layout.activity_join);
      sKeys.put("layout/activity_login_0", com.zalvono.on100.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.zalvono.on100.R.layout.activity_main);
      sKeys.put("layout/activity_make_0", com.zalvono.on100.R.layout.activity_make);
      sKeys.put("layout/activity_my_study_0", com.zalvono.on100.R.layout.activity_my_study);
      sKeys.put("layout/activity_study_0", com.zalvono.on100.R.layout.activity_study);
      sKeys.put("layout/activity_view_0", com.zalvono.on100.R.layout.activity_view);
      sKeys.put("layout/activity_web_0", com.zalvono.on100.R.layout.activity_web);
    }
  }
}
