/*
 * Stand-in for the Digital Bible Toolkit SDK's BookCallback (the SDK is not served here).
 */
package com.faithcomesbyhearing.dbt.callback;

import com.faithcomesbyhearing.dbt.model.Book;

public interface BookCallback extends Callback<Book> {
}
