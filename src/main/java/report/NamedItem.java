/*
 * Mutable holder pairing an integer id with a name; both are set by the constructor and can be
 * changed later through the public fields or setters.
 */
package report;

public class NamedItem {
    public String name;
    public int id;
    /**
     * Not set by the constructor, so it stays 0 until setTime is called.
     */
    public long time ;

    public NamedItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }
}
