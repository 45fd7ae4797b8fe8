/*
 * Stand-in for the Digital Bible Toolkit SDK's AudioPathCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.AudioPath;

public interface AudioPathCallback extends Callback<AudioPath> {
}
