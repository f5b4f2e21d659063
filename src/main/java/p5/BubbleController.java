/*
 * Declares the expand, collapse, visibility and lifecycle operations a bubble implementation must
 * support.
 */
package p5;

public interface BubbleController {

  void expand();

  void collapse();

  void setExpanded(boolean expanded);

  void show();

  void hide();

  void refresh();

  void pause();

  void reset();

  void destroy();

}
