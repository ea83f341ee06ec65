/*
 * Sign-in state is just a static account name, and null means signed out.
 */
package com.google.android.gms.games;

/**
 * Stand-in for the game sign-in service (not rebuilt): nobody is signed in unless a test's own
 * call to signIn says so.
 */
public final class Games {
	private static String account;

	public static void signIn(String accountName) {
		account = accountName;
	}

	public static void signOut() {
		account = null;
	}

	public static boolean isSignedIn() {
		return account != null;
	}
}
