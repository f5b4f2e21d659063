/*
 * Coordinates are doubles and size is a float; being Comparable lets a list of items be sorted
 * with Collections.sort.
 */
package departure.recommend;

/**
 * An item laid out on the map's screen: its position and size in pixels and the side it faces
 * (0 left, 1 right), applied to the map by apply().
 */
public interface MapItem extends Comparable<MapItem> {
    int getDirection();

    void setDirection(int direction);

    void setDirectionWithoutRefresh(int direction);

    double getX();

    double getY();

    float getWidth();

    float getHeight();

    void apply();
}
