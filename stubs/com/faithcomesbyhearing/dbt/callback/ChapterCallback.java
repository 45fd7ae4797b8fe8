/*
 * Stand-in for the Digital Bible Toolkit SDK's ChapterCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.Chapter;

public interface ChapterCallback extends Callback<Chapter> {
}
