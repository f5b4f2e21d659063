/*
 * Callback interface for detection lifecycle and UI events such as open, capture, retry and
 * timeout.
 */
package detect;

public interface DetectListener {

	void onCancel();

	void onOpened();

	void onClosed();

	void onBack();

	void onCaptured();

	void onFinished();

	void onSwitched();

	void onTorch();

	void onStarted();

	void onComplete();

	void onError();

	void onRetry();

	void onTimeout();
}
