/*
 * Stand-in for the Digital Bible Toolkit SDK's LibraryVersionCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.LibraryVersion;

public interface LibraryVersionCallback extends Callback<LibraryVersion> {
}
