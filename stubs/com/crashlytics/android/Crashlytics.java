/*
 * Stand-in for Crashlytics (a crash reporting service, not served here): a kit that reports nowhere.
 */
package com.crashlytics.android;

/**
 * Has no members, unlike the real Crashlytics kit, which offers logging and exception reporting.
 */
public class Crashlytics {
}
