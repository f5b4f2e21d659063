/*
 * Fluent builder that collects an optional content view and dismiss listener, then creates a new
 * AssistantDialog for the given Context and applies only the values that were set.
 */
package p5;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.didi.map.sdk.assistant.AssistantDialog;

public class DialogBuilder {

  public View contentView;
  public DialogInterface.OnDismissListener onDismissListener;

  public static DialogBuilder create() {
    return new DialogBuilder();
  }

  public DialogBuilder setContentView(View view) {
    contentView = view;
    return this;
  }

  public DialogBuilder setOnDismissListener( DialogInterface.OnDismissListener listener) {
    onDismissListener = listener;
    return this;
  }

  public AssistantDialog build(Context context) {
    AssistantDialog dialog =
        new AssistantDialog(context);
    // Unset values are skipped, so the dialog keeps its own defaults.
    if (contentView != null) {
      dialog.setContentView(contentView);
    }
    if (onDismissListener != null) {
      dialog.setOnDismissListener(onDismissListener);
    }
    return dialog;
  }
}
