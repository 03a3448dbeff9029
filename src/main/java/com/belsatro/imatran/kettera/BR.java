/*
 * Integer ids for binding variable names, read back by DataBinderMapperImpl.
 */
package com.belsatro.imatran.kettera;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int field = 2;

  public static final int survey = 3;
}
