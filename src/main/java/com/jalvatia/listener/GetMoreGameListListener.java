/*
 * Callback pair receiving either the loaded more-games list or the PBException on failure.
 */
package com.jalvatia.listener;

import com.jalvatia.exception.PBException;

import java.util.List;

public interface GetMoreGameListListener {

	public void getMoreGameListSucceeded(List mApps);

	public void getMoreGameListFailed(PBException exception);

}
