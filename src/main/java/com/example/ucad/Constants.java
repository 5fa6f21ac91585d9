/*
 * Identifiers passed to NGASDK: the app id for init, and ad position ids.
 */
package com.example.ucad;

public final class Constants {
	public final static String AppId = "";
	public final static String SPLASH_POS_ID = "";
	public final static String Banner = "";
	public final static String Insert = "";
	public final static String Video = "";
}
