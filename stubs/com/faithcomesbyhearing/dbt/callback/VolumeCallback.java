/*
 * Stand-in for the Digital Bible Toolkit SDK's VolumeCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.Volume;

public interface VolumeCallback extends Callback<Volume> {
}
