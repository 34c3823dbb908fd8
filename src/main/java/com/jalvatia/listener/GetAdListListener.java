/*
 * Callback pair reporting either the loaded ad list or a PBException failure.
 */
package com.jalvatia.listener;

import com.jalvatia.exception.PBException;

import java.util.List;

public interface GetAdListListener {

	public void getAdListSucceeded(List data);

	public void getAdListFailed(PBException exception);

}
