/*
 * Holds the data for one event bubble drawn along a stretch of a route: a display state, a flash
 * phase, two optional lines of text, start and end positions with their coordinate indices, an
 * icon position, a scale, an offset ratio, and event, route and link ids. Values are gathered
 * through the chained setters of the nested Builder, and build() copies each one into a new event.
 * Every field is public and mutable, so the getters are a convenience and do not guard anything.
 */
package g3;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {
    // 不显示
    public static final int STATE_HIDE = 2;
    // 显示已有的eventBubble
    public static final int STATE_SHOW = 0;
    // 更新已有的eventBubble内容
    public static final int STATE_UPDATE = 1;
    // 即将显示
    public static final int STATE_WILL_SHOW = 3;

    /**
     * The state codes run from 0 to 4, but state is a plain int and nothing checks it, so any
     * value can be stored.
     */
    public static final int STATE_NO_ACTION = 4;

    /**
     * Flash codes use the same numbers as the state codes, for example 1 is both FLASH_START and
     * STATE_UPDATE, so state and flashState must not be compared with each other's constants.
     */
    public static final int FLASH_NONE = 0;

    public static final int FLASH_START = 1;

    public static final int FLASH_STOP = 2;

    public static final int FLASH_ONGOING = 3;

    /**
     * Has no initializer, so an event made with the bare constructor has state 0, which is
     * STATE_SHOW, not STATE_HIDE.
     */
    public int state;

    /**
     * build() always overwrites this with the builder's flashState, which also starts at 0, so
     * both paths give FLASH_NONE unless a value is set.
     */
    public int flashState = FLASH_NONE;
    @Nullable
    public String topContent;
    @Nullable
    public String bottomContent;

    @Nullable
    public LatLng startPos;
    /**
     * Stored independently of startPos, and nothing checks that the index and the position
     * describe the same point; the end and icon pairs work the same way.
     */
    public int startCoorIdx;
    @Nullable
    public LatLng endPos;
    public int endCoorIdx;

    /**
     * Defaults to 0.0f when the builder never sets it.
     */
    public float scale;
    // 气泡偏移比例
    public float offsetRatio;

    public int iconCoorIdx;
    /**
     * Unlike startPos and endPos, this field is not marked nullable, yet it is still null when
     * setIconPos is never called.
     */
    public LatLng iconPos;

    public int eventId;
    public long routeId;
    public long linkId;
    /**
     * Defaults to false.
     */
    public boolean forceUpdate;

    public NoParkEvent() {

    }

    /**
     * Mutable and reusable, so calling build() twice gives two events that share the same LatLng
     * and String references, because fields are assigned rather than copied.
     */
    public static class Builder {
        public float offsetRatio;
        public float scale;

        public int startCoorIdx;
        public int endCoorIdx;
        public int state;
        public int iconCoorIdx;
        public int flashState;

        public int eventId;
        public long routeId;
        public long linkId;

        @Nullable
        public String topContent;
        @Nullable
        public String bottomContent;
        @Nullable
        public LatLng startPos;
        @Nullable
        public LatLng endPos;
        public LatLng iconPos;

        public boolean forceUpdate;

        public Builder() {
        }

        /**
         * Like every setter here, it stores the argument without validation and returns this so
         * calls can be chained.
         */
        public NoParkEvent.Builder setState(int state) {
            this.state = state;
            return this;
        }

        public NoParkEvent.Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public NoParkEvent.Builder setTopContent(@Nullable String content) {
            this.topContent = content;
            return this;
        }

        public NoParkEvent.Builder setBottomContent(@Nullable String content) {
            this.bottomContent = content;
            return this;
        }

        public NoParkEvent.Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public NoParkEvent.Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public NoParkEvent.Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public NoParkEvent.Builder setOffsetRatio(float offsetRatio) {
            this.offsetRatio = offsetRatio;
            return this;
        }

        public NoParkEvent.Builder setStartCoorIdx(int startIdx) {
            this.startCoorIdx = startIdx;
            return this;
        }

        public NoParkEvent.Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public NoParkEvent.Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public NoParkEvent.Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public NoParkEvent.Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public NoParkEvent.Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public NoParkEvent.Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public NoParkEvent.Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * Copies each builder field by name. A new field needs three additions: the event field, a
         * setter, and a line here. Without the line here, the new value is silently dropped.
         */
        public NoParkEvent build() {
            NoParkEvent event = new NoParkEvent();
            event.state = state;
            event.topContent = this.topContent;
            event.bottomContent = this.bottomContent;
            event.startPos = this.startPos;
            event.startCoorIdx = this.startCoorIdx;
            event.scale = this.scale;
            event.endPos = this.endPos;
            event.endCoorIdx = this.endCoorIdx;
            event.offsetRatio = this.offsetRatio;
            event.iconPos = this.iconPos;
            event.iconCoorIdx = this.iconCoorIdx;
            event.flashState = flashState;
            event.eventId = this.eventId;
            event.routeId = this.routeId;
            event.linkId = this.linkId;
            event.forceUpdate = this.forceUpdate;
            return event;
        }
    }

    @Nullable
    public LatLng getStartPos() {
        return startPos;
    }


    public LatLng getIconPos() {
        return iconPos;
    }

    @Nullable
    public String getBottomContent() {
        return bottomContent;
    }

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public long getLinkId() {
        return linkId;
    }

    public float getOffsetRatio() {
        return offsetRatio;
    }

    public long getRouteId() {
        return routeId;
    }

    @Nullable
    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }
    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    @Nullable
    public String getTopContent() {
        return topContent;
    }

    public float getScale() {
        return scale;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * scale and offsetRatio are not included, so two events that print identically can still
     * differ in those values.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
