/*
 * Holds the app's custom message-receiving permission name as a compile-time constant.
 */
package com.valnorix.yeyuhaiba;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String RECEIVE_MSG = "com.valnorix.yeyuhaiba.permission.RECEIVE_MSG";
  }
}
