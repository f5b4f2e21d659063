/*
 * Callback that receives the chosen TextContent item when a text is selected.
 */
package p5;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface OnTextSelectedListener {

  void onTextSelected(TextContent content);
}
