/*
 * Holds integer ids for data-binding variables: 0 for all, 1 for activity.
 */
package com.zalvono.on100;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

}
