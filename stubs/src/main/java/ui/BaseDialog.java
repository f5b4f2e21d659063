// Stand-in for the verification SDK's dialog base: its button listener.
package ui;

public class BaseDialog {

    public interface OnButtonClickListener {
        void onClick();
    }
}
