/*
 * Creates HttpResultBase objects from an HTTP response, one method for success and one for
 * failure; both receive the status, headers, body text, an extra object and an index.
 */
package com.solvitia.nm.campus.base;

import org.apache.http.Header;

public interface ResultFactory {
	public  HttpResultBase createSuccessResult(int statusCode,
                                               Object extra, int index, Header[] headers,
                                               String responseString);
    public  HttpResultBase createFailResult(int statusCode,
                                            Object extra, int index, Header[] headers,
                                            Throwable throwable, String responseString);
}
