/*
 * Stand-in for a client library whose shared instance the application keeps; it does nothing here.
 */
package com.squareup.a;

public class a {
  public static final a a = new a();
}
