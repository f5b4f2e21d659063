/*
 * Plain data holder; each getter returns its public field as set, or null when it was never set.
 */
package tag;

import com.didi.sdk.tools.widgets.tag.ITag;

/**
 * A tag of a list row, as the backend sends it.
 */
public class TagItem implements ITag {
    public String text;
    public String color;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getColor() {
        return color;
    }
}
