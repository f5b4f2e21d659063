// Stand-in for the navigation SDK's component contract (types only).
package component;

public class ComponentContract {

    public interface View {
    }
}
