/* Stand-in for the iFlytek MSC SDK's InitListener: told the recognizer's init result code. Not the vendor's code. */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
