/*
 * Stand-in for the OUYA billing API's response listener (see OuyaFacade).
 */
package tv.ouya.console.api;

import android.os.Bundle;

public interface OuyaResponseListener<T>
{
	void onSuccess(T result);

	void onFailure(int errorCode, String errorMessage, Bundle optionalData);
}
