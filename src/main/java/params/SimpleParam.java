/*
 * The plain Param: name and value are fixed at construction and returned as given, nulls included.
 */
package params;

public class SimpleParam implements Param {
    private final String name;
    private final String value;

    public SimpleParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
