/*
 * Stand-in for the Digital Bible Toolkit SDK's VolumeLanguageCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.VolumeLanguage;

public interface VolumeLanguageCallback extends Callback<VolumeLanguage> {
}
