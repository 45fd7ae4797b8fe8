/*
 * Stand-in for the Digital Bible Toolkit SDK's AudioLocationCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.AudioLocation;

public interface AudioLocationCallback extends Callback<AudioLocation> {
}
