/*
 * Stand-in for the Digital Bible Toolkit SDK's callbacks (the SDK is not served here): a request's
 * result or its failure.
 */
package com.faithcomesbyhearing.dbt.callback;

import java.util.List;

public interface Callback<T> {
    void success(List<T> result);

    void failure(Exception e);
}
