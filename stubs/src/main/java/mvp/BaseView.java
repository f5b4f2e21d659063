// Stand-in for the navigation SDK's MVP view: its main view.
package mvp;

public interface BaseView<T> {

    Object getMainView();
}
