/*
 * Mutable holder for one public string, used directly or via accessors.
 */
package shannon.model;

public class ValueHolder {
    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
