/*
 * FloatOrangeView implements this interface: attaching links the presenter both ways, and
 * setStatus toggles visibility.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * A view that hosts a voice assistant presenter and shows its status.
 */
public interface PresenterHost {

    void onPresenterAttached(BaseOrangePresenter presenter);

    void setStatus(int status);
}
