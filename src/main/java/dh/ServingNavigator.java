/*
 * Declares how a serving flow moves between scenes. It can navigate to or open a page by scene id,
 * with optional string params or a Bundle, either asynchronously or not. A ResultCallback receives
 * the resulting work item or a cancel. It can also push and handle work items, set scene titles,
 * show and hide a guide, and remove pages.
 */
package dh;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ServingNavigator {
    String FLAG_FORCE_GO_SERVING = "force_go_serving";

    void navigateTo(@NonNull String sceneId,
                    boolean async,
                    @Nullable ResultCallback callback);


    void navigateWithParams(@NonNull String sceneId,
                            @Nullable String params,
                            boolean async,
                            @Nullable Bundle extras,
                            @Nullable ResultCallback callback);

    void pushItem(workitem.WorkItem item);

    void openPage(@NonNull String sceneId,
                  @Nullable String params,
                  boolean async,
                  @Nullable ResultCallback callback);

    void openWithBundle(@NonNull String sceneId,
                        boolean async,
                        @Nullable Bundle extras,
                        @Nullable ResultCallback callback);

    void handleItem(workitem.WorkItem item, @Nullable Bundle extras);

    void setSceneTitle(@NonNull String sceneId, @Nullable String sceneTitle);

    void hideGuide(String type);

    void showGuide(String source);

    /**
     * Gets either the work item a navigation produced through onResult, or a call to onCancel.
     */
    interface ResultCallback {
        void onResult(workitem.WorkItem item);
        void onCancel();
    }

    void removePage(@NonNull String page);
}
